/*
 * Binds a layout whose only mapped view is the TextureView held by TextureViewBinding, and binds
 * no data to it. mDirtyFlags starts at 0 and nothing here sets it, so executeBindings only clears
 * it and hasPendingBindings reports false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;

import app.presenter.IdlePresenter;

import com.zenrivio.anymiro.R;

public final class PreviewBindingImpl extends TextureViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.texture_view, 1);
    }

    public PreviewBindingImpl(View view, TextureView textureView) {
        super(view, textureView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted, and the cast rejects a non-IdlePresenter. The value is not
        // stored, and no rebind is requested.
        if (6 == variableId) {
            IdlePresenter presenter = (IdlePresenter) variable;
            return true;
        }
        return false;
    }

}
