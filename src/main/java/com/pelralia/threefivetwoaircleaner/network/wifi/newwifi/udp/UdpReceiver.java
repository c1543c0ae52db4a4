/*
 * Receives datagrams on one bound socket in a loop on its own thread. Packets whose source equals
 * the device's own Wi-Fi address are dropped, and the rest go to CommonResponseParser with the
 * flag false and the sender's socket address. The loop ends when receive throws, for example after
 * UdpManager closes the socket.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp;

import android.util.Log;

import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.CommonResponseParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * UDP接收类：
 *
 * 统一在一个线程中进行监听
 * */
public class UdpReceiver implements Runnable{
    private static final int BUFFER_SIZE = 1024;
    private DatagramSocket datagramSocket;
    private static final String TAG = "UdpReceiver";

    public UdpReceiver(DatagramSocket datagramSocket) {
        this.datagramSocket = datagramSocket;
    }

    @Override
    public void run() {
        if(datagramSocket == null){
            return;
        }

        byte[] dataBuf = new byte[BUFFER_SIZE];

        Log.i(TAG, "start udp receiver: " + datagramSocket.getLocalPort());
        while(true){
            // A fresh packet each round resets the length to BUFFER_SIZE, since receive shrinks it
            // to the size of the last datagram. Datagrams longer than 1024 bytes are cut to fit.
            DatagramPacket datagramPacket = new DatagramPacket(dataBuf, BUFFER_SIZE);

            try {
                datagramSocket.receive(datagramPacket);
            }catch (IOException e){
                e.printStackTrace();
                break;
            }

            // 忽略本机发出的数据包
            if(datagramPacket.getAddress().equals(UdpManager.getInstance().getSelfAddress())) {
                continue;
            }

            // The next receive reuses dataBuf, so exactly the received bytes are copied out before
            // parsing; for example, a 20-byte datagram yields a 20-byte array.
            byte[] data = Arrays.copyOf(dataBuf, datagramPacket.getLength());
            Log.i(TAG,  "IP: " + datagramPacket.getAddress()+" content: "+ByteBitUtil.byteArrayToHexString(data, true));

            CommonResponseParser.getInstance().receiveNetworkResponse(false, (InetSocketAddress)datagramPacket.getSocketAddress(), data);
        }
    }
}
