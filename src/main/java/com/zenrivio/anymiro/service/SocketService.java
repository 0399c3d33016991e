package com.zenrivio.anymiro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import app.remote.RemoteCommandTask;
import app.service.ConnectTask;
import app.service.SocketReadTask;

import com.zenrivio.anymiro.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

import task.AppTask;

/**
 * The phone's client of its own relay (SocketServerService, ports 18090 and 18098).
 * <p>
 * Started for mirroring (QR code, USB, Wi-Fi list) with the extras IP (this phone's address, where
 * the relay runs), PC_IP and PC_NAME (the computer), CONNECT_TYPE, CONTROL and REMOTE_ID (a byte:
 * the id whose screen is asked for when CONTROL is true): ConnectTask joins the relay, makes the
 * handshake with the computer, and then this service writes the control queue to the command
 * socket and the media queue (ScreenCastService's encoded frames) to the media socket.
 * <p>
 * Started with CLIENT false (PlayScreenActivity) it only joins the relay at IP as a player: it
 * posts its id (10025), reads commands and frames sent to it, and writes the touches queued by
 * sendTouch / sendTouchPointers.
 * <p>
 * Packets written to the relay start with the magic 0x01020304, this client's id and a type.
 */
public class SocketService extends Service {
    public static final int MAGIC = 16909060;
    /** Command packet types (command socket). */
    public static final byte TYPE_MIRROR_REQUEST = 1;
    public static final byte TYPE_REFUSE = 2;
    public static final byte TYPE_VIDEO_SIZE = 3;
    public static final byte TYPE_TOUCH = 4;
    public static final byte TYPE_TOUCH_POINTERS = 5;
    public static final byte TYPE_PLAYER_READY = 16;
    /** Media packet type and its video sub type (media socket), as SocketReadTask relays them. */
    public static final byte TYPE_MEDIA = 6;
    public static final byte MEDIA_VIDEO = 7;
    /** The longest frame or command payload a relay reader takes; a longer one breaks the stream. */
    public static final int MAX_PACKET_LENGTH = 16 * 1024 * 1024;

    /** Packets for the command socket (touches); replaced by each new connection. */
    public static LinkedBlockingQueue controlQueue = new LinkedBlockingQueue();
    /** Packets for the media socket (encoded frames); replaced by each new connection. */
    public static LinkedBlockingQueue mediaQueue = new LinkedBlockingQueue();
    /** The id the relay gave this client. */
    public static byte deviceId;
    /** Ids that receive this client's packets: the asked-for device, and whoever asked for us. */
    public static final List<Byte> remoteIds = new CopyOnWriteArrayList<>();

