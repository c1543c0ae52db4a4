/*
 * Injects the views that DR03ShareActivity declares for binding. The parent binding first fills
 * ShareActivity's own fields, then this constructor looks up each id in the source view and stores
 * it in the matching activity field. Required lookups throw at once, with a message naming the
 * field, if an id is absent or has the wrong type. unbind reverses the work: it clears this
 * class's fields and then hands over to the parent, and it may run only once per instance.
 */
package com.belderix.project352.activity.device.dr03;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity_ViewBinding;

public class DR03ShareActivity_ViewBinding extends ShareActivity_ViewBinding {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private DR03ShareActivity target;

  public DR03ShareActivity_ViewBinding(DR03ShareActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DR03ShareActivity_ViewBinding(DR03ShareActivity target, View source) {
    // The parent binds its fields first, so base-class views are ready before the subclass ones.
    super(target, source);

    this.target = target;

    // Untyped lookup, so any View class satisfies this field.
    target.layContentShow = Utils.findRequiredView(source, R.id.layContentShow, "field 'layContentShow'");
    target.aqiBackground = Utils.findRequiredViewAsType(source, R.id.aqiBackground, "field 'aqiBackground'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvShareValue1 = Utils.findRequiredViewAsType(source, R.id.tvShareValue1, "field 'tvShareValue1'", TextView.class);
    target.tvShare2 = Utils.findRequiredViewAsType(source, R.id.tvShare2, "field 'tvShare2'", TextView.class);
    target.tvShareValue2 = Utils.findRequiredViewAsType(source, R.id.tvShareValue2, "field 'tvShareValue2'", TextView.class);
    // The id, not the field name, decides the lookup: id tvOutdoor fills field tvOutdoorPm25.
    target.tvOutdoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvOutdoor, "field 'tvOutdoorPm25'", TextView.class);
    target.tvOutdoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvOutdoorValue, "field 'tvOutdoorPm25Value'", TextView.class);
    target.tvIndoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvIndoorPm25, "field 'tvIndoorPm25'", TextView.class);
    // Id tvMoreValue2 is stored in field tvIndoorPm25Value.
    target.tvIndoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvMoreValue2, "field 'tvIndoorPm25Value'", TextView.class);
    target.tvHchoValue1 = Utils.findRequiredViewAsType(source, R.id.tv_hcho_value_1, "field 'tvHchoValue1'", TextView.class);
    target.tvHcchoTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_hcho_title_1, "field 'tvHcchoTitle1'", TextView.class);
    target.tvTemValue1 = Utils.findRequiredViewAsType(source, R.id.tv_tem_value_1, "field 'tvTemValue1'", TextView.class);
    target.tvTemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tem_title_1, "field 'tvTemTitle1'", TextView.class);
    target.tvHchoValue = Utils.findRequiredViewAsType(source, R.id.tv_hcho_value, "field 'tvHchoValue'", TextView.class);
    target.tvHcchoTitle = Utils.findRequiredViewAsType(source, R.id.tv_hcho_title, "field 'tvHcchoTitle'", TextView.class);
    target.tvTemValue = Utils.findRequiredViewAsType(source, R.id.tv_tem_value, "field 'tvTemValue'", TextView.class);
    target.tvTemTitle = Utils.findRequiredViewAsType(source, R.id.tv_tem_title, "field 'tvTemTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    DR03ShareActivity target = this.target;
    // A second unbind on the same instance throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; code that reads them
    // later gets null.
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
    target.tvHint = null;

    // The parent clears its own fields last, mirroring the constructor's order.
    super.unbind();
  }
}
