/*
 * Listens for connectivity-change broadcasts and, after a 600 ms RxJava timer, reads network
 * availability through the application instance and posts it as a NetworkChangeEvent on the
 * default EventBus. onReceive only starts the timer and returns at once, so the check and the post
 * happen later.
 */
package com.belderix.project352.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.sdk.android.openaccount.util.NetworkUtils;
import com.belderix.project352.MyApplication;
import com.belderix.project352.event.NetworkChangeEvent;
import com.belderix.project352.network.CommonObserver;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    private boolean currentNetwork = true;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // 延迟片刻再读取网络状态，等待系统切换完成
            Observable.timer(600, TimeUnit.MILLISECONDS)
                    .subscribe(new CommonObserver<Long>() {
                        // The timer emits one value and then completes, so this runs once per
                        // broadcast.
                        @Override
                        public void onComplete() {

                            // Uses the application instance rather than the broadcast's context,
                            // because this runs after onReceive has returned.
                            boolean networkState = NetworkUtils.isNetworkAvaiable(MyApplication.getInstance());
                            // One event is posted per broadcast, even when availability has not
                            // changed.
                            EventBus.getDefault().post(new NetworkChangeEvent(networkState));
                        }
                    });
        }
    }



}
