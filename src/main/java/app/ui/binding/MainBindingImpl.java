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

/**
 * Binds MainPresenter to the content layout. Dirty bits: 1 is splashShown, 2 is mePageShown,
 * 4 is scanEnabled, 8 is the viewModel variable and 16 is the first full pass.
 */
public final class MainBindingImpl extends ContentBindingBase {
    public final AppCompatTextView mTitleText;
    public final AppCompatTextView mSubtitleText;
    public final Group mGroupPrimary;
    public final Group mGroupSecondary;
    public final Group mGroupTertiary;
    /**
     * There is one listener per id from 8 to 14. Each is created once and reused, and
     * executeBindings only re-points its viewModel.
     */
    public ClickHandler2 clickHandler10;
    public ClickHandler2 clickHandler14;
    public ClickHandler2 clickHandler11;
    public ClickHandler2 clickHandler8;
    public ClickHandler2 clickHandler12;
    public ClickHandler2 clickHandler9;
    public ClickHandler2 clickHandler13;
    /**
     * Maps view ids to binding indexes 15–41. Indexes 0–14 are the views held by this class and
     * its base.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231265, 15);
        sViewsWithIds.put(2131231135, 16);
        sViewsWithIds.put(2131230997, 17);
        sViewsWithIds.put(2131230822, 18);
        sViewsWithIds.put(2131230974, 19);
        sViewsWithIds.put(2131230807, 20);
        sViewsWithIds.put(2131230855, 21);
        sViewsWithIds.put(2131231288, 22);
        sViewsWithIds.put(2131231286, 23);
        sViewsWithIds.put(2131231290, 24);
        sViewsWithIds.put(2131231287, 25);
        sViewsWithIds.put(2131231314, 26);
        sViewsWithIds.put(2131231315, 27);
        sViewsWithIds.put(2131231313, 28);
        sViewsWithIds.put(2131231319, 29);
        sViewsWithIds.put(2131230740, 30);
        sViewsWithIds.put(2131230928, 31);
        sViewsWithIds.put(2131230929, 32);
        sViewsWithIds.put(2131230927, 33);
        sViewsWithIds.put(2131230735, 34);
        sViewsWithIds.put(2131230736, 35);
        sViewsWithIds.put(2131230734, 36);
        sViewsWithIds.put(2131231217, 37);
        sViewsWithIds.put(2131230837, 38);
        sViewsWithIds.put(2131231188, 39);
        sViewsWithIds.put(2131231189, 40);
        sViewsWithIds.put(2131231180, 41);
    }

    /**
     * The constructor overwrites this with 16.
     */
    public long mDirtyFlags = -1L;

