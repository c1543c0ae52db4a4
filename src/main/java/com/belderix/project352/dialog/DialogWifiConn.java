/*
 * Bottom-sheet dialog that asks for the password of one network whose SSID is passed in. On view
 * creation it fills the SSID field, prefills any password stored in SharedPreferenceUtil under
 * that SSID, wires the buttons and creates a WifiUtil. Each edit re-checks the password with
 * CommUtils.checkRegular and shows or hides an error hint. The connect button shows a progress
 * dialog, asks WifiUtil to join with the typed password, passes that password to the ConnListener
 * and dismisses.
 */
package com.belderix.project352.dialog;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.belderix.project352.R;
import com.belderix.project352.databinding.DialogWifiConnBinding;
import com.belderix.project352.utils.CommUtils;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.WifiUtil;
import com.belderix.project352.widget.dialog.func.BaseDialogBottom;

public class DialogWifiConn extends BaseDialogBottom {

    private DialogWifiConnBinding binding;
    private WifiUtil wifiUtil;
    private String ssid;
    private ConnListener listener;
    /**
     * True while the password is shown as plain text; it starts false and flips on each tap of
     * ivSee.
     */
    private boolean isShow;

    public DialogWifiConn() {
    }

    public DialogWifiConn(String ssid, ConnListener listener) {
        this.listener = listener;
        this.ssid = ssid;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(500));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mFilter.setPriority(1000);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_wifi_conn, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.etWifiSsid.setText(ssid);

        // Runs after the SSID field is filled; the stored password is looked up by the ssid field.
        initWifiPassword();

        initClick();
        initWifiUtil();


        binding.etWifiPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so the hint always reflects
                // the full current password.
                boolean isPsd = CommUtils.checkRegular(binding.etWifiPwd.getText().toString());
                if (!isPsd) {
                    binding.tvPwdErrorHint1.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPwdErrorHint1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initWifiPassword() {
        // An empty default means nothing is stored for this SSID. When a password is found, the
        // cursor is placed after its last character.
        String password = SharedPreferenceUtil.getString(ssid, "");
        if (!password.isEmpty()) {
            binding.etWifiPwd.setText(password);
            binding.etWifiPwd.setSelection(password.length());
        } else {
            binding.etWifiPwd.setText("");
        }
    }

    private void initClick() {
        binding.ivClearPassword.setOnClickListener(v -> {
            binding.etWifiPwd.setText("");
        });

        binding.ivSee.setOnClickListener(v -> {
            if (!isShow) {
                binding.ivSee.setImageResource(R.mipmap.see);
                binding.etWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.ivSee.setImageResource(R.mipmap.see_no);
                binding.etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            isShow = !isShow;
            // Puts the cursor back at the end after the transformation method changes.
            binding.etWifiPwd.setSelection(binding.etWifiPwd.getText().length());
        });

        binding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Order is progress dialog, connect request, listener with the same password, then
        // dismiss.
        binding.tvConn.setOnClickListener(v -> {
            ProgressDialogUtil.showProgressDialog(requireActivity(), "");
            String pwd = binding.etWifiPwd.getText().toString();
            wifiUtil.connWifi(ssid, pwd);
            listener.conn(pwd);
            dismiss();
        });

    }


    private void initWifiUtil() {
        // requireContext throws when the fragment is detached; it is reached only from
        // onViewCreated, where a context exists.
        wifiUtil = new WifiUtil(requireContext());
    }


    /**
     * Receives the password the user submitted.
     */
    public interface ConnListener {
        void conn(String pwd);
    }
}
