/*
 * Tests ScanQRCodeActivity with SocketServerService already running and the camera, location and
 * audio permissions granted. Codes are fed straight into the scanner view with deliverRead, and
 * the page is driven by stepping the main looper 20 ms at a time. The choreographer is paused, so
 * animation frames come only as the test moves the clock. Tests cover the error text for rejected
 * codes, the service start and handshake for an accepted code, the capture request and cast that
 * follow, and the scan timeout with its retry and back buttons.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.ScanQRCodeBinding;
import app.ui.binding.ScanQRCodeBindingImpl;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.Wait;
import com.zenrivio.anymiro.service.ScreenCastService;
import com.zenrivio.anymiro.service.SocketServerService;
import com.zenrivio.anymiro.service.SocketService;

import computer.ComputerStandIn;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import network.NetworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The QR scan page with the phone's relay running, as the home page leaves it. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodePageTest {
    /**
     * The phone's own address; codes that carry it as ip point at the phone's network.
     */
    private final String phone = NetworkUtils.getLocalAddress(RuntimeEnvironment.getApplication()).getHostAddress();
    private ServiceController<SocketServerService> relay;
    private ServiceController<SocketService> client;
    private ActivityController<ScanQRCodeActivity> page;
    private ComputerStandIn computer;
    private ScanQRCodeActivity activity;
    private ScanQRCodeBinding binding;
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void openPage() {
        app.grantPermissions("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.RECORD_AUDIO");
        relay = Robolectric.buildService(SocketServerService.class).create();
        // Frames come only as the test moves the clock, so the endless scan line does not run it on.
        ShadowChoreographer.setPaused(true);
        page = Robolectric.buildActivity(ScanQRCodeActivity.class).setup();
        // One second of clock time lets the page's start-up work run before the tests read it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity = page.get();
        binding = activity.binding;
    }

    @After
    public void close() {
        page.destroy();
        if (client != null) client.destroy();
        if (computer != null) computer.stop();
        // relay is always built in openPage, so it needs no null check.
        relay.destroy();
    }

    /**
     * Builds scanned text from host, ip, s and an optional oip list, with fixed p, r and name
     * values.
     */
    private String code(String host, String ip, String s, String oip) {
        return "http://" + host + "?ip=" + ip + "&p=38438&s=" + s + (oip == null ? "" : "&oip=" + oip)
                + "&r=1920&name=Test PC";
    }

    private void read(String text) {
        // The page acts on the read only when the looper runs, so a step follows.
        binding.mScanner.deliverRead(text, null);
        step();
    }

    /**
     * Steps once, then returns the error text if the error view is showing, or null otherwise.
     */
    private String shown() {
        step();
        return activity.findViewById(R.id.error_bg_view).getVisibility() == View.VISIBLE
                ? binding.mErrorText.getText().toString() : null;
    }

    /** Runs the main looper a frame on (a frame also lifts the barrier of a pending layout pass). */
    private static void step() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Wait.until(condition, ScanQRCodePageTest::step);
    }

    @Test
    public void scannedCodeConnectsAndMirrorsToTheComputer() throws Exception {
        // The computer is started on both handshake ports.
        computer = ComputerStandIn.start("Test PC", 1280, (byte) 6,
                ComputerStandIn.HANDSHAKE_PORT, ComputerStandIn.LOCAL_HANDSHAKE_PORT);
        // An accepted code first stops any SocketService, then starts a new one with the phone's
        // IP and the code's name.
        read(code("www.vendor.example", phone, "mirror", null));
        assertEquals(SocketService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        Intent started = app.getNextStartedService();
        assertEquals(phone, started.getStringExtra("IP"));
        assertEquals("Test PC", started.getStringExtra("PC_NAME"));
        client = Robolectric.buildService(SocketService.class, started).create().startCommand(0, 1);

        // The computer took the handshake, joined the relay and asked for the screen: the page asks
        // for screen capture, and on consent starts the cast and the connected page.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The handshake info ends with the SCAN_QR_CODE and Connect lines, separated by CRLF.
        assertTrue(computer.handshakes.get(0).info.endsWith("\r\nSCAN_QR_CODE\r\nConnect"));
        assertEquals(10027, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Refusing capture shows the connecting text and asks again under 10027.
        shadowOf(activity).receiveResult(activity.mediaProjectionManager.createScreenCaptureIntent(),
                Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.connecting), shown());
        assertEquals(10027, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent capture = activity.mediaProjectionManager.createScreenCaptureIntent();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent("capture"));
        Intent cast = app.getNextStartedService();
        assertEquals(ScreenCastService.class.getName(), cast.getComponent().getClassName());
        assertEquals("capture", ((Intent) cast.getParcelableExtra("data")).getAction());
        assertEquals(WifiConnectedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanLineTimesOutRetriesAndGoesBack() {
        // The scan line moves within a second of clock time. At 23 s no error shows yet; at 25 s
        // check_qr_code_failed shows and the animator pauses.
        float start = binding.mScanLine.getTranslationY();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(start != binding.mScanLine.getTranslationY());
        ShadowLooper.idleMainLooper(22, TimeUnit.SECONDS);
        assertNull(shown());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.check_qr_code_failed), shown());
        assertTrue(activity.scanAnimator.isPaused());

        // Retry hides the error and resumes the animator; back finishes the page.
        binding.mRetryButton.performClick();
        step();
        assertNull(shown());
        assertFalse(activity.scanAnimator.isPaused());
        ((ScanQRCodeBindingImpl) binding).mBackView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parserShowsWhyACodeIsNotUsed() {
        // An address sure to differ from the phone's, taken from a range the phone's address is
        // not in.
        String other = phone.startsWith("198.51.100.") ? "203.0.113.9" : "198.51.100.9";
        // A code from an unknown host shows not_my_qr_code.
        read(code("www.elsewhere.example", phone, "mirror", null));
        assertEquals(activity.getString(R.string.not_my_qr_code), shown());
        // The same code read again is ignored, so the retried scan shows nothing.
        binding.mRetryButton.performClick();
        read(code("www.elsewhere.example", phone, "mirror", null));
        assertNull(shown());

        // An s other than mirror fails the parameter check.
        read(code("www.vendor.example", phone, "play", null));
        assertEquals(activity.getString(R.string.qr_code_params_failed), shown());
        // An ip off the phone's network, with an oip list holding only another such address, shows
        // the mismatch with both addresses and starts no service.
        read(code("www.vendor.example", other, "mirror", other + "1"));
        assertEquals(activity.getString(R.string.network_segment_inconsistency, phone, other), shown());
        assertNull(app.getNextStartedService());
        // An empty list of other addresses leaves the scanned one.
        read(code("www.vendor.example", other, "mirror", ""));
        assertEquals(activity.getString(R.string.network_segment_inconsistency, phone, other), shown());

        // An address on the phone's network among the other addresses is the one connected to.
        read(code("www.vendor.example", other, "mirror", other + "1," + phone));
        // The phone-network address from the oip list goes out as PC_IP.
        assertEquals(phone, app.getNextStartedService().getStringExtra("PC_IP"));
    }

    @Test
    public void refusedComputerShowsTheError() throws Exception {
        // With no computer listening, the service's connection fails: the page toasts the failure
        // and stops SocketService.
        read(code("www.vendor.example", phone, "mirror", null));
        // Drops the stop recorded before the start, so the later poll sees only the stop that the
        // failure causes.
        app.getNextStoppedService();
        client = Robolectric.buildService(SocketService.class, app.getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.internet_connect_failed,
                activity.getString(R.string.anymiro_client_not_open_socket)), text.getText().toString());
        assertEquals(SocketService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
