/*
 * Shows a web page whose address comes from the launching intent's data. When the view is ready it
 * configures the WebView's settings, attaches a WebPageClient and loads that address. The
 * HintPresenter starts with an empty title LiveData.
 */
package com.zenrivio.anymiro.activity;

import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import base.BasePresenter;
import app.ui.binding.WebViewBinding;
import app.presenter.HintPresenter;
import app.ui.WebPageClient;

import com.zenrivio.anymiro.R;
import com.zenrivio.mvvm.activity.BaseActivity;

public class WebActivity extends BaseActivity<WebViewBinding, HintPresenter> {
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final BasePresenter createViewModel() {
        HintPresenter hintPresenter = new HintPresenter(this);
        // title has no value yet, but the LiveData itself exists before the presenter is returned.
        hintPresenter.title = new MutableLiveData();
        return hintPresenter;
    }

    @Override
    public final ViewDataBinding inflateBinding() {
        return DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_web, null, false);
    }

    @Override
    public final int getPageType() {
        return 10;
    }

    @Override
    public final void onViewReady() {
        // getDataString returns the intent's data URI as text, or null when the intent carries
        // none.
        String url = getIntent().getDataString();
        WebSettings settings = this.binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Pinch zoom works, but setDisplayZoomControls(false) hides the on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setStandardFontFamily("sans-serif");
        settings.setFixedFontFamily("monospace");
        settings.setSansSerifFontFamily("sans-serif");
        settings.setSerifFontFamily("sans-serif");
        settings.setCursiveFontFamily("cursive");
        settings.setFantasyFontFamily("fantasy");
        // 100 leaves text at the page's own sizes, with no extra scaling.
        settings.setTextZoom(100);
        settings.setMinimumFontSize(8);
        settings.setDefaultFontSize(16);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setNeedInitialFocus(true);
        settings.setGeolocationEnabled(false);
        settings.setBlockNetworkLoads(false);
        // The client is attached before loadUrl, so the first load already passes through
        // WebPageClient.
        this.binding.webView.setWebViewClient(new WebPageClient(this));
        this.binding.webView.loadUrl(url);
    }
}
