/*
 * Prompts for a software update by showing a version title and a message, and reports the confirm
 * and cancel buttons to a listener supplied by the caller. The constructor only stores its
 * arguments. The layout is inflated and filled in onCreate, which runs on first show, and the
 * window is then stretched to the full screen width.
 */
package com.belderix.project352.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.project352.R;

/**
 * 软件版本更新弹窗
 *
 */
public class SoftVersionDialog extends Dialog {

    private Context context;
    private String version;
    private String message;

    public SoftVersionDialog(Context context, String version, String message) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.version = version;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_soft_version, null));
        TextView tvVersion = findViewById(R.id.tvVersion);
        TextView tvMessage = findViewById(R.id.tvMessage);
        tvVersion.setText("版本更新" + " " + version);
        tvMessage.setText(message);

        // Both buttons share one listener that tells them apart by view id. Clicks only forward to
        // the callback and the dialog is never dismissed here, so closing it is left to the
        // callback.
        findViewById(R.id.dialogConfirm).setOnClickListener(clickListener);
        findViewById(R.id.dialogCancel).setOnClickListener(clickListener);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Only the width is overridden; the height keeps whatever the window attributes already
        // had.
        p.width = screenWidth;
        dialogWindow.setAttributes(p);
    }

    private DialogClickListener dialogClickListener;

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.dialogConfirm == v.getId()) {
                // Checked at click time, so the listener may be set before or after the dialog is
                // shown, or never.
                if (dialogClickListener != null){
                    dialogClickListener.doConfirm();
                }
            } else if (R.id.dialogCancel == v.getId()) {
                if (dialogClickListener != null){
                    dialogClickListener.cancel();
                }
            }
        }
    };



    public interface DialogClickListener {
        void doConfirm();

        void cancel();

    }
}
