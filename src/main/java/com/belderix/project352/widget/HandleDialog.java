/*
 * A confirm and cancel dialog with a message, spanning the screen width and closable only by its
 * buttons. Both buttons dismiss it, and only confirm calls the listener, which is read at click
 * time and so may be set at any point. Custom button labels are applied in onCreate, so they take
 * effect only when set before the first show.
 */
package com.belderix.project352.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.project352.R;

public class HandleDialog extends Dialog {
    private Context context;
    private DialogClickListener dialogClickListener;
    private String message;
    private TextView tvMessage;
    private String confirmText;
    private String cancelText;

    public HandleDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_handle, null);
        setContentView(view);
        tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setText(message);

        TextView confirmView = findViewById(R.id.dialogConfirm);
        confirmView.setOnClickListener(clickListener);
        // An empty or null label keeps the text from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        TextView cancelView = findViewById(R.id.dialogCancel);
        cancelView.setOnClickListener(clickListener);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isShowing()) {
                dismiss();
            }
            // Cancel only dismisses; no callback exists for it.
            if (R.id.dialogConfirm == v.getId()) {
                if (null != dialogClickListener) {
                    dialogClickListener.doConfirm();
                }
            }
        }
    };


    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void setConfirmText(String txt) {
        this.confirmText = txt;
    }

    public void setCancelText(String txt) {
        this.cancelText = txt;
    }

    /**
     * tvMessage is assigned in onCreate, so this works only after the dialog has been created;
     * before that, pass the text to the constructor.
     */
    public void setMessage(String msg) {
        this.tvMessage.setText(msg);
    }

    public interface DialogClickListener {
        void doConfirm();
    }


}
