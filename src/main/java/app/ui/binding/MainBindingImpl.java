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
 * Binds MainPresenter to the content layout. Dirty bits: 1 is permissionState, 2 is cameraState,
 * 4 is privacyAccepted, 8 is the viewModel variable and 16 is the first full pass.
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
        long j;
        // Flags are read and cleared under the lock. A change signalled during this pass sets its
        // bit again and gets its own pass instead of being lost.
        synchronized (this) {
            j = mDirtyFlags;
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
        boolean sendState;
        int tertiaryVisibility;
        int secondaryVisibility;
        boolean notSendState;
        boolean tfConnected;
        // 31 covers bits 1, 2, 4, 8 and 16. With none of them set, nothing below is applied.
        if ((j & 31) != 0) {
            // Under mask 24, listeners are rebuilt only for a new viewModel or on the first pass.
            // A null presenter leaves all seven null, which removes the click listeners below.
            if ((j & 24) != 0 && mainPresenter != null) {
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
            // The default is 8 (View.GONE). It becomes 0 only when sendState is true.
            secondaryVisibility = 8;
            if ((j & 25) != 0) {
                LiveData tfState = mainPresenter != null ? mainPresenter.permissionState : null;
                // Index 0 here pairs with i == 0 in h, which sets bit 1.
                updateLiveDataRegistration(0, tfState);
                boolean stateValue = ViewDataBinding.safeUnbox(tfState != null ? (Boolean) tfState.getValue() : null);
                if ((j & 25) != 0) {
                    j |= stateValue ? 64 : 32;
                }
                // A false stateValue hides the primary group (8 = View.GONE). Otherwise the group
                // is visible.
                if (!stateValue) {
                    primaryVisibility = 8;
                } else {
                    primaryVisibility = 0;
                }
            } else {
                primaryVisibility = 0;
            }
            if ((j & 26) != 0) {
                LiveData sendStateData = mainPresenter != null ? mainPresenter.cameraState : null;
                // Index 1 pairs with i == 1 in h, which sets bit 2.
                updateLiveDataRegistration(1, sendStateData);
                sendState = ViewDataBinding.safeUnbox(sendStateData != null ? (Boolean) sendStateData.getValue() : null);
                if ((j & 26) != 0) {
                    j |= sendState ? 1280 : 640;
                }
                // The secondary and tertiary groups are opposites. With sendState true, secondary
                // is 0 and tertiary 8; with it false, secondary is 8 and tertiary 0.
                tertiaryVisibility = sendState ? 8 : 0;
                if (sendState) {
                    secondaryVisibility = 0;
                }
                notSendState = !sendState;
            } else {
                sendState = false;
                tertiaryVisibility = 0;
                notSendState = false;
                secondaryVisibility = 0;
            }
            if ((j & 28) != 0) {
                LiveData tfConnectedData = mainPresenter != null ? mainPresenter.privacyAccepted : null;
                // Index 2 pairs with i == 2 in h, which sets bit 4.
                updateLiveDataRegistration(2, tfConnectedData);
                tfConnected = ViewDataBinding.safeUnbox(tfConnectedData != null ? (Boolean) tfConnectedData.getValue() : null);
            } else {
                tfConnected = false;
            }
        } else {
            handler14 = null;
            handler11 = null;
            handler12 = null;
            handler10 = null;
            handler13 = null;
            secondaryVisibility = 0;
            sendState = false;
            tertiaryVisibility = 0;
            tfConnected = false;
            primaryVisibility = 0;
            notSendState = false;
            handler8 = null;
            handler9 = null;
        }
        // This uses the same mask as listener creation, so listeners are reassigned only when they
        // were rebuilt or cleared.
        if ((j & 24) != 0) {
            this.titleText.setOnClickListener(handler8);
            this.titleDivider.setOnClickListener(handler14);
            this.messageText.setOnClickListener(handler12);
            this.messageDivider.setOnClickListener(handler9);
            this.actionFrame.setOnClickListener(handler11);
            this.footerDivider.setOnClickListener(handler10);
            this.bottomDivider.setOnClickListener(handler13);
        }
        if ((j & 26) != 0) {
            // sendState and notSendState are always opposites, so exactly one item in each pair
            // shows as selected.
            this.closeIcon.setSelected(notSendState);
            this.avatarImage.setSelected(sendState);
            this.mTitleText.setSelected(sendState);
            this.mSubtitleText.setSelected(notSendState);
            this.mGroupSecondary.setVisibility(secondaryVisibility);
            this.mGroupTertiary.setVisibility(tertiaryVisibility);
        }
        if ((j & 25) != 0) {
            this.mGroupPrimary.setVisibility(primaryVisibility);
        }
        if ((j & 28) != 0) {
            // actionFrame, which carries handler 11, is disabled unless privacyAccepted is true.
            this.actionFrame.setEnabled(tfConnected);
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
    public final boolean onFieldChange(int i, int i1, Object observable) {
        boolean z = false;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                LiveData b0Var = (LiveData) observable;
                if (i1 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        z = true;
                    }
                }
                return z;
            }
            LiveData b0Var2 = (LiveData) observable;
            if (i1 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    z = true;
                }
            }
            return z;
        }
        LiveData b0Var3 = (LiveData) observable;
        if (i1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (4 == i) {
            viewModel = (MainPresenter) obj;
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
