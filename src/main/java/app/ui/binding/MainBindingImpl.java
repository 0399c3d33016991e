/*
 * Drives the main screen from a MainPresenter. Three LiveData Booleans show or hide the splash
 * group, switch between the home and Me groups with their tab selection, and enable the scan
 * button. Seven cached click handlers go to two tabs, two cards, two text views and the scan
 * button. setVariable and onFieldChange only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies only the views
 * whose mask shares a bit with them. Each LiveData is registered under a fixed local index, so a
 * change reported for that index sets its own bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.presenter.MainPresenter;
import pl.droidsonroids.gif.GifImageView;

import com.zenrivio.anymiro.R;

/**
 * Binds MainPresenter to the content layout. Dirty bits: 1 is splashShown, 2 is mePageShown,
 * 4 is scanEnabled, 8 is the viewModel variable and 16 is the first full pass.
 */
public final class MainBindingImpl extends ContentBindingBase {
    /**
     * These views are held only by this subclass. The rest come from the ContentBindingBase
     * constructor.
     */
    public final AppCompatTextView mMeTabText;
    public final AppCompatTextView mHomeTabText;
    public final Group mSplashGroup;
    public final Group mMeGroup;
    public final Group mHomeGroup;
    /**
     * Listener cache, filled lazily in executeBindings and reused on later passes. Each
     * ClickHandler2 is built with its own number and then given the current presenter.
     */
    public ClickHandler2 usbClick;
    public ClickHandler2 homeTabClick;
    public ClickHandler2 scanClick;
    public ClickHandler2 aboutClick;
    public ClickHandler2 faqClick;
    public ClickHandler2 meTabClick;
    public ClickHandler2 wifiClick;
    /**
     * Maps layout view ids to binding indices 15 to 41, the upper part of the 42-slot array built
     * in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_boundary_guide_line, 15);
        sViewsWithIds.put(R.id.right_boundary_guide_line, 16);
        sViewsWithIds.put(R.id.left_boundary_guide_line, 17);
        sViewsWithIds.put(R.id.bottom_boundary_guide_line, 18);
        sViewsWithIds.put(R.id.home_page_bg_view, 19);
        sViewsWithIds.put(R.id.app_name_text_view, 20);
        sViewsWithIds.put(R.id.connect_guide_text_view, 21);
        sViewsWithIds.put(R.id.usb_connect_title_text_view, 22);
        sViewsWithIds.put(R.id.usb_connect_get_text_view, 23);
        sViewsWithIds.put(R.id.usb_more_view, 24);
        sViewsWithIds.put(R.id.usb_connect_image_view, 25);
        sViewsWithIds.put(R.id.wifi_connect_image_view, 26);
        sViewsWithIds.put(R.id.wifi_connect_title_text_view, 27);
        sViewsWithIds.put(R.id.wifi_connect_get_text_view, 28);
        sViewsWithIds.put(R.id.wifi_more_view, 29);
        sViewsWithIds.put(R.id.about_title_text_view, 30);
        sViewsWithIds.put(R.id.faq_image_view, 31);
        sViewsWithIds.put(R.id.faq_more_image_view, 32);
        sViewsWithIds.put(R.id.faq_bottom_view, 33);
        sViewsWithIds.put(R.id.about_me_image_view, 34);
        sViewsWithIds.put(R.id.about_me_more_image_view, 35);
        sViewsWithIds.put(R.id.about_me_bottom_view, 36);
        sViewsWithIds.put(R.id.tab_menu_split_view, 37);
        sViewsWithIds.put(R.id.center_vertical_guide_line, 38);
        sViewsWithIds.put(R.id.splash_bg_view, 39);
        sViewsWithIds.put(R.id.splash_image_view, 40);
        sViewsWithIds.put(R.id.slogan_text_view, 41);
    }

    /**
     * The constructor replaces this with 16 before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public MainBindingImpl(View view) {
        // 42 is the size of the bindings array, so valid indices run from 0 to 41.
        this(view, ViewDataBinding.mapBindings(view, 42, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index
    private MainBindingImpl(View view, Object[] bindings) {
        super(view, (AppCompatTextView) bindings[6], (View) bindings[11], (AppCompatImageView) bindings[12],
                (AppCompatTextView) bindings[5], (View) bindings[8], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[1], (View) bindings[39], (GifImageView) bindings[40],
                (AppCompatTextView) bindings[23], (View) bindings[2], (AppCompatImageView) bindings[24],
                (AppCompatTextView) bindings[28], (View) bindings[3], (AppCompatImageView) bindings[29]);
        // Each bound view is untagged once it has been taken from the bindings array.
        this.aboutText.setTag(null);
        this.homeTab.setTag(null);
        this.homeTabIcon.setTag(null);
        this.faqText.setTag(null);
        this.meTab.setTag(null);
        this.meTabIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mMeTabText = (AppCompatTextView) bindings[10];
        this.mMeTabText.setTag(null);
        this.mHomeTabText = (AppCompatTextView) bindings[13];
        this.mHomeTabText.setTag(null);
        this.mSplashGroup = (Group) bindings[14];
        this.mSplashGroup.setTag(null);
        this.mMeGroup = (Group) bindings[4];
        this.mMeGroup.setTag(null);
        this.mHomeGroup = (Group) bindings[7];
        this.mHomeGroup.setTag(null);
        this.scanButton.setTag(null);
        this.usbCard.setTag(null);
        this.wifiCard.setTag(null);
        // Links the root view back to this binding.
        setRootTag(view);
        synchronized (this) {
            // Bit 16 is part of every mask tested in executeBindings (24, 25, 26, 28 and 31). The
            // first pass therefore sets the listeners, registers all three LiveData and applies
            // every view state, even before a presenter exists.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing under one lock means bits that onFieldChange or setVariable add
            // during this pass survive for the next pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MainPresenter mainPresenter = viewModel;
        ClickHandler2 aboutListener;
        ClickHandler2 meTabListener;
        ClickHandler2 usbListener;
        ClickHandler2 scanListener;
        ClickHandler2 faqListener;
        ClickHandler2 wifiListener;
        ClickHandler2 homeTabListener;
        int splashVisibility;
        boolean mePageShown;
        int homeVisibility;
        int meVisibility;
        boolean notMePageShown;
        boolean scanEnabled;
        // 31 covers all five dirty bits, and each inner mask is one field's own bit plus 8 and 16.
        // Example: a mePageShown change alone gives flags 2, so only the 26 block runs, and the
        // listeners, splash and scan state stay as they are.
        if ((flags & 31) != 0) {
            // Handlers are created once and afterward only re-pointed at the current presenter, so
            // the same listener objects stay attached across passes. A null presenter leaves all
            // seven null, and the setOnClickListener calls below then clear the clicks.
            if ((flags & 24) != 0 && mainPresenter != null) {
                homeTabListener = this.homeTabClick;
                if (homeTabListener == null) {
                    homeTabListener = new ClickHandler2(14);
                    this.homeTabClick = homeTabListener;
                }
                homeTabListener.viewModel = mainPresenter;
                aboutListener = this.aboutClick;
                if (aboutListener == null) {
                    aboutListener = new ClickHandler2(8);
                    this.aboutClick = aboutListener;
                }
                aboutListener.viewModel = mainPresenter;
                meTabListener = this.meTabClick;
                if (meTabListener == null) {
                    meTabListener = new ClickHandler2(9);
                    this.meTabClick = meTabListener;
                }
                meTabListener.viewModel = mainPresenter;
                usbListener = this.usbClick;
                if (usbListener == null) {
                    usbListener = new ClickHandler2(10);
                    this.usbClick = usbListener;
                }
                usbListener.viewModel = mainPresenter;
                scanListener = this.scanClick;
                if (scanListener == null) {
                    scanListener = new ClickHandler2(11);
                    this.scanClick = scanListener;
                }
                scanListener.viewModel = mainPresenter;
                faqListener = this.faqClick;
                if (faqListener == null) {
                    faqListener = new ClickHandler2(12);
                    this.faqClick = faqListener;
                }
                faqListener.viewModel = mainPresenter;
                wifiListener = this.wifiClick;
                if (wifiListener == null) {
                    wifiListener = new ClickHandler2(13);
                    this.wifiClick = wifiListener;
                }
                wifiListener.viewModel = mainPresenter;
            } else {
                homeTabListener = null;
                usbListener = null;
                scanListener = null;
                faqListener = null;
                wifiListener = null;
                aboutListener = null;
                meTabListener = null;
            }
            // The default is View.GONE. It becomes View.VISIBLE only when mePageShown is true.
            meVisibility = View.GONE;
            // Mask 25 is bit 1 plus 8 and 16, so splashShown is reread when it changes, when a new
            // presenter is set and on the first pass.
            if ((flags & 25) != 0) {
                // With no presenter, null is registered and safeUnbox turns the missing value into
                // false, which hides the splash group.
                LiveData splashShownData = mainPresenter != null ? mainPresenter.splashShown : null;
                // Index 0 here pairs with localFieldId == 0 in onFieldChange, which sets bit 1.
                updateLiveDataRegistration(0, splashShownData);
                boolean splashShown = ViewDataBinding.safeUnbox(splashShownData != null ? (Boolean) splashShownData.getValue() : null);
                if ((flags & 25) != 0) {
                    // Neither 32 nor 64 shares a bit with any mask tested later, so this does not
                    // change which blocks run.
                    flags |= splashShown ? 64 : 32;
                }
                // A false splashShown hides the splash group. Otherwise the group
                // is visible.
                if (!splashShown) {
                    splashVisibility = View.GONE;
                } else {
                    splashVisibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE, but it is applied only under mask 25, and that mask is
                // clear on this path.
                splashVisibility = 0;
            }
            if ((flags & 26) != 0) {
                LiveData mePageShownData = mainPresenter != null ? mainPresenter.mePageShown : null;
                // Index 1 pairs with localFieldId == 1 in onFieldChange, which sets bit 2.
                updateLiveDataRegistration(1, mePageShownData);
                // Example: a value of TRUE gives meVisibility VISIBLE, homeVisibility GONE and
                // notMePageShown false.
                mePageShown = ViewDataBinding.safeUnbox(mePageShownData != null ? (Boolean) mePageShownData.getValue() : null);
                if ((flags & 26) != 0) {
                    // 640 and 1280 also sit above every mask tested later, so bits 1 to 16 alone
                    // still decide which blocks run.
                    flags |= mePageShown ? 1280 : 640;
                }
                // The Me and home groups are opposites: mePageShown shows the Me group and hides
                // the home group; false does the reverse.
                homeVisibility = mePageShown ? View.GONE : View.VISIBLE;
                if (mePageShown) {
                    meVisibility = View.VISIBLE;
                }
                notMePageShown = !mePageShown;
            } else {
                // Mask 26 is clear on this path, so none of these values reaches a view.
                mePageShown = false;
                homeVisibility = 0;
                notMePageShown = false;
                meVisibility = 0;
            }
            if ((flags & 28) != 0) {
                // Mask 28 is bit 4 plus 8 and 16.
                LiveData scanEnabledData = mainPresenter != null ? mainPresenter.scanEnabled : null;
                // Index 2 pairs with localFieldId == 2 in onFieldChange, which sets bit 4.
                updateLiveDataRegistration(2, scanEnabledData);
                // A null presenter or an unset value reads as false, so the scan button stays
                // disabled until scanEnabled holds true.
                scanEnabled = ViewDataBinding.safeUnbox(scanEnabledData != null ? (Boolean) scanEnabledData.getValue() : null);
            } else {
                scanEnabled = false;
            }
        } else {
            // No bit in 31 is set on this path, so every view update below is skipped and these
            // defaults are never applied.
            homeTabListener = null;
            scanListener = null;
            faqListener = null;
            usbListener = null;
            wifiListener = null;
            meVisibility = 0;
            mePageShown = false;
            homeVisibility = 0;
            scanEnabled = false;
            splashVisibility = 0;
            notMePageShown = false;
            aboutListener = null;
            meTabListener = null;
        }
        // Runs only on bit 8 or 16, so LiveData changes never touch the listeners.
        if ((flags & 24) != 0) {
            this.aboutText.setOnClickListener(aboutListener);
            this.homeTab.setOnClickListener(homeTabListener);
            this.faqText.setOnClickListener(faqListener);
            this.meTab.setOnClickListener(meTabListener);
            this.scanButton.setOnClickListener(scanListener);
            this.usbCard.setOnClickListener(usbListener);
            this.wifiCard.setOnClickListener(wifiListener);
        }
        if ((flags & 26) != 0) {
            // mePageShown and notMePageShown are always opposites, so exactly one item in each pair
            // shows as selected.
            this.homeTabIcon.setSelected(notMePageShown);
            this.meTabIcon.setSelected(mePageShown);
            this.mMeTabText.setSelected(mePageShown);
            this.mHomeTabText.setSelected(notMePageShown);
            this.mMeGroup.setVisibility(meVisibility);
            this.mHomeGroup.setVisibility(homeVisibility);
        }
        // Example: on the first pass with splashShown unset, flags are 16, mask 25 matches, and
        // the splash group is set to GONE.
        if ((flags & 25) != 0) {
            this.mSplashGroup.setVisibility(splashVisibility);
        }
        if ((flags & 28) != 0) {
            // scanButton, which carries handler 11, is disabled unless scanEnabled is true.
            this.scanButton.setEnabled(scanEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts, including bits set by onFieldChange that executeBindings
            // has not yet consumed.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Maps each registered LiveData index to its dirty bit: 0 to 1, 1 to 2 and 2 to 4. Only
        // fieldId 0 marks anything. Any other fieldId or index returns false and leaves the flags
        // unchanged.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is accepted. Bit 8 lies inside masks 24 to 31, so the next pass
        // rebinds the listeners and re-registers all three LiveData against the new presenter.
        if (4 == variableId) {
            viewModel = (MainPresenter) variable;
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(4);
            requestRebind();
            return true;
        }
        return false;
    }
}
