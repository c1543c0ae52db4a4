/*
 * Connects an M25Activity to its layout: it looks up more than thirty views by resource id, stores
 * them in the activity's fields, and routes clicks on five views to the activity's single
 * onViewClicked method. Each click handler is a debouncing listener that suppresses rapid repeat
 * clicks. The five clickable views are also kept in this object's own fields so that unbind() can
 * detach their listeners after it nulls every activity field. Either constructor may be used: the
 * one-argument form binds against the activity window's decor view. unbind() must run at most
 * once.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.m25;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.PM25ChartView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ObservableScrollView;

public class M25Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null means the bindings are already gone.
     */
    private M25Activity target;

    /**
     * These five fields keep the clickable views so that unbind() can remove their listeners,
     * including tv_chart_more, which has no field on the activity.
     */
    private View ivBackView;
    private View ivShareView;
    private View ivMoreView;
    private View equipmentMainButtonBack3View;
    private View tvChartMoreView;

    /**
     * Passes the window's decor view as the root, so every id below must be findable anywhere in
     * the activity's window hierarchy.
     */
    public M25Activity_ViewBinding(M25Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it. They call the captured
     * reference, not this.target, so only removing the listeners in unbind() stops clicks from
     * reaching the activity.
     */
    public M25Activity_ViewBinding(final M25Activity target, View source) {
        this.target = target;

        // findRequiredView returns a plain View and throws if the id is absent, so these fields
        // are typed only as View.
        target.topStatusView = Utils.findRequiredView(source, R.id.top_status_view, "field 'topStatusView'");
        target.topStatusHint = Utils.findRequiredView(source, R.id.top_status_hint, "field 'topStatusHint'");
        View view;
        // The description names both the field and the click method, so a missing iv_back is
        // reported against both uses.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws with the field name if it
        // is not.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Clicks go through the debouncing doClick, so a burst of taps on the back icon produces a
        // single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        // Every clickable view in this binding calls the same onViewClicked(v), so the activity
        // must tell them apart by v, for example by its id.
        target.onViewClicked(v);
      }
    });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        target.toolbarHint = Utils.findRequiredViewAsType(source, R.id.toolbar_hint, "field 'toolbarHint'", FrameLayout.class);
        target.pm25Title = Utils.findRequiredViewAsType(source, R.id.pm25_title, "field 'pm25Title'", TextView.class);
        target.pm25Indicator = Utils.findRequiredViewAsType(source, R.id.pm25_indicator, "field 'pm25Indicator'", TextView.class);
        target.pm25Value = Utils.findRequiredViewAsType(source, R.id.pm25_value, "field 'pm25Value'", TextView.class);
        target.equipmentAirLevel = Utils.findRequiredViewAsType(source, R.id.equipment_air_level, "field 'equipmentAirLevel'", ImageView.class);
        target.equipmentAboutAnimImage = Utils.findRequiredViewAsType(source, R.id.equipment_about_anim_image, "field 'equipmentAboutAnimImage'", ImageView.class);
        target.pm25MidTitle = Utils.findRequiredViewAsType(source, R.id.pm25_mid_title, "field 'pm25MidTitle'", TextView.class);
        target.pm25MidIndicator = Utils.findRequiredViewAsType(source, R.id.pm25_mid_indicator, "field 'pm25MidIndicator'", TextView.class);
        target.pm25MidValue = Utils.findRequiredViewAsType(source, R.id.pm25_mid_value, "field 'pm25MidValue'", TextView.class);
        target.pm25MidTips = Utils.findRequiredViewAsType(source, R.id.pm25_mid_tips, "field 'pm25MidTips'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", FrameLayout.class);
        target.llEquipmentBg = Utils.findRequiredViewAsType(source, R.id.ll_equipment_bg, "field 'llEquipmentBg'", LinearLayout.class);
        target.outdoorNum = Utils.findRequiredViewAsType(source, R.id.outdoor_num, "field 'outdoorNum'", TextView.class);
        target.indoorNum = Utils.findRequiredViewAsType(source, R.id.indoor_num, "field 'indoorNum'", TextView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
        // The scroll container is bound as ObservableScrollView, so the layout must use that class
        // or a subclass at ns_scroll.
        target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", ObservableScrollView.class);
        target.homeView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'homeView'", LinearLayout.class);
        target.equipmentMainButtonBack = Utils.findRequiredViewAsType(source, R.id.equipment_main_button_back, "field 'equipmentMainButtonBack'", TextView.class);
        target.equipmentOnlineStateView = Utils.findRequiredViewAsType(source, R.id.equipment_online_state_view, "field 'equipmentOnlineStateView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.equipment_main_button_back3, "field 'equipmentMainButtonBack3' and method 'onViewClicked'");
        target.equipmentMainButtonBack3 = Utils.castView(view, R.id.equipment_main_button_back3, "field 'equipmentMainButtonBack3'", TextView.class);
        equipmentMainButtonBack3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        target.equipmentOnlineStateView3 = Utils.findRequiredViewAsType(source, R.id.equipment_online_state_view3, "field 'equipmentOnlineStateView3'", FrameLayout.class);
        target.equipmentUpTxt = Utils.findRequiredViewAsType(source, R.id.equipment_up_txt, "field 'equipmentUpTxt'", TextView.class);
        // These outer and transparent views are looked up without a type check because they are
        // stored as plain View.
        target.equipmentOnlineOutsideLayout = Utils.findRequiredView(source, R.id.equipment_online_outside_layout, "field 'equipmentOnlineOutsideLayout'");
        target.equipmentOnlineLayout = Utils.findRequiredViewAsType(source, R.id.equipment_online_layout, "field 'equipmentOnlineLayout'", LinearLayout.class);
        target.topTransparentView = Utils.findRequiredView(source, R.id.top_transparent_view, "field 'topTransparentView'");
        target.toolbarTransparentView = Utils.findRequiredView(source, R.id.toolbar_transparent_view, "field 'toolbarTransparentView'");
        target.ivUpdateNotice = Utils.findRequiredViewAsType(source, R.id.iv_update_notice, "field 'ivUpdateNotice'", ImageView.class);
        target.ivArc = Utils.findRequiredViewAsType(source, R.id.iv_arc, "field 'ivArc'", ImageView.class);
        target.pmChartView = Utils.findRequiredViewAsType(source, R.id.pm_chart_view, "field 'pmChartView'", PM25ChartView.class);
        target.llCenterValue = Utils.findRequiredViewAsType(source, R.id.ll_center_value, "field 'llCenterValue'", LinearLayout.class);
        // tv_chart_more is looked up only to receive clicks. The description mentions just the
        // method, and nothing is assigned on the activity.
        view = Utils.findRequiredView(source, R.id.tv_chart_more, "method 'onViewClicked'");
        tvChartMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    }

    @Override
    public void unbind() {
        M25Activity target = this.target;
        // A repeated unbind() throws instead of touching fields that may already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first marks the binding as released before any field is touched.
        this.target = null;

        target.topStatusView = null;
        target.topStatusHint = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.ivMore = null;
        target.toolbarHint = null;
        target.pm25Title = null;
        target.pm25Indicator = null;
        target.pm25Value = null;
        target.equipmentAirLevel = null;
        target.equipmentAboutAnimImage = null;
        target.pm25MidTitle = null;
        target.pm25MidIndicator = null;
        target.pm25MidValue = null;
        target.pm25MidTips = null;
        target.topLayout = null;
        target.llEquipmentBg = null;
        target.outdoorNum = null;
        target.indoorNum = null;
        target.bottomView = null;
        target.nsScroll = null;
        target.homeView = null;
        target.equipmentMainButtonBack = null;
        target.equipmentOnlineStateView = null;
        target.equipmentMainButtonBack3 = null;
        target.equipmentOnlineStateView3 = null;
        target.equipmentUpTxt = null;
        target.equipmentOnlineOutsideLayout = null;
        target.equipmentOnlineLayout = null;
        target.topTransparentView = null;
        target.toolbarTransparentView = null;
        target.ivUpdateNotice = null;
        target.ivArc = null;
        target.pmChartView = null;
        target.llCenterValue = null;

        // Listeners are removed only after the activity fields are nulled. Each saved view
        // reference is then dropped, so this object no longer holds onto the view tree.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        equipmentMainButtonBack3View.setOnClickListener(null);
        equipmentMainButtonBack3View = null;
        // Without this step, the chart-more view would keep a listener that still calls the
        // captured activity, because no activity field refers to that view.
        tvChartMoreView.setOnClickListener(null);
        tvChartMoreView = null;
    }
}
