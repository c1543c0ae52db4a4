/*
 * Connects the X63 share activity to its ten views. The parent binds its own views first, and then
 * each view is looked up by id and stored in the activity's field, with no listeners attached.
 * unbind clears those fields and then delegates to the parent, and it throws if called twice.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.ShareActivity_ViewBinding;

public class AirShareActivityX63_ViewBinding extends ShareActivity_ViewBinding {
  /**
   * The activity being bound, cleared by unbind; a null value means the bindings were already
   * released.
   */
  private AirShareActivityX63 target;

  public AirShareActivityX63_ViewBinding(AirShareActivityX63 target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AirShareActivityX63_ViewBinding(AirShareActivityX63 target, View source) {
    // The parent binds first, and its lookups run before the ones below.
    super(target, source);

    this.target = target;

    // layContentShow is taken as a plain View. The other lookups verify the ImageView or TextView
    // type and throw on a mismatch or a missing id.
    target.layContentShow = Utils.findRequiredView(source, R.id.layContentShow, "field 'layContentShow'");
    target.aqiBackground = Utils.findRequiredViewAsType(source, R.id.aqiBackground, "field 'aqiBackground'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvShareValue1 = Utils.findRequiredViewAsType(source, R.id.tvShareValue1, "field 'tvShareValue1'", TextView.class);
    target.tvShare2 = Utils.findRequiredViewAsType(source, R.id.tvShare2, "field 'tvShare2'", TextView.class);
    target.tvShareValue2 = Utils.findRequiredViewAsType(source, R.id.tvShareValue2, "field 'tvShareValue2'", TextView.class);
    // Some ids differ from the field names: tvOutdoor and tvOutdoorValue feed the outdoor PM2.5
    // fields.
    target.tvOutdoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvOutdoor, "field 'tvOutdoorPm25'", TextView.class);
    target.tvOutdoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvOutdoorValue, "field 'tvOutdoorPm25Value'", TextView.class);
    target.tvIndoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvIndoorPm25, "field 'tvIndoorPm25'", TextView.class);
    // Likewise, tvMoreValue2 fills tvIndoorPm25Value.
    target.tvIndoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvMoreValue2, "field 'tvIndoorPm25Value'", TextView.class);
  }

  @Override
  public void unbind() {
    AirShareActivityX63 target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released even while the activity object is still
    // held.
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

    // The parent's unbind runs last, in reverse of the constructor order.
    super.unbind();
  }
}
