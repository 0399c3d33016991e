package app.service;

import android.os.Build;
import android.os.Message;
import android.util.Log;

import app.config.ResolutionConfig;
import app.remote.RemoteCommandTask;
import network.NetworkUtils;
import task.AppTask;

import com.zenrivio.anymiro.AnyMiroApplication;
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
    public final String host;
    public final String address;
    public final String deviceName;
    public final boolean notifyDevice;
    public final String deviceId;

    public ConnectTask(SocketService service, String host, String address, String deviceName, boolean notifyDevice, String deviceId) {
        this.service = service;
        this.host = host;
        this.address = address;
        this.deviceName = deviceName;
        this.notifyDevice = notifyDevice;
        this.deviceId = deviceId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte readByte;
        String str = this.host;
        String str2 = this.address;
        SocketService socketService = this.service;
        try {
            SocketService.controlQueue = new LinkedBlockingQueue();
            SocketService.mediaQueue = new LinkedBlockingQueue();
            socketService.commandSocket = new Socket(str, 18090);
            socketService.mediaSocket = new Socket(str, 18098);
            DataInputStream dataInputStream = new DataInputStream(socketService.commandSocket.getInputStream());
            if (dataInputStream.readByte() == 0) {
                byte readByte2 = dataInputStream.readByte();
                SocketService.deviceId = readByte2;
                Log.v("\u6211\u7684ID", readByte2 + "");
                Message message = new Message();
                message.what = 10025;
                message.obj = Byte.valueOf(SocketService.deviceId);
                EventBus.getDefault().post(message);
            }
            // Handshake with the receiver: device info, local address and assigned id
            Socket socket = new Socket(str2, str2.equals("127.0.0.1") ? 38439 : 38438);
            String str3 = "AnyMiro\r\n" + Build.BRAND + "\r\n" + Build.MODEL + "\r\n" + Build.VERSION.RELEASE + "\r\n" + this.deviceName + "\r\nConnect";
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = str3.getBytes(charset);
            socket.getOutputStream().write((byte) bytes.length);
            socket.getOutputStream().write(bytes);
            String hostAddress = NetworkUtils.getLocalAddress(socketService).getHostAddress();
            byte[] bytes2 = (!str2.equals("127.0.0.1") ? hostAddress : "127.0.0.1").getBytes(charset);
            socket.getOutputStream().write((byte) bytes2.length);
            socket.getOutputStream().write(bytes2);
            socket.getOutputStream().write("ID".getBytes(charset));
            socket.getOutputStream().write(SocketService.deviceId);
            try {
                DataInputStream dataInputStream2 = new DataInputStream(socket.getInputStream());
                int readInt = dataInputStream2.readInt();
                if (readInt <= 7680) {
                    ResolutionConfig.getInstance().maxResolution = readInt;
                }
                byte readByte3 = dataInputStream2.readByte();
                ResolutionConfig.getInstance().quality = readByte3;
            } catch (Exception e) {
                e.printStackTrace();
            }
            socket.getOutputStream().close();
            socket.close();
            DataInputStream dataInputStream3 = new DataInputStream(socketService.mediaSocket.getInputStream());
            if (dataInputStream3.readByte() == 0 && (readByte = dataInputStream3.readByte()) != SocketService.deviceId) {
                socketService.stopSelf();
                return;
            }
            if (this.notifyDevice) {
                ByteBuffer allocate = ByteBuffer.allocate(7);
                allocate.put((byte) 1);
                allocate.put((byte) 2);
                allocate.put((byte) 3);
                allocate.put((byte) 4);
                allocate.put(SocketService.deviceId);
                allocate.put((byte) 1);
                allocate.put(((Byte) SocketService.remoteIds.get(0)).byteValue());
                socketService.commandSocket.getOutputStream().write(allocate.array());
            }
            new Thread(new RemoteCommandTask(socketService, socketService.commandSocket, dataInputStream)).start();
            new Thread(new AppTask(2, socketService.mediaSocket, dataInputStream3)).start();
            AnyMiroApplication.instance.storagePath = this.deviceId;
        } catch (Exception e2) {
            e2.printStackTrace();
            Message message2 = new Message();
            message2.what = 10028;
            String errorMessage = e2.getMessage();
            if (errorMessage != null && errorMessage.contains("refused")) {
                message2.obj = String.format(socketService.getString(2131689568), socketService.getString(2131689510));
            } else if (errorMessage != null && errorMessage.contains("Host unreachable")) {
                message2.obj = String.format(socketService.getString(2131689568), socketService.getString(2131689693));
            } else {
                message2.obj = String.format(socketService.getString(2131689538), errorMessage);
            }
            EventBus.getDefault().post(message2);
        }
    }
}
