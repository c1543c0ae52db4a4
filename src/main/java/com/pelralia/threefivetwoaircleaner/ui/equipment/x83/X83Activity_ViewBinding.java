/*
 * Binds an X83Activity's views to its fields and wires its tap handlers with ButterKnife, then
 * undoes both. The constructor looks up each view by resource id in one root view, stores it on
 * the activity, and for tappable views keeps a private reference and attaches a debouncing
 * listener that forwards to the activity's onViewClicked. unbind must be called at most once,
 * after construction: it clears every field the constructor set on the activity, then detaches the
 * eleven listeners. The activity supplies the handler logic; this class only supplies the views
 * and routes taps.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.x83;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.EquipmentBottomFunctionView;
import com.pelralia.threefivetwoaircleaner.widget.PM25ChartView;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ObservableScrollView;

public class X83Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers receive taps; unbind sets it to null,
   * which is how a second unbind is detected.
   */
  private X83Activity target;

  /**
   * Views that carry a click listener, kept here only so unbind can remove each listener;
   * tv_chart_more has a listener here but no field on the activity.
   */
  private View ivBackClickView;
  private View ivShareClickView;
  private View ivMoreClickView;
  private View pm25MidValueClickView;
  private View equipmentOnlineOutsideLayoutClickView;
  private View equipmentMainButtonBack3ClickView;
  private View filterTopLayoutClickView;
  private View filterMiddleLayoutClickView;
  private View filterBottomLayoutClickView;
  private View buyFilterClickView;
  private View chartMoreClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the first required lookup fails.
   */
  public X83Activity_ViewBinding(X83Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view whose subtree holds all the ids below can serve as source. Lookups run in order and
   * stop at the first failure, so on a partial layout the earlier fields stay set and the later
   * ones stay null.
   */
  public X83Activity_ViewBinding(final X83Activity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent. For example, if the
    // layout has no R.id.iv_share, construction stops at the iv_share lookup and the message names
    // "field 'ivShare' and method 'onViewClicked'".
    target.topStatusView = Utils.findRequiredView(source, R.id.top_status_view, "field 'topStatusView'");
    target.topStatusHint = Utils.findRequiredView(source, R.id.top_status_hint, "field 'topStatusHint'");
    target.topTransparentView = Utils.findRequiredView(source, R.id.top_transparent_view, "field 'topTransparentView'");
    // Reused local for each view that needs both a field and a listener, so the same lookup result
    // is cast, stored and wired.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws IllegalStateException with the field description if the found view is not an
    // ImageView, rather than a bare ClassCastException.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Keeps the uncast view so unbind can detach its listener even after the activity's field has
    // been cleared.
    ivBackClickView = view;
    // Each forwarding listener passes the tapped view, so the activity's onViewClicked(View) has
    // to tell the sources apart, typically by id. The debouncing base class holds back a repeat
    // tap that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType joins the lookup and the typed cast in one call, for views that need
    // no listener.
    target.toolbarHint = Utils.findRequiredViewAsType(source, R.id.toolbar_hint, "field 'toolbarHint'", LinearLayout.class);
    target.toolbarTransparentView = Utils.findRequiredView(source, R.id.toolbar_transparent_view, "field 'toolbarTransparentView'");
    target.pm25Title = Utils.findRequiredViewAsType(source, R.id.pm25_title, "field 'pm25Title'", TextView.class);
    // Bound as the project's RoundTextView, so the layout must declare that widget type or the
    // cast fails.
    target.pm25Indicator = Utils.findRequiredViewAsType(source, R.id.pm25_indicator, "field 'pm25Indicator'", RoundTextView.class);
    target.pm25Value = Utils.findRequiredViewAsType(source, R.id.pm25_value, "field 'pm25Value'", TextView.class);
    target.equipmentAirLevel = Utils.findRequiredViewAsType(source, R.id.equipment_air_level, "field 'equipmentAirLevel'", ImageView.class);
    target.equipmentAboutAnimImage = Utils.findRequiredViewAsType(source, R.id.equipment_about_anim_image, "field 'equipmentAboutAnimImage'", ImageView.class);
    target.equipmentUpTxt = Utils.findRequiredViewAsType(source, R.id.equipment_up_txt, "field 'equipmentUpTxt'", TextView.class);
    target.pm25MidTitle = Utils.findRequiredViewAsType(source, R.id.pm25_mid_title, "field 'pm25MidTitle'", TextView.class);
    target.pm25MidIndicator = Utils.findRequiredViewAsType(source, R.id.pm25_mid_indicator, "field 'pm25MidIndicator'", TextView.class);
    // pm25_mid_value is both a text field and a tap target; the lookup message names the field and
    // the handler together.
    view = Utils.findRequiredView(source, R.id.pm25_mid_value, "field 'pm25MidValue' and method 'onViewClicked'");
    target.pm25MidValue = Utils.castView(view, R.id.pm25_mid_value, "field 'pm25MidValue'", TextView.class);
    pm25MidValueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.equipmentSpeedTitle = Utils.findRequiredViewAsType(source, R.id.equipment_speed_title, "field 'equipmentSpeedTitle'", TextView.class);
    target.equipmentSpeed = Utils.findRequiredViewAsType(source, R.id.equipment_speed, "field 'equipmentSpeed'", TextView.class);
    // The field name is spelled bottomQeuipmentView here and must match the activity's field
    // exactly for this assignment to compile.
    target.bottomQeuipmentView = Utils.findRequiredViewAsType(source, R.id.bottom_qeuipment_view, "field 'bottomQeuipmentView'", EquipmentBottomFunctionView.class);
    view = Utils.findRequiredView(source, R.id.equipment_online_outside_layout, "field 'equipmentOnlineOutsideLayout' and method 'onViewClicked'");
    // Stored as the plain found view with no cast, so any view type in the layout is accepted for
    // this id.
    target.equipmentOnlineOutsideLayout = view;
    equipmentOnlineOutsideLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_main_button_back3, "field 'equipmentMainButtonBack3' and method 'onViewClicked'");
    target.equipmentMainButtonBack3 = Utils.castView(view, R.id.equipment_main_button_back3, "field 'equipmentMainButtonBack3'", TextView.class);
    equipmentMainButtonBack3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a FrameLayout while the outer online layout above is kept as an uncast view; the
    // layout must use a FrameLayout here.
    target.equipmentOnlineStateView3 = Utils.findRequiredViewAsType(source, R.id.equipment_online_state_view3, "field 'equipmentOnlineStateView3'", FrameLayout.class);
    target.equipmentOnlineLayout = Utils.findRequiredViewAsType(source, R.id.equipment_online_layout, "field 'equipmentOnlineLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", FrameLayout.class);
    target.tvFilterTop = Utils.findRequiredViewAsType(source, R.id.tv_filter_top, "field 'tvFilterTop'", TextView.class);
    target.tvFilterTopPercent = Utils.findRequiredViewAsType(source, R.id.tv_filter_top_percent, "field 'tvFilterTopPercent'", TextView.class);
    target.filterTopBg = Utils.findRequiredViewAsType(source, R.id.filter_top_bg, "field 'filterTopBg'", LinearLayout.class);
    // The three filter layouts (top, middle, bottom) follow the same pattern: a label, a percent
    // text and a background are bound first, then the tappable frame gets the shared handler.
    view = Utils.findRequiredView(source, R.id.filter_top_layout, "field 'filterTopLayout' and method 'onViewClicked'");
    target.filterTopLayout = Utils.castView(view, R.id.filter_top_layout, "field 'filterTopLayout'", FrameLayout.class);
    filterTopLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFilterMiddle = Utils.findRequiredViewAsType(source, R.id.tv_filter_middle, "field 'tvFilterMiddle'", TextView.class);
    target.tvFilterMiddlePercent = Utils.findRequiredViewAsType(source, R.id.tv_filter_middle_percent, "field 'tvFilterMiddlePercent'", TextView.class);
    target.filterMiddleBg = Utils.findRequiredViewAsType(source, R.id.filter_middle_bg, "field 'filterMiddleBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_middle_layout, "field 'filterMiddleLayout' and method 'onViewClicked'");
    target.filterMiddleLayout = Utils.castView(view, R.id.filter_middle_layout, "field 'filterMiddleLayout'", FrameLayout.class);
    filterMiddleLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFilterBottom = Utils.findRequiredViewAsType(source, R.id.tv_filter_bottom, "field 'tvFilterBottom'", TextView.class);
    target.tvFilterBottomPercent = Utils.findRequiredViewAsType(source, R.id.tv_filter_bottom_percent, "field 'tvFilterBottomPercent'", TextView.class);
    target.filterBottomBg = Utils.findRequiredViewAsType(source, R.id.filter_bottom_bg, "field 'filterBottomBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_bottom_layout, "field 'filterBottomLayout' and method 'onViewClicked'");
    target.filterBottomLayout = Utils.castView(view, R.id.filter_bottom_layout, "field 'filterBottomLayout'", FrameLayout.class);
    filterBottomLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEquipmentBg = Utils.findRequiredViewAsType(source, R.id.ll_equipment_bg, "field 'llEquipmentBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_filter, "field 'buyFilter' and method 'onViewClicked'");
    target.buyFilter = Utils.castView(view, R.id.buy_filter, "field 'buyFilter'", ImageView.class);
    buyFilterClickView = view;
    // Unlike the other listeners, this one calls the no-argument onViewClicked overload, so the
    // activity gets no view for taps on buy_filter and must treat that overload as this button's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.outdoorNum = Utils.findRequiredViewAsType(source, R.id.outdoor_num, "field 'outdoorNum'", TextView.class);
    target.indoorNum = Utils.findRequiredViewAsType(source, R.id.indoor_num, "field 'indoorNum'", TextView.class);
    // Bound as the project's PM25ChartView, so the chart element in the layout must be that class.
    target.pmChartView = Utils.findRequiredViewAsType(source, R.id.pm_chart_view, "field 'pmChartView'", PM25ChartView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    // The scroll container is the project's ObservableScrollView; a plain ScrollView under this id
    // would fail the cast.
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", ObservableScrollView.class);
    target.homeView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'homeView'", LinearLayout.class);
    target.ivUpdateNotice = Utils.findRequiredViewAsType(source, R.id.iv_update_notice, "field 'ivUpdateNotice'", ImageView.class);
    target.ivArc = Utils.findRequiredViewAsType(source, R.id.iv_arc, "field 'ivArc'", ImageView.class);
    target.llCenterValue = Utils.findRequiredViewAsType(source, R.id.ll_center_value, "field 'llCenterValue'", LinearLayout.class);
    // The field name tvFilterTips is bound to the id filter_tips, not tv_filter_tips; the id is
    // what the lookup uses.
    target.tvFilterTips = Utils.findRequiredViewAsType(source, R.id.filter_tips, "field 'tvFilterTips'", TextView.class);
    // Only a listener is attached here; the activity gets no field for this view, so the message
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_chart_more, "method 'onViewClicked'");
    chartMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are.
    X83Activity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first makes the binding unusable even if a later step throws.
    this.target = null;

    // Nulls each field the constructor set, so the activity holds no view references after
    // unbinding; code that reads these fields later must allow for null.
    target.topStatusView = null;
    target.topStatusHint = null;
    target.topTransparentView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivMore = null;
    target.toolbarHint = null;
    target.toolbarTransparentView = null;
    target.pm25Title = null;
    target.pm25Indicator = null;
    target.pm25Value = null;
    target.equipmentAirLevel = null;
    target.equipmentAboutAnimImage = null;
    target.equipmentUpTxt = null;
    target.pm25MidTitle = null;
    target.pm25MidIndicator = null;
    target.pm25MidValue = null;
    target.equipmentSpeedTitle = null;
    target.equipmentSpeed = null;
    target.bottomQeuipmentView = null;
    target.equipmentOnlineOutsideLayout = null;
    target.equipmentMainButtonBack3 = null;
    target.equipmentOnlineStateView3 = null;
    target.equipmentOnlineLayout = null;
    target.topLayout = null;
    target.tvFilterTop = null;
    target.tvFilterTopPercent = null;
    target.filterTopBg = null;
    target.filterTopLayout = null;
    target.tvFilterMiddle = null;
    target.tvFilterMiddlePercent = null;
    target.filterMiddleBg = null;
    target.filterMiddleLayout = null;
    target.tvFilterBottom = null;
    target.tvFilterBottomPercent = null;
    target.filterBottomBg = null;
    target.filterBottomLayout = null;
    target.llEquipmentBg = null;
    target.buyFilter = null;
    target.outdoorNum = null;
    target.indoorNum = null;
    target.pmChartView = null;
    target.bottomView = null;
    target.nsScroll = null;
    target.homeView = null;
    target.ivUpdateNotice = null;
    target.ivArc = null;
    target.llCenterValue = null;
    target.tvFilterTips = null;

    // The click views are non-null here because the constructor either set all eleven or threw.
    // Removing each listener drops the anonymous handler that captures the activity, so the views
    // no longer point back to it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    pm25MidValueClickView.setOnClickListener(null);
    pm25MidValueClickView = null;
    equipmentOnlineOutsideLayoutClickView.setOnClickListener(null);
    equipmentOnlineOutsideLayoutClickView = null;
    equipmentMainButtonBack3ClickView.setOnClickListener(null);
    equipmentMainButtonBack3ClickView = null;
    filterTopLayoutClickView.setOnClickListener(null);
    filterTopLayoutClickView = null;
    filterMiddleLayoutClickView.setOnClickListener(null);
    filterMiddleLayoutClickView = null;
    filterBottomLayoutClickView.setOnClickListener(null);
    filterBottomLayoutClickView = null;
    buyFilterClickView.setOnClickListener(null);
    buyFilterClickView = null;
    // Last listener removed; the binding now holds neither the activity nor any view.
    chartMoreClickView.setOnClickListener(null);
    chartMoreClickView = null;
  }
}
