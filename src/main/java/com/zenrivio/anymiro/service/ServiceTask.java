package com.zenrivio.anymiro.service;

import app.service.ConnectTask;
import app.service.SocketWriteTask;

import java.net.Socket;

/**
 * Mode-numbered Runnable of the services; the mode says what target and arg hold.
 * Mode 0: target the SocketService, arg the relay's address; joins the relay as a player.
 * Mode 1: target the SocketService, arg its ConnectTask; runs it, then starts the two writers.
 * Mode 2: target the SocketServerService; accepts command sockets. Mode 3: the same for media sockets.
 * Mode 4: target a client's socket pair, arg its id; relays the client's command packets.
 * Mode 5: target the ScreenCastService; drains its encoder.
 */
public final class ServiceTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object arg;

    public ServiceTask(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((SocketService) this.target).connectPlayer((String) this.arg);
                return;
            case 1: {
                SocketService service = (SocketService) this.target;
                ((ConnectTask) this.arg).run();
                // The writers start once ConnectTask has made the queues and both sockets.
                if (!service.stopped && service.commandSocket != null && service.mediaSocket != null && !service.commandSocket.isClosed()) {
                    new Thread(new SocketWriteTask(service, 0)).start();
                    new Thread(new SocketWriteTask(service, 1)).start();
                }
                return;
            }
            case 2:
                ((SocketServerService) this.target).acceptCommandSockets();
                return;
            case 3:
                ((SocketServerService) this.target).acceptMediaSockets();
                return;
            case 4:
                SocketServerService.relayCommands((Socket[]) this.target, (Byte) this.arg);
                return;
            default:
                ((ScreenCastService) this.target).drainEncoder();
        }
    }
}
