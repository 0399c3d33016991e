/*
 * Binds a HintPresenter's title LiveData to a title view, and a click handler to the back image of
 * a web page layout, while the WebView is handed to the WebViewBinding base. Setting the presenter
 * and changing the title only set dirty bits and request a rebind. executeBindings() takes and
 * clears those bits under the lock, reads the title, builds the handler and then writes the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.HintPresenter;

import com.zenrivio.anymiro.R;

/**
 * Binds a HintPresenter to the page title and image. Dirty bits: 0x1 title changed, 0x2
 * presenter set, 0x4 first pass from the constructor.
 */
public final class WebPageBinding extends WebViewBinding {

    /**
     * Maps the IDs of unbound views to slots 3 to 8. The web view at slot 8 is found by its ID and
     * passed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final androidx.appcompat.widget.AppCompatImageView backImage;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Built on the first pass that has a presenter and then reused. Later passes only replace its
     * viewModel field.
     */
    public app.ui.binding.ViewModelClickListener mClickHandler;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.top_boundary_guide_line, 3);
        sViewsWithIds.put(R.id.bottom_boundary_guide_line, 4);
        sViewsWithIds.put(R.id.right_boundary_guide_line, 5);
        sViewsWithIds.put(R.id.left_boundary_guide_line, 6);
        sViewsWithIds.put(R.id.web_bg_view, 7);
        sViewsWithIds.put(R.id.web_view, 8);
    }

    public WebPageBinding(View root) {
        // 9 slots: three bound views at 0 to 2 plus six ID-mapped views at 3 to 8.
        this(root, ViewDataBinding.mapBindings(root, 9, sViewsWithIds));
    }
    private WebPageBinding(View root, Object[] objects) {
        super(root
                , (android.webkit.WebView) objects[8]
        );
        this.mDirtyFlags = -1L;

        ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
        this.backImage = (androidx.appcompat.widget.AppCompatImageView) objects[1];
        this.backImage.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) objects[2];
        this.titleText.setTag(null);

        setRootTag(root);
        // Nothing else sets 0x4, and it is in both masks in executeBindings(), so the first pass updates every
        // view.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        app.ui.binding.ViewModelClickListener clickHandler = null;

        long dirtyFlags;
        // Reads and clears in one locked step so that a title change during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once so the title and the handler come from the same presenter.
        HintPresenter hintPresenter = this.presenter;
        androidx.lifecycle.LiveData<java.lang.String> titleData = null;

        java.lang.String title = null;

        // Mask 7 is any of the three bits. Example: flags 0x1 after a title change refresh the
        // title but skip the click handler, since 0x1 & 6 is 0.
        if ((dirtyFlags & 7L) != 0L) {
            if (hintPresenter != null) {
                titleData = hintPresenter.title;
            }
            // Slot 0 must match case 0 in onFieldChange(); with no presenter, null goes through this call.
            this.updateLiveDataRegistration(0, titleData);


            if (titleData != null) {
                title = titleData.getValue();
            }
        }

        // Only the presenter bits rebuild the handler, so a title change alone keeps it. With no
        // presenter it stays null, and backImage loses its listener.
        if ((dirtyFlags & 6L) != 0L) {
            if (hintPresenter != null) {
                clickHandler = this.mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new app.ui.binding.ViewModelClickListener(2);
                    this.mClickHandler = clickHandler;
                }
                clickHandler.viewModel = hintPresenter;
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.backImage.setOnClickListener(clickHandler);

        }
        if ((dirtyFlags & 7L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        // fieldId 0 is the whole LiveData value, and other ids are ignored. Returning true makes
        // the framework request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 10, the presenter, is taken, and the cast fails on another type. A null
        // presenter is stored and clears both the title and the handler on the next pass.
        if (10 == variableId) {
            this.presenter = (HintPresenter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(10);
            requestRebind();
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

}
