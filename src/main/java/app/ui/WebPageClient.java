/*
 * Keeps the web activity's title in step with the loaded page and keeps link navigation inside the
 * same WebView. On page start, on each resource load and on page finish, the view's current title
 * is posted to the presenter. An empty title is skipped, so it never replaces an earlier one.
 * Links starting with http load in this view. Every request returns true, so the system never
 * handles it and other schemes load nowhere.
 */
package app.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.anymiro.activity.WebActivity;

public final class WebPageClient extends WebViewClient {
    public final WebActivity activity;

    public WebPageClient(WebActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            activity.presenter.title.postValue(title);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            activity.presenter.title.postValue(title);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            activity.presenter.title.postValue(title);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        //单击HTML里面的超链接
        if (request.getUrl().toString().startsWith("http")) {
            view.loadUrl(request.getUrl().toString());
        }
        return true;
    }
}
