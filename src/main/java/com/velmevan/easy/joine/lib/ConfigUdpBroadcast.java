/*
 * Sends configuration datagrams with broadcasting enabled and listens on a background thread for
 * replies that report a device MAC address. Callers construct it with a destination host and a
 * listener, call open to bind the local socket, then send and receive, and finish with stopReceive
 * and close. send and the receive loop do nothing while the socket is null. Each reply must pass a
 * two-byte header check and a one-byte sum before the listener is called.
 */
package com.velmevan.easy.joine.lib;

import android.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class ConfigUdpBroadcast {
    private int port = 8800;
    private int localPort = 8801;
    private InetAddress inetAddress;
    private DatagramSocket socket;
    private DatagramPacket packetToSend;
    /**
     * One buffer is shared by every packet the receive thread reads, so each datagram overwrites
     * the last.
     */
    private byte receiveByte[] = new byte[512];// 接收数据缓冲区。
    private DataListener dataListener;
    private DatagramPacket dataPacket;
    private boolean receiveFlag = true;
    private String TAG = "ConfigUdpBroadcast";
    private byte SUCCESS_FLAGS[] = {(byte) 0xa0, (byte) 0xb0};

    public interface DataListener {
        void onReceive(ConfigRetObj obj);
    }

    public static class ConfigRetObj implements Serializable {
        private static final long serialVersionUID = 1L;
        public String mac;
        public String ip;
        public int errcode;
    }

    /**
     * If the host cannot be resolved, the exception is only printed and both inetAddress and
     * dataListener stay null, because the listener is assigned after the lookup.
     */
    public ConfigUdpBroadcast(String host, DataListener listener) {
        try {
            inetAddress = InetAddress.getByName(host);
            dataListener = listener;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    public void open() {
        try {
            // The socket is created unbound so that address reuse can be switched on before bind,
            // which is when that option takes effect.
            socket = new DatagramSocket(null);
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(localPort));
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (socket != null) {
            socket.close();
            socket = null;
        }

    }

    public void send(byte[] data) {

        // Sends nothing if open was not called or close has already run.
        if (socket != null) {
            packetToSend = new DatagramPacket(data, data.length, inetAddress, port);
            try {
                socket.send(packetToSend);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    public void receive() {
        receiveFlag = true;
        dataPacket = new DatagramPacket(receiveByte, receiveByte.length);
        // Each call starts a new thread, and the loop checks receiveFlag only between blocking
        // receive calls.
        new Thread() {
            @Override
            public void run() {
                while (receiveFlag) {
                    Log.i(TAG, "config udp receive thread enter....");
                    try {
                        if (socket != null) {
                            socket.receive(dataPacket);
                            if (dataPacket.getLength() > 0) {
                                Log.i(TAG, "recevie: " + HexUtil.bytesToHexString(dataPacket
                                        .getData()));
                                byte[] result = dataPacket.getData();
                                // An accepted frame has 0xA0 0xB0 in bytes 0 and 1, the MAC in
                                // bytes 2 to 7, and in byte 8 the sum of bytes 2 to 7 mod 256. For
                                // a MAC of six 0x10 bytes the sum is 96, so byte 8 must be 0x60.
                                if ((result[0] == SUCCESS_FLAGS[0] && result[1] == SUCCESS_FLAGS[1])) {
                                    int cal_checksum = 0;
                                    for (int i = 2; i <= 7; i++) {
                                        cal_checksum += (result[i] & 0xff);
                                    }
                                    cal_checksum = cal_checksum % 256;
                                    int recv_checksum = (result[8] & 0xff);
                                    Log.i(TAG, "cal_checksum:" + cal_checksum + ",data[8] checksum:" + recv_checksum);
                                    if (cal_checksum == recv_checksum) {
                                        byte[] macBytes = new byte[6];
                                        System.arraycopy(result, 2, macBytes, 0, 6);
                                        String macStr = HexUtil.bytesToHexString(macBytes);
                                        ConfigRetObj configRetObj = new ConfigRetObj();
                                        configRetObj.mac = macStr;//mac address as hex string
                                        configRetObj.errcode = 0;
                                        if (dataListener != null) {
                                            // The listener runs on this receive thread, not on the
                                            // thread that called receive.
                                            dataListener.onReceive(configRetObj);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i(TAG, "receive thread timeout or exception ....");
                    }
                }
                Log.i(TAG, "config udp receive thread stop ....");
            }
        }.start();
    }

    /**
     * The thread exits only after its current receive returns or throws and the loop then sees the
     * cleared flag.
     */
    public void stopReceive() {
        receiveFlag = false;
    }

    //byte[] to HEX String
    private String bytesToHexStr(byte[] bs) {
        StringBuilder strBuilderTmp = new StringBuilder();
        for (int i = 0; i < bs.length; i++)
            strBuilderTmp.append(Integer.toHexString(0xff & bs[i]).toUpperCase());

        return strBuilderTmp.toString();
    }


}
