/*
 * Runs the mirror path over loopback sockets: SocketServerService as relay, a SocketService on the
 * USB path, MainActivity to show the capture prompt, and ComputerStandIn as the receiver. The
 * first test answers the 10027 prompt with a grant, builds ScreenCastService from the intent the
 * page started, then checks its notification, bit rate, the size command and the first frames. It
 * also checks that destroying the service ends capture. The second test checks
 * WifiConnectedActivity's text, its later refresh of the connected name, and that End mirror stops
 * four services and clears shared state. Cleanup steps are collected during a test and run in
 * tearDown, so every started piece is released even after a failed assertion.
 */
package com.zenrivio.anymiro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaFormat;

import app.config.ResolutionConfig;
import app.ui.binding.WifiConnectedBinding;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.ScreenCaptureShadow;
import com.zenrivio.anymiro.Wait;
import com.zenrivio.anymiro.activity.MainActivity;
import com.zenrivio.anymiro.activity.WifiConnectActivity;
import com.zenrivio.anymiro.activity.WifiConnectedActivity;

import computer.ComputerStandIn;

import font.BaseFontCreator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import task.StopServiceTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screen mirroring from the capture grant to the computer stand-in, over the phone's relay, with
 * ScreenCaptureShadow in place of the capture device and encoder; and ending the mirror.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ScreenCaptureShadow.class, ScreenCaptureShadow.GrantedProjection.class})
public class ScreenCastTest {
    // Steps added at index 0 run before earlier ones. In the first test the order becomes cast,
    // client, home, computer, relay, and last the reset with StopServiceTask, so the services
    // close before the relay and the computer they talk to.
    private final List<Runnable> cleanup = new ArrayList<>();

    @After
    public void tearDown() {
        cleanup.forEach(Runnable::run);
    }

