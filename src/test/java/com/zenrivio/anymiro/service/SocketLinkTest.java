/*
 * Connects SocketService to SocketServerService and ComputerStandIn over loopback sockets and
 * checks what each side sees. onMessage copies every EventBus Message into messages on whichever
 * thread posts it, and await polls that list without touching the looper. setUp registers the
 * subscriber, creates the relay and starts the computer on both handshake ports; tearDown undoes
 * these and destroys any client first. The first test follows a USB connection from handshake to
 * one frame and one touch at the computer. The second checks that SocketWriteTask threads end when
 * their socket closes while packets still wait.
 */
package com.zenrivio.anymiro.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Message;

import app.config.ResolutionConfig;
import app.relay.BaseFontCreator;
import app.service.SocketWriteTask;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.Wait;

import computer.ComputerStandIn;
import computer.H264TestPattern;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

/**
 * The phone's relay (SocketServerService), its client (SocketService with ConnectTask,
 * RemoteCommandTask and the media reader) and the computer stand-in, over real sockets on this
 * machine.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SocketLinkTest {
    /**
     * POSTING mode delivers on the posting thread, which can be a socket thread, while the test
     * thread reads. A copy-on-write list lets both do that without locking.
     */
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private ServiceController<SocketServerService> relay;
    private ServiceController<SocketService> client;
    private ComputerStandIn computer;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(Message message) {
        // A copy is stored so later changes to the posted instance don't alter what the test
        // reads.
        messages.add(Message.obtain(message));
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
        relay = Robolectric.buildService(SocketServerService.class).create();
        // The 1280 and 6 given here come back after the handshake as ResolutionConfig's
        // maxResolution and quality. Listening on both handshake ports lets the test see which one
        // the phone used.
        computer = ComputerStandIn.start("Test PC", 1280, (byte) 6,
                ComputerStandIn.HANDSHAKE_PORT, ComputerStandIn.LOCAL_HANDSHAKE_PORT);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (client != null) {
            client.destroy();
        }
        computer.stop();
        relay.destroy();
    }

    @Test
    public void phoneMirrorsToTheComputer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocketService.class);
        intent.putExtra("IP", "127.0.0.1");
        intent.putExtra("CONTROL", false);
        intent.putExtra("REMOTE_ID", (byte) 0);
        intent.putExtra("PC_IP", "127.0.0.1");
        intent.putExtra("PC_NAME", "Test PC");
        intent.putExtra("CONNECT_TYPE", "USB_CONNECT");
        client = Robolectric.buildService(SocketService.class, intent).create().startCommand(0, 1);

        // The byte 1 here matches the phoneId in the handshake and the sender on the frame and the
        // touch below.
        assertEquals(Byte.valueOf((byte) 1), await(10025).obj);
        Notification notice = shadowOf(relay.get()).getLastForegroundNotification();
        assertEquals("anymiro_socket_service", notice.getChannelId());
        assertEquals(relay.get().getString(R.string.please_not_close_socket_notification),
                notice.extras.getString(Notification.EXTRA_TEXT));
        // The computer answered the handshake on the USB port, joined the relay and asked for the
        // screen: the phone asks for screen capture (10026) and sends to the computer from now on.
        Message request = await(10026);
        // The byte 2 here is also the only entry the phone keeps in SocketService.remoteIds.
        assertEquals(Byte.valueOf((byte) 2), request.obj);
        assertEquals(1, computer.handshakes.size());
        ComputerStandIn.Handshake handshake = computer.handshakes.get(0);
        assertEquals(ComputerStandIn.LOCAL_HANDSHAKE_PORT, handshake.port);
        assertEquals("127.0.0.1", handshake.phoneAddress);
        assertEquals(1, handshake.phoneId);
        // info is passed as the failure message, so a mismatch prints the whole handshake text.
        assertTrue(handshake.info, handshake.info.startsWith("AnyMiro\r\n"));
        assertTrue(handshake.info, handshake.info.endsWith("\r\nUSB_CONNECT\r\nConnect"));
        assertEquals(1280, ResolutionConfig.getInstance().maxResolution);
        assertEquals(6, ResolutionConfig.getInstance().quality);
        assertEquals(List.of((byte) 2), SocketService.remoteIds);
        assertEquals(2, BaseFontCreator.sockets.size());

        // A frame put on the media queue reaches the computer through the relay.
        byte[] frame = new H264TestPattern(32, 32).frame(0);
        // The packet carries flag byte 1 and time 123456. The computer must get the same flag,
        // time and bytes unchanged, with the phone's sender id 1.
        SocketService.mediaQueue.put(SocketService.mediaPacket(frame, (byte) 1, 123456L));
        waitFor(() -> computer.frameCount() == 1);
        ComputerStandIn.Frame received = computer.frames.get(0);
        assertEquals(1, received.sender);
        assertEquals(1, received.flags);
        assertEquals(123456L, received.presentationTimeUs);
        assertArrayEquals(frame, received.data);
        assertEquals(List.of(5), received.nalTypes());

        // A touch reaches the computer's command socket.
        SocketService.sendTouch((byte) 4, 10f, 20f, 30f, 40f, 250L);
        waitFor(() -> computer.commands.size() == 1);
        ComputerStandIn.Command touch = computer.commands.get(0);
        assertEquals(4, touch.type);
        assertEquals(1, touch.sender);
        // ByteBuffer reads big-endian by default. The four floats and then the long are read in
        // the order sendTouch was given them.
        ByteBuffer payload = ByteBuffer.wrap(touch.payload);
        assertEquals(10f, payload.getFloat(), 0f);
        assertEquals(20f, payload.getFloat(), 0f);
        assertEquals(30f, payload.getFloat(), 0f);
        assertEquals(40f, payload.getFloat(), 0f);
        assertEquals(250L, payload.getLong());
    }

    @Test
    public void writersEndWhenTheirSocketClosesWithPacketsLeft() throws Exception {
        // Built with new rather than through Robolectric, so no lifecycle method runs; the writers
        // see only the two socket fields and the static queues set here.
        SocketService service = new SocketService();
        service.commandSocket = new ClosedWhileWriting();
        service.mediaSocket = new ClosedWhileWriting();
        // Two packets per queue means a packet is still waiting when the first write closes the
        // socket.
        SocketService.controlQueue = new LinkedBlockingQueue(List.of(new byte[1], new byte[1]));
        SocketService.mediaQueue = new LinkedBlockingQueue(List.of(new byte[1], new byte[1]));
        Thread command = new Thread(new SocketWriteTask(service, 0));
        Thread media = new Thread(new SocketWriteTask(service, 1));
        command.start();
        media.start();
        // The test passes only once both writer threads have ended on their own after their socket
        // closed.
        waitFor(() -> !command.isAlive() && !media.isAlive());
    }

    /** A socket that another thread closes while its first packet is being written. */
    private static class ClosedWhileWriting extends Socket {
        @Override
        public OutputStream getOutputStream() {
            return new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    // OutputStream.write(byte[]) calls write(int) for each byte, so the first byte
                    // of any packet closes the socket.
                    ClosedWhileWriting.this.close();
                }
            };
        }
    }

    private long count(int what) {
        return messages.stream().filter(m -> m.what == what).count();
    }

    private Message await(int what) throws InterruptedException {
        // Waits until at least one message with that code has arrived, then returns the earliest
        // one.
        waitFor(() -> count(what) > 0);
        return messages.stream().filter(m -> m.what == what).findFirst().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The step does nothing because messages arrive from socket threads, not from the main
        // looper.
        Wait.until(condition, () -> { });
    }
}
