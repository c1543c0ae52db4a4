/*
 * Connects an AirActivityNew instance to its inflated layout. The constructor looks up each
 * required view under a source root, stores it in the activity's fields, and attaches debounced
 * click listeners that all forward to the single airClick(View) handler. unbind reverses this. The
 * superclass binds its own fields first through super(target, source) and is released last through
 * super.unbind(), so this class sits between them in both directions. The private View fields hold
 * the clickable views so their listeners can be removed later, and target also serves as the bound
 * or unbound flag.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.DeviceHomeActivity_ViewBinding;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

public class AirActivityNew_ViewBinding extends DeviceHomeActivity_ViewBinding {
    /**
     * Activity that receives the views. It stays non-null while bound and is set to null by
     * unbind, which is how a second unbind is detected.
     */
    private AirActivityNew target;

    /**
     * Clickable views are kept only so unbind can remove their listeners. Views that are bound but
     * not clickable are not kept here, because they have no listener to remove.
     */
    private View view7f0a0832;
    private View view7f0a00fc;
    private View view7f0a00ec;
    private View view7f0a00d3;
    private View view7f0a00e6;
    private View view7f0a00fa;
    private View view7f0a0303;
    private View view7f0a03f7;
    private View view7f0a081e;

    /**
     * Uses the window's decor view as the search root, so every required id must exist in the
     * activity's content. Calling this before the layout is set makes the first lookup throw.
     */
    public AirActivityNew_ViewBinding(AirActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in source order. The first missing id or wrong type stops the constructor with
     * an IllegalStateException that names the field, and fields and listeners set before it stay
     * set. The source parameter allows binding against a root other than the decor view.
     */
    public AirActivityNew_ViewBinding(AirActivityNew target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView returns a plain View. The AsType variant also checks the class, so
        // ivAQIAnim must be an ImageView in the layout.
        target.aqiBackground = Utils.findRequiredView(source, R.id.aqiBackground, "field 'aqiBackground'");
        target.ivAQIAnim = Utils.findRequiredViewAsType(source, R.id.ivAQIAnim, "field 'ivAQIAnim'", ImageView.class);
        target.ivOutdoorTip = Utils.findRequiredViewAsType(source, R.id.ivOutdoorTip, "field 'ivOutdoorTip'", ImageView.class);
        target.tvOutdoorValue = Utils.findRequiredViewAsType(source, R.id.tvOutdoorValue, "field 'tvOutdoorValue'", TextView.class);
        target.ivAirProtect = Utils.findRequiredView(source, R.id.ivAirProtect, "field 'ivAirProtect'");
        target.flMoreData = Utils.findRequiredViewAsType(source, R.id.fl_more_data, "field 'flMoreData'", FrameLayout.class);
        // The power-off view is both a field and a click target, so one lookup serves both. The
        // same instance goes onto the activity and into view7f0a0832 for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.tvOffSwitch, "field 'tvPowerOffSwitch' and method 'airClick'");
        target.tvPowerOffSwitch = view;
        view7f0a0832 = view;
        // The debouncing listener drops rapid repeat clicks before they reach airClick. Every
        // listener here calls the same method, so airClick must tell the sources apart by the View
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        target.layoutController = Utils.findRequiredViewAsType(source, R.id.lay_controller, "field 'layoutController'", ViewGroup.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.btn_switch, "field 'mBtnSwitch' and method 'airClick'");
        // castView rechecks the view already found against ImageView. Its description names only
        // the field, because the lookup message already named the method.
        target.mBtnSwitch = Utils.castView(view1, R.id.btn_switch, "field 'mBtnSwitch'", ImageView.class);
        view7f0a00fc = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        View view2;
        view2 = Utils.findRequiredView(source, R.id.btn_mode, "field 'mBtnMode' and method 'airClick'");
        target.mBtnMode = Utils.castView(view2, R.id.btn_mode, "field 'mBtnMode'", ImageView.class);
        view7f0a00ec = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        target.tvBtnMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvBtnMode'", TextView.class);
        // The air-volume button is bound as a field only. This class attaches no listener to it,
        // so its clicks are not routed to airClick here.
        target.mBtnAirVolume = Utils.findRequiredViewAsType(source, R.id.btn_air_volume, "field 'mBtnAirVolume'", ImageView.class);
        target.tvBtnAirVolume = Utils.findRequiredViewAsType(source, R.id.tv_air_volume, "field 'tvBtnAirVolume'", TextView.class);
        View view3;
        view3 = Utils.findRequiredView(source, R.id.btn_light_switch, "field 'mBtnLightSwitch' and method 'airClick'");
        target.mBtnLightSwitch = Utils.castView(view3, R.id.btn_light_switch, "field 'mBtnLightSwitch'", ImageView.class);
        view7f0a00e6 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        target.tvBtnLight = Utils.findRequiredViewAsType(source, R.id.tv_light_volume, "field 'tvBtnLight'", TextView.class);
        target.mLayWorkMode = Utils.findRequiredView(source, R.id.lay_work_mode, "field 'mLayWorkMode'");
        View view4;
        view4 = Utils.findRequiredView(source, R.id.btn_auto, "field 'mBtnAuto' and method 'airClick'");
        target.mBtnAuto = Utils.castView(view4, R.id.btn_auto, "field 'mBtnAuto'", ImageView.class);
        view7f0a00d3 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        target.mTvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'mTvAuto'", TextView.class);
        View view5;
        view5 = Utils.findRequiredView(source, R.id.btn_sleep, "field 'mBtnSleep' and method 'airClick'");
        target.mBtnSleep = Utils.castView(view5, R.id.btn_sleep, "field 'mBtnSleep'", ImageView.class);
        view7f0a00fa = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);
        // Like mBtnAirVolume, the speed and wind-level views are plain fields without click
        // listeners.
        target.mBtnSpeed = Utils.findRequiredViewAsType(source, R.id.btn_speed, "field 'mBtnSpeed'", ImageView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        target.mLayWindChange = Utils.findRequiredView(source, R.id.lay_wind_change, "field 'mLayWindChange'");
        target.mTvWindLevel = Utils.findRequiredViewAsType(source, R.id.tv_wind_level, "field 'mTvWindLevel'", TextView.class);
        // The type check requires the IndicatorSeekBar imported above. Using a different seek bar
        // class in the layout fails binding.
        target.mSeekBarWindChange = Utils.findRequiredViewAsType(source, R.id.seekbar_wind_change, "field 'mSeekBarWindChange'", IndicatorSeekBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabChartDataSelect, "field 'tabLayout'", TabLayout.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        // The last three click targets have no field on the activity, so these stored references
        // are the only handles to them. Their descriptions therefore mention only the method.
        View view6;
        view6 = Utils.findRequiredView(source, R.id.ivHandle, "method 'airClick'");
        view7f0a0303 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        View view7;
        view7 = Utils.findRequiredView(source, R.id.layContent, "method 'airClick'");
        view7f0a03f7 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        View view8;
        view8 = Utils.findRequiredView(source, R.id.tvMoreChart, "method 'airClick'");
        view7f0a081e = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
    }

    /**
     * Releases in the opposite order to the constructor: first the fields, then the listeners,
     * then the superclass bindings.
     */
    @Override
    public void unbind() {
        AirActivityNew target = this.target;
        // A second call fails fast here instead of dereferencing the view references that were
        // already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the rest so the binding counts as released even if a later step
        // throws.
        this.target = null;

        // Dropping the activity's references lets the old view hierarchy be collected even if the
        // activity object stays alive.
        target.aqiBackground = null;
        target.ivAQIAnim = null;
        target.ivOutdoorTip = null;
        target.tvOutdoorValue = null;
        target.ivAirProtect = null;
        target.flMoreData = null;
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

        // Removing each listener breaks the anonymous listener's link back to the activity. The
        // stored reference is dropped afterwards.
        view7f0a0832.setOnClickListener(null);
        view7f0a0832 = null;
        view7f0a00fc.setOnClickListener(null);
        view7f0a00fc = null;
        view7f0a00ec.setOnClickListener(null);
        view7f0a00ec = null;
        view7f0a00e6.setOnClickListener(null);
        view7f0a00e6 = null;
        view7f0a00d3.setOnClickListener(null);
        view7f0a00d3 = null;
        view7f0a00fa.setOnClickListener(null);
        view7f0a00fa = null;
        view7f0a0303.setOnClickListener(null);
        view7f0a0303 = null;
        view7f0a03f7.setOnClickListener(null);
        view7f0a03f7 = null;
        view7f0a081e.setOnClickListener(null);
        view7f0a081e = null;

        // The superclass clears its own fields last, mirroring the constructor, which bound them
        // first.
        super.unbind();
    }
}
