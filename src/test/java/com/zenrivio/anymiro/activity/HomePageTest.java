/*
 * Exercises MainActivity: its splash timing, the buttons and tabs that open other pages, the
 * privacy-then-camera-permission path to the scan page, and its handling of Messages from the
 * socket layer. Static flags on MainActivity and WifiConnectActivity are reset before each test
 * because they outlive a page. Every page built by start is kept, so tearDown can take it through
 * pause, stop and destroy. Time moves with idle, which advances the main looper's clock, and
 * started reports where each click led by reading the shadow's queue of started activities.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.ScreenCastService;
import com.zenrivio.anymiro.service.SocketServerService;
import com.zenrivio.anymiro.service.SocketService;

import dialog.ConnectDialog;
import dialog.PrivacyDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Every page a test builds is kept, so each can be torn down afterwards, even when a test
     * builds more than one.
     */
    private final List<ActivityController<MainActivity>> pages = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These are static, so a value left by another test would carry over without this reset.
        MainActivity.connectingFromUsb = false;
        WifiConnectActivity.projectionAllowed = false;
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> page : pages) page.pause().stop().destroy();
    }

    private MainActivity start() {
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        pages.add(page);
        return page.get();
    }

    /**
     * Advances the main looper's clock by ms and runs every task due in that time, so delayed
     * posts such as the splash timers fire.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads the text from the toast_text view inside the latest toast's custom view; throws if no
     * toast has been shown.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Pops the next started activity and returns null if there is none, the data string for an
     * intent without a component, or otherwise the target class name. Each call consumes one
     * intent.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsSplashThenHomeAndButtonsOpenTheirPages() {
        MainActivity a = start();
        GifDrawable gif = (GifDrawable) ((ImageView) a.findViewById(R.id.splash_image_view)).getDrawable();
        // Right after setup the splash shows and its GIF is running.
        assertEquals(View.VISIBLE, shown(a, R.id.splash_bg_view));
        assertTrue(gif.isRunning());
        assertTrue(EventBus.getDefault().isRegistered(a));
        // After 1 s the home page is already visible under the splash. After 4 s in all, the
        // splash is gone and the GIF has stopped.
        idle(1000);
        assertEquals(View.VISIBLE, shown(a, R.id.home_page_bg_view));
        assertEquals(View.VISIBLE, shown(a, R.id.splash_bg_view));
        idle(3000);
        assertEquals(View.GONE, shown(a, R.id.splash_bg_view));
        assertFalse(gif.isRunning());
        // Exactly one service starts with the page, SocketServerService, so the next poll is
        // empty.
        assertEquals(SocketServerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        a.findViewById(R.id.usb_connect_view).performClick();
        // The clock moves 100 ms after each click so any posted start runs before the started
        // activity is read.
        idle(100);
        assertEquals(USBConnectActivity.class.getName(), started(a));
        a.findViewById(R.id.wifi_connect_view).performClick();
        idle(100);
        assertEquals(WifiConnectActivity.class.getName(), started(a));

        // The "Me" tab shows the About and FAQ rows; the home tab brings the home page back.
        a.findViewById(R.id.about_tab_bg_view).performClick();
        idle(10);
        assertEquals(View.VISIBLE, shown(a, R.id.about_page_layout));
        assertEquals(View.GONE, shown(a, R.id.home_page_bg_view));
        a.findViewById(R.id.about_me_text_view).performClick();
        assertEquals(AboutMeActivity.class.getName(), started(a));
        a.findViewById(R.id.faq_text_view).performClick();
        // The FAQ row opens an intent with no component whose data string is the FAQ page.
        assertEquals("https://www.appmaker.example/faq/faqs.htm", started(a));
        a.findViewById(R.id.home_bg_view).performClick();
        idle(10);
        assertEquals(View.VISIBLE, shown(a, R.id.home_page_bg_view));
        assertEquals(View.GONE, shown(a, R.id.about_page_layout));
    }

    @Test
    public void scanAsksPrivacyFirstThenCameraPermission() {
        MainActivity a = start();
        // 4 s gets past the splash, so the scan button is on the home page.
        idle(4000);
        View scan = a.findViewById(R.id.scan_qr_code_button);
        // The last permission request before any scan tap, kept to show later that cancelling
        // makes no new request.
        ShadowActivity.PermissionsRequest before = shadowOf(a).getLastRequestedPermission();

        // Flag unset: the terms dialog; its links open their pages, disagree leaves the flag unset.
        scan.performClick();
        idle(100);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        TextView text = privacy.findViewById(R.id.description_text_view);
        // The description holds two clickable spans: the first opens the terms page in WebActivity
        // and the second the privacy page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(a.getString(R.string.URL_Terms), web.getDataString());
        links[1].onClick(text);
        assertEquals(a.getString(R.string.URL_Privacy), shadowOf(a).getNextStartedActivity().getDataString());
        privacy.findViewById(R.id.cancel_button).performClick();
        assertFalse(privacy.isShowing());
        // Disagreeing leaves privacy false in the common_config preferences and opens no page.
        assertFalse(a.getSharedPreferences("common_config", 0).getBoolean("privacy", false));
        assertNull(started(a));

        // Agree stores the flag; the next tap asks for the camera through the permission dialog.
        scan.performClick();
        idle(100);
        privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.ok_button).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(a.getSharedPreferences("common_config", 0).getBoolean("privacy", false));
        scan.performClick();
        idle(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConnectDialog && ask.isShowing());
        // Cancel: the page says it still needs the permission, nothing opens.
        ask.findViewById(R.id.cancel_button).performClick();
        assertFalse(ask.isShowing());
        assertEquals(a.getString(R.string.please_allow_permission), toastText());
        // assertSame shows that no new permission request was made.
        assertSame(before, shadowOf(a).getLastRequestedPermission());

        // OK: the system is asked under 20011; granted, the scan page opens.
        scan.performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(20011, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // While the system asks, the page toasts a hint to tap allow.
        assertEquals(a.getString(R.string.please_click_allow_permission), toastText());
        // The grant is applied first, then the result is delivered by hand with 0, which is
        // PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(20011, request.requestedPermissions, new int[] {0});
        assertEquals(ScanQRCodeActivity.class.getName(), started(a));

        // Already granted: the scan page opens without a dialog.
        scan.performClick();
        // With the camera already granted the scan page opens at once, without any clock advance.
        assertEquals(ScanQRCodeActivity.class.getName(), started(a));
    }

    @Test
    public void socketMessagesAskForCaptureOrShowTheError() {
        MainActivity a = start();
        // Message 10028 carries its text in obj: the page toasts the text and stops SocketService.
        a.onMessage(Message.obtain(null, 10028, "The computer closed the connection"));
        assertEquals("The computer closed the connection", toastText());
        assertEquals(SocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Cleared so that the next poll sees only what the socket messages cause.
        shadowOf(a).getNextStartedActivityForResult(); // the notification permission asked at start
        // 10026 asks for screen capture under request code 10027, and a second 10026 while the
        // first is pending starts nothing.
        a.onMessage(Message.obtain(null, 10026));
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10027, capture.requestCode);
        a.onMessage(Message.obtain(null, 10026));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Refused: the page asks the user to allow it and asks again.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals(a.getString(R.string.please_allow_mirror), toastText());
        // The retry is a new request under the same code 10027.
        capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10027, capture.requestCode);

        // On RESULT_OK the page starts ScreenCastService with the result code in "code" and the
        // returned intent in "data". It then opens WifiConnectedActivity and finishes.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, new Intent("granted"));
        shadowOf(app).getNextStartedService(); // SocketServerService, started with the page
        Intent cast = shadowOf(app).getNextStartedService();
        assertEquals(ScreenCastService.class.getName(), cast.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, cast.getIntExtra("code", 0));
        assertEquals("granted", ((Intent) cast.getParcelableExtra("data")).getAction());
        assertEquals(WifiConnectedActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }
}
