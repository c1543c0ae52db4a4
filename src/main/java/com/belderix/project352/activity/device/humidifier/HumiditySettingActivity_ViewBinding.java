/*
 * Binds HumiditySettingActivity's views on top of the DeviceSettingActivity bindings. Three
 * switches and the timing-count label are stored into the activity's fields, and six views get
 * debouncing click listeners that all forward to the activity's single click method. unbind clears
 * the fields, detaches the listeners and then releases the base bindings, in that order.
 */
package com.belderix.project352.activity.device.humidifier;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceSettingActivity_ViewBinding;
import com.belderix.project352.widget.SwitchButton;

public class HumiditySettingActivity_ViewBinding extends DeviceSettingActivity_ViewBinding {
    /**
     * Bound activity; unbind clears it and uses the null value to reject a second call.
     */
    private HumiditySettingActivity target;

    public HumiditySettingActivity_ViewBinding(HumiditySettingActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public HumiditySettingActivity_ViewBinding(final HumiditySettingActivity target, View source) {
        // The base class binds its own views first, so inherited fields are ready before these.
        super(target, source);

        this.target = target;

        View view;
        // A missing id makes findRequiredView throw; the text names the field and method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.switchBtn_lock, "field 'mSwitchBtnLock' and method 'click'");
        // castView verifies that the view is a SwitchButton before the assignment.
        target.mSwitchBtnLock = Utils.castView(view, R.id.switchBtn_lock, "field 'mSwitchBtnLock'", SwitchButton.class);
        // The raw view is kept separately so unbind can still remove its listener after the typed
        // field is nulled.
        this.lockSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.switchBtn_air_dry, "field 'mSwitchBtnAirDry' and method 'click'");
        target.mSwitchBtnAirDry = Utils.castView(view, R.id.switchBtn_air_dry, "field 'mSwitchBtnAirDry'", SwitchButton.class);
        this.airDrySwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.switchBtnStandbyScreen, "field 'switchBtnStandbyScreen' and method 'click'");
        target.switchBtnStandbyScreen = Utils.castView(view, R.id.switchBtnStandbyScreen, "field 'switchBtnStandbyScreen'", SwitchButton.class);
        this.standbySwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // The count label is looked up and cast in one step and gets no listener.
        target.tvTimingCount = Utils.findRequiredViewAsType(source, R.id.tvTimingCount, "field 'tvTimingCount'", TextView.class);

        // This view and the next two are bound only for clicks and have no activity field.
        view = Utils.findRequiredView(source, R.id.tvUseExplain, "method 'click'");
        this.useExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutTiming, "method 'click'");
        this.timingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.icon_wind_dry_info, "method 'click'");
        this.windDryInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HumiditySettingActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchBtnLock = null;
        target.mSwitchBtnAirDry = null;
        target.switchBtnStandbyScreen = null;
        target.tvTimingCount = null;

        // Listeners are detached through the kept views, since the activity's fields are already
        // null.
        lockSwitchView.setOnClickListener(null);
        lockSwitchView = null;
        airDrySwitchView.setOnClickListener(null);
        airDrySwitchView = null;
        standbySwitchView.setOnClickListener(null);
        standbySwitchView = null;
        useExplainView.setOnClickListener(null);
        useExplainView = null;
        timingLayoutView.setOnClickListener(null);
        timingLayoutView = null;
        windDryInfoView.setOnClickListener(null);
        windDryInfoView = null;
        // Base bindings go last.
        super.unbind();
    }

    /**
     * Views retained only for listener removal in unbind.
     */
    private View lockSwitchView;
    private View airDrySwitchView;
    private View standbySwitchView;
    private View useExplainView;
    private View timingLayoutView;
    private View windDryInfoView;
}
