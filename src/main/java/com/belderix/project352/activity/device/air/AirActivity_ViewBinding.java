/*
 * Binds an AirActivity to its layout. It follows the same pattern as the other air screen, with
 * extra indoor readings, three name/value pairs of more data, and a Y106View. The constructor
 * resolves each required id under the source root and stores it in an activity field. It then
 * attaches debounced listeners that all call airClick(View), and unbind clears everything in
 * reverse. The superclass binding runs first on construction and last on release. target is
 * non-null only while bound, and the private View fields exist so listeners can be removed.
 */
package com.belderix.project352.activity.device.air;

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
import com.belderix.project352.utils.Y106View;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

public class AirActivity_ViewBinding extends DeviceHomeActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. Its null value is what rejects a repeated unbind.
     */
    private AirActivity target;

    /**
     * References to every view that gets a listener. These include ivHandle, layContent and
     * tvMoreChart, which have no activity field, so unbind can only reach them through these.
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
     * Resolves views from the decor view, so setContentView must already have run. Otherwise the
     * first lookup throws IllegalStateException.
     */
    public AirActivity_ViewBinding(AirActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the field if the id is absent or the view
     * has another type. Bindings made before the failing line are not rolled back.
     */
    public AirActivity_ViewBinding(AirActivity target, View source) {
        super(target, source);

        this.target = target;

        target.aqiBackground = Utils.findRequiredView(source, R.id.aqiBackground, "field 'aqiBackground'");
        target.ivAQIAnim = Utils.findRequiredViewAsType(source, R.id.ivAQIAnim, "field 'ivAQIAnim'", ImageView.class);
        target.ivOutdoorTip = Utils.findRequiredViewAsType(source, R.id.ivOutdoorTip, "field 'ivOutdoorTip'", ImageView.class);
        target.tvOutdoorValue = Utils.findRequiredViewAsType(source, R.id.tvOutdoorValue, "field 'tvOutdoorValue'", TextView.class);
        target.ivAirProtect = Utils.findRequiredView(source, R.id.ivAirProtect, "field 'ivAirProtect'");
        // The indoor readings bind to TextView and ImageView types, as the outdoor ones above do.
        // Changing the widget class in the layout breaks this check.
        target.tvIndoor = Utils.findRequiredViewAsType(source, R.id.tvIndoor, "field 'tvIndoor'", TextView.class);
        target.ivIndoorTip = Utils.findRequiredViewAsType(source, R.id.ivIndoorTip, "field 'ivIndoorTip'", ImageView.class);
        target.tvIndoorValue = Utils.findRequiredViewAsType(source, R.id.tvIndoorValue, "field 'tvIndoorValue'", TextView.class);
        target.tvCurrentVolume = Utils.findRequiredViewAsType(source, R.id.tvCurrentVolume, "field 'tvCurrentVolume'", TextView.class);
        // layMoreData is taken as a plain View with no type check. Any widget with that id is
        // accepted, unlike the TextViews that follow.
        target.layMoreData = Utils.findRequiredView(source, R.id.layMoreData, "field 'layMoreData'");
        // The three name/value TextView pairs are bound one by one. Each id must exist, even if
        // the screen shows only some of them.
        target.tvMoreName = Utils.findRequiredViewAsType(source, R.id.tvMoreName, "field 'tvMoreName'", TextView.class);
        target.tvMoreValue = Utils.findRequiredViewAsType(source, R.id.tvMoreValue, "field 'tvMoreValue'", TextView.class);
        target.tvMoreName2 = Utils.findRequiredViewAsType(source, R.id.tvMoreName2, "field 'tvMoreName2'", TextView.class);
        target.tvMoreValue2 = Utils.findRequiredViewAsType(source, R.id.tvMoreValue2, "field 'tvMoreValue2'", TextView.class);
        target.tvMoreName3 = Utils.findRequiredViewAsType(source, R.id.tvMoreName3, "field 'tvMoreName3'", TextView.class);
        target.tvMoreValue3 = Utils.findRequiredViewAsType(source, R.id.tvMoreValue3, "field 'tvMoreValue3'", TextView.class);
        // One lookup serves both the tvPowerOffSwitch field and the click binding, so the activity
        // and view7f0a0832 hold the same instance.
        View view;
        view = Utils.findRequiredView(source, R.id.tvOffSwitch, "field 'tvPowerOffSwitch' and method 'airClick'");
        target.tvPowerOffSwitch = view;
        view7f0a0832 = view;
        // The debouncing listener filters quick repeated taps. All listeners forward to airClick,
        // which must tell the source apart by the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.airClick(view);
            }
        });
        target.layoutController = Utils.findRequiredViewAsType(source, R.id.lay_controller, "field 'layoutController'", ViewGroup.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.btn_switch, "field 'mBtnSwitch' and method 'airClick'");
        // castView checks the view already found against ImageView. Its message names only the
        // field, since the method was already named in the lookup.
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
        // mBtnAirVolume is bound without a listener, so this class does not route its clicks to
        // airClick.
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
        // The speed button, wind-level layout and text are also field-only bindings with no
        // listener attached here.
        target.mBtnSpeed = Utils.findRequiredViewAsType(source, R.id.btn_speed, "field 'mBtnSpeed'", ImageView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        target.mLayWindChange = Utils.findRequiredView(source, R.id.lay_wind_change, "field 'mLayWindChange'");
        target.mTvWindLevel = Utils.findRequiredViewAsType(source, R.id.tv_wind_level, "field 'mTvWindLevel'", TextView.class);
        // Requires the layout view to be the IndicatorSeekBar from the imported widget package.
        // Any other seek bar type fails the cast check.
        target.mSeekBarWindChange = Utils.findRequiredViewAsType(source, R.id.seekbar_wind_change, "field 'mSeekBarWindChange'", IndicatorSeekBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabChartDataSelect, "field 'tabLayout'", TabLayout.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        // view_new_property must be a Y106View from the project utils package. It is bound as a
        // field only, without a listener.
        target.view_new_property = Utils.findRequiredViewAsType(source, R.id.view_new_property, "field 'view_new_property'", Y106View.class);
        View view6;
        // These last three views are click targets only. Their descriptions mention just the
        // method, and the stored references are their sole handles for unbind.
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
     * Mirrors the constructor in reverse: fields first, then listeners, then superclass state.
     */
    @Override
    public void unbind() {
        AirActivity target = this.target;
        // A repeated call stops here with IllegalStateException, before touching the
        // already-nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding released even if a later listener removal
        // throws.
        this.target = null;

        // Nulling each field drops the activity's hold on the view tree. That includes the indoor,
        // more-data and Y106View fields added in this class.
        target.aqiBackground = null;
        target.ivAQIAnim = null;
        target.ivOutdoorTip = null;
        target.tvOutdoorValue = null;
        target.ivAirProtect = null;
        target.tvIndoor = null;
        target.ivIndoorTip = null;
        target.tvIndoorValue = null;
        target.tvCurrentVolume = null;
        target.layMoreData = null;
        target.tvMoreName = null;
        target.tvMoreValue = null;
        target.tvMoreName2 = null;
        target.tvMoreValue2 = null;
        target.tvMoreName3 = null;
        target.tvMoreValue3 = null;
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

        // Removing listeners breaks each anonymous listener's reference to the activity, and then
        // the stored view is released.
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

        // The superclass releases its own bindings last, matching the constructor, where it bound
        // them first.
        super.unbind();
    }
}
