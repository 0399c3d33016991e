/*
 * Holds only a static ConcurrentHashMap, so the threads that add, read or drop ids can use it at
 * once without extra locking. The private constructor keeps the class from being instantiated.
 */
package app.relay;

import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Socket map of the phone's relay (SocketServerService): each connected client's id maps to its
 * two sockets, index 0 the command socket (port 18090) and index 1 the media socket (port 18098).
 * SocketReadTask forwards packets to the media socket of each listed id and drops an id whose
 * socket fails.
 */
public final class BaseFontCreator {
    public static final ConcurrentHashMap<Byte, Socket[]> sockets = new ConcurrentHashMap<>();

    private BaseFontCreator() {
    }
}
