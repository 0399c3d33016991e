/*
 * Runs the About page against a local info server that serves the JSON in a temporary file; the
 * server's origin is given through the anymiro.server system property. Each test writes the
 * version the server should report, opens the page, and waits for the update check to complete on
 * the HTTP client's threads. It then idles the main looper so the result shows before the version
 * badge and row actions are checked.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ui.binding.DeviceItemBinding;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.Wait;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppInfoServer;

@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {
    private AppInfoServer server;
    private File info;

    @Before
    public void startServer() throws Exception {
        info = File.createTempFile("androidinfo", ".json");
        server = new AppInfoServer(info);
        server.start(0);
        // Set before any activity is built, and cleared in stopServer so it does not reach tests
        // that run later in the same JVM.
        System.setProperty("anymiro.server", server.origin());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("anymiro.server");
        info.delete();
    }

    /**
     * Opens About and waits until the server has answered the update check and the call's
     * callback has run, then runs the main looper.
     */
    private DeviceItemBinding openAbout(AboutMeActivity[] out) throws InterruptedException {
        // The activity comes back through out[0] because the method's return value is the binding.
        AboutMeActivity activity = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        Dispatcher calls = AnyMiroApplication.instance.okHttpClient.dispatcher();
        // The wait ends when the server has seen exactly one info request and the shared OkHttp
        // dispatcher has no running or queued call left, so the response callback has finished.
        Wait.until(() -> server.infoRequests == 1 && calls.runningCallsCount() + calls.queuedCallsCount() == 0, () -> { });
        // Runs whatever the callback posted to the main thread, such as the view updates.
        shadowOf(Looper.getMainLooper()).idle();
        out[0] = activity;
        return (DeviceItemBinding) activity.binding;
    }

    @Test
    public void showsNewerVersionFromServerAndRowsWork() throws Exception {
        // The info file is written before the page opens, so the server's first and only answer
        // already carries this version.
        Files.writeString(info.toPath(), "{\"versionName\":\"1.10.0\"}");
        AboutMeActivity[] page = new AboutMeActivity[1];
        DeviceItemBinding b = openAbout(page);
        assertEquals("v1.0.0", b.versionText.getText().toString());
        assertEquals(View.VISIBLE, b.badgeText.getVisibility());
        assertEquals(View.VISIBLE, b.latestVersionText.getVisibility());
        assertEquals(page[0].getString(R.string.latest_version, "1.10.0"), b.latestVersionText.getText().toString());

        // Each click is checked through the next recorded start, so the checks follow the order of
        // the clicks.
        b.updateText.performClick();
        Intent update = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(page[0].downloadUrl, update.getDataString());
        b.shareText.performClick();
        // The share row starts a wrapper Intent; the share Intent carrying the text sits in its
        // EXTRA_INTENT.
        Intent share = shadowOf(page[0]).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page[0].getString(R.string.anymiro_share_content), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(page[0].getString(R.string.feedback), b.feedbackText.getText().toString());
        b.feedbackText.performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(page[0]).getNextStartedActivity().getComponent().getClassName());
        b.backImage.performClick();
        assertTrue(page[0].isFinishing());
    }

    @Test
    public void sameOrOlderVersionKeepsUpdateHidden() throws Exception {
        // A version equal to the app's own counts as not newer, so both update views stay GONE.
        Files.writeString(info.toPath(), "{\"versionName\":\"1.0.0\"}");
        DeviceItemBinding b = openAbout(new AboutMeActivity[1]);
        assertEquals(View.GONE, b.badgeText.getVisibility());
        assertEquals(View.GONE, b.latestVersionText.getVisibility());
    }
}
