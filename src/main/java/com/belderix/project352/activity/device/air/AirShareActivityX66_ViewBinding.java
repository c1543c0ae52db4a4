/*
 * Connects the X66 share activity to eighteen views. The parent binds its own views first, and
 * then each view is looked up by id and stored in the matching activity field, with no listeners
 * attached. unbind nulls the same fields, then calls the parent's unbind, and it throws if the
 * bindings were already cleared.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity_ViewBinding;

public class AirShareActivityX66_ViewBinding extends ShareActivity_ViewBinding {
  /**
   * The activity being bound. unbind nulls it, so a null value means the bindings are already
   * released.
   */
  private AirShareActivityX66 target;

  public AirShareActivityX66_ViewBinding(AirShareActivityX66 target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AirShareActivityX66_ViewBinding(AirShareActivityX66 target, View source) {
    // The parent's lookups run before these, so a missing parent id stops binding before any X66
    // field is set.
    super(target, source);

    this.target = target;

    // layContentShow is stored as a plain View. Every other lookup checks the view's class and
    // throws on a mismatch or a missing id.
    target.layContentShow = Utils.findRequiredView(source, R.id.layContentShow, "field 'layContentShow'");
    target.aqiBackground = Utils.findRequiredViewAsType(source, R.id.aqiBackground, "field 'aqiBackground'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvShareValue1 = Utils.findRequiredViewAsType(source, R.id.tvShareValue1, "field 'tvShareValue1'", TextView.class);
    target.tvShare2 = Utils.findRequiredViewAsType(source, R.id.tvShare2, "field 'tvShare2'", TextView.class);
    target.tvShareValue2 = Utils.findRequiredViewAsType(source, R.id.tvShareValue2, "field 'tvShareValue2'", TextView.class);
    // The ids tvOutdoor, tvOutdoorValue and tvMoreValue2 feed fields whose names differ from those
    // ids.
    target.tvOutdoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvOutdoor, "field 'tvOutdoorPm25'", TextView.class);
    target.tvOutdoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvOutdoorValue, "field 'tvOutdoorPm25Value'", TextView.class);
    target.tvIndoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvIndoorPm25, "field 'tvIndoorPm25'", TextView.class);
    target.tvIndoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvMoreValue2, "field 'tvIndoorPm25Value'", TextView.class);
    // The HCHO and temperature views come in two sets, with and without "_1", and each set has its
    // own title and value.
    target.tvHchoValue1 = Utils.findRequiredViewAsType(source, R.id.tv_hcho_value_1, "field 'tvHchoValue1'", TextView.class);
    target.tvHcchoTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_hcho_title_1, "field 'tvHcchoTitle1'", TextView.class);
    target.tvTemValue1 = Utils.findRequiredViewAsType(source, R.id.tv_tem_value_1, "field 'tvTemValue1'", TextView.class);
    target.tvTemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tem_title_1, "field 'tvTemTitle1'", TextView.class);
    target.tvHchoValue = Utils.findRequiredViewAsType(source, R.id.tv_hcho_value, "field 'tvHchoValue'", TextView.class);
    target.tvHcchoTitle = Utils.findRequiredViewAsType(source, R.id.tv_hcho_title, "field 'tvHcchoTitle'", TextView.class);
    target.tvTemValue = Utils.findRequiredViewAsType(source, R.id.tv_tem_value, "field 'tvTemValue'", TextView.class);
    target.tvTemTitle = Utils.findRequiredViewAsType(source, R.id.tv_tem_title, "field 'tvTemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AirShareActivityX66 target = this.target;
    // Calling unbind again throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one method has to be
    // added to the other too, or it will be bound but never released.
    target.layContentShow = null;
    target.aqiBackground = null;
    target.tvShare = null;
    target.tvShareValue1 = null;
    target.tvShare2 = null;
    target.tvShareValue2 = null;
    target.tvOutdoorPm25 = null;
    target.tvOutdoorPm25Value = null;
    target.tvIndoorPm25 = null;
    target.tvIndoorPm25Value = null;
    target.tvHchoValue1 = null;
    target.tvHcchoTitle1 = null;
    target.tvTemValue1 = null;
    target.tvTemTitle1 = null;
    target.tvHchoValue = null;
    target.tvHcchoTitle = null;
    target.tvTemValue = null;
    target.tvTemTitle = null;

    // The parent's unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
