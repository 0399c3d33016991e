package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.presenter.HintPresenter;

/**
 * Base for the web page layout: the WebView supplied by the subclass from its objects slots, plus
 * the bound HintPresenter.
 */
public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public HintPresenter presenter;

    public WebViewBinding(View root, WebView webView) {
        // 1 covers the LiveData slot 0 that WebPageBinding registers and routes in onFieldChange().
        super(null, root, 1);
        this.webView = webView;
    }
}
