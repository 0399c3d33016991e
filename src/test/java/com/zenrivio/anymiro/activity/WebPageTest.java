/*
 * Opens WebActivity on a local file and on a small HTTP server on the loopback address. It checks
 * the title shown in the page bar, the back button, and which links its WebViewClient loads. open
 * builds the VIEW intent, waitForTitle pumps the main looper until the title matches, and link
 * builds a main-frame GET request with a gesture. That request is handed straight to
 * shouldOverrideUrlLoading.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.binding.WebPageBinding;

import com.sun.net.httpserver.HttpServer;

import com.zenrivio.anymiro.Wait;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * A method returns one value, so the binding is returned and the activity is stored in out[0].
     * Callers that don't need the activity pass a fresh array.
     */
    private static WebPageBinding open(String url, WebActivity[] out) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        out[0] = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return (WebPageBinding) out[0].binding;
    }

    private static void waitForTitle(WebPageBinding b, String title) throws InterruptedException {
        // Each failed check is followed by an idle of the main looper, so the WebView callbacks
        // that set the title get to run.
        Wait.until(() -> title.contentEquals(b.titleText.getText()), () -> shadowOf(Looper.getMainLooper()).idle());
    }

    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void localPageTitleShowsAndBackFinishes() throws Exception {
        File html = File.createTempFile("terms", ".html");
        Files.writeString(html.toPath(), "<html><head><title>Terms of use</title></head><body>Terms</body></html>");
        WebActivity[] page = new WebActivity[1];
        WebPageBinding b = open(Uri.fromFile(html).toString(), page);
        assertTrue(b.webView.getSettings().getJavaScriptEnabled());
        waitForTitle(b, "Terms of use");
        b.backImage.performClick();
        assertTrue(page[0].isFinishing());
        html.delete();
    }

    @Test
    public void httpLinkLoadsInViewOtherSchemesDropped() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every path except /help answers with the title Start, so the load of "/" and the
            // link to /help can be told apart by title alone.
            String title = exchange.getRequestURI().getPath().equals("/help") ? "Help" : "Start";
            byte[] body = ("<html><head><title>" + title + "</title></head></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String origin = "http://127.0.0.1:" + server.getAddress().getPort();
            WebPageBinding b = open(origin + "/", new WebActivity[1]);
            waitForTitle(b, "Start");
            WebView view = b.webView;
            WebViewClient client = shadowOf(view).getWebViewClient();
            // The method returns true for all three links, so only the title and the last loaded
            // URL show which of them the view actually loaded.
            assertTrue(client.shouldOverrideUrlLoading(view, link(origin + "/help")));
            waitForTitle(b, "Help");
            assertTrue(client.shouldOverrideUrlLoading(view, link("mailto:help@example.com")));
            assertTrue(client.shouldOverrideUrlLoading(view, link("intent://scan/#Intent;end")));
            // The URL stays at /help after the mailto and intent links, so neither of those was
            // loaded.
            assertEquals(origin + "/help", shadowOf(view).getLastLoadedUrl());
        } finally {
            // Stopping with no delay frees the port even when an assertion failed.
            server.stop(0);
        }
    }
}
