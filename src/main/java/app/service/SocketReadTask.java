package app.service;

import app.relay.BaseFontCreator;

import com.zenrivio.anymiro.service.SocketService;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class SocketReadTask implements Runnable {
    public final int mode;
    public final Socket socket;

    public SocketReadTask(Socket socket, int i) {
        this.mode = i;
        this.socket = socket;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Socket socket = this.socket;
        switch (this.mode) {
            case 0:
                byte b2 = SocketService.deviceId;
                while (!socket.isClosed()) {
                    while (SocketService.controlQueue.size() > 0) {
                        byte[] bArr2 = (byte[]) SocketService.controlQueue.poll();
                        try {
                            socket.getOutputStream().write(bArr2);
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            try {
                                socket.close();
                            } catch (IOException e6) {
                                e6.printStackTrace();
                            }
                            break;
                        }
                    }
                }
                return;
            default:
                while (socket.isConnected()) {
                    try {
                        DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
                        int readInt = dataInputStream.readInt();
                        // Packet header magic 0x01020304
                        if (readInt != 16909060) {
                            System.out.printf("\u97f3\u9891\u6570\u636e\u5305\u9519\u8bef\uff0cIP=%s%n", socket.getInetAddress().getHostAddress());
                            throw new IOException("audio packet failed!");
                        }
                        byte readByte = dataInputStream.readByte();
                        byte readByte2 = dataInputStream.readByte();
                        if (readByte2 == 6) {
                            byte readByte3 = dataInputStream.readByte();
                            ArrayList arrayList = new ArrayList();
                            for (int i = 0; i < readByte3; i++) {
                                arrayList.add(Byte.valueOf(dataInputStream.readByte()));
                            }
                            byte readByte4 = dataInputStream.readByte();
                            if (readByte4 == 7) {
                                int readInt2 = dataInputStream.readInt();
                                if (readInt2 < 0 || readInt2 > SocketService.MAX_PACKET_LENGTH) {
                                    throw new IOException("audio packet length invalid: " + readInt2);
                                }
                                byte readByte5 = dataInputStream.readByte();
                                long readLong = dataInputStream.readLong();
                                byte[] bArr = new byte[readInt2];
                                dataInputStream.readFully(bArr);
                                ByteBuffer allocate = ByteBuffer.allocate(readInt2 + 20);
                                allocate.putInt(16909060);
                                allocate.put((byte) 6);
                                allocate.put(readByte);
                                allocate.put(readByte4);
                                allocate.putInt(readInt2);
                                allocate.put(readByte5);
                                allocate.putLong(readLong);
                                allocate.put(bArr);
                                byte[] array = allocate.array();
                                // Forward the packet to every listed receiver
                                Iterator it2 = arrayList.iterator();
                                while (it2.hasNext()) {
                                    Byte id = (Byte) it2.next();
                                    try {
                                        if (BaseFontCreator.sockets.containsKey(id)) {
                                            ((Socket[]) BaseFontCreator.sockets.get(id))[1].getOutputStream().write(array);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BaseFontCreator.sockets.remove(id);
                                    }
                                }
                            } else {
                                continue;
                            }
                        } else if (readByte2 == 20) {
                            byte readByte6 = dataInputStream.readByte();
                            ArrayList arrayList2 = new ArrayList();
                            for (int i2 = 0; i2 < readByte6; i2++) {
                                arrayList2.add(Byte.valueOf(dataInputStream.readByte()));
                            }
                            byte readByte7 = dataInputStream.readByte();
                            ByteBuffer allocate2 = ByteBuffer.allocate(7);
                            allocate2.putInt(16909060);
                            allocate2.put((byte) 20);
                            allocate2.put(readByte);
                            allocate2.put(readByte7);
                            byte[] array2 = allocate2.array();
                            Iterator it3 = arrayList2.iterator();
                            while (it3.hasNext()) {
                                Byte id = (Byte) it3.next();
                                try {
                                    if (BaseFontCreator.sockets.containsKey(id)) {
                                        ((Socket[]) BaseFontCreator.sockets.get(id))[1].getOutputStream().write(array2);
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    BaseFontCreator.sockets.remove(id);
                                }
                            }
                        } else {
                            continue;
                        }
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        try {
                            socket.close();
                            System.out.printf("\u8fde\u63a5\u65ad\u5f00\uff0cIP=%s%n", socket.getInetAddress().getHostAddress());
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                        break;
                    }
                }
                return;
        }
    }
}
