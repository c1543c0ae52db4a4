/*
 * Binds the views of an X50Activity layout to the activity's fields and routes clicks on seven of
 * them to the activity's onViewClicked. The constructor looks up every view by resource id under a
 * root view, casts it where a typed field needs it, and writes it into the target. For clickable
 * views it also keeps its own reference and attaches a debouncing listener. unbind reverses this
 * once: it clears the target's fields, then uses those kept references to detach the listeners.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.x50;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.EquipmentBottomFunctionView;
import com.pelralia.threefivetwoaircleaner.widget.PM25ChartView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ObservableScrollView;

public class X50Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private X50Activity target;

  /**
   * This field and the six below keep each clickable view separately from the target's fields,
   * because unbind nulls the target's fields before it detaches the listeners.
   */
  private View viewIvBack;

  private View viewIvBackHint;

  private View viewIvShare;

  private View viewIvMore;

  private View viewBuyFilter;

  private View viewMainButtonBack3;

  private View viewTvChartMore;

  /**
   * Uses the window's decor view as the lookup root, so the activity must have called
   * setContentView before this runs, or the required lookups below fail.
   */
  public X50Activity_ViewBinding(X50Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id makes Butterknife throw with the quoted
   * description, and the activity ends up partly bound.
   */
  public X50Activity_ViewBinding(final X50Activity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, so fields bound this way need no cast.
    target.topStatusView = Utils.findRequiredView(source, R.id.top_status_view, "field 'topStatusView'");
    target.topStatusHint = Utils.findRequiredView(source, R.id.top_status_hint, "field 'topStatusHint'");
    target.topTransparentView = Utils.findRequiredView(source, R.id.top_transparent_view, "field 'topTransparentView'");
    // One local is reused for each clickable view: it is found, cast into the field, stored for
    // unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view under iv_back is not an ImageView; the description string names
    // the field in that error.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; target is final so
    // that this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven click bindings call the same onViewClicked with the clicked view, so that
        // method must tell the buttons apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_hint, "field 'ivBackHint' and method 'onViewClicked'");
    target.ivBackHint = Utils.castView(view, R.id.iv_back_hint, "field 'ivBackHint'", ImageView.class);
    viewIvBackHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that get no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarHint = Utils.findRequiredViewAsType(source, R.id.toolbar_hint, "field 'toolbarHint'", FrameLayout.class);
    target.toolbarTransparentView = Utils.findRequiredView(source, R.id.toolbar_transparent_view, "field 'toolbarTransparentView'");
    target.pm25Title = Utils.findRequiredViewAsType(source, R.id.pm25_title, "field 'pm25Title'", TextView.class);
    target.pm25Indicator = Utils.findRequiredViewAsType(source, R.id.pm25_indicator, "field 'pm25Indicator'", TextView.class);
    target.pm25Value = Utils.findRequiredViewAsType(source, R.id.pm25_value, "field 'pm25Value'", TextView.class);
    target.ivArc = Utils.findRequiredViewAsType(source, R.id.iv_arc, "field 'ivArc'", ImageView.class);
    target.equipmentAirLevel = Utils.findRequiredViewAsType(source, R.id.equipment_air_level, "field 'equipmentAirLevel'", ImageView.class);
    target.equipmentAboutAnimImage = Utils.findRequiredViewAsType(source, R.id.equipment_about_anim_image, "field 'equipmentAboutAnimImage'", ImageView.class);
    target.equipmentUpTxt = Utils.findRequiredViewAsType(source, R.id.equipment_up_txt, "field 'equipmentUpTxt'", TextView.class);
    target.pm25MidTitle = Utils.findRequiredViewAsType(source, R.id.pm25_mid_title, "field 'pm25MidTitle'", TextView.class);
    target.pm25MidIndicator = Utils.findRequiredViewAsType(source, R.id.pm25_mid_indicator, "field 'pm25MidIndicator'", TextView.class);
    target.pm25MidValue = Utils.findRequiredViewAsType(source, R.id.pm25_mid_value, "field 'pm25MidValue'", TextView.class);
    target.equipmentSpeedTitle = Utils.findRequiredViewAsType(source, R.id.equipment_speed_title, "field 'equipmentSpeedTitle'", TextView.class);
    target.equipmentSpeedLayout = Utils.findRequiredViewAsType(source, R.id.equipment_speed_layout, "field 'equipmentSpeedLayout'", LinearLayout.class);
    target.equipmentX50Speed = Utils.findRequiredViewAsType(source, R.id.equipment_x50_speed, "field 'equipmentX50Speed'", TextView.class);
    // The field keeps its name as spelled; the id and the quoted description must match it for
    // lookups and error text to line up.
    target.bottomQeuipmentView = Utils.findRequiredViewAsType(source, R.id.bottom_qeuipment_view, "field 'bottomQeuipmentView'", EquipmentBottomFunctionView.class);
    target.equipmentOnlineOutsideLayout = Utils.findRequiredView(source, R.id.equipment_online_outside_layout, "field 'equipmentOnlineOutsideLayout'");
    // The only TextView in the first part of the layout that also gets a click listener.
    view = Utils.findRequiredView(source, R.id.equipment_main_button_back3, "field 'equipmentMainButtonBack3' and method 'onViewClicked'");
    target.equipmentMainButtonBack3 = Utils.castView(view, R.id.equipment_main_button_back3, "field 'equipmentMainButtonBack3'", TextView.class);
    viewMainButtonBack3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.equipmentOnlineStateView3 = Utils.findRequiredViewAsType(source, R.id.equipment_online_state_view3, "field 'equipmentOnlineStateView3'", FrameLayout.class);
    target.equipmentOnlineLayout = Utils.findRequiredViewAsType(source, R.id.equipment_online_layout, "field 'equipmentOnlineLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", FrameLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.llEquipmentBg = Utils.findRequiredViewAsType(source, R.id.ll_equipment_bg, "field 'llEquipmentBg'", FrameLayout.class);
    // buy_filter is found, cast to ImageView, stored in viewBuyFilter for unbind, and wired to
    // onViewClicked in the same way as the back and share buttons.
    view = Utils.findRequiredView(source, R.id.buy_filter, "field 'buyFilter' and method 'onViewClicked'");
    target.buyFilter = Utils.castView(view, R.id.buy_filter, "field 'buyFilter'", ImageView.class);
    viewBuyFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.outdoorNum = Utils.findRequiredViewAsType(source, R.id.outdoor_num, "field 'outdoorNum'", TextView.class);
    target.indoorNum = Utils.findRequiredViewAsType(source, R.id.indoor_num, "field 'indoorNum'", TextView.class);
    target.pmChartView = Utils.findRequiredViewAsType(source, R.id.pm_chart_view, "field 'pmChartView'", PM25ChartView.class);
    // The last clickable view bound; with it the seven stored View fields are all non-null once
    // the constructor returns.
    view = Utils.findRequiredView(source, R.id.tv_chart_more, "field 'tvChartMore' and method 'onViewClicked'");
    target.tvChartMore = Utils.castView(view, R.id.tv_chart_more, "field 'tvChartMore'", TextView.class);
    viewTvChartMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", ObservableScrollView.class);
    target.homeView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'homeView'", LinearLayout.class);
    target.ivUpdateNotice = Utils.findRequiredViewAsType(source, R.id.iv_update_notice, "field 'ivUpdateNotice'", ImageView.class);
    target.llCenterValue = Utils.findRequiredViewAsType(source, R.id.ll_center_value, "field 'llCenterValue'", LinearLayout.class);
    target.tvX50sFilterInfo = Utils.findRequiredViewAsType(source, R.id.tv_x50s_filter_info, "field 'tvX50sFilterInfo'", TextView.class);
    target.toolbarHintLeftLine = Utils.findRequiredView(source, R.id.toolbar_hint_left_line, "field 'toolbarHintLeftLine'");
    target.toolbarHintTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_hint_title, "field 'toolbarHintTitle'", TextView.class);
    target.toolbarHintRightLine = Utils.findRequiredView(source, R.id.toolbar_hint_right_line, "field 'toolbarHintRightLine'");
    target.filterHint = Utils.findRequiredViewAsType(source, R.id.filter_hint, "field 'filterHint'", LinearLayout.class);
    target.tvFilterUseTime = Utils.findRequiredViewAsType(source, R.id.tv_filter_use_time, "field 'tvFilterUseTime'", TextView.class);
    target.llX50sRemain = Utils.findRequiredViewAsType(source, R.id.ll_x50s_remain, "field 'llX50sRemain'", LinearLayout.class);
    target.tvFilterExtra = Utils.findRequiredViewAsType(source, R.id.tv_filter_extra, "field 'tvFilterExtra'", TextView.class);
    target.llFilterUserTime = Utils.findRequiredViewAsType(source, R.id.ll_filter_user_time, "field 'llFilterUserTime'", RelativeLayout.class);
    target.tvFilterUseTimeIndicator = Utils.findRequiredViewAsType(source, R.id.tv_filter_use_time_indicator, "field 'tvFilterUseTimeIndicator'", TextView.class);
    // The field name differs from its id, filter_tips; the description quotes the field name, so
    // an error here names tvFilterTips.
    target.tvFilterTips = Utils.findRequiredViewAsType(source, R.id.filter_tips, "field 'tvFilterTips'", TextView.class);
  }

  /**
   * Single use: the first call clears everything, and any later call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // A local copy is taken so that the field can be cleared at once while the fields below are
    // still reset through the local.
    X50Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call fails at the null check above instead of
    // running again on released fields.
    this.target = null;

    // After this block every bound field in the activity is null, so activity code that runs after
    // unbind must not read them.
    target.topStatusView = null;
    target.topStatusHint = null;
    target.topTransparentView = null;
    target.ivBack = null;
    target.ivBackHint = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivMore = null;
    target.toolbarHint = null;
    target.toolbarTransparentView = null;
    target.pm25Title = null;
    target.pm25Indicator = null;
    target.pm25Value = null;
    target.ivArc = null;
    target.equipmentAirLevel = null;
    target.equipmentAboutAnimImage = null;
    target.equipmentUpTxt = null;
    target.pm25MidTitle = null;
    target.pm25MidIndicator = null;
    target.pm25MidValue = null;
    target.equipmentSpeedTitle = null;
    target.equipmentSpeedLayout = null;
    target.equipmentX50Speed = null;
    target.bottomQeuipmentView = null;
    target.equipmentOnlineOutsideLayout = null;
    target.equipmentMainButtonBack3 = null;
    target.equipmentOnlineStateView3 = null;
    target.equipmentOnlineLayout = null;
    target.topLayout = null;
    target.tvFilter = null;
    target.llEquipmentBg = null;
    target.buyFilter = null;
    target.outdoorNum = null;
    target.indoorNum = null;
    target.pmChartView = null;
    target.tvChartMore = null;
    target.bottomView = null;
    target.nsScroll = null;
    target.homeView = null;
    target.ivUpdateNotice = null;
    target.llCenterValue = null;
    target.tvX50sFilterInfo = null;
    target.toolbarHintLeftLine = null;
    target.toolbarHintTitle = null;
    target.toolbarHintRightLine = null;
    target.filterHint = null;
    target.tvFilterUseTime = null;
    target.llX50sRemain = null;
    target.tvFilterExtra = null;
    target.llFilterUserTime = null;
    target.tvFilterUseTimeIndicator = null;
    target.tvFilterTips = null;

    // Listeners are removed through the stored views because the matching target fields, such as
    // ivBack, are already null by this point; each stored view is then dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBackHint.setOnClickListener(null);
    viewIvBackHint = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewMainButtonBack3.setOnClickListener(null);
    viewMainButtonBack3 = null;
    viewBuyFilter.setOnClickListener(null);
    viewBuyFilter = null;
    viewTvChartMore.setOnClickListener(null);
    viewTvChartMore = null;
  }
}
