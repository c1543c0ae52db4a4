/*
 * Keeps device connections running: the UDP device-discovery controller and the TCP work
 * controller. init subscribes to common events, starts both controllers and registers a screen
 * on/off/user-present receiver, undoing the first two if registration throws. A screen change
 * restarts the network only when the TCP controller has no socket address. A NetworkStateEvent
 * other than DISCONNECTED restarts it after 1000 ms if the monitor is still initialized, and an
 * ActivityOnStartEvent restarts it at once. finish stops TCP then UDP, unregisters the receiver
 * and unsubscribes.
 */
package com.pelralia.threefivetwoaircleaner.network.state;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.ScreenBroadReceiver;
import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.ActivityOnStartEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;
import com.pelralia.threefivetwoaircleaner.network.event.events.NetworkStateEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.TcpWorkServerController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.UdpFindDeviceController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.ProtocolHeaderBuilder;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

/**
 * <p>
 * <p><strong>View screen开关状态监听器</strong>
 * <p>
 * 1.屏幕状态改变且TCP工作网络未连接时，进行网络连接
 * 2.网络状态变为已连接时，延迟后进行网络连接
 * 3.Activity启动时，进行网络连接
 * 4.关闭网络连接时，关闭的网络包括UDP发现网络和TCP工作网络
 */

public class ScreenMonitor implements CommonEventListener {


    private static final String TAG = "ScreenMonitor";
    /**
     * This flag guards init, finish and the delayed restart. It is static, and the private
     * constructor resets it when the single instance is created.
     */
    private static boolean initialized = false;
    private ScreenBroadReceiver screenBroadReceiver;

    private ScreenMonitor() {
        initialized = false;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static final class Holder {
        private static final ScreenMonitor INSTANCE = new ScreenMonitor();
    }

    public static ScreenMonitor getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 初始化，注册广播
     */
    synchronized public void init() {
        if (initialized) {
            return;
        }
        // Without the app context nothing is registered and initialized stays false, so a later
        // init can retry.
        final Context context = Air352App.get();
        if (context == null) {
            LogUtils.e(TAG, "init skipped: Air352App context is null");
            return;
        }
        // 仅在注册成功后才标记 initialized=true，避免失败后无法再次初始化
        CommonEventManager.getInstance().addTaskCallback(this);
        // The network starts before the receiver is registered. If registration fails, the catch
        // block stops it again and removes the callback, leaving the state as before init.
        startNetwork();
        try {
            registerReceiver(context);
        } catch (Exception e) {
            LogUtils.e(TAG, "registerReceiver failed: " + e.getMessage());
            stopNetwork();
            CommonEventManager.getInstance().removeTaskCallback(this);
            return;
        }
        // 重置包序号
        ProtocolHeaderBuilder.resetPackageIndex();
        // This is set last, so finish ignores a monitor whose init failed midway.
        initialized = true;
    }

    /**
     * 停止，注销广播，幂等操作：重复调用安全
     */
    synchronized public void finish() {
        if (!initialized) {
            return;
        }

        // The flag is cleared first, so a delayed restart already posted finds it false and does
        // nothing.
        initialized = false;
        stopNetwork();
        unregisterReceiver();
        CommonEventManager.getInstance().removeTaskCallback(this);
    }

    private void registerReceiver(Context context) {
        // 注册广播
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        screenBroadReceiver = new ScreenBroadReceiver();
        context.registerReceiver(screenBroadReceiver, filter);
        screenBroadReceiver.setCallBack(new ScreenBroadReceiver.ScreenCallbackInterface() {
            @Override
            public void showCallback() {
                LogUtils.e(TAG, "屏幕状态改变！ " + (TcpWorkServerController.getInstance().getTcpWorkSocketAddress() == null) + " startNetWork");
                // A null TCP work address is taken to mean there is no active work connection, so
                // only then is a restart attempted.
                if (TcpWorkServerController.getInstance().getTcpWorkSocketAddress() == null) {
                    startNetwork();
                }
            }
        });
    }

    private void unregisterReceiver() {
        Context context = Air352App.get();
        if (screenBroadReceiver != null && context != null) {
            context.unregisterReceiver(screenBroadReceiver);
            screenBroadReceiver = null;
        }
    }

    /**
     * UDP discovery starts before the TCP work server, and stopNetwork stops them in reverse
     * order.
     */
    private void startNetwork() {
        UdpFindDeviceController.getInstance().startNetwork();
        TcpWorkServerController.getInstance().startNetwork();
    }

    private void stopNetwork() {
        TcpWorkServerController.getInstance().stopNetwork();
        UdpFindDeviceController.getInstance().stopNetwork();
    }

    @Override
    public void onCommonEventOccurred(CommonEvent event) {
        if (event instanceof NetworkStateEvent) {
            NetworkStateEvent temp = (NetworkStateEvent) event;
            if (temp.getNetworkState() != NetworkStateManager.NetworkState.DISCONNECTED) {
                // new Handler() binds to the looper of the thread delivering the event, and throws
                // if that thread has none. The 1000 ms delay gives the new connection time to
                // settle before the restart.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Locks the same monitor as init and finish, so the initialized check and
                        // the restart cannot interleave with them.
                        synchronized (ScreenMonitor.this) {
                            if (!initialized) {
                                return;
                            }
                            LogUtils.e(TAG, "startNetWork 网络状况改变  ");
                            startNetwork();
                        }
                    }
                }, 1000);
            }
        } else if (event instanceof ActivityOnStartEvent) {
            LogUtils.e(TAG, "startNetWork onResume");
            // This restarts at once with no delay, while NetworkStateManager handles the same
            // event by refreshing its state.
            startNetwork();
        }
    }
}
