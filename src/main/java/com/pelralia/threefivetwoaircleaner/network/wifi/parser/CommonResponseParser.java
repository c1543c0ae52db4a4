/*
 * Moves parsing of received network frames off the caller's thread onto a single background
 * HandlerThread. getInstance lazily builds the one instance, whose constructor starts that thread
 * and binds a handler to its looper. receiveNetworkResponse wraps each frame with its transport
 * flag and address and queues it. The handler then passes the frame to
 * NetworkResponseParser.parseNetworkResponse, so frames are parsed one at a time in the order they
 * were queued.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.parser;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import java.net.InetSocketAddress;

/**
 * 查询接收命令的逻辑处理
 */
public class CommonResponseParser {

    private final static String TAG = "CommonResponseParser";

    private static CommonResponseParser instance;

    private Handler receiveHandler;

    private final static String RECEIVE_THREAD_NAME = CommonResponseParser.class.getCanonicalName() + ".RECEIVE_THREAD";

    private CommonResponseParser() {
        HandlerThread receiveParseThread = new HandlerThread(RECEIVE_THREAD_NAME);
        // The thread must be started before getLooper, which waits until the looper exists.
        receiveParseThread.start();
        receiveHandler = new ReceiveHandler(receiveParseThread.getLooper());
    }

    public synchronized static CommonResponseParser getInstance() {
        if (instance == null) {
            instance = new CommonResponseParser();
        }
        return instance;
    }

    /**
     * The data array is kept as given, not copied, so the caller must not change it until the
     * message has been handled.
     */
    public synchronized void receiveNetworkResponse(boolean fromTcp, InetSocketAddress targetAddress, byte[] data) {
        ReceiveInfo receiveInfo = new ReceiveInfo(fromTcp, targetAddress, data);
        receiveHandler.sendMessage(Message.obtain(null, ReceiveHandler.PROCESS_NETWORK_MESSAGE, receiveInfo));
    }

    private class ReceiveInfo {
        private boolean fromTcp;
        private InetSocketAddress targetAddress;
        private byte[] data;

        public ReceiveInfo(boolean fromTcp, InetSocketAddress targetAddress, byte[] data) {
            this.fromTcp = fromTcp;
            this.targetAddress = targetAddress;
            this.data = data;
        }
    }

    private class ReceiveHandler extends Handler {

        public static final int PROCESS_NETWORK_MESSAGE = 0x1;

        public ReceiveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROCESS_NETWORK_MESSAGE:
                    try {
                        ReceiveInfo receiveInfo = (ReceiveInfo) msg.obj;
                        LogUtils.e(TAG, "handleMessage: " + (receiveInfo.fromTcp ? "TCP " : " UDP ") + ByteUtil.toHexString(receiveInfo.data, " "));
                        NetworkResponseParser.parseNetworkResponse(receiveInfo.fromTcp, receiveInfo.targetAddress, receiveInfo.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

    }
}
