/*
 * Drains one of the service's shared outgoing queues onto its socket: mode 0 sends
 * SocketService.controlQueue on commandSocket, and any other mode sends mediaQueue on mediaSocket.
 * Packets are polled in queue order and each is written whole, so packet boundaries depend on
 * producers queuing complete packets. Each loop ends only once its socket is closed, either
 * elsewhere or here after a failed write.
 */
package app.service;

import com.zenrivio.anymiro.service.SocketService;

import java.io.IOException;

public final class SocketWriteTask implements Runnable {
    public final int mode;
    public final SocketService service;

    public SocketWriteTask(SocketService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                while (true) {
                    // The socket is read from the service on every pass, so a socket replaced on
                    // the service is used from the next pass on.
                    SocketService socketService = this.service;
                    if (socketService.commandSocket.isClosed()) {
                        return;
                    }
                    while (SocketService.controlQueue.size() > 0 && !socketService.commandSocket.isClosed()) {
                        if (!socketService.commandSocket.isClosed()) {
                            byte[] packet = (byte[]) SocketService.controlQueue.poll();
                            try {
                                socketService.commandSocket.getOutputStream().write(packet);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A write failure closes the socket, and the break returns to the
                                // outer loop, which then sees it closed and returns; packets still
                                // queued stay in the queue.
                                try {
                                    socketService.commandSocket.close();
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
            // Case 0 never falls through, since its loop leaves only by returning.
            default:
                while (true) {
                    SocketService socketService = this.service;
                    if (socketService.mediaSocket.isClosed()) {
                        return;
                    }
                    while (SocketService.mediaQueue.size() > 0 && !socketService.mediaSocket.isClosed()) {
                        if (!socketService.mediaSocket.isClosed()) {
                            byte[] packet = (byte[]) SocketService.mediaQueue.poll();
                            try {
                                socketService.mediaSocket.getOutputStream().write(packet);
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    socketService.mediaSocket.close();
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
        }
    }
}
