/*
 * Binds a DeviceViewModel to a larger device layout that has an extra center guide line. It pushes
 * the version text, update flag and latest version into views and wires four AboutMeClickListeners
 * with codes 4 to 7. Bits 0x1, 0x2 and 0x4 mark the three LiveData, 0x8 a new view model and 0x10
 * the first pass. setVariable() and onFieldChange() only set bits, and executeBindings() clears
 * them under the lock, recomputes what they select and writes the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.DeviceViewModel;

import com.zenrivio.anymiro.R;

public final class DeviceItemLargeBinding extends TextViewsBinding {
    /**
     * Maps the IDs of views with no binding expression to slots 8 to 24. The bound views fill
     * slots 0 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final androidx.appcompat.widget.AppCompatImageView backImage;
    public final androidx.appcompat.widget.AppCompatTextView versionText;
    public final androidx.appcompat.widget.AppCompatTextView badgeText;
    /**
     * Each listener is built on the first pass that has a view model and is then reused. Only its
     * viewModel field changes afterwards.
     */
    public AboutMeClickListener mFeedbackClickListener;
    public AboutMeClickListener mUpdateClickListener;
    public AboutMeClickListener mBackClickListener;
    public AboutMeClickListener mShareClickListener;
    /**
     * Guarded by the lock on this object everywhere after the constructor, so changes arriving
     * during a pass are kept.
     */
    public long mDirtyFlags;

    public DeviceItemLargeBinding(View root) {
        // 25 slots: eight bound views plus seventeen ID-mapped views.
        this(root, ViewDataBinding.mapBindings(root, 25, sViewsWithIds));
    }
    private DeviceItemLargeBinding(View root, Object[] objects) {
        // Order matters: slots 6, 7, 3 and 5 become shareText, feedbackText, updateText and
        // latestVersionText in the base class; slot 4 is badgeText.
        super(root
                , (androidx.appcompat.widget.AppCompatTextView) objects[6], (androidx.appcompat.widget.AppCompatTextView) objects[7], (androidx.appcompat.widget.AppCompatTextView) objects[3], (androidx.appcompat.widget.AppCompatTextView) objects[5]);
        this.mDirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
        // Once a view is held in a field, the layout tag that mapBindings() used to find it is
        // cleared.
        this.backImage = (androidx.appcompat.widget.AppCompatImageView) objects[1];
        this.backImage.setTag(null);
        this.versionText = (androidx.appcompat.widget.AppCompatTextView) objects[2];
        this.versionText.setTag(null);
        this.badgeText = (androidx.appcompat.widget.AppCompatTextView) objects[4];
        this.badgeText.setTag(null);

        this.shareText.setTag(null);

        this.feedbackText.setTag(null);

        this.updateText.setTag(null);

        this.latestVersionText.setTag(null);

        setRootTag(root);
        synchronized (this) {
            // Nothing else sets 0x10, and every mask in executeBindings() includes it, so the first pass runs
            // every block even with no view model.
            mDirtyFlags = 0x10L;
        }
        // Runs the pass later rather than here. If a view model is set first, the pass sees 0x18.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        AboutMeClickListener updateClickListener = null;
        
        String versionTextValue = null;
        java.lang.String latestVersionValue = null;
        java.lang.String latestVersionLabel = null;
        int updateVisibility = 0;

        long dirtyFlags;
        // One locked read-and-clear, so a bit set while this pass runs gets its own pass
        // afterwards.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AboutMeClickListener backClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> updateAvailable = null;

        androidx.lifecycle.LiveData<java.lang.String> latestVersion = null;
        androidx.lifecycle.LiveData<java.lang.String> versionText = null;
        
        AboutMeClickListener feedbackClickListener = null;
        DeviceViewModel viewModel = this.viewModel;
        AboutMeClickListener shareClickListener = null;

        // Example: after setVariable() the flags are 0x8, which every mask below contains, so
        // every value and listener is rebuilt at once.
        if ((dirtyFlags & 0x1fL) != 0L) {

            if ((dirtyFlags & 0x19L) != 0L) {
                // With no view model, null goes to the registration below, which removes any
                // observer left in slot 0.
                if (viewModel != null) {
                    versionText = viewModel.versionText;
                }
                // Slot indexes 0, 1 and 2 must match the cases in onFieldChange() that map them to bits 0x1,
                // 0x2 and 0x4.
                this.updateLiveDataRegistration(0, versionText);

                if (versionText != null) {
                    versionTextValue = versionText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewModel != null) {

                    updateAvailable = viewModel.updateAvailable;
                }
                this.updateLiveDataRegistration(1, updateAvailable);

                // A null LiveData or a null value unboxes to false, which gives View.GONE.
                boolean updateAvailableValue = ViewDataBinding.safeUnbox(updateAvailable != null ? updateAvailable.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(updateAvailableValue) {

                            dirtyFlags |= 0x40L;
                    }
                    else {

                            dirtyFlags |= 0x20L;
                    }
                }

                updateVisibility = updateAvailableValue? View.VISIBLE : View.GONE;
            }
            // Only a new view model or the first pass rebuilds listeners. With no view model they
            // stay null and are removed from the views below.
            if ((dirtyFlags & 0x18L) != 0L) {
                if (viewModel != null) {
                    feedbackClickListener = this.mFeedbackClickListener;
                    if (feedbackClickListener == null) {
                        feedbackClickListener = new AboutMeClickListener(7);
                        this.mFeedbackClickListener = feedbackClickListener;
                    }
                    // Overwritten on each pass so that a reused listener points at the current
                    // view model.
                    feedbackClickListener.viewModel = viewModel;
                }
                if (viewModel != null) {
                    updateClickListener = this.mUpdateClickListener;
                    if (updateClickListener == null) {
                        updateClickListener = new AboutMeClickListener(4);
                        this.mUpdateClickListener = updateClickListener;
                    }
                    updateClickListener.viewModel = viewModel;
                }
                if (viewModel != null) {
                    backClickListener = this.mBackClickListener;
                    if (backClickListener == null) {
                        backClickListener = new AboutMeClickListener(5);
                        this.mBackClickListener = backClickListener;
                    }
                    backClickListener.viewModel = viewModel;
                }
                if (viewModel != null) {
                    shareClickListener = this.mShareClickListener;
                    if (shareClickListener == null) {
                        shareClickListener = new AboutMeClickListener(6);
                        this.mShareClickListener = shareClickListener;
                    }
                    shareClickListener.viewModel = viewModel;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (viewModel != null) {

                    latestVersion = viewModel.latestVersion;
                }
                this.updateLiveDataRegistration(2, latestVersion);

                if (latestVersion != null) {

                    latestVersionValue = latestVersion.getValue();
                }
                // Formats even while the view is hidden. With no view model the format argument is
                // null.
                latestVersionLabel = this.latestVersionText.getResources().getString(R.string.latest_version, latestVersionValue);
            }
        }

        // Views are written only after all values are computed, and each mask matches one block
        // above.
        if ((dirtyFlags & 0x18L) != 0L) {

            // By code: backImage gets 5, which finishes the activity; shareText gets 6, feedbackText
            // 7, updateText 4.
            this.backImage.setOnClickListener(backClickListener);

            this.shareText.setOnClickListener(shareClickListener);

            this.feedbackText.setOnClickListener(feedbackClickListener);

            this.updateText.setOnClickListener(updateClickListener);

        }
        if ((dirtyFlags & 0x19L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, versionTextValue);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {

            // badgeText and latestVersionText share one value, so they always show or hide together.
            this.badgeText.setVisibility(updateVisibility);
            this.latestVersionText.setVisibility(updateVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestVersionText, latestVersionLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until a pass clears the first-pass bit, and turns true again whenever a
            // callback or setVariable() adds a bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // The slot numbers must match the ones given to updateLiveDataRegistration(). Returning
        // true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVersionText((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeUpdateAvailable((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeLatestVersion((androidx.lifecycle.LiveData) object, fieldId);
        }
        // Any other slot reports no change.
        return false;
    }
    private boolean onChangeVersionText(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        // Only fieldId 0, the whole value, sets a bit. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLatestVersion(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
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
        if (1 == variableId) {
            // The cast fails on another type. A null view model is kept and clears observers and
            // listeners on the next pass.
            this.viewModel = (DeviceViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            // Tells observers of this binding about the new view model, then requests the pass
            // that handles 0x8.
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
        // Runs at class load, before any constructor reads the map. Slot 12 holds the center guide
        // line, so each later ID sits one slot higher than in the smaller layout.
        sViewsWithIds.put(R.id.top_boundary_guide_line, 8);
        sViewsWithIds.put(R.id.bottom_boundary_guide_line, 9);
        sViewsWithIds.put(R.id.right_boundary_guide_line, 10);
        sViewsWithIds.put(R.id.left_boundary_guide_line, 11);
        sViewsWithIds.put(R.id.center_vertical_guide_line, 12);
        sViewsWithIds.put(R.id.home_page_bg_view, 13);
        sViewsWithIds.put(R.id.logo_image_view, 14);
        sViewsWithIds.put(R.id.version_layout, 15);
        sViewsWithIds.put(R.id.update_image_view, 16);
        sViewsWithIds.put(R.id.update_more_image_view, 17);
        sViewsWithIds.put(R.id.update_bottom_view, 18);
        sViewsWithIds.put(R.id.share_image_view, 19);
        sViewsWithIds.put(R.id.share_more_image_view, 20);
        sViewsWithIds.put(R.id.share_bottom_view, 21);
        sViewsWithIds.put(R.id.star_image_view, 22);
        sViewsWithIds.put(R.id.star_more_image_view, 23);
        sViewsWithIds.put(R.id.star_bottom_view, 24);
    }
}