    public Socket commandSocket;
    public Socket mediaSocket;
    /** Set once the service is being destroyed, so closed sockets are not reported as errors. */
    public volatile boolean stopped;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        remoteIds.clear();
        String ip = intent.getStringExtra("IP");
        if (!intent.getBooleanExtra("CLIENT", true)) {
            new Thread(new ServiceTask(0, this, ip)).start();
            return START_NOT_STICKY;
        }
        boolean control = intent.getBooleanExtra("CONTROL", false);
        if (control) {
            remoteIds.add(intent.getByteExtra("REMOTE_ID", (byte) 0));
        }
        ConnectTask connectTask = new ConnectTask(this, ip, intent.getStringExtra("PC_IP"),
                intent.getStringExtra("CONNECT_TYPE"), control, intent.getStringExtra("PC_NAME"));
        new Thread(new ServiceTask(1, this, connectTask)).start();
        return START_NOT_STICKY;
    }

    /**
     * Joins the relay at ip as a player: the same id exchange as ConnectTask, without the
     * computer handshake.
     */
    void connectPlayer(String ip) {
        try {
            controlQueue = new LinkedBlockingQueue();
            mediaQueue = new LinkedBlockingQueue();
            commandSocket = new Socket(ip, SocketServerService.COMMAND_PORT);
            mediaSocket = new Socket(ip, SocketServerService.MEDIA_PORT);
            DataInputStream commandInput = new DataInputStream(commandSocket.getInputStream());
            if (commandInput.readByte() == 0) {
                deviceId = commandInput.readByte();
                Message message = new Message();
                message.what = 10025;
                message.obj = Byte.valueOf(deviceId);
                EventBus.getDefault().post(message);
            }
            DataInputStream mediaInput = new DataInputStream(mediaSocket.getInputStream());
            if (mediaInput.readByte() == 0 && mediaInput.readByte() != deviceId) {
                stopSelf();
                return;
            }
            new Thread(new RemoteCommandTask(this, commandSocket, commandInput)).start();
            new Thread(new AppTask(2, mediaSocket, mediaInput)).start();
            new Thread(new SocketReadTask(commandSocket, 0)).start();
        } catch (Exception e) {
            e.printStackTrace();
            postError(e);
        }
    }

    /** Posts 10028 with the connect error text, unless the service is stopping. */
    public final void postError(Exception e) {
        if (stopped) {
            return;
        }
        Message message = new Message();
        message.what = 10028;
        message.obj = String.format(getString(R.string.connect_error_retry), e.getMessage());
        EventBus.getDefault().post(message);
    }

    /**
     * Queues a one-finger gesture for the remote ids: type 4 is a tap or swipe from (startX,
     * startY) to (endX, endY) lasting duration ms, in video pixels; type 16 (all zero) tells the
     * sender that this player's surface is ready.
     */
    public static void sendTouch(byte type, float startX, float startY, float endX, float endY, long duration) throws InterruptedException {
        ByteBuffer payload = ByteBuffer.allocate(24);
        payload.putFloat(startX);
        payload.putFloat(startY);
        payload.putFloat(endX);
        payload.putFloat(endY);
        payload.putLong(duration);
        controlQueue.put(commandPacket(type, payload.array()));
    }

    /** Queues a two-finger gesture (type 5): each finger's start and end point, and the duration. */
    public static void sendTouchPointers(float startX, float startY, float endX, float endY,
                                         float secondStartX, float secondStartY, float secondEndX, float secondEndY,
                                         long duration) throws InterruptedException {
        ByteBuffer payload = ByteBuffer.allocate(40);
        payload.putFloat(startX);
        payload.putFloat(startY);
        payload.putFloat(endX);
        payload.putFloat(endY);
        payload.putFloat(secondStartX);
        payload.putFloat(secondStartY);
        payload.putFloat(secondEndX);
        payload.putFloat(secondEndY);
        payload.putLong(duration);
        controlQueue.put(commandPacket(TYPE_TOUCH_POINTERS, payload.array()));
    }

    /**
     * A command packet as the relay reads it: magic, this id, type, count and list of the remote
     * ids, payload length and payload.
     */
    public static byte[] commandPacket(byte type, byte[] payload) {
        Byte[] ids = remoteIds.toArray(new Byte[0]);
        ByteBuffer packet = ByteBuffer.allocate(11 + ids.length + payload.length);
        packet.putInt(MAGIC);
        packet.put(deviceId);
        packet.put(type);
        packet.put((byte) ids.length);
        for (Byte id : ids) {
            packet.put(id);
        }
        packet.putInt(payload.length);
        packet.put(payload);
        return packet.array();
    }

    /**
     * A media packet as SocketReadTask reads it: magic, this id, type 6, count and list of the
     * remote ids, sub type 7, frame length, frame flags, presentation time (us) and the frame.
     */
    public static byte[] mediaPacket(byte[] frame, byte flags, long presentationTimeUs) {
        Byte[] ids = remoteIds.toArray(new Byte[0]);
        ByteBuffer packet = ByteBuffer.allocate(21 + ids.length + frame.length);
        packet.putInt(MAGIC);
        packet.put(deviceId);
        packet.put(TYPE_MEDIA);
        packet.put((byte) ids.length);
        for (Byte id : ids) {
            packet.put(id);
        }
        packet.put(MEDIA_VIDEO);
        packet.putInt(frame.length);
        packet.put(flags);
        packet.putLong(presentationTimeUs);
        packet.put(frame);
        return packet.array();
    }

    @Override
    public void onDestroy() {
        stopped = true;
        remoteIds.clear();
        // Packets left for the closed sockets are dropped, so the writers see empty queues and end.
        controlQueue.clear();
        mediaQueue.clear();
        try {
            if (commandSocket != null) {
                commandSocket.close();
            }
            if (mediaSocket != null) {
                mediaSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
