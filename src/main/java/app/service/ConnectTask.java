/*
 * Sets up a mirroring session. It opens command and media sockets to a relay host, runs a one-shot
 * handshake with the receiving computer, then starts reader threads for both sockets. The command
 * socket's first reply may assign this device an id, which is stored in SocketService.deviceId,
 * posted on EventBus, sent in the handshake and checked against the media socket's reply. Any
 * failure becomes a localized message posted on EventBus with what set to 10028.
 */
package app.service;

import android.os.Build;
import android.os.Message;
import android.util.Log;

import app.config.ResolutionConfig;
import app.remote.RemoteCommandTask;
import network.NetworkUtils;
import task.AppTask;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.SocketServerService;
import com.zenrivio.anymiro.service.SocketService;

import java.io.DataInputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

public final class ConnectTask implements Runnable {
    public final SocketService service;
    public final String relayAddress;
    public final String pcAddress;
    public final String connectType;
    public final boolean control;
    public final String pcName;

    public ConnectTask(SocketService service, String relayAddress, String pcAddress, String connectType, boolean control, String pcName) {
        this.service = service;
        this.relayAddress = relayAddress;
        this.pcAddress = pcAddress;
        this.connectType = connectType;
        this.control = control;
        this.pcName = pcName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mediaId;
        String relayHost = this.relayAddress;
        String pcHost = this.pcAddress;
        SocketService socketService = this.service;
        try {
            // Fresh queues drop any packets left over from an earlier session.
            SocketService.controlQueue = new LinkedBlockingQueue();
            SocketService.mediaQueue = new LinkedBlockingQueue();
            socketService.commandSocket = new Socket(relayHost, SocketServerService.COMMAND_PORT);
            socketService.mediaSocket = new Socket(relayHost, SocketServerService.MEDIA_PORT);
            DataInputStream commandInput = new DataInputStream(socketService.commandSocket.getInputStream());
            // A leading zero byte means the next byte is this device's id; otherwise deviceId
            // keeps its earlier value.
            if (commandInput.readByte() == 0) {
                byte id = commandInput.readByte();
                SocketService.deviceId = id;
                Log.v("\u6211\u7684ID", id + "");
                Message message = new Message();
                message.what = 10025;
                message.obj = Byte.valueOf(SocketService.deviceId);
                EventBus.getDefault().post(message);
            }
            // Handshake with the receiver: device info, local address and assigned id
            Socket handshakeSocket = new Socket(pcHost, pcHost.equals("127.0.0.1") ? 38439 : 38438);
            String handshake = "AnyMiro\r\n" + Build.BRAND + "\r\n" + Build.MODEL + "\r\n" + Build.VERSION.RELEASE + "\r\n" + this.connectType + "\r\nConnect";
            Charset charset = StandardCharsets.UTF_8;
            byte[] handshakeBytes = handshake.getBytes(charset);
            // Each field is preceded by one length byte; the cast keeps only the low 8 bits, so a
            // 300-byte field would announce 44.
            handshakeSocket.getOutputStream().write((byte) handshakeBytes.length);
            handshakeSocket.getOutputStream().write(handshakeBytes);
            String localAddress = NetworkUtils.getLocalAddress(socketService).getHostAddress();
            // A loopback receiver is told the loopback address, so the device's LAN address goes
            // only to remote receivers.
            byte[] addressBytes = (!pcHost.equals("127.0.0.1") ? localAddress : "127.0.0.1").getBytes(charset);
            handshakeSocket.getOutputStream().write((byte) addressBytes.length);
            handshakeSocket.getOutputStream().write(addressBytes);
            // The literal ID marker is followed by the raw id byte, with no length prefix.
            handshakeSocket.getOutputStream().write("ID".getBytes(charset));
            handshakeSocket.getOutputStream().write(SocketService.deviceId);
            // The reply is optional: a read failure is printed and setup goes on with the previous
            // resolution settings.
            try {
                DataInputStream handshakeInput = new DataInputStream(handshakeSocket.getInputStream());
                int maxResolution = handshakeInput.readInt();
                // Values above 7680 are ignored and the earlier maxResolution stays.
                if (maxResolution <= 7680) {
                    ResolutionConfig.getInstance().maxResolution = maxResolution;
                }
                byte quality = handshakeInput.readByte();
                ResolutionConfig.getInstance().quality = quality;
            } catch (Exception e) {
                e.printStackTrace();
            }
            handshakeSocket.getOutputStream().close();
            handshakeSocket.close();
            DataInputStream mediaInput = new DataInputStream(socketService.mediaSocket.getInputStream());
            // The service stops only when the first byte is zero and the id that follows differs
            // from deviceId; a nonzero first byte skips the check.
            if (mediaInput.readByte() == 0 && (mediaId = mediaInput.readByte()) != SocketService.deviceId) {
                socketService.stopSelf();
                return;
            }
            if (this.control) {
                // Seven bytes: header bytes 1, 2, 3, 4, this device's id, a count of 1, and the
                // first entry of SocketService.remoteIds.
                ByteBuffer packet = ByteBuffer.allocate(7);
                packet.put((byte) 1);
                packet.put((byte) 2);
                packet.put((byte) 3);
                packet.put((byte) 4);
                packet.put(SocketService.deviceId);
                packet.put((byte) 1);
                packet.put(SocketService.remoteIds.get(0).byteValue());
                socketService.commandSocket.getOutputStream().write(packet.array());
            }
            // The readers continue on the same input streams already read from above, so they
            // start right after the handshake bytes.
            new Thread(new RemoteCommandTask(socketService, socketService.commandSocket, commandInput)).start();
            new Thread(new AppTask(2, socketService.mediaSocket, mediaInput)).start();
            AnyMiroApplication.instance.connectedName = this.pcName;
        } catch (Exception error) {
            error.printStackTrace();
            Message message = new Message();
            message.what = 10028;
            String errorMessage = error.getMessage();
            // Messages are matched by substring: "refused" points the user to the PC client, "Host
            // unreachable" to the router, and anything else is shown with its raw text.
            if (errorMessage != null && errorMessage.contains("refused")) {
                message.obj = String.format(socketService.getString(R.string.internet_connect_failed), socketService.getString(R.string.anymiro_client_not_open_socket));
            } else if (errorMessage != null && errorMessage.contains("Host unreachable")) {
                message.obj = String.format(socketService.getString(R.string.internet_connect_failed), socketService.getString(R.string.restart_router));
            } else {
                message.obj = String.format(socketService.getString(R.string.connect_error_retry), errorMessage);
            }
            EventBus.getDefault().post(message);
        }
    }
}
