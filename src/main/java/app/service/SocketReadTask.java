/*
 * Runs one of two socket loops, chosen by mode. Mode 0 drains SocketService.controlQueue onto the
 * socket until it closes. Any other mode reads framed packets, each naming a sender, a type and a
 * list of target ids. It then writes a rebuilt packet to the second socket of each target's entry
 * in BaseFontCreator.sockets, dropping targets whose write fails. An IOException on the read side,
 * including a bad magic or length, closes the socket and ends the loop.
 */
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

    public SocketReadTask(Socket socket, int mode) {
        this.mode = mode;
        this.socket = socket;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Socket socket = this.socket;
        switch (this.mode) {
            case 0:
                while (!socket.isClosed()) {
                    while (SocketService.controlQueue.size() > 0) {
                        byte[] packet = (byte[]) SocketService.controlQueue.poll();
                        try {
                            socket.getOutputStream().write(packet);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                // A write failure closes the socket, which also ends the outer
                                // loop on its next check.
                                socket.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                            break;
                        }
                    }
                }
                return;
            default:
                // isConnected stays true after close, so this loop ends only through the break in
                // the catch below.
                while (socket.isConnected()) {
                    try {
                        // A new wrapper per packet reads the same socket stream; DataInputStream
                        // keeps no buffer of its own, so no bytes are lost between packets.
                        DataInputStream input = new DataInputStream(socket.getInputStream());
                        int magic = input.readInt();
                        // Packet header magic 0x01020304
                        if (magic != SocketService.MAGIC) {
                            System.out.printf("\u97f3\u9891\u6570\u636e\u5305\u9519\u8bef\uff0cIP=%s%n", socket.getInetAddress().getHostAddress());
                            throw new IOException("audio packet failed!");
                        }
                        // After the magic come one sender byte and one type byte; type 6 carries a
                        // framed payload and type 20 a single value byte.
                        byte sender = input.readByte();
                        byte type = input.readByte();
                        if (type == 6) {
                            // The count is a signed byte, so a value above 127 reads as negative
                            // and the target list stays empty.
                            byte targetCount = input.readByte();
                            ArrayList targets = new ArrayList();
                            for (int i = 0; i < targetCount; i++) {
                                targets.add(Byte.valueOf(input.readByte()));
                            }
                            byte subType = input.readByte();
                            // Other subtypes are not relayed, and the loop goes on to read the
                            // next header.
                            if (subType == 7) {
                                int length = input.readInt();
                                // Checking the length before allocating stops a corrupt header
                                // from asking for a huge array.
                                if (length < 0 || length > SocketService.MAX_PACKET_LENGTH) {
                                    throw new IOException("audio packet length invalid: " + length);
                                }
                                byte flags = input.readByte();
                                long pts = input.readLong();
                                byte[] frame = new byte[length];
                                input.readFully(frame);
                                // The 20 header bytes are 4 magic, 1 type, 1 sender, 1 subtype, 4
                                // length, 1 flags and 8 pts, and the target list is left out; a
                                // 100-byte frame becomes a 120-byte packet.
                                ByteBuffer packet = ByteBuffer.allocate(length + 20);
                                packet.putInt(SocketService.MAGIC);
                                packet.put((byte) 6);
                                packet.put(sender);
                                packet.put(subType);
                                packet.putInt(length);
                                packet.put(flags);
                                packet.putLong(pts);
                                packet.put(frame);
                                byte[] packetBytes = packet.array();
                                // Forward the packet to every listed receiver
                                Iterator iterator = targets.iterator();
                                while (iterator.hasNext()) {
                                    Byte id = (Byte) iterator.next();
                                    try {
                                        // Index 1 of each entry is the socket that relayed packets
                                        // are written to.
                                        if (BaseFontCreator.sockets.containsKey(id)) {
                                            BaseFontCreator.sockets.get(id)[1].getOutputStream().write(packetBytes);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A failed write drops only that target's entry; the
                                        // remaining targets still get the packet.
                                        BaseFontCreator.sockets.remove(id);
                                    }
                                }
                            } else {
                                continue;
                            }
                        } else if (type == 20) {
                            byte targetCount = input.readByte();
                            ArrayList targets = new ArrayList();
                            for (int i = 0; i < targetCount; i++) {
                                targets.add(Byte.valueOf(input.readByte()));
                            }
                            byte value = input.readByte();
                            // Seven bytes: 4 magic, 1 type, 1 sender and 1 value.
                            ByteBuffer packet = ByteBuffer.allocate(7);
                            packet.putInt(SocketService.MAGIC);
                            packet.put((byte) 20);
                            packet.put(sender);
                            packet.put(value);
                            byte[] packetBytes = packet.array();
                            Iterator iterator = targets.iterator();
                            while (iterator.hasNext()) {
                                Byte id = (Byte) iterator.next();
                                try {
                                    if (BaseFontCreator.sockets.containsKey(id)) {
                                        BaseFontCreator.sockets.get(id)[1].getOutputStream().write(packetBytes);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BaseFontCreator.sockets.remove(id);
                                }
                            }
                        } else {
                            // Other types are not relayed.
                            continue;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            // Closing ends the connection; the break below is what leaves the read
                            // loop.
                            socket.close();
                            System.out.printf("\u8fde\u63a5\u65ad\u5f00\uff0cIP=%s%n", socket.getInetAddress().getHostAddress());
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                        break;
                    }
                }
                return;
        }
    }
}
