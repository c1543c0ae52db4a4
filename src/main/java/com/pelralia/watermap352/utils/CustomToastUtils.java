/*
 * Shows a centred, long-duration toast built from a custom layout, either text only or text with
 * an icon. The toast is created and shown as a side effect of the constructor. The static helpers
 * only construct an instance and discard it.
 */
package com.pelralia.watermap352.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelralia.watermap352.R;

public class CustomToastUtils {

    private Handler mHandler = new Handler();
    private Toast mToast;

    private boolean canceled = true;

    public CustomToastUtils(Context mContext, String text) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        View layout = inflater.inflate(R.layout.view_toast_text_only, null);
        TextView msg = layout.findViewById(R.id.msg);
        msg.setText(text);
        // mToast is null on every new instance, so each call creates a new Toast.
        if (mToast == null) {
            mToast = new Toast(mContext);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(layout);
        mToast.show();
    }

    public CustomToastUtils(Context mContext, String text, int id) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_toast_text_with_icon, null);
        TextView msgTv = layout.findViewById(R.id.tv_msg);
        ImageView resultImg = layout.findViewById(R.id.iv_result);
        msgTv.setText(text);
        // id must be a drawable resource id; it is resolved against the given context.
        resultImg.setImageDrawable(ContextCompat.getDrawable(mContext, id));
        if (mToast == null) {
            mToast = new Toast(mContext);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(layout);
        mToast.show();
    }

    public static void showDefaultToast(Context mContext, String text) {
        new CustomToastUtils(mContext, text);
    }

    /**
     * The icon resource id is passed straight through to the icon constructor.
     */
    public static void showIconToast(Context mContext, String text, int id) {
        new CustomToastUtils(mContext, text, id);
    }
}
