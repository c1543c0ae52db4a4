/*
 * Binds a datagram socket to any free local port, sends ASCII text to the module's address and
 * port, and passes each reply through onReceive to the registered listener. open starts a daemon
 * receiver thread tied to that socket. close shuts the socket, which ends the thread's receive
 * loop.
 */
package com.pelralia.threefivetwoaircleaner.network.hf;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * UDP link to one Wi-Fi module's configuration port (AT commands as text). Packets that come back
 * are handed to the receive listener.
 */
public class UdpUnicast implements INetworkTransmission {

    /** Gets each packet the module sends back. */
    public interface OnReceiveListener {
        void onReceive(byte[] data, int length);
    }

    private int ip;
    private int port;
    private DatagramSocket socket;
    private OnReceiveListener receiveListener;

    /**
     * @param ip   the module's IPv4 address as the Wi-Fi APIs give it (first octet in the low byte)
     * @param port the module's configuration port
     */
    public UdpUnicast(int ip, int port) {
        setParameters(ip, port);
    }

    @Override
    public void setParameters(int remoteipAddress, int port) {
        this.ip = remoteipAddress;
        this.port = port;
    }

    public void setOnReceiveListener(OnReceiveListener listener) {
        this.receiveListener = listener;
    }

    @Override
    public synchronized boolean open() {
        // Calling open twice keeps the first socket and its receiver thread.
        if (socket != null) {
            return true;
        }
        try {
            // Held in a final local so the receiver thread keeps using this socket even after
            // close sets the field to null.
            final DatagramSocket s = new DatagramSocket();
            socket = s;
            Thread receiver = new Thread(new Runnable() {
                @Override
                public void run() {
                    // One buffer is reused for every packet, and a datagram longer than 1024 bytes
                    // is cut to that size.
                    byte[] buffer = new byte[1024];
                    while (!s.isClosed()) {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        try {
                            s.receive(packet);
                        } catch (IOException e) {
                            // close makes the blocked receive throw, which is how the loop exits;
                            // any other I/O error ends it too.
                            break;
                        }
                        // Copied to the packet's length so the listener gets its own array, not
                        // the buffer that the next receive overwrites.
                        onReceive(Arrays.copyOf(buffer, packet.getLength()), packet.getLength());
                    }
                }
            }, "UdpUnicast-" + port);
            // Daemon, so an open socket does not keep the JVM alive.
            receiver.setDaemon(true);
            receiver.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized void close() {
        if (socket != null) {
            socket.close();
            // Clearing the field lets a later open create a new socket and thread.
            socket = null;
        }
    }

    @Override
    public boolean send(String cmd) {
        // Read once, so a close on another thread cannot turn it null after the check. A socket
        // closed in that window makes send throw and return false.
        DatagramSocket s = socket;
        if (s == null || cmd == null) {
            return false;
        }
        try {
            // Converted on every send, so a new setParameters takes effect without reopening.
            InetAddress address = NetUtil.intToInetAddress(ip);
            // Under US_ASCII, characters outside ASCII are sent as '?'.
            byte[] data = cmd.getBytes(StandardCharsets.US_ASCII);
            s.send(new DatagramPacket(data, data.length, address, port));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onReceive(byte[] data, int length) {
        OnReceiveListener listener = receiveListener;
        if (listener != null) {
            listener.onReceive(data, length);
        }
    }
}
