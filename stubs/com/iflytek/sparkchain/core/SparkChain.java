/*
 * Stand-in for iFlytek SparkChain's SDK entry (com.iflytek.sparkchain, not served). There is no iFlytek
 * cloud here: init() accepts any configuration that names an app id, key and secret, and the ASR and
 * online TTS stand-ins work once it has.
 */
package com.iflytek.sparkchain.core;

import android.content.Context;
import android.text.TextUtils;

public final class SparkChain {
    /** init() without a context or without complete credentials. */
    public static final int ERROR_PARAM = 18001;
    /** A call before init(). */
    public static final int ERROR_NOT_INIT = 18002;

    private static final SparkChain INSTANCE = new SparkChain();
    private volatile boolean mInited;

    private SparkChain() {
    }

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public int init(Context context, SparkChainConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.appId)
                || TextUtils.isEmpty(config.apiKey) || TextUtils.isEmpty(config.apiSecret)) {
            return ERROR_PARAM;
        }
        mInited = true;
        return 0;
    }

    public boolean isInited() {
        return mInited;
    }
}
