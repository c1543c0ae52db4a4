/*
 * Connects RF360Activity's annotated fields to views found under a source view, and sends clicks
 * on the back, share and more icons to the activity's onViewClicked. The constructor looks up each
 * id, checks its type, assigns it to the target and keeps the three clickable views so their
 * listeners can be removed later. unbind reverses all of this and works only once, because the
 * target reference is the marker that the bindings are still live.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.rf360;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class RF360Activity_ViewBinding implements Unbinder {
  /**
   * The target is nulled by unbind; a null value here means the bindings have already been
   * cleared.
   */
  private RF360Activity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View backClickView;
  private View shareClickView;
  private View moreClickView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view.
   */
  public RF360Activity_ViewBinding(RF360Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an absent id throws, and the message uses the quoted field and
   * method description to name what could not be bound.
   */
  public RF360Activity_ViewBinding(final RF360Activity target, View source) {
    this.target = target;

    target.topStatusView = Utils.findRequiredView(source, R.id.top_status_view, "field 'topStatusView'");
    // One local is reused for the three clickable views, since each is stored, cast and given a
    // listener before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat clicks before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these lines combines the lookup and the cast, so a view of the wrong type fails here
    // with the field named.
    target.pm25Title = Utils.findRequiredViewAsType(source, R.id.pm25_title, "field 'pm25Title'", TextView.class);
    target.pm25Indicator = Utils.findRequiredViewAsType(source, R.id.pm25_indicator, "field 'pm25Indicator'", TextView.class);
    target.pm25Value = Utils.findRequiredViewAsType(source, R.id.pm25_value, "field 'pm25Value'", TextView.class);
    target.equipmentAirLevel = Utils.findRequiredViewAsType(source, R.id.equipment_air_level, "field 'equipmentAirLevel'", ImageView.class);
    target.equipmentAboutAnimImage = Utils.findRequiredViewAsType(source, R.id.equipment_about_anim_image, "field 'equipmentAboutAnimImage'", ImageView.class);
    target.pm25MidTitle = Utils.findRequiredViewAsType(source, R.id.pm25_mid_title, "field 'pm25MidTitle'", TextView.class);
    target.pm25MidIndicator = Utils.findRequiredViewAsType(source, R.id.pm25_mid_indicator, "field 'pm25MidIndicator'", TextView.class);
    target.pm25MidValue = Utils.findRequiredViewAsType(source, R.id.pm25_mid_value, "field 'pm25MidValue'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dataTitle = Utils.findRequiredViewAsType(source, R.id.data_title, "field 'dataTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RF360Activity target = this.target;
    // A second unbind call ends up here and throws, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind is never repeated.
    this.target = null;

    target.topStatusView = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivMore = null;
    target.pm25Title = null;
    target.pm25Indicator = null;
    target.pm25Value = null;
    target.equipmentAirLevel = null;
    target.equipmentAboutAnimImage = null;
    target.pm25MidTitle = null;
    target.pm25MidIndicator = null;
    target.pm25MidValue = null;
    target.title = null;
    target.dataTitle = null;

    // Detaching the listeners drops each anonymous listener's captured reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
