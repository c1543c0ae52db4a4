/*
 * Wires the smart mode screen's layout into AirSmartModeActivity: it fills icon, name and value
 * fields for PM2.5, HCHO and TVOC, and routes nine clickable views to the activity's single
 * click(View) method. Because one method takes every click, click must use the view's id to tell
 * the switches, back button, handle and tip layout apart. A reference to each clickable view is
 * kept in this binding, so unbind can remove its listener. This covers five views that have no
 * field in the activity. Unbind clears the activity's fields, detaches all nine listeners, then
 * hands off to the toolbar base binding.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AirSmartModeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AirSmartModeActivity target;

  private View laySwitchOnHCHOView;

  private View laySwitchOffHCHOView;

  private View laySwitchOnTVOCView;

  private View laySwitchOffTVOCView;

  /**
   * Some of these views, like this one, are kept only so their listener can be removed: the
   * activity has no field for them.
   */
  private View ivBackView;

  private View tvHandleView;

  private View laySwitchOnPM25View;

  private View laySwitchOffPM25View;

  private View layoutSmartModeTipView;

  public AirSmartModeActivity_ViewBinding(AirSmartModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it to forward clicks.
   */
  public AirSmartModeActivity_ViewBinding(final AirSmartModeActivity target, View source) {
    super(target, source);

    this.target = target;

    // A single local is reused for each clickable view in turn.
    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivIcon2'", ImageView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.ivIcon3, "field 'ivIcon3'", ImageView.class);
    target.ivIcon4 = Utils.findRequiredViewAsType(source, R.id.ivIcon4, "field 'ivIcon4'", ImageView.class);
    target.ivIconTVOC = Utils.findRequiredViewAsType(source, R.id.ivIconTVOC, "field 'ivIconTVOC'", ImageView.class);
    target.ivIconOffTVOC = Utils.findRequiredViewAsType(source, R.id.ivIconOffTVOC, "field 'ivIconOffTVOC'", ImageView.class);
    // The ids are numbered while the fields are named by pollutant: tvName is the PM2.5 "on" name,
    // tvName2 HCHO, tvName3 PM2.5 "off", and tvName4 HCHO "off".
    target.tvNamePM25 = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvNamePM25'", TextView.class);
    target.tvNameHCHO = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvNameHCHO'", TextView.class);
    target.tvNameTVOC = Utils.findRequiredViewAsType(source, R.id.tvNameTVOC, "field 'tvNameTVOC'", TextView.class);
    target.tvNameOffPM25 = Utils.findRequiredViewAsType(source, R.id.tvName3, "field 'tvNameOffPM25'", TextView.class);
    target.tvNameOffHCHO = Utils.findRequiredViewAsType(source, R.id.tvName4, "field 'tvNameOffHCHO'", TextView.class);
    target.tvNameOffTVOC = Utils.findRequiredViewAsType(source, R.id.tvNameOffTVOC, "field 'tvNameOffTVOC'", TextView.class);
    // The lookup text names both the field and the method, so a missing id reports both in the
    // error.
    view = Utils.findRequiredView(source, R.id.laySwitchOnHCHO, "field 'laySwitchOnHCHO' and method 'click'");
    target.laySwitchOnHCHO = view;
    laySwitchOnHCHOView = view;
    // A DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
    // until the main thread runs its re-enable step. A quick double tap therefore reaches click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySwitchOffHCHO, "field 'laySwitchOffHCHO' and method 'click'");
    target.laySwitchOffHCHO = view;
    laySwitchOffHCHOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySwitchOnTVOC, "field 'laySwitchOnTVOC' and method 'click'");
    target.laySwitchOnTVOC = view;
    laySwitchOnTVOCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySwitchOffTVOC, "field 'laySwitchOffTVOC' and method 'click'");
    target.laySwitchOffTVOC = view;
    laySwitchOffTVOCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The "2" value views are separate TextViews, with ids matching the field names, and are bound
    // independently of the first set.
    target.tvPM25Value = Utils.findRequiredViewAsType(source, R.id.tvPM25Value, "field 'tvPM25Value'", TextView.class);
    target.tvHCHOValue = Utils.findRequiredViewAsType(source, R.id.tvHCHOValue, "field 'tvHCHOValue'", TextView.class);
    target.tvTVOCValue = Utils.findRequiredViewAsType(source, R.id.tvTVOCValue, "field 'tvTVOCValue'", TextView.class);
    target.tvPM25Value2 = Utils.findRequiredViewAsType(source, R.id.tvPM25Value2, "field 'tvPM25Value2'", TextView.class);
    target.tvHCHOValue2 = Utils.findRequiredViewAsType(source, R.id.tvHCHOValue2, "field 'tvHCHOValue2'", TextView.class);
    target.tvTVOCValue2 = Utils.findRequiredViewAsType(source, R.id.tvTVOCValue2, "field 'tvTVOCValue2'", TextView.class);
    // The back button gets a click listener but no activity field; its id reaches click through
    // p0.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHandle, "method 'click'");
    tvHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The PM2.5 switches are bound only for clicks, unlike the HCHO and TVOC switches, which also
    // fill activity fields.
    view = Utils.findRequiredView(source, R.id.laySwitchOnPM25, "method 'click'");
    laySwitchOnPM25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySwitchOffPM25, "method 'click'");
    laySwitchOffPM25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The tip layout also forwards to click, so tapping the tip is handled by the same method as
    // the switches.
    view = Utils.findRequiredView(source, R.id.layoutSmartModeTip, "method 'click'");
    layoutSmartModeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the fields can still be cleared after this.target is set to
    // null.
    AirSmartModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.ivIcon4 = null;
    target.ivIconTVOC = null;
    target.ivIconOffTVOC = null;
    target.tvNamePM25 = null;
    target.tvNameHCHO = null;
    target.tvNameTVOC = null;
    target.tvNameOffPM25 = null;
    target.tvNameOffHCHO = null;
    target.tvNameOffTVOC = null;
    target.laySwitchOnHCHO = null;
    target.laySwitchOffHCHO = null;
    target.laySwitchOnTVOC = null;
    target.laySwitchOffTVOC = null;
    target.tvPM25Value = null;
    target.tvHCHOValue = null;
    target.tvTVOCValue = null;
    target.tvPM25Value2 = null;
    target.tvHCHOValue2 = null;
    target.tvTVOCValue2 = null;

    // Removing the listeners stops the views from keeping the activity alive through the captured
    // target.
    laySwitchOnHCHOView.setOnClickListener(null);
    laySwitchOnHCHOView = null;
    laySwitchOffHCHOView.setOnClickListener(null);
    laySwitchOffHCHOView = null;
    laySwitchOnTVOCView.setOnClickListener(null);
    laySwitchOnTVOCView = null;
    laySwitchOffTVOCView.setOnClickListener(null);
    laySwitchOffTVOCView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHandleView.setOnClickListener(null);
    tvHandleView = null;
    laySwitchOnPM25View.setOnClickListener(null);
    laySwitchOnPM25View = null;
    laySwitchOffPM25View.setOnClickListener(null);
    laySwitchOffPM25View = null;
    layoutSmartModeTipView.setOnClickListener(null);
    layoutSmartModeTipView = null;

    // The toolbar base binding is cleared last.
    super.unbind();
  }
}
