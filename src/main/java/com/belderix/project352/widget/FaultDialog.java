/*
 * Shows a device fault in a full-width dialog, filling the image, name and tip from the error that
 * DeviceConstant.getError returns for the product key and error type. Whether a listener is
 * attached when onCreate runs decides the buttons: with one, the single acknowledge button is
 * hidden and cancel and confirm are wired; without one, only the acknowledge button is. Every
 * button dismisses the dialog, and only confirm reports back.
 */
package com.belderix.project352.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.device.DeviceErrorModel;

public class FaultDialog extends Dialog {

    private Context context;
    private String dialogTitle;
    private String productKey;

    private String errorType;

    private FaultClickListener faultClickListener;

    public FaultDialog(Context context, String title, String productKey, String errorType) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogTitle = title;
        this.productKey = productKey;
        this.errorType = errorType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fault, null);
        setContentView(view);
        TextView nameView = findViewById(R.id.tvName);
        nameView.setText(dialogTitle);

        ImageView faultImage = findViewById(R.id.ivFault);
        // When no error matches, the image and texts keep whatever the layout defines.
        DeviceErrorModel error = DeviceConstant.getError(productKey, errorType);
        if (error != null) {
            faultImage.setImageResource(error.getImgResId());
            TextView faultView = findViewById(R.id.tvFault);
            faultView.setText(error.getNameResId());
            TextView infoView = findViewById(R.id.tvInfo);
            infoView.setText(error.getTipResId());
        }

        View showBtn = findViewById(R.id.dialogKnow);

        // Read once during onCreate, so setFaultHandleListener must be called before the dialog is
        // first shown to get the two-button layout.
        if (null != faultClickListener) {
            showBtn.setVisibility(View.GONE);
            findViewById(R.id.dialogCancel).setOnClickListener(btnClick);
            findViewById(R.id.dialogConfirm).setOnClickListener(btnClick);
        } else {
            showBtn.setOnClickListener(btnClick);
        }

        // Back presses and outside taps don't close it; only a button does.
        setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the window to the full screen width in pixels.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    private View.OnClickListener btnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isShowing()) {
                dismiss();
            }
            if (null != faultClickListener) {
                if (R.id.dialogConfirm == view.getId()) {
                    // The title given to the constructor is passed on as the device name.
                    faultClickListener.doConfirm(productKey, dialogTitle, errorType);
                }
            }
        }
    };

    public void setFaultHandleListener(FaultClickListener faultClickListener) {
        this.faultClickListener = faultClickListener;
    }


    public interface FaultClickListener {
        void doConfirm(String productKey, String deviceName, String errorType);
    }
}
