/*
 * Builds a title-less dialog in code: a white rounded column holding a QR code image, decoded from
 * a raw resource, and a hint line below it. Tapping the column dismisses the dialog, and so does
 * touching outside it. The window background is made transparent so only the rounded card shows.
 */
package com.belderix.project352.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.project352.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the WeChat QR code (the one the customer service screen saves) for the user to scan;
 * a tap anywhere closes it.
 */
public class WeChatDialog extends Dialog {

    public WeChatDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp padding in px; the hint uses half of it above its text.
        int pad = dp(activity, 20);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(activity, 12));
        root.setBackground(bg);

        ImageView qrCode = new ImageView(activity);
        try (InputStream in = activity.getResources().openRawResource(R.raw.qr_code_service)) {
            qrCode.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException ignored) {
            // only close() can throw here; the bitmap is already set
        }
        // The image view is fixed at 220×220 dp whatever the bitmap's own size.
        int size = dp(activity, 220);
        root.addView(qrCode, new LinearLayout.LayoutParams(size, size));

        TextView hint = new TextView(activity);
        hint.setText(R.string.bcore_wechat_scan_hint);
        hint.setTextColor(0xFF666666);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setPadding(0, pad / 2, 0, 0);
        root.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.setOnClickListener(v -> dismiss());
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Without this, the default window background would show around the rounded corners.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * The cast truncates: 12 dp at density 2.625 is 31.5 px, giving 31.
     */
    private static int dp(Activity activity, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
