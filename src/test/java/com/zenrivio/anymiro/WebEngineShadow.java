/*
 * Stand-in for the phone's web engine (Robolectric's WebView loads nothing): loadUrl reads the page
 * (file: or http:) on a background thread, then on the main looper calls the WebViewClient's
 * onPageStarted and onPageFinished, with getTitle giving the page's <title> (its address when it
 * has none), as a WebView does. Set for every test in robolectric.properties.
 */
package com.zenrivio.anymiro;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class WebEngineShadow extends ShadowWebView {

    /**
     * Non-greedy and DOTALL, so the first title is taken even across lines; case is ignored, so
     * <TITLE> Home </TITLE> gives Home after the trim.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    private WebView realView;
    /**
     * Null until a load finishes; written on the main looper and volatile for readers on other
     * threads.
     */
    private volatile String title;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // Robolectric's own loadUrl still runs first, so its record of the last URL is kept.
        super.loadUrl(url);
        if (url == null) {
            return;
        }
        // The handler targets the main looper; its posts run only when the main looper is idled,
        // which under a paused looper is up to the test.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String page;
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                // Any failure, such as an unsupported scheme, a refused connection or a 5 s
                // timeout, leaves the page null, and the title falls back to the address.
                page = null;
            }
            Matcher m = page == null ? null : TITLE.matcher(page);
            String pageTitle = m != null && m.find() ? m.group(1).trim() : url;
            main.post(() -> {
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    // The order is started, then the title, then finished: the client sees the new
                    // title inside onPageFinished but the previous one inside onPageStarted.
                    client.onPageStarted(realView, url, null);
                }
                title = pageTitle;
                if (client != null) {
                    client.onPageFinished(realView, url);
                }
            });
        }, "web-engine").start();
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }
}
