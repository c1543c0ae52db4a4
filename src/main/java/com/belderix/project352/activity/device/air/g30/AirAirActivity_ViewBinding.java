/*
 * Binds the views of an AirAirActivity screen and routes its taps to the activity. The constructor
 * first lets DeviceHomeActivity_ViewBinding bind the shared views. It then looks up each layout id
 * under source, stores the view in an activity field, and sends nine clickable views to the
 * activity's airClick method through debounced listeners. The listener views are also kept in
 * private fields so they can be detached later. unbind undoes the work in the reverse order:
 * activity fields first, then listeners, then the parent's bindings. It may succeed only once per
 * instance.
 */
package com.belderix.project352.activity.device.air.g30;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceHomeActivity_ViewBinding;
import com.belderix.project352.widget.VerticalTextview;
import com.belderix.project352.widget.panel.G30G45View;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

public class AirAirActivity_ViewBinding extends DeviceHomeActivity_ViewBinding {
    /**
     * This class's own reference to the activity. It is non-null from construction until unbind,
     * and the null value is what marks the bindings as already cleared.
     */
    private AirAirActivity target;

    /**
     * Each of these holds a view that carries a click listener, kept only so unbind can remove
     * that listener. ivHandle, layContent and tvMoreChart get no activity field at all, so these
     * fields are their only references here.
     */
    private View tvOffSwitchView;
    private View btnSwitchView;
    private View btnModeView;
    private View btnLightSwitchView;
    private View btnAutoView;
    private View btnSleepView;
    private View ivHandleView;
    private View layContentView;
    private View tvMoreChartView;