    @Test
    public void captureGrantMirrorsTheScreenToTheComputer() throws Exception {
        ServiceController<SocketServerService> relay = Robolectric.buildService(SocketServerService.class).create();
        cleanup.add(relay::destroy);
        // The 256 is the longest side the computer accepts; the size command checked below is
        // scaled to it.
        ComputerStandIn computer = ComputerStandIn.start("Test PC", 256, (byte) 3, ComputerStandIn.LOCAL_HANDSHAKE_PORT);
        computer.verbose = false;
        cleanup.add(0, computer::stop);
        // A fresh start: no capture prompt shown yet; afterwards the end-mirror step clears what is left.
        MainActivity.connectingFromUsb = WifiConnectActivity.projectionAllowed = false;
        cleanup.add(() -> {
            MainActivity.connectingFromUsb = false;
            new StopServiceTask(1).run();
        });
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        cleanup.add(0, home::destroy);

        // The USB connection: the computer answers the handshake and asks for the screen (10026).
        Intent usb = new Intent(RuntimeEnvironment.getApplication(), SocketService.class);
        usb.putExtra("IP", "127.0.0.1");
        usb.putExtra("REMOTE_ID", (byte) 0);
        usb.putExtra("PC_IP", "127.0.0.1");
        usb.putExtra("PC_NAME", "Test PC");
        usb.putExtra("CONNECT_TYPE", "USB_CONNECT");
        // startCommand(0, 1) passes flags 0 and start id 1, as for a first start of the service.
        ServiceController<SocketService> client = Robolectric.buildService(SocketService.class, usb).create().startCommand(0, 1);
        cleanup.add(0, client::destroy);
        ShadowActivity screen = shadowOf(home.get());
        ShadowActivity.IntentForResult[] prompt = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition keeps the intent just taken from the queue so its
        // request can be answered below. Intents with other request codes are consumed and passed
        // over.
        waitFor(() -> (prompt[0] = screen.getNextStartedActivityForResult()) != null && prompt[0].requestCode == 10027);

        // The user allows the capture: ScreenCastService starts with the grant, then the connected page.
        ScreenCaptureShadow.Projection projection = new ScreenCaptureShadow.Projection();
        // The activity gets RESULT_OK with the grant for the capture request, as if the user had
        // allowed capture.
        screen.receiveResult(prompt[0].intent, Activity.RESULT_OK, ScreenCaptureShadow.grant(projection));
        assertEquals(WifiConnectedActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        // Robolectric only records service starts, so the test builds ScreenCastService itself
        // from the recorded intent, which carries the grant.
        Intent start = startedService(ScreenCastService.class);
        ServiceController<ScreenCastService> cast = Robolectric.buildService(ScreenCastService.class, start).create().startCommand(0, 1);
        cleanup.add(0, () -> {
            // The test destroys the service itself at its end; checking running keeps cleanup from
            // destroying it a second time.
            if (cast.get().running) {
                cast.destroy();
            }
        });
        Notification notification = shadowOf(cast.get()).getLastForegroundNotification();
        assertEquals("AnyMiro is mirroring your screen", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Screen mirroring is on. Please do not close AnyMiro.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(3_000_000, cast.get().encoder.getInputFormat().getInteger(MediaFormat.KEY_BIT_RATE));

        // The computer gets the picture's size (longest side within its 256), then the codec
        // config and key frames that carry it again, all from this phone.
        waitFor(() -> computer.frameCount() >= 3);
        int width = BaseFontCreator.getScreenWidth();
        int height = BaseFontCreator.getScreenHeight();
        int longest = Math.max(width, height);
        ByteBuffer size = ByteBuffer.wrap(computer.commands.stream().filter(c -> c.type == 3).findFirst().get().payload);
        // Integer steps scale each side by 256 over the longest side, then round down to a
        // multiple of 16. For a 1000 by 1920 screen, the width gives 1000*256/1920 = 133, then
        // 133/16*16 = 128, and the height gives 256.
        assertEquals(width * 256 / longest / 16 * 16, size.getInt());
        assertEquals(height * 256 / longest / 16 * 16, size.getInt());
        ComputerStandIn.Frame config = computer.frames.get(0);
        // The first frame holds only types 7 and 8 with flag 2. The third holds 7, 8 and 5 with
        // flag 1, so it carries the same config again ahead of its type 5 data.
        assertEquals(List.of(7, 8), config.nalTypes());
        assertEquals(2, config.flags);
        assertEquals(SocketService.deviceId, config.sender);
        ComputerStandIn.Frame key = computer.frames.get(2);
        assertEquals(List.of(7, 8, 5), key.nalTypes());
        assertEquals(1, key.flags);
        // The key frame's presentation time is later than the frame before it.
        assertTrue(key.presentationTimeUs > computer.frames.get(1).presentationTimeUs);

        // Stopping the service releases the display and ends the projection: the capture ends.
        Thread capture = ((ScreenCaptureShadow) Shadow.extract(cast.get().encoder)).device;
        // The capture thread is taken from the encoder's shadow before destroy, so it can still be
        // watched after the service is gone.
        cast.destroy();
        assertTrue(projection.stopped);
        // The thread ends on its own schedule, so the test waits for it instead of checking once.
        waitFor(() -> !capture.isAlive());
    }

    @Test
    public void endMirrorStopsTheServices() throws Exception {
        // Sets the state a live connection leaves behind: a name, a maximum resolution and a
        // queued packet. Ending the mirror must clear all three.
        AnyMiroApplication.instance.connectedName = "Test PC";
        ResolutionConfig.getInstance().maxResolution = 1280;
        SocketService.mediaQueue.add(new byte[1]);
        ActivityController<WifiConnectedActivity> page = Robolectric.buildActivity(WifiConnectedActivity.class).setup();
        cleanup.add(page::destroy);
        WifiConnectedBinding binding = (WifiConnectedBinding) page.get().binding;
        assertEquals("Connected to Test PC", binding.connectedTextView.getText().toString());
        // While a connected name is set, opening the page stops no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        // The name stored after the page opened shows 2 s later.
        AnyMiroApplication.instance.connectedName = "Other PC";
        // Two seconds of looper time bring the page's next refresh, which reads the name again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Connected to Other PC", binding.connectedTextView.getText().toString());

        binding.endMirrorButton.performClick();
        assertStoppedAll();
        waitFor(() -> AnyMiroApplication.instance.connectedName == null);
        // These are cleared after the click returns, so the test waits for them instead of
        // checking once.
        waitFor(() -> SocketService.mediaQueue.isEmpty() && ResolutionConfig.getInstance().maxResolution == 0);

        // With no connection, the page stops them at once.
        ActivityController<WifiConnectedActivity> again = Robolectric.buildActivity(WifiConnectedActivity.class).setup();
        cleanup.add(again::destroy);
        // connectedName is null by now, so this setup alone stops the same four services in the
        // same order.
        assertStoppedAll();
    }

    private static void assertStoppedAll() {
        Application application = RuntimeEnvironment.getApplication();
        // Each service must be stopped in this order and the queue must then be empty, so an
        // extra, missing or reordered stop fails.
        for (Class<?> service : List.of(SocketService.class, ScreenCastService.class, SocketServerService.class, FindDeviceService.class)) {
            assertEquals(service.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
        }
        assertNull(shadowOf(application).getNextStoppedService());
    }

    private static Intent startedService(Class<?> type) {
        Intent intent;
        do {
            // Started intents for other services are consumed and skipped. Running out of intents
            // ends the loop with null, which the next line turns into a failure.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        assertFalse(intent == null);
        return intent;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 20 ms steps let delayed posts come due while the socket and capture threads run in real
        // time.
        Wait.until(condition, () -> ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS));
    }
}
