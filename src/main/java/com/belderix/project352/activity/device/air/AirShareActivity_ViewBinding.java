/*
 * Fills AirShareActivity's view fields from its layout and clears them on unbind, after the base
 * share binding has done its own work. Each lookup is required: a missing id or a view of the
 * wrong type throws while the screen is being set up, not later when the view is used. The same
 * binding is reused by subclasses through inheritance.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity_ViewBinding;

public class AirShareActivity_ViewBinding extends ShareActivity_ViewBinding {
  private AirShareActivity target;

  public AirShareActivity_ViewBinding(AirShareActivity target) {
    // Uses the decor view as the lookup root, which requires the content view to be set before the
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public AirShareActivity_ViewBinding(AirShareActivity target, View source) {
    // The base share binding binds its fields before this class assigns its own.
    super(target, source);

    this.target = target;

    target.layContentShow = Utils.findRequiredView(source, R.id.layContentShow, "field 'layContentShow'");
    // findRequiredViewAsType checks that the found view is an ImageView and throws with the quoted
    // field name if it is not.
    target.aqiBackground = Utils.findRequiredViewAsType(source, R.id.aqiBackground, "field 'aqiBackground'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvShareValue1 = Utils.findRequiredViewAsType(source, R.id.tvShareValue1, "field 'tvShareValue1'", TextView.class);
    target.tvShare2 = Utils.findRequiredViewAsType(source, R.id.tvShare2, "field 'tvShare2'", TextView.class);
    target.tvShareValue2 = Utils.findRequiredViewAsType(source, R.id.tvShareValue2, "field 'tvShareValue2'", TextView.class);
    target.tvOutdoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvOutdoor, "field 'tvOutdoorPm25'", TextView.class);
    target.tvOutdoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvOutdoorValue, "field 'tvOutdoorPm25Value'", TextView.class);
    target.tvIndoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvIndoorPm25, "field 'tvIndoorPm25'", TextView.class);
    // The indoor PM2.5 value field is filled from R.id.tvMoreValue2, so renaming one of the two
    // does not rename the other.
    target.tvIndoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvMoreValue2, "field 'tvIndoorPm25Value'", TextView.class);
  }

  @Override
  public void unbind() {
    AirShareActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The base share binding is cleared after this class's fields, which is the reverse of the
    // order used in the constructor.
    super.unbind();
  }
}
