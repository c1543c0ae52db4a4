/*
 * Queues outgoing bytes for a TCP server onto one HandlerThread and writes them there, so callers
 * never block on the socket and writes run in the order send was called. send checks only the
 * address, the data and TcpManager's connection state before queuing. The write looks the socket
 * up again when the message is handled.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpSender;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.net.ssl.SSLSocket;

/**
 * TCP发送类：
 *
 * 通过在一个独立的HandlerThread创建的Handler来实现的，接口是线程安全的
 * */
public class TcpSender {

    private static final String SEND_THREAD_NAME = UdpSender.class.getCanonicalName() + ".SEND_THREAD_NAME";

    private Handler sendHandler;

    private static final String TAG = "TcpSender";

    private static TcpSender instance;
    public static synchronized TcpSender getInstance(){
        if(instance == null){
            instance = new TcpSender();
        }
        return instance;
    }

    private TcpSender(){
        HandlerThread sendHandlerThread = new HandlerThread(SEND_THREAD_NAME);
        sendHandlerThread.start();
        sendHandler = new SendHandler(sendHandlerThread.getLooper());
    }

    public boolean send(InetSocketAddress serverAddress, byte[] data){
        if(serverAddress == null) {
            return false;
        }

        if(data == null || data.length == 0) {
            return false;
        }

        // Returning true means the task was queued, not sent. If the socket is closed before the
        // task runs, performTask returns false, and that result never reaches the caller.
        if(!TcpManager.getInstance().isServerConnected(serverAddress)){
            return false;
        }

        SendTask task = new SendTask(serverAddress, data);
        sendHandler.sendMessage(Message.obtain(null, SendHandler.SEND_TCP_DATA, task));
        return true;
    }

    /**
     * Writes the bytes exactly as given, with no added framing, then flushes and logs them as hex.
     * An IOException is printed and gives false.
     */
    private synchronized boolean performTask(SendTask sendTask){
        SSLSocket sslSocket = TcpManager.getInstance().getSSLSocket(sendTask.host);
        if(sslSocket == null){
            return false;
        }

        try {
            OutputStream outputStream = sslSocket.getOutputStream();

            outputStream.write(sendTask.data);
            outputStream.flush();

            Log.i(TAG, "Server: " + sendTask.host + " data: "+ByteBitUtil.byteArrayToHexString(sendTask.data, true));
            return true;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Pairs the target address with the bytes for one queued write.
     */
    private class SendTask {
        InetSocketAddress host;
        byte[] data;

        public SendTask(InetSocketAddress host, byte[] data) {
            this.host = host;
            this.data = data;
        }
    }

    /**
     * Runs on the send thread; SEND_TCP_DATA messages carry a SendTask in obj.
     */
    private class SendHandler extends Handler{
        public static final int SEND_TCP_DATA = 1;

        public SendHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
            case SEND_TCP_DATA:{
                performTask((SendTask)msg.obj);
                break;
            }
            default:{
                super.handleMessage(msg);
            }
            }
        }
    }
}
