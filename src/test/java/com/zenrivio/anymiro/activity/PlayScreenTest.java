/*
 * Runs PlayScreenActivity end to end with the main looper paused, using the phone's relay service,
 * the SocketService the page starts, and a ComputerStandIn that joins the relay and sends a size,
 * encoded frames and a refusal. DeviceStandIn installs a recording decoder, so the tests can read
 * the format, surface and buffers it was given. open wires the pieces in order: relay, page, the
 * service the page asked for, and finally the computer once the page holds its id. The landscape
 * 640x360 mdpi config fixes the screen size that the tests' scale arithmetic relies on.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zenrivio.anymiro.DeviceStandIn;
import com.zenrivio.anymiro.Wait;
import com.zenrivio.anymiro.service.SocketServerService;
import com.zenrivio.anymiro.service.SocketService;

import computer.ComputerStandIn;

import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The player page with the phone's relay, its SocketService and the computer stand-in as sender. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PlayScreenTest {
    /**
     * Built in setUp but only set up by a test, so videoFitsTheScreen can run the page without any
     * services.
     */
    private ActivityController<PlayScreenActivity> page;
    private ServiceController<SocketServerService> relay;
    private ServiceController<SocketService> player;
    private ComputerStandIn computer;

    @Before
    public void setUp() {
        // Installed before the page exists, so any decoder the page makes is a DeviceStandIn that
        // records its format and input.
        DeviceStandIn.installDecoder();
        // Static, so a size message of an earlier test would still be there.
        PlayScreenActivity.pendingMessage = null;
        // The IP extra is handed on to the SocketService the page starts, which open checks.
        page = Robolectric.buildActivity(PlayScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayScreenActivity.class).putExtra("IP", "127.0.0.1"));
    }

    @After
    public void tearDown() {
        // page is always built in setUp, while the other pieces exist only when open ran.
        page.destroy();
        if (computer != null) {
            computer.stop();
        }
        if (player != null) {
            player.destroy();
        }
        if (relay != null) {
            relay.destroy();
        }
    }

    /** Opens the page with the relay running, runs the service it starts, and joins the computer. */
    private ComputerStandIn.Session open() throws Exception {
        relay = Robolectric.buildService(SocketServerService.class).create();
        page.setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SocketService.class.getName(), service.getComponent().getClassName());
        assertEquals("127.0.0.1", service.getStringExtra("IP"));
        // The page starts its SocketService with CLIENT false.
        assertFalse(service.getBooleanExtra("CLIENT", true));
        // Robolectric only records the start, so the service is built from that intent and run
        // here.
        player = Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        waitFor(() -> page.get().presenter.myId.getValue() != null);
        // The page gets id 1, and the tests pass 1 as the first argument of every computer message
        // and expect it as each command's sender.
        assertEquals(Byte.valueOf((byte) 1), page.get().presenter.myId.getValue());
        // Started only once the page holds its id.
        computer = ComputerStandIn.start("Test PC", 1920, (byte) 4);
        computer.verbose = false;
        return computer.join("127.0.0.1");
    }

    @Test
    public void streamReachesAConfiguredFedDecoder() throws Exception {
        ComputerStandIn.Session session = open();
        DeviceStandIn.showSurfaces(page.get().getWindow().getDecorView());
        // The size (command socket) and the frames (media socket) take two paths through the relay,
        // and a frame that comes before the decoder is dropped, so the frames wait for the decoder.
        session.sendSize((byte) 1, computer.pattern.width, computer.pattern.height);
        waitFor(() -> DeviceStandIn.lastDecoder() != null);
        // The config buffer is sent before the frames, and fed keeps arrival order, so fed[0] must
        // be the config.
        session.sendFrame((byte) 1, computer.pattern.config(), (byte) 2, 0);
        session.sendFrame((byte) 1, computer.pattern.frame(0), (byte) 1, 0);
        session.sendFrame((byte) 1, computer.pattern.frame(1), (byte) 1, 20_000);
        waitFor(() -> DeviceStandIn.lastDecoder() != null && DeviceStandIn.lastDecoder().fed.size() == 3);

        // 320x240 on a 640x360 screen: the height bounds the scale, 1.5.
        DeviceStandIn decoder = DeviceStandIn.lastDecoder();
        assertEquals(1, DeviceStandIn.decoders.size());
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, decoder.format.getString(MediaFormat.KEY_MIME));
        // 480 = 320 × 1.5 and 360 = 240 × 1.5.
        assertEquals(480, decoder.format.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(360, decoder.format.getInteger(MediaFormat.KEY_HEIGHT));
        // The decoder renders to the page's outputSurface, the very same object.
        assertSame(page.get().outputSurface, decoder.surface);
        assertArrayEquals(computer.pattern.config(), decoder.fed.get(0));
        assertArrayEquals(computer.pattern.frame(0), decoder.fed.get(1));
        assertArrayEquals(computer.pattern.frame(1), decoder.fed.get(2));

        // 7 (no reader posts it yet) queues a frame, which the decoder thread feeds.
        EventBus.getDefault().post(Message.obtain(null, 7, computer.pattern.frame(2)));
        waitFor(() -> decoder.fed.size() == 4);
        assertArrayEquals(computer.pattern.frame(2), decoder.fed.get(3));

        // A refusal from the computer shows as a toast with the computer's name.
        session.refuse((byte) 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Test PC Refuse your request！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoFitsTheScreen() {
        // No services run here; the size messages are posted straight to the bus.
        page.setup();
        // 2340x1080 landscape: 1920x1080 is bound by the height, 1170x200 by the width.
        RuntimeEnvironment.setQualifiers("w780dp-h360dp-land-xxhdpi");
        // 1920x1080 on 2340x1080 gives scale min(2340/1920, 1080/1080) = 1, so the preview is
        // 1920x1080, and message 3 also makes the decoder at that size.
        assertPreview(3, 1920, 1080, 1920, 1080);
        assertEquals(1920, DeviceStandIn.lastDecoder().format.getInteger(MediaFormat.KEY_WIDTH));
        // 1170x200 gives min(2340/1170, 1080/200) = min(2, 5.4) = 2, so the preview is 2340x400,
        // and message 4 only resizes.
        assertPreview(4, 1170, 200, 2340, 400);
        // 1080x2340 portrait: 1280x720 would be 4160 wide by the height, so the width bounds it.
        RuntimeEnvironment.setQualifiers("w360dp-h780dp-port-xxhdpi");
        // 1280x720 on 1080x2340 gives min(1080/1280, 2340/720) = 0.84375, so the preview is 1080
        // wide and 720 × 0.84375 = 607.5 high, kept as 607.
        assertPreview(4, 1280, 720, 1080, 607);
        // 4 resizes an existing decoder without making another.
        assertEquals(1, DeviceStandIn.decoders.size());
    }

    /**
     * Posts a size message of type what with the video size in arg1 and arg2, runs the looper,
     * then checks the preview's layout size.
     */
    private void assertPreview(int what, int videoWidth, int videoHeight, int width, int height) {
        EventBus.getDefault().post(Message.obtain(null, what, videoWidth, videoHeight));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup.LayoutParams params = page.get().binding.mPreview.getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(height, params.height);
    }

    @Test
    public void tapSwipeAndTwoFingersReachTheComputer() throws Exception {
        ComputerStandIn.Session session = open();
        session.sendSize((byte) 1, 320, 240);
        // A set pendingMessage means the page has the size, so the scale is known before any
        // touch.
        waitFor(() -> PlayScreenActivity.pendingMessage != null);

        // The scale is 1.5, so screen points are divided by 1.5.
        touch(MotionEvent.ACTION_DOWN, 150, 75);
        touch(MotionEvent.ACTION_UP, 150, 75);
        // The swipe from 30,30 to 150,90 becomes one command with only its start and end, 20,20
        // and 100,60; the move in between adds no points.
        touch(MotionEvent.ACTION_DOWN, 30, 30);
        touch(MotionEvent.ACTION_MOVE, 90, 60);
        touch(MotionEvent.ACTION_UP, 150, 90);
        // The two-finger move from (30,30),(300,300) to (60,60),(240,240) becomes type 5, holding
        // the first finger's start and end, then the second finger's, each divided by 1.5.
        touch(MotionEvent.ACTION_DOWN, 30, 30);
        // The pointer index goes in the bits above ACTION_POINTER_INDEX_SHIFT, here index 1.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 30, 300, 300);
        touch(MotionEvent.ACTION_MOVE, 30, 30, 300, 300);
        touch(MotionEvent.ACTION_MOVE, 60, 60, 240, 240);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 60, 240, 240);
        touch(MotionEvent.ACTION_UP, 60, 60);
        // Eleven events become three commands.
        waitFor(() -> computer.commands.size() == 3);

        // A tap is type 4 with the same start and end point.
        assertGesture(0, 4, 100, 50, 100, 50);
        assertGesture(1, 4, 20, 20, 100, 60);
        assertGesture(2, 5, 20, 20, 40, 40, 200, 200, 160, 160);
    }

    /**
     * Builds a MotionEvent from x,y pairs, with pointer ids counting up from 0 and down and event
     * times 0. Dispatching it through the activity runs the page's own touch handling.
     */
    private void touch(int action, float... points) {
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        page.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Each payload must hold the expected floats in order, then one long that is not negative, and
     * nothing after it.
     */
    private void assertGesture(int index, int type, float... points) {
        ComputerStandIn.Command command = computer.commands.get(index);
        assertEquals(type, command.type);
        assertEquals(1, command.sender);
        ByteBuffer payload = ByteBuffer.wrap(command.payload);
        for (float point : points) {
            assertEquals(point, payload.getFloat(), 0.001f);
        }
        assertTrue(payload.getLong() >= 0);
        assertFalse(payload.hasRemaining());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Wait.until(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }
}
