/*
 * Stand-in for Qiyu customer service's entry point Unicorn (com.qiyukf.unicorn, not served). There is no
 * service desk here: the service screen is a plain local screen (ServiceMessageActivity hosting
 * ServiceMessageFragment) that shows the session title, its source and the messages the app sends.
 * Like the SDK, it works once initSdk() has run (MainActivityNew does so).
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public final class Unicorn {
    private static final String TAG = "Unicorn";
    private static volatile boolean sInitialized;

    private Unicorn() {
    }

    public static void initSdk() {
        sInitialized = true;
    }

    /** Opens the service screen for a session titled title, started from source. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!sInitialized) {
            Log.e(TAG, "openServiceActivity before initSdk");
            return;
        }
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageFragment.ARG_TITLE, title);
        intent.putExtra(ServiceMessageFragment.ARG_SOURCE, source);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The service session as a fragment, with the host's menu view under it; null before initSdk. */
    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup menuLayout) {
        if (!sInitialized) {
            Log.e(TAG, "newServiceFragment before initSdk");
            return null;
        }
        return ServiceMessageFragment.newInstance(title, source, menuLayout);
    }
}
