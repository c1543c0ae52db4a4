/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on seven views
 * to deviceClick. Each required view is looked up by id, and the clickable ones are also kept in
 * private fields so unbind can detach their listeners. unbind clears the activity's fields and
 * those listeners, then lets the superclass release its own bindings; a second call throws.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceSettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private DeviceSettingActivity target;

    private View view7f0a02f2;
    private View view7f0a0414;
    private View view7f0a0853;
    private View view7f0a0421;
    private View view7f0a07e0;
    private View view7f0a0410;
    private View view7f0a07e6;

    public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
        // The window's decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // tvShare is both a field and a click target: found once, cast to TextView, kept for
        // unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'deviceClick'");
        target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
        view7f0a0853 = view;
        // A DebouncingOnClickListener ignores a click that arrives before an earlier click on such
        // listeners has been handled, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deviceClick(v);
            }
        });

        // tvHardwareVersion and layoutHardware are bound without a cast, because their fields are
        // typed View.
        target.tvHardwareVersion = Utils.findRequiredView(source, R.id.tvHardwareVersion, "field 'tvHardwareVersion'");
        view = Utils.findRequiredView(source, R.id.layoutHardware, "field 'layoutHardware' and method 'deviceClick'");
        target.layoutHardware = view;
        view7f0a0410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deviceClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutWiFi, "field 'layoutWiFi' and method 'deviceClick'");
        target.layoutWiFi = view;
        view7f0a0421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deviceClick(v);
            }
        });

        target.mRedPointShowNewVersion = Utils.findRequiredView(source, R.id.red_point_show_new_version, "field 'mRedPointShowNewVersion'");
        target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDeviceInfo, "field 'tvDeviceInfo' and method 'deviceClick'");
        target.tvDeviceInfo = Utils.castView(view, R.id.tvDeviceInfo, "field 'tvDeviceInfo'", TextView.class);
        view7f0a07e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deviceClick(v);
            }
        });

        // ivBack, layoutName and tvDelete have no field in the activity; only their listener is
        // set, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'deviceClick'");
        view7f0a02f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deviceClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutName, "method 'deviceClick'");
        view7f0a0414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deviceClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvDelete, "method 'deviceClick'");
        view7f0a07e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deviceClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        DeviceSettingActivity target = this.target;
        // target is set to null on the first unbind, so a second call fails here.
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

        // Detaching the listeners means the views no longer reach the activity through these
        // anonymous listeners.
        view7f0a0853.setOnClickListener(null);
        view7f0a0853 = null;
        view7f0a0410.setOnClickListener(null);
        view7f0a0410 = null;
        view7f0a0421.setOnClickListener(null);
        view7f0a0421 = null;
        view7f0a07e6.setOnClickListener(null);
        view7f0a07e6 = null;
        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;
        view7f0a0414.setOnClickListener(null);
        view7f0a0414 = null;
        view7f0a07e0.setOnClickListener(null);
        view7f0a07e0 = null;

        // Parent bindings are released last, after this class's own.
        super.unbind();
    }
}
