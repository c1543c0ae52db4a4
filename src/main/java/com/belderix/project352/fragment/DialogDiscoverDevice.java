/*
 * Offers a device found by discovery, showing the model's product name and image and reporting
 * back through three optional listeners. newInstance keeps the model and the confirm listener in
 * plain fields, not in the fragment arguments. A copy rebuilt by the system therefore has neither
 * and closes itself at once. The "don't show again" checkbox reports every change to its listener.
 * onDismiss reports every close, whether by the close icon, the confirm button or the default Back
 * and outside cancel.
 */
package com.belderix.project352.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belderix.project352.R;
import com.belderix.project352.databinding.DialogDiscoverDeviceBinding;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.GlideUtil;

/**
 * "A new device was found nearby": shows the discovered device's picture and name. Confirm closes
 * the dialog and starts pairing it; "don't show again" lets the user hide this device from later
 * discoveries; every way of closing it is reported to the dismiss listener.
 */
public class DialogDiscoverDevice extends DialogFragment {

    /**
     * Receives the same model the dialog was created with.
     */
    public interface OnConfirmListener {
        void onConfirm(DeviceModel model);
    }

    public interface OnDontShowAgainCheckedChangeListener {
        void onCheckedChanged(DeviceModel model, boolean isChecked);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private DeviceModel deviceModel;
    private OnConfirmListener onConfirmListener;
    /**
     * Both optional listeners are set after newInstance and may stay null; each use checks for
     * null.
     */
    private OnDontShowAgainCheckedChangeListener onDontShowAgainListener;
    private OnDismissListener onDismissListener;
    private DialogDiscoverDeviceBinding binding;

    public static DialogDiscoverDevice newInstance(DeviceModel deviceModel, OnConfirmListener onConfirm) {
        DialogDiscoverDevice dialog = new DialogDiscoverDevice();
        dialog.deviceModel = deviceModel;
        dialog.onConfirmListener = onConfirm;
        return dialog;
    }

    public void setOnDontShowAgainCheckedChangeListener(OnDontShowAgainCheckedChangeListener listener) {
        this.onDontShowAgainListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogDiscoverDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (deviceModel == null) {
            // Recreated by the system without its device: nothing to offer.
            dismissAllowingStateLoss();
            return;
        }
        binding.tvTitle.setText(R.string.bcore_discover_device_title);
        binding.tvDeviceName.setText(deviceModel.getProductName());
        GlideUtil.getInstance().loadImage(binding.ivDeviceImage, deviceModel.getProductImage(), null);
        // Fires for both checking and unchecking, so the listener can undo a choice made a moment
        // earlier.
        binding.cbDontShowAgain.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onDontShowAgainListener != null) {
                onDontShowAgainListener.onCheckedChanged(deviceModel, isChecked);
            }
        });
        // Tapping anywhere on the row flips the checkbox, which in turn runs the listener above.
        binding.llDontShowAgain.setOnClickListener(v -> binding.cbDontShowAgain.toggle());
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // The dialog is dismissed before onConfirm runs; the dismiss listener is also told,
        // through onDismiss.
        binding.btnConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(deviceModel);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; then there is no window to
        // size.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Slightly wider than the other dialogs here: 85% of the screen, e.g. 918 px on a 1080
            // px display.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
