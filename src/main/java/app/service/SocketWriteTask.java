package app.service;

import com.zenrivio.anymiro.service.SocketService;

import java.io.IOException;

public final class SocketWriteTask implements Runnable {
    public final int mode;
    public final SocketService service;

    public SocketWriteTask(SocketService socketService, int i) {
        this.mode = i;
        this.service = socketService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                while (true) {
                    SocketService socketService = this.service;
                    if (socketService.commandSocket.isClosed()) {
                        return;
                    }
                    while (SocketService.controlQueue.size() > 0 && !socketService.commandSocket.isClosed()) {
                        if (!socketService.commandSocket.isClosed()) {
                            byte[] bArr = (byte[]) SocketService.controlQueue.poll();
                            try {
                                socketService.commandSocket.getOutputStream().write(bArr);
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    socketService.commandSocket.close();
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
            default:
                while (true) {
                    SocketService socketService2 = this.service;
                    if (socketService2.mediaSocket.isClosed()) {
                        return;
                    }
                    while (SocketService.mediaQueue.size() > 0 && !socketService2.mediaSocket.isClosed()) {
                        if (!socketService2.mediaSocket.isClosed()) {
                            byte[] bArr2 = (byte[]) SocketService.mediaQueue.poll();
                            try {
                                socketService2.mediaSocket.getOutputStream().write(bArr2);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                try {
                                    socketService2.mediaSocket.close();
                                } catch (IOException e4) {
                                    e4.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
        }
    }
}
