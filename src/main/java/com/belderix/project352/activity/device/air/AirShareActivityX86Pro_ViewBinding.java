package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belderix.project352.R;

public class AirShareActivityX86Pro_ViewBinding extends AirShareActivity_ViewBinding {
  private AirShareActivityX86Pro target;

  /**
   * Looks views up from the window's decor view, so it only finds them after the layout has been
   * set on the activity.
   */
  public AirShareActivityX86Pro_ViewBinding(AirShareActivityX86Pro target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirShareActivityX86Pro_ViewBinding(AirShareActivityX86Pro target, View source) {
    // The parent binding runs first, so the parent's fields are already filled when this class
    // binds its own.
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in that error.
    target.layContentShow = Utils.findRequiredView(source, R.id.layContentShow, "field 'layContentShow'");
    target.aqiBackground = Utils.findRequiredViewAsType(source, R.id.aqiBackground, "field 'aqiBackground'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvShareValue1 = Utils.findRequiredViewAsType(source, R.id.tvShareValue1, "field 'tvShareValue1'", TextView.class);
    target.tvShare2 = Utils.findRequiredViewAsType(source, R.id.tvShare2, "field 'tvShare2'", TextView.class);
    target.tvShareValue2 = Utils.findRequiredViewAsType(source, R.id.tvShareValue2, "field 'tvShareValue2'", TextView.class);
    // The field and the layout id have different names here: tvOutdoorPm25 comes from
    // R.id.tvOutdoor.
    target.tvOutdoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvOutdoor, "field 'tvOutdoorPm25'", TextView.class);
    target.tvOutdoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvOutdoorValue, "field 'tvOutdoorPm25Value'", TextView.class);
    target.tvIndoorPm25 = Utils.findRequiredViewAsType(source, R.id.tvIndoorPm25, "field 'tvIndoorPm25'", TextView.class);
    target.tvIndoorPm25Value = Utils.findRequiredViewAsType(source, R.id.tvMoreValue2, "field 'tvIndoorPm25Value'", TextView.class);
  }

  @Override
  public void unbind() {
    AirShareActivityX86Pro target = this.target;
    // A second unbind throws, because target is already null after the first call.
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

    // The parent is cleared last, after this class has dropped its references.
    super.unbind();
  }
}
