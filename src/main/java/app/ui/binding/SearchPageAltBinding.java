/*
 * Binds a Wi-Fi search screen to a WifiConnectPresenter. The constructor fills a 26-slot view
 * array from the inflated root, hands seven views to the superclass, sets dirty bit 5 and
 * schedules a first pass. setVariable stores the view model, and onFieldChange marks bits when an
 * observed LiveData changes; both only set bits in dirtyFlags. executeBindings() then takes and
 * clears those bits under the object's lock. It reads only the view-model values whose masks
 * match, re-registers their observers, and writes the results into the views in a second phase.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.widget.WifiSearchView;

import adapter.DeviceAdapter;
import app.presenter.WifiConnectPresenter;

public final class SearchPageAltBinding extends WifiSearchBinding {
    /**
     * Maps layout ids to array slots 9 to 25 for mapBindings; of these slots, only 15 and 25 are
     * read, by the superclass call.
     */
    public static final SparseIntArray VIEW_INDEXES;
    public final AppCompatImageView backButton;
    public final Group searchingGroup;
    public final Group notFoundGroup;
    /**
     * The four listener fields are created on the first pass that has a view model and are then
     * reused; each later pass only repoints their viewModel. Their constructor numbers 4 to 7 stay
     * fixed per role.
     */
    public WifiConnectClickListener copyHandler;
    public WifiConnectClickListener scanHandler;
    public WifiConnectClickListener backHandler;
    public WifiConnectClickListener retryHandler;
    // Dirty bits: 0-3 the observed LiveData fields, 4 the view model, 5 the initial bind.
    public long dirtyFlags = -1L;

    public SearchPageAltBinding(View view) {
        // 26 is one more than the highest slot used, 25, so every index in the table and in the
        // casts fits the array.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 26, VIEW_INDEXES));
    }

    private SearchPageAltBinding(View view, Object[] bindings) {
        // The casts expect a ListView, two image views, two text views, a button and the
        // WifiSearchView at fixed slots; a layout with another view type there throws
        // ClassCastException here.
        super(view, (ListView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[25], (AppCompatButton) bindings[6], (WifiSearchView) bindings[15]);
        // Each bound view's tag is cleared after mapBindings has read it, and the root gets a tag
        // again from setRootTag below.
        this.deviceList.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.backButton = (AppCompatImageView) bindings[1];
        this.backButton.setTag(null);
        this.searchingGroup = (Group) bindings[5];
        this.searchingGroup.setTag(null);
        this.notFoundGroup = (Group) bindings[8];
        this.notFoundGroup.setTag(null);
        this.copyLinkIcon.setTag(null);
        this.phoneIpText.setTag(null);
        this.scanIcon.setTag(null);
        this.searchAgainButton.setTag(null);

        // Stores this binding in the root view's tag so it can later be looked up from that view.
        setRootTag(view);
        synchronized (this) {
            // The dirty bits are set to bit 5 alone only after every view field is assigned. Every
            // mask in executeBindings() includes 0x20, so the first pass runs every step.
            dirtyFlags = 0x20;
        }
        // Only schedules the first executeBindings() and does not run it here. If the view model
        // is null when it runs, every boolean unboxes to false, so both groups end up GONE and
        // copyLinkIcon is disabled.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Holds the same lock as executeBindings() and the change handlers, so a bit set on another thread is
        // seen here.
        synchronized (this) {
            return dirtyFlags != 0x0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a bit that onFieldChange sets during
            // the rest of this pass survives for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0x0;
        }
        // Read once into a local so all steps in this pass use the same view model, even if
        // setVariable replaces it meanwhile.
        WifiConnectPresenter wifiConnectPresenter = this.viewModel;
        String phoneIpLabel = null;
        WifiConnectClickListener copyListener = null;
        DeviceAdapter adapter = null;
        int searchingVisibility = 0;
        WifiConnectClickListener scanListener = null;
        WifiConnectClickListener backListener = null;
        boolean copyIconEnabled = false;
        WifiConnectClickListener retryListener = null;
        int notFoundVisibility = 0;

        // 0x3f is bits 0 to 5. Example: a phoneIp change alone leaves flags at 0x4, so only the
        // 0x34 step and the setText at the end run.
        if ((flags & 0x3f) != 0x0) {
            if ((flags & 0x31) != 0x0) {
                androidx.lifecycle.LiveData searchingData = wifiConnectPresenter != null ? wifiConnectPresenter.searching : null;
                // Points observer slot 0 at the current view model's LiveData, or at nothing when
                // it is null; its changes come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, searchingData);

                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value hides the searching group.
                boolean searching = androidx.databinding.ViewDataBinding.safeUnbox(searchingData != null ? (Boolean) searchingData.getValue() : null);
                if ((flags & 0x31) != 0x0) {
                    flags |= (searching) ? 0x200 : 0x100;
                }
                // The searching group shows only while this
                // value is true.
                searchingVisibility = (searching) ? View.VISIBLE : View.GONE;
            }

            // With a null view model this block is skipped, so the apply step below writes a null
            // adapter and null click listeners, detaching them.
            if ((flags & 0x30) != 0x0 && wifiConnectPresenter != null) {
                WifiConnectClickListener l = copyHandler;
                if (l == null) {
                    // The same instance is kept for later passes, so the view keeps one listener
                    // object while its viewModel field follows the current presenter.
                    l = new WifiConnectClickListener(7);
                    copyHandler = l;
                }
                copyListener = l;
                copyListener.viewModel = wifiConnectPresenter;

                // deviceAdapter is read directly rather than observed, so replacing it on the
                // presenter shows only after the next setVariable.
                adapter = wifiConnectPresenter.deviceAdapter;

                WifiConnectClickListener b = scanHandler;
                if (b == null) {
                    b = new WifiConnectClickListener(4);
                    scanHandler = b;
                }
                scanListener = b;
                scanListener.viewModel = wifiConnectPresenter;

                WifiConnectClickListener s = backHandler;
                if (s == null) {
                    s = new WifiConnectClickListener(5);
                    backHandler = s;
                }
                backListener = s;
                backListener.viewModel = wifiConnectPresenter;

                WifiConnectClickListener r = retryHandler;
                if (r == null) {
                    r = new WifiConnectClickListener(6);
                    retryHandler = r;
                }
                retryListener = r;
                retryListener.viewModel = wifiConnectPresenter;
            }

            // 0x32 is bit 1 with bits 4 and 5. The value read here sets whether copyLinkIcon is
            // enabled.
            if ((flags & 0x32) != 0x0) {
                androidx.lifecycle.LiveData copyEnabledData = wifiConnectPresenter != null ? wifiConnectPresenter.copyEnabled : null;
                updateLiveDataRegistration(1, copyEnabledData);

                boolean copyEnabled = androidx.databinding.ViewDataBinding.safeUnbox(copyEnabledData != null ? (Boolean) copyEnabledData.getValue() : null);
                copyIconEnabled = copyEnabled;
            }

            if ((flags & 0x34) != 0x0) {
                androidx.lifecycle.LiveData phoneIpData = wifiConnectPresenter != null ? wifiConnectPresenter.phoneIp : null;
                updateLiveDataRegistration(2, phoneIpData);

                // The phoneIp value is read as a String and passed as the only format argument.
                // The result goes to phoneIpText.
                String phoneIp = phoneIpData != null ? (String) phoneIpData.getValue() : null;
                Resources resources = this.phoneIpText.getResources();
                phoneIpLabel = String.format(resources.getString(R.string.common_text_fourteen),
                        new Object[]{phoneIp});
            }

            // 0x38 is bit 3 with bits 4 and 5. The value read here sets the not-found group's
            // visibility.
            if ((flags & 0x38) != 0x0) {
                androidx.lifecycle.LiveData notFoundData = wifiConnectPresenter != null ? wifiConnectPresenter.notFound : null;
                // Slot 3 is re-pointed the same way as slot 0, and a null value unboxes to false
                // and hides the not-found group.
                updateLiveDataRegistration(3, notFoundData);

                boolean notFound = androidx.databinding.ViewDataBinding.safeUnbox(notFoundData != null ? (Boolean) notFoundData.getValue() : null);
                if ((flags & 0x38) != 0x0) {
                    flags |= (notFound) ? 0x80 : 0x40;
                }
                notFoundVisibility = (notFound) ? View.VISIBLE : View.GONE;
            }
        }

        // Each write in this apply phase uses the same mask as its compute step above, so a view
        // is written only when one of its inputs changed. The 0x10 set by setVariable matches all
        // five masks, so a new view model rewrites every view.
        if ((flags & 0x30) != 0x0) {
            this.deviceList.setAdapter(adapter);
            this.backButton.setOnClickListener(backListener);
            this.copyLinkIcon.setOnClickListener(copyListener);
            this.scanIcon.setOnClickListener(scanListener);
            this.searchAgainButton.setOnClickListener(retryListener);
        }
        if ((flags & 0x31) != 0x0) {
            this.searchingGroup.setVisibility(searchingVisibility);
        }
        if ((flags & 0x38) != 0x0) {
            this.notFoundGroup.setVisibility(notFoundVisibility);
        }
        if ((flags & 0x32) != 0x0) {
            this.copyLinkIcon.setEnabled(copyIconEnabled);
        }
        if ((flags & 0x34) != 0x0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneIpText, phoneIpLabel);
        }
    }

    /**
     * A true result tells the binding library the change matters, and the library then schedules a
     * rebind; false means the event is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId uses the same slot numbers as the fields in executeBindings(): 0 searching, 1
        // copyEnabled, 2 phoneIp, 3 notFound. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onFieldChangeSearching((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onFieldChangeCopyEnabled((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onFieldChangePhoneIp((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onFieldChangeNotFound((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts. It sets bit 0, so the next executeBindings() redoes the searching-group visibility.
     */
    private boolean onFieldChangeSearching(androidx.lifecycle.LiveData liveData, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            // This lock pairs with the one in executeBindings(), so the bit cannot be wiped by a
            // clear that began earlier.
            synchronized (this) {
                dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Only fieldId 0 counts. It sets bit 1, which reruns the copyLinkIcon enabled step.
     */
    private boolean onFieldChangeCopyEnabled(androidx.lifecycle.LiveData liveData, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Only fieldId 0 counts. It sets bit 2, which reruns the title text step.
     */
    private boolean onFieldChangePhoneIp(androidx.lifecycle.LiveData liveData, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Only fieldId 0 counts. It sets bit 3, which reruns the not-found group visibility step.
     */
    private boolean onFieldChangeNotFound(androidx.lifecycle.LiveData liveData, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 0xb is accepted. It stores the view model and sets bit 4, which reruns
        // every step in executeBindings(). Any other id returns false.
        if (0xb == variableId) {
            this.viewModel = (WifiConnectPresenter) variable;
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            // Observers of this binding hear of the change first, and requestRebind then schedules
            // executeBindings() rather than running it now.
            notifyPropertyChanged(0xb);
            requestRebind();
            return true;
        }
        return false;
    }

    static {
        // Built once when the class loads, so it is ready before any constructor passes it to
        // mapBindings.
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.ivLeftIcon, 9);
        VIEW_INDEXES.put(R.id.action_button_bg, 10);
        VIEW_INDEXES.put(R.id.searchlight, 11);
        VIEW_INDEXES.put(R.id.guideline, 12);
        VIEW_INDEXES.put(R.id.empty_group, 13);
        VIEW_INDEXES.put(R.id.ivClose, 14);
        VIEW_INDEXES.put(R.id.wifiSearchCircleView, 15);
        VIEW_INDEXES.put(R.id.wifiSearchingBg, 16);
        VIEW_INDEXES.put(R.id.waiting_cp, 17);
        VIEW_INDEXES.put(R.id.status_icon, 18);
        VIEW_INDEXES.put(R.id.status_text, 19);
        VIEW_INDEXES.put(R.id.bottom_error_container, 20);
        VIEW_INDEXES.put(R.id.error_line_1, 21);
        VIEW_INDEXES.put(R.id.error_line_2, 22);
        VIEW_INDEXES.put(R.id.error_line_3, 23);
        VIEW_INDEXES.put(R.id.error_line_4, 24);
        VIEW_INDEXES.put(R.id.error_sub_text, 25);
    }
}
