/*
 * Runs on its own thread for one connected TLS socket. It first announces
 * REMOTE_NETWORK_CONNECTED, then reads frames from the socket's input stream and passes each
 * complete frame to CommonResponseParser with the flag true and the server address. Any read
 * failure, including the one caused by TcpManager closing the socket, makes it ask TcpManager to
 * disconnect that address and end the loop.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp;

import com.pelralia.threefivetwoaircleaner.network.event.events.RemoteNetworkEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.utils.LengthFieldBasedFrameDecoder;
import com.pelralia.threefivetwoaircleaner.network.wifi.parser.CommonResponseParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteOrder;

import javax.net.ssl.SSLSocket;

/**
 * TCP接收类：
 *
 * 通过包装SSLSocket的输入流并且在一个独立的线程中循环读取网络数据来实现的
 * */
public class TcpReceiver implements Runnable{
    private static final int BUFFER_SIZE = 256;

    private SSLSocket sslSocket;
    private static final String TAG = "TcpReceiver";

    public TcpReceiver(SSLSocket sslSocket) {
        this.sslSocket = sslSocket;
    }

    @Override
    public void run() {
        if(sslSocket == null) {
            return;
        }

        InputStream inputStream = null;
        try {
            inputStream = sslSocket.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(inputStream == null){
            return;
        }

        CommonEventManager.getInstance().sendResponse(new RemoteNetworkEvent(RemoteNetworkEvent.RemoteNetworkCode.REMOTE_NETWORK_CONNECTED, (InetSocketAddress)sslSocket.getRemoteSocketAddress()));

        InetSocketAddress serverAddress = (InetSocketAddress)sslSocket.getRemoteSocketAddress();
        // The decoder uses big-endian order and BUFFER_SIZE; its other arguments are passed as
        // they stand.
        LengthFieldBasedFrameDecoder decoder = new LengthFieldBasedFrameDecoder(ByteOrder.BIG_ENDIAN, BUFFER_SIZE, 8, 1, 0);
        while(true){
            try {
                decoder.decode(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
                TcpManager.getInstance().disconnectFromServer((InetSocketAddress)sslSocket.getRemoteSocketAddress());
                break;
            }

            byte[] receivedData = decoder.getFrame();
            // A null frame is skipped and the loop simply reads again.
            if(receivedData != null) {
                CommonResponseParser.getInstance().receiveNetworkResponse(true, serverAddress, receivedData);
            }
        }
    }
}
