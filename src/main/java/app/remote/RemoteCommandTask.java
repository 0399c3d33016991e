/*
 * Runs a blocking read loop on the command socket until the socket is closed or a read fails. Each
 * pass decodes one packet and turns it into EventBus messages or entries in
 * SocketService.remoteIds. Every packet except the mirror request carries a length, so its payload
 * is read whole and then parsed from a ByteBuffer; this keeps the stream aligned even for unknown
 * types. Any IOException, including a bad magic or a negative length, closes the socket and hands
 * the error to service.postError.
 */
package app.remote;

import android.os.Message;
import android.util.Log;

import com.zenrivio.anymiro.service.SocketService;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads the command stream the relay forwards to this phone's command socket. Each packet is the
 * magic 0x01020304, the type and the sender's id; a mirror request (type 1) ends there, every
 * other type carries a payload length and the payload.
 * <ul>
 * <li>1, mirror request: the sender is added to the remote ids and 10026 asks for screen capture.</li>
 * <li>2, refusal: the payload is the refusing device's name, posted as 6.</li>
 * <li>3, video size: width and height (ints) posted as 3 with arg1/arg2; the sender becomes the
 * remote id touches go to.</li>
 * <li>4 and 5, touches from a player, and 16, a player's surface is ready (its sender is added to
 * the remote ids so the frames reach it).</li>
 * </ul>
 * When the stream breaks while the service still runs, 10028 reports it.
 */
public final class RemoteCommandTask implements Runnable {
    public final SocketService service;
    public final Socket socket;
    public final DataInputStream input;

    public RemoteCommandTask(SocketService service, Socket socket, DataInputStream input) {
        this.service = service;
        this.socket = socket;
        this.input = input;
    }

    @Override
    public final void run() {
        try {
            // isClosed becomes true only after a close on this side; a hang-up by the peer shows
            // up instead as an EOFException from the reads below.
            while (!socket.isClosed()) {
                // A wrong magic means the stream is out of step; there is no resync, so the task
                // ends.
                if (input.readInt() != SocketService.MAGIC) {
                    throw new IOException("command packet failed!");
                }
                byte type = input.readByte();
                byte sender = input.readByte();
                // A mirror request has no length field, so the loop moves straight to the next
                // packet; reading a length here would swallow the next packet's magic.
                if (type == SocketService.TYPE_MIRROR_REQUEST) {
                    addRemote(sender);
                    Message message = new Message();
                    message.what = 10026;
                    message.obj = Byte.valueOf(sender);
                    EventBus.getDefault().post(message);
                    continue;
                }
                // A video size packet is 18 bytes: 4 for the magic, 1 type, 1 sender, 4 for the
                // length (8) and 8 for the payload.
                int length = input.readInt();
                if (length < 0) {
                    throw new IOException("command packet length invalid: " + length);
                }
                // readFully blocks until all the length bytes arrive or throws EOFException, so a
                // packet split across TCP reads is still taken whole.
                byte[] payload = new byte[length];
                input.readFully(payload);
                // ByteBuffer reads big-endian by default, the same order DataInputStream uses for
                // the header.
                ByteBuffer buffer = ByteBuffer.wrap(payload);
                switch (type) {
                    case SocketService.TYPE_REFUSE: {
                        Message message = new Message();
                        message.what = 6;
                        // The name is decoded from UTF-8 with no terminator; its end comes from
                        // the length field.
                        message.obj = new String(payload, StandardCharsets.UTF_8);
                        EventBus.getDefault().post(message);
                        break;
                    }
                    case SocketService.TYPE_VIDEO_SIZE: {
                        addRemote(sender);
                        Message message = new Message();
                        message.what = 3;
                        // Width comes first, then height, read from the first 8 payload bytes.
                        message.arg1 = buffer.getInt();
                        message.arg2 = buffer.getInt();
                        EventBus.getDefault().post(message);
                        break;
                    }
                    case SocketService.TYPE_PLAYER_READY:
                        addRemote(sender);
                        break;
                    // The payload holds four floats, logged as two points, and a long logged in
                    // ms: 24 bytes. Java builds the string left to right, so the reads consume the
                    // payload in order.
                    case SocketService.TYPE_TOUCH:
                        Log.v("touch", sender + ": " + buffer.getFloat() + "," + buffer.getFloat() + " -> "
                                + buffer.getFloat() + "," + buffer.getFloat() + " " + buffer.getLong() + "ms");
                        break;
                    // The payload holds eight floats and a long, 40 bytes, consumed left to right
                    // as the log string is built.
                    case SocketService.TYPE_TOUCH_POINTERS:
                        Log.v("touch", sender + ": two fingers, " + buffer.getFloat() + "," + buffer.getFloat() + " -> "
                                + buffer.getFloat() + "," + buffer.getFloat() + " and " + buffer.getFloat() + ","
                                + buffer.getFloat() + " -> " + buffer.getFloat() + "," + buffer.getFloat() + " "
                                + buffer.getLong() + "ms");
                        break;
                    // Unknown types are only logged; their payload has already been read, so the
                    // next packet starts at its magic.
                    default:
                        Log.v("command", "unknown type " + type + " from " + sender);
                        break;
                }
            }
        } catch (IOException e) {
            // On any read or framing error, the socket is closed so both this loop and the other
            // end stop, and only then is the service told.
            e.printStackTrace();
            try {
                socket.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            service.postError(e);
        }
    }

    /**
     * Adds an id only when it is not yet listed, so repeated packets from one sender leave a
     * single entry; the byte is boxed to Byte for the collection.
     */
    private static void addRemote(byte id) {
        if (!SocketService.remoteIds.contains(id)) {
            SocketService.remoteIds.add(id);
        }
    }
}
