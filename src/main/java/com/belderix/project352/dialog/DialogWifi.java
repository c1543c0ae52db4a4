/*
 * Bottom-sheet dialog that scans for Wi-Fi networks, lists them and passes the one the user picks
 * to a ChangeWifiListener. onViewCreated wires the buttons and RecyclerView, then initWifiUtil
 * creates the WifiUtil helper, attaches a scan listener and starts the first scan. Scan callbacks
 * start or pause the refresh icon's spin and replace the shared wifiData list, which WifiAdapter
 * reads directly. Rows whose frequency is below wifiUtil.m24gMax can be chosen, and choosing one
 * dismisses the dialog. The helper is unregistered in onDestroyView.
 */
package com.belderix.project352.dialog;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.help.WIfiNotFoundAty;
import com.belderix.project352.databinding.DialogWifiScanBinding;
import com.belderix.project352.databinding.ItemWifiScanBinding;
import com.belderix.project352.utils.DensityUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.utils.WifiUtil;
import com.belderix.project352.widget.dialog.func.BaseDialogBottom;

import java.util.ArrayList;
import java.util.List;

public class DialogWifi extends BaseDialogBottom {

    private DialogWifiScanBinding binding;
    private WifiUtil wifiUtil;

    /**
     * Backing list for WifiAdapter; it is never reassigned, only cleared and refilled, so the
     * adapter keeps reading this same instance.
     */
    private List<ScanResult> wifiData = new ArrayList<>();

    /**
     * Receives the chosen network; set only by the one-argument constructor.
     */
    private ChangeWifiListener listener;

    public DialogWifi() {
    }

    public DialogWifi(ChangeWifiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width and a fixed height of 500dp converted to pixels, applied once the dialog
            // window exists.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(500));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_wifi_scan, container, false);
        return binding.getRoot();
    }

    /**
     * Rotation animation on the refresh icon with a 1500 ms duration, driven by the scan
     * callbacks.
     */
    private ObjectAnimator objectAnimator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initWifiUtil runs, so the startScan callback finds it non-null.
        objectAnimator = ViewUtil.getRotationAnimator(binding.ivRefresh, 1500L);
        binding.ivRefresh.setOnClickListener(v -> {
            wifiUtil.startScan();
        });

        binding.ivClose.setOnClickListener(v -> {
            dismiss();
        });

        binding.tvNotFind.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), WIfiNotFoundAty.class));
        });

        // The adapter is attached before the first scan so ssidData can find and notify it.
        binding.rvWifi.setAdapter(new WifiAdapter());
        initWifiUtil();
    }

    private void initWifiUtil() {
        // Without an attached context, no helper is created and no scan starts.
        if (getContext() == null) return;

        wifiUtil = new WifiUtil(getContext());
        wifiUtil.register();
        wifiUtil.addScanListener(new WifiUtil.WifiScanListener() {
            @Override
            public void startScan() {
                objectAnimator.start();
            }

            @Override
            public void endScan() {
                objectAnimator.pause();
            }

            @Override
            public void ssidData(List<ScanResult> list) {
                // Old rows are dropped before the sorted, deduplicated results are added, so each
                // scan replaces the list instead of appending to it.
                wifiData.clear();
                wifiData.addAll(wifiUtil.sortAndRemoveRepeat(list));
                if (binding.rvWifi.getAdapter() != null) {
                    binding.rvWifi.getAdapter().notifyDataSetChanged();
                }
                // Calls is24GWifi, then shows the helper's is24GWifiStr field as the hint text.
                wifiUtil.is24GWifi(getContext(), null);
                binding.tvWifiHint.setText(wifiUtil.is24GWifiStr);

            }
        });

        wifiUtil.startScan();
    }


    @Override
    public void onDestroyView() {
        // Unregisters only if initWifiUtil created the helper and the fragment still has a
        // context.
        if (wifiUtil != null && getContext() != null) {
            wifiUtil.unRegister();
        }
        super.onDestroyView();
    }

    /**
     * Inner, not static, so rows can read the dialog's wifiData, wifiUtil and listener and can
     * call dismiss.
     */
    public class WifiAdapter extends RecyclerView.Adapter<WifiVH> {

        @Override
        public WifiVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WifiVH(ItemWifiScanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(WifiVH holder, int position) {
            holder.bind(wifiData.get(position));
        }

        @Override
        public int getItemCount() {
            return wifiData.size();
        }
    }

    public class WifiVH extends RecyclerView.ViewHolder {

        ItemWifiScanBinding binding;

        public WifiVH(ItemWifiScanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ScanResult scanResult) {
            // The click listener and every colour, label and enabled state are set on each bind
            // because holders are recycled and would otherwise keep the previous row's state.
            binding.tvWifiChange.setOnClickListener(v -> {
                dismiss();
                listener.change(scanResult);
            });
            binding.tvWifiSsid.setText(scanResult.SSID);
            // Frequency is in MHz. Values below m24gMax get dark text and an enabled button.
            // Higher ones get grey text and a disabled button labelled as unsupported 5GHz.
            if (scanResult.frequency < wifiUtil.m24gMax) {
                binding.tvWifiSsid.setTextColor(ActivityCompat.getColor(binding.getRoot().getContext(), R.color.color333333));
                binding.tvWifiChange.setTextColor(ActivityCompat.getColor(binding.getRoot().getContext(), R.color.color00B9DE));
                binding.tvWifiChange.setEnabled(true);
                binding.tvWifiChange.setText("使用此Wi-Fi");
            } else {
                binding.tvWifiSsid.setTextColor(ActivityCompat.getColor(binding.getRoot().getContext(), R.color.color999999));
                binding.tvWifiChange.setTextColor(ActivityCompat.getColor(binding.getRoot().getContext(), R.color.colorBEBEBE));
                binding.tvWifiChange.setText("不支持5GHz Wi-Fi");
                binding.tvWifiChange.setEnabled(false);
            }

            // Maps the RSSI in dBm to levels 0 to 4. Levels 0 and 1 share the weakest icon, and
            // level 3, for example, picks icon_wifi_dbm3.
            int signal = WifiManager.calculateSignalLevel(scanResult.level, 5);

            if (signal >= 4) {
                binding.ivWifiDbm.setImageResource(R.mipmap.icon_wifi_dbm4);
            } else if (signal == 3) {
                binding.ivWifiDbm.setImageResource(R.mipmap.icon_wifi_dbm3);
            } else if (signal == 2) {
                binding.ivWifiDbm.setImageResource(R.mipmap.icon_wifi_dbm2);
            } else {
                binding.ivWifiDbm.setImageResource(R.mipmap.icon_wifi_dbm1);
            }

        }
    }

    /**
     * Callback for the network picked in the list.
     */
    public interface ChangeWifiListener {
        void change(ScanResult result);
    }
}
