/*
 * Binds DeviceSettingG30G45Activity's annotated fields to views found by id, and routes clicks on
 * seven views to its deviceClick. The constructor fills the fields and keeps a reference to each
 * clickable view. unbind undoes both, nulling the activity's fields and detaching the listeners,
 * and may run only once.
 */
package com.belderix.project352.activity.device.air.g30;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceSettingG30G45Activity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; it becomes null after unbind, which marks
     * the bindings as cleared.
     */
    private DeviceSettingG30G45Activity target;

    /**
     * These view references are kept only so unbind can remove their click listeners.
     */
    private View tvShareView;
    private View layoutHardwareView;
    private View layoutWiFiView;
    private View tvDeviceInfoView;
    private View ivBackView;
    private View layoutNameView;
    private View tvDeleteView;

    public DeviceSettingG30G45Activity_ViewBinding(DeviceSettingG30G45Activity target) {
        // Searches the activity window's decor view, which is the whole view tree of the window.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceSettingG30G45Activity_ViewBinding(DeviceSettingG30G45Activity target, View source) {
        // The base class binds the toolbar views first.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the layout lacks the id, and the quoted text names the
        // missing field or method in the error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'deviceClick'");
        target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
        tvShareView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on share or
        // delete is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceClick(p0);
            }
        });
        target.tvHardwareVersion = Utils.findRequiredViewAsType(source, R.id.tvHardwareVersion, "field 'tvHardwareVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutHardware, "field 'layoutHardware' and method 'deviceClick'");
        target.layoutHardware = view;
        layoutHardwareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutWiFi, "field 'layoutWiFi' and method 'deviceClick'");
        target.layoutWiFi = view;
        layoutWiFiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceClick(p0);
            }
        });
        // The red dot is bound as a plain View and nulled in unbind, which is what versionTip
        // checks for.
        target.mRedPointShowNewVersion = Utils.findRequiredView(source, R.id.red_point_show_new_version, "field 'mRedPointShowNewVersion'");
        target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDeviceInfo, "field 'tvDeviceInfo' and method 'deviceClick'");
        target.tvDeviceInfo = Utils.castView(view, R.id.tvDeviceInfo, "field 'tvDeviceInfo'", TextView.class);
        tvDeviceInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceClick(p0);
            }
        });
        // ivBack, layoutName and tvDelete get click handlers but have no matching fields in the
        // activity.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'deviceClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutName, "method 'deviceClick'");
        layoutNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "method 'deviceClick'");
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSettingG30G45Activity target = this.target;
        // A second call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvShare = null;
        target.tvHardwareVersion = null;
        target.layoutHardware = null;
        target.layoutWiFi = null;
        target.mRedPointShowNewVersion = null;
        target.tvMac = null;
        target.tvDeviceInfo = null;

        // Listeners are removed so the views no longer point back to the activity.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        layoutHardwareView.setOnClickListener(null);
        layoutHardwareView = null;
        layoutWiFiView.setOnClickListener(null);
        layoutWiFiView = null;
        tvDeviceInfoView.setOnClickListener(null);
        tvDeviceInfoView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layoutNameView.setOnClickListener(null);
        layoutNameView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        // The base bindings are released last.
        super.unbind();
    }
}
