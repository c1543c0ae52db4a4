/*
 * Stand-in for the captcha 4 client (com.alicom.gtcaptcha4, not served). There is no captcha service
 * here: verifyWithCaptcha() "shows" the captcha (OnWebViewShowListener), and SOLVE_DELAY_MS later the
 * user has solved it: OnSuccessListener gets (true, validate token as JSON). Runs and tests can make the
 * user fail with the system property "gtcaptcha4.pass=false" (then (false, reason)). cancel() while the
 * captcha shows reports OnFailureListener; verifying before init() fails at once. Callbacks run on the
 * main thread.
 */
package com.alicom.gtcaptcha4;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AlicomCaptcha4Client {
    public static final long SOLVE_DELAY_MS = 500;

    public interface OnSuccessListener {
        /** status: whether the user passed; response: the validate token (JSON) or the reason. */
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private String mCaptchaId;
    private OnSuccessListener mOnSuccess;
    private OnFailureListener mOnFailure;
    private OnWebViewShowListener mOnShow;
    private Runnable mPending;

    public AlicomCaptcha4Client(Context context) {
        mContext = context;
    }

    public AlicomCaptcha4Client init(String captchaId) {
        mCaptchaId = captchaId;
        return this;
    }

    public AlicomCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        mOnSuccess = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        mOnFailure = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        mOnShow = listener;
        return this;
    }

    public void verifyWithCaptcha() {
        if (mCaptchaId == null) {
            mHandler.post(() -> fail("-1", "captcha client not initialised"));
            return;
        }
        if (mPending != null) {
            return;
        }
        mHandler.post(() -> {
            if (mOnShow != null) {
                mOnShow.onWebViewShow();
            }
        });
        mPending = () -> {
            mPending = null;
            if (mOnSuccess == null) {
                return;
            }
            if ("false".equals(System.getProperty("gtcaptcha4.pass"))) {
                mOnSuccess.onSuccess(false, "{\"result\":\"fail\"}");
            } else {
                mOnSuccess.onSuccess(true, validateToken());
            }
        };
        mHandler.postDelayed(mPending, SOLVE_DELAY_MS);
    }

    private String validateToken() {
        JSONObject token = new JSONObject();
        try {
            token.put("captcha_id", mCaptchaId);
            token.put("lot_number", UUID.randomUUID().toString().replace("-", ""));
            token.put("pass_token", UUID.randomUUID().toString().replace("-", ""));
            token.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
            token.put("captcha_output", UUID.randomUUID().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return token.toString();
    }

    private void fail(String code, String msg) {
        if (mOnFailure != null) {
            JSONObject error = new JSONObject();
            try {
                error.put("code", code);
                error.put("msg", msg);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            mOnFailure.onFailure(error.toString());
        }
    }

    /** Closes the captcha; a captcha still showing reports a user cancel. */
    public void cancel() {
        if (mPending != null) {
            mHandler.removeCallbacks(mPending);
            mPending = null;
            fail("-14460", "user cancelled");
        }
    }

    /** The stand-in shows no captcha view, so there is nothing to lay out again. */
    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        if (mPending != null) {
            mHandler.removeCallbacks(mPending);
            mPending = null;
        }
        mOnSuccess = null;
        mOnFailure = null;
        mOnShow = null;
    }
}
