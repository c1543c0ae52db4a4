package com.pelralia.threefivetwoaircleaner;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.network.state.NetworkStateManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp.TcpManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpManager;
import com.pelralia.threefivetwoaircleaner.store.db.GreenDaoManager;
import com.tendcloud.tenddata.TalkingDataSDK;

/**
 * The air module's part of the application. The app's Application holds one, hands it its base
 * context and calls {@link #onCreate(Application)} from its init; the module reaches the
 * application context through {@link #get()}.
 */
public class Air352App extends ContextWrapper {

    private static final String TAG = "Air352App";
    private static final String TALKING_DATA_APP_ID = "YOUR_TALKINGDATA_APP_ID";
    private static final String TALKING_DATA_CHANNEL = "352";

    private static volatile Context context;
    private static boolean firstBind;
    private static boolean login;

    public Air352App() {
        super(null);
    }

    /** The application context; null until the app has attached its base context. */
    public static Context get() {
        return context;
    }

    /** Set when the user has just bound devices to a fresh login (the home screen's initAir). */
    public static void setFirstBind(boolean firstBind) {
        Air352App.firstBind = firstBind;
    }

    public static void setLogin(boolean login) {
        Air352App.login = login;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    /** Starts the module: its database, the network state watch, the TCP and UDP links, analytics. */
    public void onCreate(Application application) {
        context = application;
        GreenDaoManager.getInstance().init(application);
        NetworkStateManager.getInstance().initManager(application);
        TcpManager.getInstance().initManager(application);
        UdpManager.getInstance().initManager(application);
        TalkingDataSDK.init(application, TALKING_DATA_APP_ID, TALKING_DATA_CHANNEL, "");
    }

    /**
     * Prepares the in-app web engine. The X5 engine (Tencent TBS) is not part of this build; the
     * module's web pages use the system WebView, which needs no preparation.
     */
    public void initTBS(Context context) {
        Log.i(TAG, "web pages use the system WebView");
    }
}