    public MainBindingImpl(View view) {
        // 42 must be greater than the highest index in sViewsWithIds, which is 41.
        this(view, ViewDataBinding.mapBindings(view, 42, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index
    private MainBindingImpl(View view, Object[] bindings) {
        super(view, (AppCompatTextView) bindings[6], (View) bindings[11], (AppCompatImageView) bindings[12],
                (AppCompatTextView) bindings[5], (View) bindings[8], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[1], (View) bindings[39], (GifImageView) bindings[40],
                (AppCompatTextView) bindings[23], (View) bindings[2], (AppCompatImageView) bindings[24],
                (AppCompatTextView) bindings[28], (View) bindings[3], (AppCompatImageView) bindings[29]);
        this.titleText.setTag(null);
        this.titleDivider.setTag(null);
        this.closeIcon.setTag(null);
        this.messageText.setTag(null);
        this.messageDivider.setTag(null);
        this.avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mTitleText = (AppCompatTextView) bindings[10];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (AppCompatTextView) bindings[13];
        this.mSubtitleText.setTag(null);
        this.mGroupPrimary = (Group) bindings[14];
        this.mGroupPrimary.setTag(null);
        this.mGroupSecondary = (Group) bindings[4];
        this.mGroupSecondary.setTag(null);
        this.mGroupTertiary = (Group) bindings[7];
        this.mGroupTertiary.setTag(null);
        this.actionFrame.setTag(null);
        this.footerDivider.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 16 falls inside every mask executeBindings tests (24, 25, 26 and 28). That makes
            // the first pass set all listeners, visibilities and selected states.
            mDirtyFlags = 16L;
        }
        // This must follow the flag write so the pending pass sees bit 16.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are read and cleared under the lock. A change signalled during this pass sets its
        // bit again and gets its own pass instead of being lost.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MainPresenter mainPresenter = viewModel;
        ClickHandler2 handler8;
        ClickHandler2 handler9;
        ClickHandler2 handler10;
        ClickHandler2 handler11;
        ClickHandler2 handler12;
        ClickHandler2 handler13;
        ClickHandler2 handler14;
        int primaryVisibility;
        boolean mePageShown;
        int tertiaryVisibility;
        int secondaryVisibility;
        boolean notMePageShown;
        boolean scanEnabled;
        // 31 covers bits 1, 2, 4, 8 and 16. With none of them set, nothing below is applied.
        if ((flags & 31) != 0) {
            // Under mask 24, listeners are rebuilt only for a new viewModel or on the first pass.
            // A null presenter leaves all seven null, which removes the click listeners below.
            if ((flags & 24) != 0 && mainPresenter != null) {
                handler14 = this.clickHandler14;
                if (handler14 == null) {
                    handler14 = new ClickHandler2(14);
                    this.clickHandler14 = handler14;
                }
                handler14.viewModel = mainPresenter;
                handler8 = this.clickHandler8;
                if (handler8 == null) {
                    handler8 = new ClickHandler2(8);
                    this.clickHandler8 = handler8;
                }
                handler8.viewModel = mainPresenter;
                handler9 = this.clickHandler9;
                if (handler9 == null) {
                    handler9 = new ClickHandler2(9);
                    this.clickHandler9 = handler9;
                }
                handler9.viewModel = mainPresenter;
                handler10 = this.clickHandler10;
                if (handler10 == null) {
                    handler10 = new ClickHandler2(10);
                    this.clickHandler10 = handler10;
                }
                handler10.viewModel = mainPresenter;
                handler11 = this.clickHandler11;
                if (handler11 == null) {
                    handler11 = new ClickHandler2(11);
                    this.clickHandler11 = handler11;
                }
                handler11.viewModel = mainPresenter;
                handler12 = this.clickHandler12;
                if (handler12 == null) {
                    handler12 = new ClickHandler2(12);
                    this.clickHandler12 = handler12;
                }
                handler12.viewModel = mainPresenter;
                handler13 = this.clickHandler13;
                if (handler13 == null) {
                    handler13 = new ClickHandler2(13);
                    this.clickHandler13 = handler13;
                }
                handler13.viewModel = mainPresenter;
            } else {
                handler14 = null;
                handler10 = null;
                handler11 = null;
                handler12 = null;
                handler13 = null;
                handler8 = null;
                handler9 = null;
            }
            // The default is 8 (View.GONE). It becomes 0 only when mePageShown is true.
            secondaryVisibility = 8;
            if ((flags & 25) != 0) {
                LiveData splashShownData = mainPresenter != null ? mainPresenter.splashShown : null;
                // Index 0 here pairs with localFieldId == 0 in onFieldChange, which sets bit 1.
                updateLiveDataRegistration(0, splashShownData);
                boolean splashShown = ViewDataBinding.safeUnbox(splashShownData != null ? (Boolean) splashShownData.getValue() : null);
                if ((flags & 25) != 0) {
                    flags |= splashShown ? 64 : 32;
                }
                // A false splashShown hides the primary group (8 = View.GONE). Otherwise the group
                // is visible.
                if (!splashShown) {
                    primaryVisibility = 8;
                } else {
                    primaryVisibility = 0;
                }
            } else {
                primaryVisibility = 0;
            }
            if ((flags & 26) != 0) {
                LiveData mePageShownData = mainPresenter != null ? mainPresenter.mePageShown : null;
                // Index 1 pairs with localFieldId == 1 in onFieldChange, which sets bit 2.
                updateLiveDataRegistration(1, mePageShownData);
                mePageShown = ViewDataBinding.safeUnbox(mePageShownData != null ? (Boolean) mePageShownData.getValue() : null);
                if ((flags & 26) != 0) {
                    flags |= mePageShown ? 1280 : 640;
                }
                // The secondary and tertiary groups are opposites. With mePageShown true, secondary
                // is 0 and tertiary 8; with it false, secondary is 8 and tertiary 0.
                tertiaryVisibility = mePageShown ? 8 : 0;
                if (mePageShown) {
                    secondaryVisibility = 0;
                }
                notMePageShown = !mePageShown;
            } else {
                mePageShown = false;
                tertiaryVisibility = 0;
                notMePageShown = false;
                secondaryVisibility = 0;
            }
            if ((flags & 28) != 0) {
                LiveData scanEnabledData = mainPresenter != null ? mainPresenter.scanEnabled : null;
                // Index 2 pairs with localFieldId == 2 in onFieldChange, which sets bit 4.
                updateLiveDataRegistration(2, scanEnabledData);
                scanEnabled = ViewDataBinding.safeUnbox(scanEnabledData != null ? (Boolean) scanEnabledData.getValue() : null);
            } else {
                scanEnabled = false;
            }
        } else {
            handler14 = null;
            handler11 = null;
            handler12 = null;
            handler10 = null;
            handler13 = null;
            secondaryVisibility = 0;
            mePageShown = false;
            tertiaryVisibility = 0;
            scanEnabled = false;
            primaryVisibility = 0;
            notMePageShown = false;
            handler8 = null;
            handler9 = null;
        }
        // This uses the same mask as listener creation, so listeners are reassigned only when they
        // were rebuilt or cleared.
        if ((flags & 24) != 0) {
            this.titleText.setOnClickListener(handler8);
            this.titleDivider.setOnClickListener(handler14);
            this.messageText.setOnClickListener(handler12);
            this.messageDivider.setOnClickListener(handler9);
            this.actionFrame.setOnClickListener(handler11);
            this.footerDivider.setOnClickListener(handler10);
            this.bottomDivider.setOnClickListener(handler13);
        }
        if ((flags & 26) != 0) {
            // mePageShown and notMePageShown are always opposites, so exactly one item in each pair
            // shows as selected.
            this.closeIcon.setSelected(notMePageShown);
            this.avatarImage.setSelected(mePageShown);
            this.mTitleText.setSelected(mePageShown);
            this.mSubtitleText.setSelected(notMePageShown);
            this.mGroupSecondary.setVisibility(secondaryVisibility);
            this.mGroupTertiary.setVisibility(tertiaryVisibility);
        }
        if ((flags & 25) != 0) {
            this.mGroupPrimary.setVisibility(primaryVisibility);
        }
        if ((flags & 28) != 0) {
            // actionFrame, which carries handler 11, is disabled unless scanEnabled is true.
            this.actionFrame.setEnabled(scanEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData b0Var = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            LiveData b0Var2 = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData b0Var3 = (LiveData) object;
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