    /**
     * Binds against the whole window by using the decor view as the root, so every id below must
     * already be somewhere in the activity's content view when this runs.
     */
    public AirAirActivity_ViewBinding(AirAirActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AirAirActivity_ViewBinding(final AirAirActivity target, View source) {
        // The parent bindings run first. A failed lookup below throws IllegalStateException out of
        // the constructor, and the exception message carries the quoted description string.
        super(target, source);

        this.target = target;

        // findRequiredView throws if the id is absent under source. The AsType variant also throws
        // if the view is not of the given class, so a renamed or retyped layout element fails at
        // bind time instead of surfacing later as a null.
        target.aqiBackground = Utils.findRequiredView(source, R.id.aqiBackground, "field 'aqiBackground'");
        target.ivAQIAnim = Utils.findRequiredViewAsType(source, R.id.ivAQIAnim, "field 'ivAQIAnim'",
                ImageView.class);
        target.ivOutdoorTip = Utils.findRequiredViewAsType(source, R.id.ivOutdoorTip, "field 'ivOutdoorTip'",
                ImageView.class);
        target.tvOutdoorValue = Utils.findRequiredViewAsType(source, R.id.tvOutdoorValue, "field 'tvOutdoorValue'",
                TextView.class);

        // The layout id tvOffSwitch feeds the activity field tvPowerOffSwitch. The same view is
        // also stored in tvOffSwitchView so its listener can still be removed after the activity
        // field is nulled.
        View view = Utils.findRequiredView(source, R.id.tvOffSwitch, "field 'tvPowerOffSwitch' and method " +
                "'airClick'");
        target.tvPowerOffSwitch = view;
        tvOffSwitchView = view;
        // A click on any debounced view is ignored until the main thread has processed the
        // previous click, so a quick double tap reaches airClick once. Every listener here calls
        // the same airClick, so the activity must tell the buttons apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });

        target.layoutController = Utils.findRequiredViewAsType(source, R.id.lay_controller,
                "field 'layoutController'", ViewGroup.class);

        view = Utils.findRequiredView(source, R.id.btn_switch, "field 'mBtnSwitch' and method 'airClick'");
        // The view is looked up once as a plain View for the listener, then cast for the field.
        // castView throws IllegalStateException naming the field if the element is not an
        // ImageView.
        target.mBtnSwitch = Utils.castView(view, R.id.btn_switch, "field 'mBtnSwitch'", ImageView.class);
        btnSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_mode, "field 'mBtnMode' and method 'airClick'");
        target.mBtnMode = Utils.castView(view, R.id.btn_mode, "field 'mBtnMode'", ImageView.class);
        btnModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });

        target.tvBtnMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvBtnMode'", TextView.class);

        // btn_air_volume here, and btn_speed further down, get fields but no listener in this
        // class. AirG30G45Activity_ViewBinding attaches viewClick to these same ids.
        target.mBtnAirVolume = Utils.findRequiredViewAsType(source, R.id.btn_air_volume, "field 'mBtnAirVolume'",
                ImageView.class);
        target.tvBtnAirVolume = Utils.findRequiredViewAsType(source, R.id.tv_air_volume, "field 'tvBtnAirVolume'",
                TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_light_switch, "field 'mBtnLightSwitch' and method " +
                "'airClick'");
        target.mBtnLightSwitch = Utils.castView(view, R.id.btn_light_switch, "field 'mBtnLightSwitch'",
                ImageView.class);
        btnLightSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });

        target.tvBtnLight = Utils.findRequiredViewAsType(source, R.id.tv_light_volume, "field 'tvBtnLight'",
                TextView.class);

        target.mLayWorkMode = Utils.findRequiredView(source, R.id.lay_work_mode, "field 'mLayWorkMode'");


        view = Utils.findRequiredView(source, R.id.btn_auto, "field 'mBtnAuto' and method 'airClick'");
        target.mBtnAuto = Utils.castView(view, R.id.btn_auto, "field 'mBtnAuto'", ImageView.class);
        btnAutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });

        target.mTvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'mTvAuto'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_sleep, "field 'mBtnSleep' and method 'airClick'");
        target.mBtnSleep = Utils.castView(view, R.id.btn_sleep, "field 'mBtnSleep'", ImageView.class);
        btnSleepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });
        target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);

        target.mBtnSpeed = Utils.findRequiredViewAsType(source, R.id.btn_speed, "field 'mBtnSpeed'", ImageView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);

        target.mLayWindChange = Utils.findRequiredView(source, R.id.lay_wind_change, "field 'mLayWindChange'");
        target.mTvWindLevel = Utils.findRequiredViewAsType(source, R.id.tv_wind_level, "field 'mTvWindLevel'",
                TextView.class);
        target.mSeekBarWindChange = Utils.findRequiredViewAsType(source, R.id.seekbar_wind_change,
                "field 'mSeekBarWindChange'", IndicatorSeekBar.class);

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabChartDataSelect, "field 'tabLayout'",
                TabLayout.class);

        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);

        target.view_new_property = Utils.findRequiredViewAsType(source, R.id.view_new_property,
                "field 'view_new_property'", G30G45View.class);

        target.scrollingTextView = Utils.findRequiredViewAsType(source, R.id.scrollingTextView,
                "field 'scrollingTextView'", VerticalTextview.class);

        // These three ids are bound only for their click handler, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.ivHandle, "method 'airClick'");
        ivHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layContent, "method 'airClick'");
        layContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMoreChart, "method 'airClick'");
        tvMoreChartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.airClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // The target is read and nulled first, so a second call throws "Bindings already cleared."
        // before any view is touched and before the parent unbind is reached again.
        AirAirActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not touch these views: every field is null until a new
        // binding is made.
        target.aqiBackground = null;
        target.ivAQIAnim = null;
        target.ivOutdoorTip = null;
        target.tvOutdoorValue = null;

        target.tvPowerOffSwitch = null;
        target.layoutController = null;
        target.mBtnSwitch = null;
        target.mBtnMode = null;
        target.tvBtnMode = null;

        target.mBtnAirVolume = null;
        target.tvBtnAirVolume = null;

        target.mBtnLightSwitch = null;
        target.tvBtnLight = null;

        target.mLayWorkMode = null;

        target.mBtnAuto = null;
        target.mTvAuto = null;
        target.mBtnSleep = null;
        target.mTvSleep = null;

        target.mBtnSpeed = null;
        target.mTvSpeed = null;

        target.mLayWindChange = null;
        target.mTvWindLevel = null;
        target.mSeekBarWindChange = null;

        target.tabLayout = null;
        target.chart = null;

        target.view_new_property = null;

        target.scrollingTextView = null;

        // Listeners are removed from the views themselves. Clearing only the field would leave
        // each view holding a listener that references the activity.
        tvOffSwitchView.setOnClickListener(null);
        tvOffSwitchView = null;
        btnSwitchView.setOnClickListener(null);
        btnSwitchView = null;
        btnModeView.setOnClickListener(null);
        btnModeView = null;
        btnLightSwitchView.setOnClickListener(null);
        btnLightSwitchView = null;
        btnAutoView.setOnClickListener(null);
        btnAutoView = null;
        btnSleepView.setOnClickListener(null);
        btnSleepView = null;
        ivHandleView.setOnClickListener(null);
        ivHandleView = null;
        layContentView.setOnClickListener(null);
        layContentView = null;
        tvMoreChartView.setOnClickListener(null);
        tvMoreChartView = null;

        // Parent cleanup runs last, the reverse of the constructor, where it ran first.
        super.unbind();
    }
}
