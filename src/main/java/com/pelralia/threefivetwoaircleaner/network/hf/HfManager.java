/*
 * Checks the firmware of queued Wi-Fi modules over UDP AT commands, stepping one device at a time
 * on a single background handler thread. startCheckUpdate and tryToCheckUpdate fill macList with
 * MAC addresses of matching devices. updateRunnable takes one address every five minutes and calls
 * uploadWifi for a local device with a non-zero IP. uploadWifi opens a UdpUnicast, enters command
 * mode and queries APPVER; the listener then either sends the upgrade URL, with a reboot two
 * minutes later, or closes. The static state field gates every step, and closeActions returns it
 * to STATE_RESET, while a four-minute exit runnable forces that close.
 */
package com.pelralia.threefivetwoaircleaner.network.hf;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.hf.model.ATCommand;
import com.pelralia.threefivetwoaircleaner.network.hf.model.ATCommandListener;
import com.pelralia.threefivetwoaircleaner.network.hf.model.NetworkProtocol;
import com.pelralia.threefivetwoaircleaner.network.hf.util.HfConstants;
import com.pelralia.threefivetwoaircleaner.network.hf.util.Utils;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.util.Constant;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class HfManager {

    /**
     * Queue of MAC addresses awaiting a check; every access is synchronized on the list itself,
     * since public callers and the send thread both touch it.
     */
    private LinkedList<Long> macList = new LinkedList<>();
    private volatile ATCommand mATCommand;
    private volatile UdpUnicast mUdpUnicast;
    private int mIP;
    private static final String TAG = "HfManager";
    /**
     * Set by the listener's enter and exit callbacks and cleared by closeActions; sendData drops
     * commands while it is false, and enterCMDMode only starts when it is false.
     */
    volatile boolean isEnterCmdMode;
    private Handler handler = new Handler();

    public HfManager() {
        HandlerThread sendThread = new HandlerThread(SEND_THREAD_NAME);
        sendThread.start();
        // Every runnable posted here (update, exit, reset, close) runs in order on this one
        // looper, so these steps never overlap one another.
        handler = new Handler(sendThread.getLooper());
    }

    private static final int STATE_RESET = 0;
    private static final int STATE_QUERY_CMD = 1;
    private static final int STATE_SEND_URL = 2;
    /**
     * Static, so it is shared by every HfManager instance; uploadWifi starts only from STATE_RESET
     * and moves it to STATE_QUERY_CMD, sendFormalUrl moves it to STATE_SEND_URL, and closeActions
     * brings it back to STATE_RESET.
     */
    private static volatile int state = STATE_RESET;

    private static final String SEND_THREAD_NAME = HfManager.class.getCanonicalName() + ".SEND_THREAD_NAME";
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Stores the run time in the static time field that startCheckUpdate compares
                // against its one-hour limit.
                time = System.currentTimeMillis();
                Long polled;
                synchronized (macList) {
                    polled = macList.poll();
                }
                // When the queue is empty the runnable is not reposted, so the cycle stops until
                // startCheckUpdate or tryToCheckUpdate posts it again.
                if (polled != null) {
                    Device agentDevice = DeviceCollection.getInstance().getDevice(polled);
                    Log.i(TAG, "device = " + (agentDevice != null ? agentDevice.toString() : " null"));
                    if (agentDevice != null && agentDevice.isLocalConnect() && agentDevice.getIp() != 0) {
                        Log.i(TAG, "updateRunnable " + agentDevice.toString());
                        uploadWifi(agentDevice.getIp());
                    }
                    // Reposts itself after 300,000 ms whether or not the polled device was
                    // eligible, so queued devices are taken one per five minutes.
                    handler.postDelayed(this, 5 * 60 * 1000);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private static long time = 0;

    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            // Reboots only if the URL was sent and no close has reset the state during the
            // two-minute wait.
            if (state == STATE_SEND_URL) {
                sendReboot();
            }
        }
    };


    /**
     * 开始检查更新。
     */
    public void startCheckUpdate() {
        // Runs at most once per hour since the last poll or queue pass; abs also accepts a clock
        // set backward. While time is still 0, the first call passes, because current epoch
        // milliseconds far exceed 3,600,000.
        if (Math.abs(System.currentTimeMillis() - time) >= 60 * 60 * 1000) {
            synchronized (macList) {
                for (Device device : DeviceCollection.getInstance().getDevicesArray()) {
                    // Only devices with type 3 and company code -14 are queued, and the contains
                    // check keeps each MAC in the queue at most once.
                    if (device.getDeviceType() == 3 && device.getCompanyCode() == -14 &&
                            !macList.contains(device.getMacAddress())) {
                        macList.add(device.getMacAddress());

                    }
                }
                if (!macList.isEmpty()) {
                    Log.i(TAG, "开始检查设备 " + macList.size());
                    // Posts exit first so any session still open is closed well before the first
                    // poll, which comes 30 seconds later.
                    handler.post(exit);
                    // Resetting time here also keeps another call within the hour from adding
                    // devices again.
                    time = System.currentTimeMillis();
                    // 30秒后开始，之后每5分钟取出一台设备检查
                    handler.removeCallbacks(updateRunnable);
                    handler.postDelayed(updateRunnable, 30 * 1000);
                }
            }
        }
    }

    /**
     * 优先检查该设备的更新
     */
    public void tryToCheckUpdate(Device device) {
        Log.i(TAG, "tryToCheckUpdate " + device.toString() + "state " + state + ",type = -14");
        synchronized (macList) {
            if (device.getDeviceType() == 3 && device.getCompanyCode() == -14 && !macList.contains(device.getMacAddress())) {
                // addFirst puts this device at the head of the queue, so the next poll takes it.
                macList.addFirst(device.getMacAddress());
                // Only when idle is the five-minute wait cut short by running updateRunnable at
                // once; during a session the device waits for the next regular poll.
                if (state == STATE_RESET) {
                    handler.removeCallbacks(updateRunnable);
                    handler.post(updateRunnable);
                }
            }
        }
    }

    private void uploadWifi(int ip) {
        Log.i(TAG, "uploadWifi " + ip + "state " + state);
        // A non-zero IP and an idle state are both required; otherwise the call returns with
        // nothing opened.
        if (ip == 0 || state != STATE_RESET) {
            return;
        }
        mIP = ip;
        mUdpUnicast = new UdpUnicast(mIP, 48899);
        try{
            if (!mUdpUnicast.open()) {
                // A failed open still closes the socket object before returning, and state stays
                // STATE_RESET, so a later device can try.
                mUdpUnicast.close();
                return;
            }
        }catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The listener is the path from device replies to the next step: a successful entry into
        // command mode starts the version query, each reply is parsed by checkUpload, and a
        // successful exit closes.
        mATCommand = new ATCommand(mUdpUnicast);
        ATCommandListener listener = new ATCommandListener() {
            @Override
            public void onEnterCMDMode(boolean success) {
                Log.i(TAG, "onEnterCMDMode = " + success);
                isEnterCmdMode = success;
                if (success) {
                    queryWifiFirmwareVersion();
                } else {
                    closeActions();
                }
            }

            @Override
            public void onExitCMDMode(boolean success, NetworkProtocol protocol) {
                Log.i(TAG, "onExitCMDMode = " + success +",protocal = " + protocol);
                if (success) {
                    isEnterCmdMode = false;
                    closeActions();
                }
            }

            @Override
            public void onSendFile(boolean data) {
                Log.i(TAG, "onSendFile = " + data);
            }

            @Override
            public void onResponseOfSendFile(String response) {
            }

            @Override
            public void onReload(boolean data) {
                Log.i(TAG, "onReload = " + data);
            }

            @Override
            public void onReset(boolean data) {
                Log.i(TAG, "onReset = " + data);
            }

            @Override
            public void onResponse(String data) {
                Log.d(TAG, "onResponse:" + data);
                // A result of 2 (version 1.23) sends the URL and 1 (any other version) closes; 0
                // (an unparsed reply) does nothing, so the session waits for another reply or the
                // exit timeout.
                int result = checkUpload(data);
                if (result == 2) {
                    // 发送升级地址
                    sendFormalUrl();
                } else if(result == 1) {
                    closeActions();
                }
            }

        };
        mATCommand.setListener(listener);
        // State is set before entering command mode, so another uploadWifi call is rejected while
        // this session is opening.
        state = STATE_QUERY_CMD;
        enterCMDMode();
        handler.removeCallbacks(exit);
        // Re-arms the four-minute exit so that a session which never finishes is still closed.
        handler.postDelayed(exit, 4 * 60 * 1000);
    }

    private void enterCMDMode() {
        if (!isEnterCmdMode) {
            Log.d(TAG, "enterCMDMode");
            // Runs on its own thread so the calling thread returns at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mATCommand.enterCMDMode();
                }
            }).start();
        }
    }

    private void sendData(final String data) {
        if (!isEnterCmdMode) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mATCommand != null) {
                    mATCommand.send(Utils.gernerateCMD(data));
                }
            }
        }).start();
    }

    private void queryWifiFirmwareVersion() {
        state = STATE_QUERY_CMD;

        // Sends APPVER up to four times at 500 ms intervals on RxJava's computation scheduler,
        // skipping ticks once state has left STATE_QUERY_CMD, for example after a reply moved it
        // to STATE_SEND_URL.
        Observable.interval(500, TimeUnit.MILLISECONDS).take(4).subscribe(i -> {
            if (state == STATE_QUERY_CMD) {
                sendData(HfConstants.generateCMD("APPVER"));
            }
        });
    }

    private void sendFormalUrl() {
        // Only the first qualifying reply advances; later replies arriving while in STATE_SEND_URL
        // are ignored here.
        if (state == STATE_QUERY_CMD) {
            state = STATE_SEND_URL;
            // Sends the upgrade URL twice, one second apart; Constant.isFormal chooses which of
            // the two firmware files is named.
            Observable.interval(1000, TimeUnit.MILLISECONDS).take(2).subscribe(i -> {
                if (state == STATE_SEND_URL) {
                    sendData(HfConstants.generateCMD(Constant.isFormal
                            ? "UPURL=http://firmware.example/customer/vendor/,HF_X50_1.26_20171114.bin"
                            : "UPURL=http://firmware.example/customer/vendor/,HF_X50_TEST_1.27_20171103.bin"));
                }
            });
            handler.removeCallbacks(resetRunnable);
            // After two minutes resetRunnable sends the reboot, provided the state is still
            // STATE_SEND_URL.
            handler.postDelayed(resetRunnable, 2 * 60 * 1000);
        }

    }

    private void sendReboot() {
        if (state == STATE_SEND_URL) {
            // Sends the Z command three times, 500 ms apart; state is checked only once, before
            // the first send.
            Observable.interval(500, TimeUnit.MILLISECONDS).take(3).subscribe(i -> sendData(HfConstants.generateCMD("Z")));
        }
    }

    private int checkUpload(String data) {
        int result = 0;
        try {
            // For a reply such as "+ok=1.23(...)", the text between "+ok=" and the first "(" is
            // parsed as a double, here 1.23, giving 2. A reply without "+ok=" or "(" gives 0, and
            // a non-numeric piece throws, is caught and also gives 0.
            if (data.startsWith("+ok=")) {
                if (data.contains("(")) {
                    int start = "+ok=".length();
                    int end = data.indexOf("(");
                    String substring = data.substring(start, end);
                    double version = Double.parseDouble(substring);
                    Log.i(TAG, "DATA = " + data + ", start = " + start + ",end = " + end
                            + ", substring = " + substring + ",version = " + version);
                    if (version == 1.23) {
                        result = 2;
                    } else {
                        result = 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 退出检查版本
     */
    private Runnable exit = new Runnable() {
        @Override
        public void run() {
            closeActions();
        }
    };

    /**
     * The close is posted to the send thread, so it runs after any handler work already queued.
     */
    public void closeActions() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no socket open, nothing changes, including state.
                if (mUdpUnicast != null) {
                    Log.d(TAG, "Close udp socket");
                    if (isEnterCmdMode) {
                        // In command mode, "AT+Q\r" is sent twice at 500 ms intervals, and only on
                        // completion or error are the socket, state and flag reset, so no new
                        // session can start before then.
                        Observable.interval(500, TimeUnit.MILLISECONDS).take(2).subscribe(i -> {
                            UdpUnicast unicast = mUdpUnicast;
                            if (unicast != null) {
                                unicast.send("AT+Q\r");
                            }
                        }, err -> {
                            if (mUdpUnicast != null) {
                                mUdpUnicast.close();
                            }
                            mUdpUnicast = null;
                            state = STATE_RESET;
                            isEnterCmdMode = false;
                        }, () -> {
                            if (mUdpUnicast != null) {
                                mUdpUnicast.close();
                            }
                            mUdpUnicast = null;
                            state = STATE_RESET;
                            isEnterCmdMode = false;
                        });
                    } else {
                        // Outside command mode the socket closes at once, and isEnterCmdMode is
                        // already false.
                        mUdpUnicast.close();
                        mUdpUnicast = null;
                        state = STATE_RESET;
                    }
                }
            }
        });
    }
}
