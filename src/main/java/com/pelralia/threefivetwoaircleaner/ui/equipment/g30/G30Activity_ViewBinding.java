/*
 * Attaches G30Activity to its layout. Each listed view is looked up by id, cast to its field type
 * and stored in the activity's fields, and eight views get click listeners that all forward to the
 * activity's single onViewClicked method. References to those eight clickable views are kept
 * separately, so unbind can detach their listeners after clearing the activity's fields.
 * Construction needs the layout already in place, since a missing id or a wrong view type aborts
 * it with an exception, and unbind may be called only once.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.g30;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.widget.EquipmentBottomG30FunctionView;
import com.pelralia.threefivetwoaircleaner.widget.overscroll.ObservableScrollView;

import com.pelralia.watermap352.widget.magicindicator.MagicIndicator;

public class G30Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, so a repeated call is detected and
   * the activity is no longer referenced.
   */
  private G30Activity target;

  /**
   * These eight fields hold the clickable views apart from the activity's fields, so unbind can
   * still reach them to remove listeners after those fields are nulled.
   */
  private View viewIvBack;

  private View viewEquipmentOnlineOutsideLayout;

  private View viewIvShare;

  private View viewIvMore;

  private View viewPm25MidValue;

  private View viewEquipmentMainButtonBack3;

  private View viewTvChartMore;

  private View viewBuyFilter;

  @UiThread
  public G30Activity_ViewBinding(G30Activity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched; setContentView must already have run for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public G30Activity_ViewBinding(final G30Activity target, View source) {
    this.target = target;

    // findRequiredView returns an untyped View and no cast is made, so these three fields take a
    // plain View.
    target.topStatusView = Utils.findRequiredView(source, R.id.top_status_view, "field 'topStatusView'");
    target.topStatusHint = Utils.findRequiredView(source, R.id.top_status_hint, "field 'topStatusHint'");
    target.topTransparentView = Utils.findRequiredView(source, R.id.top_transparent_view, "field 'topTransparentView'");
    // Reused for each view that needs both a field and a click listener.
    View view;
    // The description names both the field and the method, and appears only in the exception
    // thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field name if it is
    // another type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending in the same frame, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this handler; the clicked view is passed in so the handler can
        // tell which one fired.
        target.onViewClicked(v);
      }
    });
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
    target.toolbarHint = Utils.findRequiredViewAsType(source, R.id.toolbar_hint, "field 'toolbarHint'", LinearLayout.class);
    target.toolbarTransparentView = Utils.findRequiredView(source, R.id.toolbar_transparent_view, "field 'toolbarTransparentView'");
    // The views from pm25Title through equipmentUpTxt are display-only: none of them gets a
    // listener.
    target.pm25Title = Utils.findRequiredViewAsType(source, R.id.pm25_title, "field 'pm25Title'", TextView.class);
    target.pm25Indicator = Utils.findRequiredViewAsType(source, R.id.pm25_indicator, "field 'pm25Indicator'", TextView.class);
    target.pm25Value = Utils.findRequiredViewAsType(source, R.id.pm25_value, "field 'pm25Value'", TextView.class);
    target.ivArc = Utils.findRequiredViewAsType(source, R.id.iv_arc, "field 'ivArc'", ImageView.class);
    target.equipmentAirLevel = Utils.findRequiredViewAsType(source, R.id.equipment_air_level, "field 'equipmentAirLevel'", ImageView.class);
    target.equipmentAboutAnimImage = Utils.findRequiredViewAsType(source, R.id.equipment_about_anim_image, "field 'equipmentAboutAnimImage'", ImageView.class);
    target.equipmentUpTxt = Utils.findRequiredViewAsType(source, R.id.equipment_up_txt, "field 'equipmentUpTxt'", TextView.class);
    target.pm25MidTitle = Utils.findRequiredViewAsType(source, R.id.pm25_mid_title, "field 'pm25MidTitle'", TextView.class);
    target.pm25MidIndicator = Utils.findRequiredViewAsType(source, R.id.pm25_mid_indicator, "field 'pm25MidIndicator'", TextView.class);
    // Unlike the other pm25 views, pm25MidValue is both stored as a TextView and clickable.
    view = Utils.findRequiredView(source, R.id.pm25_mid_value, "field 'pm25MidValue' and method 'onViewClicked'");
    target.pm25MidValue = Utils.castView(view, R.id.pm25_mid_value, "field 'pm25MidValue'", TextView.class);
    viewPm25MidValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Four value and title pairs, bound as TextViews with no listeners.
    target.tvWindValue = Utils.findRequiredViewAsType(source, R.id.tv_wind_value, "field 'tvWindValue'", TextView.class);
    target.tvWindTitle = Utils.findRequiredViewAsType(source, R.id.tv_wind_title, "field 'tvWindTitle'", TextView.class);
    target.tvCo2Value = Utils.findRequiredViewAsType(source, R.id.tv_co2_value, "field 'tvCo2Value'", TextView.class);
    target.tvCo2Title = Utils.findRequiredViewAsType(source, R.id.tv_co2_title, "field 'tvCo2Title'", TextView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    target.tvTempTitle = Utils.findRequiredViewAsType(source, R.id.tv_temp_title, "field 'tvTempTitle'", TextView.class);
    target.tvHumidityValue = Utils.findRequiredViewAsType(source, R.id.tv_humidity_value, "field 'tvHumidityValue'", TextView.class);
    target.tvHumidityTitle = Utils.findRequiredViewAsType(source, R.id.tv_humidity_title, "field 'tvHumidityTitle'", TextView.class);
    // Project widget type; the cast fails if the layout uses a different class for this id.
    target.bottomQeuipmentView = Utils.findRequiredViewAsType(source, R.id.bottom_qeuipment_view, "field 'bottomQeuipmentView'", EquipmentBottomG30FunctionView.class);
    // No cast here: the field takes the plain View, so any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.equipment_online_outside_layout, "field 'equipmentOnlineOutsideLayout' and method 'onViewClicked'");
    target.equipmentOnlineOutsideLayout = view;
    viewEquipmentOnlineOutsideLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_main_button_back3, "field 'equipmentMainButtonBack3' and method 'onViewClicked'");
    // equipmentMainButtonBack3 is a TextView that acts as a button: it is found, type-checked,
    // then given the shared click handler.
    target.equipmentMainButtonBack3 = Utils.castView(view, R.id.equipment_main_button_back3, "field 'equipmentMainButtonBack3'", TextView.class);
    viewEquipmentMainButtonBack3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.equipmentOnlineStateView3 = Utils.findRequiredViewAsType(source, R.id.equipment_online_state_view3, "field 'equipmentOnlineStateView3'", FrameLayout.class);
    target.equipmentOnlineLayout = Utils.findRequiredViewAsType(source, R.id.equipment_online_layout, "field 'equipmentOnlineLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", FrameLayout.class);
    target.tvFilterTop = Utils.findRequiredViewAsType(source, R.id.tv_filter_top, "field 'tvFilterTop'", TextView.class);
    target.filterTopLayout = Utils.findRequiredViewAsType(source, R.id.filter_top_layout, "field 'filterTopLayout'", RelativeLayout.class);
    target.tvFilterMiddle = Utils.findRequiredViewAsType(source, R.id.tv_filter_middle, "field 'tvFilterMiddle'", TextView.class);
    target.filterMiddleLayout = Utils.findRequiredViewAsType(source, R.id.filter_middle_layout, "field 'filterMiddleLayout'", RelativeLayout.class);
    target.tvFilterBottom = Utils.findRequiredViewAsType(source, R.id.tv_filter_bottom, "field 'tvFilterBottom'", TextView.class);
    target.filterBottomLayout = Utils.findRequiredViewAsType(source, R.id.filter_bottom_layout, "field 'filterBottomLayout'", RelativeLayout.class);
    target.llEquipmentBg = Utils.findRequiredViewAsType(source, R.id.ll_equipment_bg, "field 'llEquipmentBg'", LinearLayout.class);
    // buyFilter is the last view that is both stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.buy_filter, "field 'buyFilter' and method 'onViewClicked'");
    target.buyFilter = Utils.castView(view, R.id.buy_filter, "field 'buyFilter'", TextView.class);
    viewBuyFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dataTitle = Utils.findRequiredViewAsType(source, R.id.data_title, "field 'dataTitle'", TextView.class);
    // MagicIndicator comes from a different package than the other widgets; the cast fails if the
    // layout declares a different class.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", ObservableScrollView.class);
    target.homeView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'homeView'", LinearLayout.class);
    target.ivUpdateNotice = Utils.findRequiredViewAsType(source, R.id.iv_update_notice, "field 'ivUpdateNotice'", ImageView.class);
    target.llCenterValue = Utils.findRequiredViewAsType(source, R.id.ll_center_value, "field 'llCenterValue'", LinearLayout.class);
    // The field name and the id differ here: the field tvFilterTips is bound to R.id.filter_tips.
    target.tvFilterTips = Utils.findRequiredViewAsType(source, R.id.filter_tips, "field 'tvFilterTips'", TextView.class);
    // tv_chart_more gets only a click listener and no activity field, so viewTvChartMore is the
    // only reference to it and the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_chart_more, "method 'onViewClicked'");
    viewTvChartMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one, so the fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing this.target first makes a second unbind throw instead of nulling fields
    // again.
    G30Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, so they are no longer reachable through it
    // after unbind.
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
    target.ivArc = null;
    target.equipmentAirLevel = null;
    target.equipmentAboutAnimImage = null;
    target.equipmentUpTxt = null;
    target.pm25MidTitle = null;
    target.pm25MidIndicator = null;
    target.pm25MidValue = null;
    target.tvWindValue = null;
    target.tvWindTitle = null;
    target.tvCo2Value = null;
    target.tvCo2Title = null;
    target.tvTempValue = null;
    target.tvTempTitle = null;
    target.tvHumidityValue = null;
    target.tvHumidityTitle = null;
    target.bottomQeuipmentView = null;
    target.equipmentOnlineOutsideLayout = null;
    target.equipmentMainButtonBack3 = null;
    target.equipmentOnlineStateView3 = null;
    target.equipmentOnlineLayout = null;
    target.topLayout = null;
    target.tvFilterTop = null;
    target.filterTopLayout = null;
    target.tvFilterMiddle = null;
    target.filterMiddleLayout = null;
    target.tvFilterBottom = null;
    target.filterBottomLayout = null;
    target.llEquipmentBg = null;
    target.buyFilter = null;
    target.dataTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.bottomView = null;
    target.nsScroll = null;
    target.homeView = null;
    target.ivUpdateNotice = null;
    target.llCenterValue = null;
    target.tvFilterTips = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener. The saved view fields are never null here, because the constructor would
    // have thrown instead of finishing.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewPm25MidValue.setOnClickListener(null);
    viewPm25MidValue = null;
    viewEquipmentOnlineOutsideLayout.setOnClickListener(null);
    viewEquipmentOnlineOutsideLayout = null;
    viewEquipmentMainButtonBack3.setOnClickListener(null);
    viewEquipmentMainButtonBack3 = null;
    viewBuyFilter.setOnClickListener(null);
    viewBuyFilter = null;
    // tv_chart_more's listener is removed like the others, though no activity field refers to it.
    viewTvChartMore.setOnClickListener(null);
    viewTvChartMore = null;
  }
}
