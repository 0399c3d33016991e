package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.DeviceViewModel;

/**
 * Large variant of DeviceItemBinding with the same dirty bits and masks; it has one extra guide at
 * slot 12 and uses listener codes 4 to 7.
 */
public final class DeviceItemLargeBinding extends TextViewsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public AboutMeClickListener mFirstClickListener;
    public AboutMeClickListener mSecondClickListener;
    public AboutMeClickListener mThirdClickListener;
    public AboutMeClickListener mFourthClickListener;
    public long mDirtyFlags;

    public DeviceItemLargeBinding(View root) {
        // 25 covers slots 0 to 24; values 8 to 24 in the map match the slots read below.
        this(root, ViewDataBinding.mapBindings(root, 25, sViewsWithIds));
    }
    private DeviceItemLargeBinding(View root, Object[] objects) {
        // Order matters: slots 6, 7, 3 and 5 become firstText, secondText, thirdText and
        // fourthText in the base class; slot 4 is subtitleText.
        super(root
                , (androidx.appcompat.widget.AppCompatTextView) objects[6], (androidx.appcompat.widget.AppCompatTextView) objects[7], (androidx.appcompat.widget.AppCompatTextView) objects[3], (androidx.appcompat.widget.AppCompatTextView) objects[5]);
        this.mDirtyFlags = -1L;
        final androidx.constraintlayout.widget.Guideline centerGuide = (androidx.constraintlayout.widget.Guideline) objects[9];
        // From slot 12 on, every slot is one higher than in DeviceItemBinding because of this
        // extra guide.
        final androidx.constraintlayout.widget.Guideline centerLeftImgGuide = (androidx.constraintlayout.widget.Guideline) objects[12];
        final android.view.View centerLine = (android.view.View) objects[13];
        final androidx.constraintlayout.widget.Guideline centerLeftGuide = (androidx.constraintlayout.widget.Guideline) objects[11];
        final androidx.appcompat.widget.AppCompatImageView cirDirectLine = (androidx.appcompat.widget.AppCompatImageView) objects[14];
        final androidx.constraintlayout.widget.Guideline centerRightGuide = (androidx.constraintlayout.widget.Guideline) objects[10];
        final android.view.View lineParting3 = (android.view.View) objects[21];
        final androidx.appcompat.widget.AppCompatImageView lftDevUnknownIcon = (androidx.appcompat.widget.AppCompatImageView) objects[19];
        final androidx.appcompat.widget.AppCompatImageView leftDevState = (androidx.appcompat.widget.AppCompatImageView) objects[20];
        final androidx.appcompat.widget.AppCompatTextView firstText = (androidx.appcompat.widget.AppCompatTextView) objects[6];
        final android.view.View lineParting1 = (android.view.View) objects[24];
        final androidx.appcompat.widget.AppCompatImageView rightDevUnknownIcon = (androidx.appcompat.widget.AppCompatImageView) objects[22];
        final androidx.appcompat.widget.AppCompatImageView rightDevState = (androidx.appcompat.widget.AppCompatImageView) objects[23];
        final androidx.appcompat.widget.AppCompatTextView secondText = (androidx.appcompat.widget.AppCompatTextView) objects[7];
        final androidx.constraintlayout.widget.Guideline page_top_right_bottom_guide_line = (androidx.constraintlayout.widget.Guideline) objects[8];
        final android.view.View lineParting2 = (android.view.View) objects[18];
        final androidx.appcompat.widget.AppCompatImageView rightTopUnkowIv = (androidx.appcompat.widget.AppCompatImageView) objects[16];
        final androidx.appcompat.widget.AppCompatImageView rightTp = (androidx.appcompat.widget.AppCompatImageView) objects[17];
        final androidx.appcompat.widget.AppCompatTextView thirdText = (androidx.appcompat.widget.AppCompatTextView) objects[3];
        final android.widget.LinearLayout lineParting4 = (android.widget.LinearLayout) objects[15];
        ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) objects[1];
        this.imageView.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) objects[2];
        this.titleText.setTag(null);
        this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) objects[4];
        this.subtitleText.setTag(null);

        this.firstText.setTag(null);

        this.secondText.setTag(null);

        this.thirdText.setTag(null);

        this.fourthText.setTag(null);

        setRootTag(root);
        synchronized (this) {
            // Nothing else sets 0x10, and every mask in executeBindings() includes it, so the first pass runs
            // every block even with no view model.
            mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        AboutMeClickListener localNameAboutMeClickListener = null;
        
        String localNameGetText = null;
        java.lang.String centerTit_ = null;
        java.lang.String titleTo = null;
        int leftDuiLbVisUnknowIntPseudoSy = 0;

        long dirtyFlags;
        // Taken and cleared under the lock, so a change during the pass lands in the next one
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AboutMeClickListener rightDeviceClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> leftDuiLbVisUnknowInt = null;


        androidx.lifecycle.LiveData<java.lang.String> centerTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> localName = null;
        
        AboutMeClickListener devInfoClickListener = null;
        DeviceViewModel viewModel = this.viewModel;
        AboutMeClickListener leftDeviceClickListener = null;

        // Each mask is one input bit plus 0x8 and 0x10. Example: after a setVariable call, flags
        // are 0x8; every inner mask includes 0x8, so all views and listeners refresh.
        if ((dirtyFlags & 0x1fL) != 0L) {

            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModel != null) {
                    localName = viewModel.localName;
                }
                // Slot indexes 0, 1 and 2 must match the cases in onFieldChange() that map them to bits 0x1,
                // 0x2 and 0x4.
                this.updateLiveDataRegistration(0, localName);


                if (localName != null) {
                    localNameGetText = localName.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewModel != null) {

                    leftDuiLbVisUnknowInt = viewModel.showTarget;
                }
                this.updateLiveDataRegistration(1, leftDuiLbVisUnknowInt);

                // Any null reaching safeUnbox becomes false, so with no view model or LiveData
                // both views end up GONE.
                boolean androidDatabindingViewDataBindingSafeUnboxLeftDuiLbVisUnknowInt = ViewDataBinding.safeUnbox(leftDuiLbVisUnknowInt != null ? leftDuiLbVisUnknowInt.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxLeftDuiLbVisUnknowInt) {

                            dirtyFlags |= 0x40L;
                    }
                    else {

                            dirtyFlags |= 0x20L;
                    }
                }

                leftDuiLbVisUnknowIntPseudoSy = androidDatabindingViewDataBindingSafeUnboxLeftDuiLbVisUnknowInt? View.VISIBLE : View.GONE;
            }
            // Codes 4 to 7 keep this layout's clicks apart from the small one's while reaching the
            // same actions. With no view model all four stay null and the views lose their
            // listeners.
            if ((dirtyFlags & 0x18L) != 0L) {
                if (viewModel != null) {
                    devInfoClickListener = this.mFirstClickListener;
                    if (devInfoClickListener == null) {
                        devInfoClickListener = new AboutMeClickListener(7);
                        this.mFirstClickListener = devInfoClickListener;
                    }
                    devInfoClickListener.viewModel = viewModel;
                }
                if (viewModel != null) {
                    localNameAboutMeClickListener = this.mSecondClickListener;
                    if (localNameAboutMeClickListener == null) {
                        localNameAboutMeClickListener = new AboutMeClickListener(4);
                        this.mSecondClickListener = localNameAboutMeClickListener;
                    }
                    localNameAboutMeClickListener.viewModel = viewModel;
                }
                if (viewModel != null) {
                    rightDeviceClickListener = this.mThirdClickListener;
                    if (rightDeviceClickListener == null) {
                        rightDeviceClickListener = new AboutMeClickListener(5);
                        this.mThirdClickListener = rightDeviceClickListener;
                    }
                    rightDeviceClickListener.viewModel = viewModel;
                }
                if (viewModel != null) {
                    leftDeviceClickListener = this.mFourthClickListener;
                    if (leftDeviceClickListener == null) {
                        leftDeviceClickListener = new AboutMeClickListener(6);
                        this.mFourthClickListener = leftDeviceClickListener;
                    }
                    leftDeviceClickListener.viewModel = viewModel;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (viewModel != null) {

                    centerTitle = viewModel.centerTitle;
                }
                this.updateLiveDataRegistration(2, centerTitle);


                if (centerTitle != null) {

                    centerTit_ = centerTitle.getValue();
                }
                // The format resource gets the title as its only argument and is rebuilt even when
                // the title is null.
                titleTo = this.fourthText.getResources().getString(2131689570, centerTit_);
            }
        }



        if ((dirtyFlags & 0x18L) != 0L) {

            // By code: imageView gets 5, which finishes the activity; firstText gets 6, secondText
            // 7, thirdText 4.
            this.imageView.setOnClickListener(rightDeviceClickListener);

            this.firstText.setOnClickListener(leftDeviceClickListener);

            this.secondText.setOnClickListener(devInfoClickListener);

            this.thirdText.setOnClickListener(localNameAboutMeClickListener);

        }
        if ((dirtyFlags & 0x19L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, localNameGetText);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {

            // subtitleText and fourthText share one value, so they always show or hide together.
            this.subtitleText.setVisibility(leftDuiLbVisUnknowIntPseudoSy);
            this.fourthText.setVisibility(leftDuiLbVisUnknowIntPseudoSy);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, titleTo);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the lock that setters and observers write through, so their pending bits are
        // seen.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean onFieldChange(int index, int fieldId, Object object) {
        switch (index) {
            case 0 :
                return onChangeLocalName((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeShowTarget((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeCenterTitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets a bit; other ids return false and leave the flags alone.
     */
    private boolean onChangeLocalName(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowTarget(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCenterTitle(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids change nothing and return false.
        if (1 == variableId) {
            this.viewModel = (DeviceViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    static {
        // Though placed last, static code runs in textual order at class initialization: the map
        // exists before these puts, and all of them finish before any constructor can pass it on.
        sViewsWithIds.put(2131231265, 8);
        sViewsWithIds.put(2131230822, 9);
        sViewsWithIds.put(2131231135, 10);
        sViewsWithIds.put(2131230997, 11);
        sViewsWithIds.put(2131230837, 12);
        sViewsWithIds.put(2131230974, 13);
        sViewsWithIds.put(2131231004, 14);
        sViewsWithIds.put(2131231292, 15);
        sViewsWithIds.put(2131231283, 16);
        sViewsWithIds.put(2131231284, 17);
        sViewsWithIds.put(2131231282, 18);
        sViewsWithIds.put(2131231167, 19);
        sViewsWithIds.put(2131231168, 20);
        sViewsWithIds.put(2131231166, 21);
        sViewsWithIds.put(2131231202, 22);
        sViewsWithIds.put(2131231203, 23);
        sViewsWithIds.put(2131231201, 24);
    }
}
