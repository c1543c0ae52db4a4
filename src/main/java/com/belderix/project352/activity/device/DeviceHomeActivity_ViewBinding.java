/*
 * Wires DeviceHomeActivity's views to its fields and sends clicks on three of them to its
 * deviceHomeClick method, then undoes all of this in unbind. The constructor looks up every view
 * by id inside the source view, after the base class has bound its own toolbar members. The three
 * click views are also kept in private fields so that unbind can detach their listeners. unbind
 * may run only once, and after it the activity's bound fields are null.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;
import com.belderix.project352.widget.MyScrollView;

public class DeviceHomeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private DeviceHomeActivity target;

  /**
   * Held only so unbind can remove the listener. tvFilterBuy, ivBack and ivWait all call
   * deviceHomeClick, so that method must tell them apart by the view it receives.
   */
  private View tvFilterBuyView;
  private View ivBackView;
  private View ivWaitView;

  public DeviceHomeActivity_ViewBinding(DeviceHomeActivity target) {
    // The decor view spans the whole window, so an id anywhere in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceHomeActivity_ViewBinding(final DeviceHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing or the view has the wrong type. A layout lacking any of these ids
    // therefore fails at bind time rather than leaving a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvOfflineTip = Utils.findRequiredViewAsType(source, R.id.tvOfflineTip, "field 'tvOfflineTip'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.tvUpMoveMore = Utils.findRequiredView(source, R.id.tvUpMoveMore, "field 'tvUpMoveMore'");
    target.layBottomData = Utils.findRequiredView(source, R.id.layBottomData, "field 'layBottomData'");
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tvDataTitle, "field 'tvDataTitle'", TextView.class);
    // tvFilterBuy is both a field and a click target, so the view is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvFilterBuy, "field 'tvFilterBuy' and method 'deviceHomeClick'");
    target.tvFilterBuy = Utils.castView(view, R.id.tvFilterBuy, "field 'tvFilterBuy'", TextView.class);
    tvFilterBuyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the previous one, so a quick double tap calls deviceHomeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceHomeClick(p0);
      }
    });
    target.layoutLegend = Utils.findRequiredView(source, R.id.layoutLegend, "field 'layoutLegend'");
    target.legendTopColor = Utils.findRequiredView(source, R.id.legendTopColor, "field 'legendTopColor'");
    target.tvLegendTop = Utils.findRequiredViewAsType(source, R.id.tvLegendTop, "field 'tvLegendTop'", TextView.class);
    target.tvLegendTopValue = Utils.findRequiredViewAsType(source, R.id.tvLegendTopValue, "field 'tvLegendTopValue'", TextView.class);
    target.legendBottomColor = Utils.findRequiredView(source, R.id.legendBottomColor, "field 'legendBottomColor'");
    target.tvLegendBottom = Utils.findRequiredViewAsType(source, R.id.tvLegendBottom, "field 'tvLegendBottom'", TextView.class);
    target.tvLegendBottomValue = Utils.findRequiredViewAsType(source, R.id.tvLegendBottomValue, "field 'tvLegendBottomValue'", TextView.class);
    // ivBack has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'deviceHomeClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWait, "method 'deviceHomeClick'");
    ivWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceHomeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceHomeActivity target = this.target;
    // A second unbind call throws instead of clearing fields on an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvError = null;
    target.tvOfflineTip = null;
    target.ivDevice = null;
    target.tvUpMoveMore = null;
    target.layBottomData = null;
    target.tvDataTitle = null;
    target.tvFilterBuy = null;
    target.layoutLegend = null;
    target.legendTopColor = null;
    target.tvLegendTop = null;
    target.tvLegendTopValue = null;
    target.legendBottomColor = null;
    target.tvLegendBottom = null;
    target.tvLegendBottomValue = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // reach the activity.
    tvFilterBuyView.setOnClickListener(null);
    tvFilterBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivWaitView.setOnClickListener(null);
    ivWaitView = null;

    // The superclass is unbound last, after this class's own fields.
    super.unbind();
  }
}
