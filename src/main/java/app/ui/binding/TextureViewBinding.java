/*
 * Base binding that holds the preview TextureView. It passes 0 observed local fields to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextureViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextureView mPreview;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextureViewBinding(View view, TextureView preview) {
        super(null, view, 0);
        mPreview = preview;
    }

}
