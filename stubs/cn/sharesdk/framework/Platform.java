/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework, not served): a social platform the app shares
 * to. There is no platform client here, so share() decides by plain rules and reports to the listener on
 * the main thread:
 *  - onError when MobSDK was not initialised or the privacy policy not granted, when the platform is not
 *    "installed" (system property "sharesdk.installed": comma-separated platform names; unset means all
 *    are installed), or when an image share names no readable image file;
 *  - onCancel when the system property "sharesdk.cancel" is "true" (the user backs out);
 *  - onComplete otherwise, and the share is recorded in ShareSDK.sharedLog().
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imagePath;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        HashMap<String, Object> toMap() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("title", title);
            map.put("titleUrl", titleUrl);
            map.put("text", text);
            map.put("imagePath", imagePath);
            map.put("shareType", shareType);
            return map;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private PlatformActionListener mListener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    private boolean isClientValid() {
        String installed = System.getProperty("sharesdk.installed");
        return installed == null || Arrays.asList(installed.split("\\s*,\\s*")).contains(getName());
    }

    public void share(ShareParams params) {
        final PlatformActionListener listener = mListener;
        final Throwable error;
        if (MobSDK.getContext() == null || !MobSDK.isPolicyGranted()) {
            error = new IllegalStateException("ShareSDK is not initialised or the privacy policy is not granted");
        } else if (!isClientValid()) {
            error = new IllegalStateException(getName() + " client is not installed");
        } else if (params.shareType == SHARE_IMAGE
                && (TextUtils.isEmpty(params.imagePath) || !new File(params.imagePath).canRead())) {
            error = new IllegalArgumentException("image not found: " + params.imagePath);
        } else {
            error = null;
        }
        final boolean cancelled = error == null && "true".equals(System.getProperty("sharesdk.cancel"));
        final HashMap<String, Object> result = params.toMap();
        if (error == null && !cancelled) {
            ShareSDK.record(getName(), result);
        }
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(this, ACTION_SHARE, error);
            } else if (cancelled) {
                listener.onCancel(this, ACTION_SHARE);
            } else {
                listener.onComplete(this, ACTION_SHARE, result);
            }
        });
    }
}
