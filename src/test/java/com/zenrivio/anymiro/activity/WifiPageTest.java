/*
 * Tests the Wi-Fi search page, WifiConnectActivity, with its presenter and device list. One test
 * announces a computer through computer.Announcer and follows it from the list to the
 * SocketService start and the screen capture prompt, including across a rebuilt page. One feeds
 * found devices straight into the page's connection to check how rows are added, updated and
 * cleared. One checks that a failed connection resets every row. The main looper is paused, so
 * posted work runs only when waitFor, settle or an explicit idle advances it, while discovery
 * threads run in real time.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.widget.TextView;

import app.ui.DeviceFoundCallback;

import app.presenter.WifiConnectPresenter;
import app.service.ServiceBinder;
import app.ui.binding.ConnectButtonBinding;
import app.ui.binding.WifiSearchBinding;
import app.wifi.WifiDeviceModel;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.Wait;
import com.zenrivio.anymiro.WifiStandIn;
import com.zenrivio.anymiro.service.FindDeviceService;
import com.zenrivio.anymiro.service.SocketService;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Wi-Fi page: a computer the stand-in announces is listed and connected to; list rules; failure. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class WifiPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WifiConnectActivity> controller;
    private WifiConnectActivity activity;
    /**
     * The presenter is read from the activity so tests can check its adapter and notFound
     * directly.
     */
    private WifiConnectPresenter presenter;
    /** The test's own binding to the page's FindDeviceService, to read its Wi-Fi address. */
    private ServiceConnection probe;

    private void openPage() {
        WifiStandIn.install(app);
        controller = Robolectric.buildActivity(WifiConnectActivity.class).setup();
        activity = controller.get();
        presenter = (WifiConnectPresenter) activity.presenter;
    }

    @After
    public void tearDown() {
        // The announcer is reached statically, so stopping it here keeps one test's announcement
        // out of the next.
        computer.Announcer.stop();
        if (probe != null) app.unbindService(probe);
        if (controller != null) controller.pause().stop().destroy();
        // One second of looper time runs whatever the destroyed page posted before the next test
        // starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // System properties and the Choreographer pause are process-wide, so both are reset here
        // whatever the test left.
        System.clearProperty("robolectric.bindRealServices");
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    /** Runs the looper in small steps (the discovery threads run in real time) until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each failed check advances the looper by only 20 ms, so delayed posts come due in small
        // steps while the real threads keep running.
        Wait.until(done, () -> ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS));
    }

    /** Lets the page handle what was posted and draw it (a change and its redraw are two turns). */
    private static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The list row now showing device i. */
    private ConnectButtonBinding row(int i) {
        // Each row view carries its binding as its tag. i indexes the list's child views, and the
        // tests read them right after settle().
        return (ConnectButtonBinding) ((WifiSearchBinding) activity.binding).deviceList.getChildAt(i).getTag();
    }

    /** A device found by FindDeviceService, handed to the page's connection as the service does. */
    private void found(String id, String name, String address) {
        // settle() runs the page's handling and its redraw, so row() sees the new list.
        new DeviceFoundCallback(27, activity.findDeviceConnection).onDeviceFound(new WifiDeviceModel(id, name, address));
        settle();
    }

    @Test
    public void listsAnnouncedComputerAndConnectsToIt() throws Exception {
        InetAddress address = NetworkUtils.getLocalAddress(app);
        // The announcer advertises the phone's own address, so the listed computer's PC_IP later
        // equals address.
        computer.Announcer.start("Stand-in PC", address, 38438);
        openPage();
        settle();
        WifiSearchBinding page = (WifiSearchBinding) activity.binding;
        assertTrue(page.searchView.searching);
        assertEquals(app.getString(R.string.common_text_fourteen, address.getHostAddress()), page.phoneIpText.getText().toString());

        waitFor(() -> presenter.deviceAdapter.getCount() == 1);
        // Fifteen seconds of looper time let the search end. searching then reads false, and
        // notFound stays false because a device was found.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertFalse(page.searchView.searching);
        assertEquals(Boolean.FALSE, presenter.notFound.getValue());
        assertEquals("Stand-in PC", row(0).titleView.getText().toString());

        row(0).connectButton.performClick();
        settle();
        assertEquals(app.getString(R.string.connecting), row(0).connectButton.getText().toString());
        // The page starts other services before SocketService, so started intents are taken in
        // order until a SocketService one appears.
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(SocketService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(address.getHostAddress(), started.getStringExtra("PC_IP"));
        assertEquals("Stand-in PC", started.getStringExtra("PC_NAME"));
        assertEquals("WIFI_CONNECT", started.getStringExtra("CONNECT_TYPE"));

        // The computer's request for the screen (10026) now asks for screen capture.
        EventBus.getDefault().post(Message.obtain(null, 10026));
        // No looper idle runs between the post and this check, so the prompt with request code
        // 10027 is started while the 10026 message is handled.
        assertEquals(10027, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Turned while the prompt is open, then refused: the new page asks again.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(WifiConnectActivity.class).setup();
        activity = controller.get();
        // The result reaches the newly built page, not the one that opened the prompt. The next
        // check shows that a refusal there starts the prompt again.
        activity.onActivityResult(10027, Activity.RESULT_CANCELED, null);
        assertEquals(10027, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void foundDevicesAddByIdUpdateKnownIdsAndClearOnAddressChange() throws Exception {
        openPage();
        FindDeviceService[] service = new FindDeviceService[1];
        probe = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((ServiceBinder) binder).service;
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Flag 1 is Context.BIND_AUTO_CREATE. probe stores the service taken from the returned
        // ServiceBinder so wifiAddress can be read.
        app.bindService(new Intent(app, FindDeviceService.class), probe, 1);
        found("pc-1", "Office PC", "10.0.0.5");
        // The same id with a new name and address updates the existing row in place: the count
        // stays 1 and both title and details change.
        found("pc-1", "Office PC renamed", "10.0.0.6");
        assertEquals(1, presenter.deviceAdapter.getCount());
        assertEquals("Office PC renamed", row(0).titleView.getText().toString());
        assertEquals("10.0.0.6", presenter.deviceAdapter.devices.get(0).details);
        // A new id adds a second row after the first.
        found("pc-2", "Laptop", "10.0.0.7");
        assertEquals(2, presenter.deviceAdapter.getCount());
        assertEquals("Laptop", row(1).titleView.getText().toString());

        // FindDeviceTask mode 1 reads the Wi-Fi address every 10 s; a new one clears the list.
        waitFor(() -> service[0] != null && service[0].wifiAddress != 0);
        WifiStandIn.connect(app, InetAddress.getByName("10.9.8.7"));
        waitFor(() -> presenter.deviceAdapter.getCount() == 0);
    }

    @Test
    public void failedConnectionClearsConnectingMarksAndStopsSocketService() {
        openPage();
        found("pc-1", "Office PC", "10.0.0.5");
        found("pc-2", "Laptop", "10.0.0.7");
        row(1).connectButton.performClick();
        // The tap sets connecting at once, before any looper idle.
        assertTrue(presenter.deviceAdapter.devices.get(1).connecting);
        // Draining the stopped-service queue leaves only the stop caused by the failure for the
        // last check.
        while (shadowOf(app).getNextStoppedService() != null) {
            // The tap stops any earlier SocketService first.
        }

        EventBus.getDefault().post(Message.obtain(null, 10028, "Connection refused"));
        settle();
        // The untapped row is checked too, so the reset covers every device and not just the one
        // tapped.
        assertFalse(presenter.deviceAdapter.devices.get(0).connecting);
        assertFalse(presenter.deviceAdapter.devices.get(1).connecting);
        assertEquals(app.getString(R.string.connect), row(1).connectButton.getText().toString());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Connection refused", toast.getText().toString());
        assertEquals(SocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
