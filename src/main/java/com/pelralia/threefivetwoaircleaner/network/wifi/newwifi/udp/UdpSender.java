/*
 * Queues UDP datagrams for unicast or broadcast and sends them from one background handler thread.
 * send and broadcast resolve the target and pass it to makeTask. makeTask checks the port,
 * payload, bound socket and address, logs the calling site when the payload holds a recognised
 * control opcode, then posts a SendTask. SendHandler runs performTask on the send thread, which
 * writes the packet through the socket UdpManager holds for that port number.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteBitUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class UdpSender {

    private static final String TAG = "UdpSender";
    private static final String SEND_THREAD_NAME = UdpSender.class.getCanonicalName() + ".SEND_THREAD_NAME";
    /**
     * Frames whose class name starts with one of these prefixes are skipped when naming the
     * caller. This class's own name also matches its inner classes such as UdpSender$SendHandler,
     * since their names begin with it.
     */
    private static final String[] TRACE_SKIP_PREFIXES = {
            "java.",
            "javax.",
            "android.",
            "dalvik.",
            "sun.",
            "kotlin.",
            UdpSender.class.getName(),
            "com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController"
    };

    private Handler sendHandler;
    private static UdpSender instance ;

    /**
     * Binds SendHandler to the looper of a dedicated HandlerThread, so every queued task runs on
     * that one thread in the order it was posted.
     */
    private UdpSender(){
        HandlerThread sendThread = new HandlerThread(SEND_THREAD_NAME);
        sendThread.start();
        sendHandler = new SendHandler(sendThread.getLooper());
    }

    public synchronized static UdpSender getInstance(){
        if(instance == null){
            instance = new UdpSender();
        }
        return instance;
    }

    /**
     * A failed host conversion is printed and returns false. A true result only means the packet
     * was queued; the outcome of the actual send is not reported back to the caller.
     */
    public boolean send(int host, int port, byte[] data){
        try {
            InetAddress inetAddress = NetUtil.intToInetAddress(host);
            return makeTask(inetAddress,port,data,false);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean broadcast(int port, byte[] data){
        return makeTask(UdpManager.getInstance().getBroadcastAddress(),port,data,true);
    }

    private boolean makeTask(InetAddress inetAddress, int port, byte[] data, boolean isBroadcast) {
        if(port <0 || port > 65535){
            LogUtils.e(TAG,"makeTask port < 0 || port > 65535 " + port);
            return false;
        }
        if(data == null || data.length ==0){
            LogUtils.e(TAG,"data == null || data.length == 0 ");
            return false;
        }
        // The same port number later selects the local socket in performTask and is also the
        // destination port, so it must already be bound in UdpManager.
        if(!UdpManager.getInstance().isPortBound(port)){
            LogUtils.e(TAG,"!UdpManager.getInstance().isPortBound(port)");
            return false;
        }
        // Wildcard addresses are always refused. Loopback targets pass only when the system
        // property named by UdpManager.LAN_HOST_SETTING is set, whatever its value.
        if(inetAddress == null || inetAddress.isAnyLocalAddress()|| (inetAddress.isLoopbackAddress() && System.getProperty(UdpManager.LAN_HOST_SETTING) == null)) {
            if (inetAddress == null) {
                LogUtils.e(TAG, "inetAddress == null");
            } else {
                LogUtils.e(TAG, " inetAddress.isAnyLocalAddress()|| inetAddress.isLoopbackAddress()" + inetAddress.isAnyLocalAddress() + " ," + inetAddress.isLoopbackAddress() +" inetAddress = " + inetAddress);
            }
            return false;
        }
        // Runs on the caller's thread before posting, so the captured stack still contains the
        // code that asked for the send.
        traceControlCommandSource(inetAddress, port, data);
        // The payload array is stored without copying, so changes the caller makes before the send
        // thread runs would be sent.
        sendHandler.sendMessage(Message.obtain(null,SendHandler.SEND_UDP_DATA,new SendTask(inetAddress,port,data,isBroadcast)));
        return true;
    }

    private static void traceControlCommandSource(InetAddress inetAddress, int port, byte[] data) {
        int opcode = findControlOpcode(data);
        if (opcode < 0) {
            return;
        }
        String caller = findFirstBusinessCaller();
        Log.i(TAG, "TRACE_CTRL_SEND opcode=0x" + Integer.toHexString(opcode).toUpperCase()
                + ", target=" + inetAddress.getHostAddress() + ":" + port
                + ", caller=" + caller);
    }

    /**
     * Returns the first listed opcode found right after an A5 A0 marker; for bytes 00 A5 A0 53 it
     * returns 0x53. The loop bound of length - 2 keeps i + 2 in range. A result of -1 means no
     * match and suppresses the trace log.
     */
    private static int findControlOpcode(byte[] data) {
        if (data == null || data.length < 3) {
            return -1;
        }
        for (int i = 0; i < data.length - 2; i++) {
            int first = data[i] & 0xFF;
            int second = data[i + 1] & 0xFF;
            if (first != 0xA5 || second != 0xA0) {
                continue;
            }
            int opcode = data[i + 2] & 0xFF;
            if (opcode == 0x51 || opcode == 0x52 || opcode == 0x53 || opcode == 0x54
                    || opcode == 0x55 || opcode == 0x56 || opcode == 0x5E) {
                return opcode;
            }
        }
        return -1;
    }

    /**
     * Walks the current stack from the innermost frame outward. Returns the first frame not
     * skipped as Class#method:line, or unknown if every frame is skipped.
     */
    private static String findFirstBusinessCaller() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null) {
            return "unknown";
        }
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            if (className == null) {
                continue;
            }
            boolean skip = false;
            for (String skipPrefix : TRACE_SKIP_PREFIXES) {
                if (className.startsWith(skipPrefix)) {
                    skip = true;
                    break;
                }
            }
            if (skip) {
                continue;
            }
            return className + "#" + element.getMethodName() + ":" + element.getLineNumber();
        }
        return "unknown";
    }

    /**
     * A port with no socket drops the task without logging. An IOException is printed and the
     * packet is not retried.
     */
    private synchronized boolean performTask(SendTask task){
        DatagramSocket datagramSocket = UdpManager.getInstance().getDatagramSocket(task.port);
        if(datagramSocket == null){
            return false;
        }
        DatagramPacket datagramPacket = new DatagramPacket(task.data,task.data.length);
        datagramPacket.setAddress(task.inetAddress);
        datagramPacket.setPort(task.port);
        try {
            datagramSocket.send(datagramPacket);
            Log.i(TAG,"IP: " + task.inetAddress.getHostAddress() + " port: " + task.port + " data: " + ByteBitUtil.byteArrayToHexString(task.data,true));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    private class SendTask{
        InetAddress inetAddress;
        int port;
        byte[] data;
        boolean broadcast = false;
        public SendTask(InetAddress inetAddress,int port, byte[] data,boolean isBroadcast){
            this.inetAddress = inetAddress;
            this.port = port;
            this.data = data;
            broadcast = isBroadcast;
        }

    }

    private class SendHandler extends Handler{
        public static final int SEND_UDP_DATA = 1;

        public SendHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case SEND_UDP_DATA:
                    SendTask sendTask = (SendTask)msg.obj;
                    performTask(sendTask);
                    break;
                default:
                    super.handleMessage(msg);
            }

        }
    }

}
