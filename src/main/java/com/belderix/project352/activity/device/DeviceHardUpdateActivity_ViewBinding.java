/*
 * Connects DeviceHardUpdateActivity to its layout with ButterKnife in the same way as the
 * DeviceHardUpdateActivity1 binding, but for a larger set of fields: tvVersionMsg1, tvVersionNew,
 * tvUpdating1, tvUpdating2 and llUpdatingHint are bound as well as the shared ones. Clicks on
 * tvEnter and ivBack both go to the activity's click method, which has to tell them apart by id.
 * unbind sets every field to null, detaches both listeners and then calls the base binding's
 * unbind, so it must be called only once per binding.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class DeviceHardUpdateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which is how repeated unbinding is detected.
   */
  private DeviceHardUpdateActivity target;

  private View tvEnterView;
  private View ivBackView;

  public DeviceHardUpdateActivity_ViewBinding(DeviceHardUpdateActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceHardUpdateActivity_ViewBinding(final DeviceHardUpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view has the wrong type, so the layout and these fields must change together.
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.ivNewVersion, "field 'ivNewVersion'", ImageView.class);
    target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg, "field 'tvVersionMsg'", TextView.class);
    target.tvVersionMsg1 = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg1, "field 'tvVersionMsg1'", TextView.class);
    target.tvVersionNew = Utils.findRequiredViewAsType(source, R.id.tvVersionNew, "field 'tvVersionNew'", TextView.class);
    target.tvVersionDesc = Utils.findRequiredViewAsType(source, R.id.tvVersionDesc, "field 'tvVersionDesc'", TextView.class);
    // The tvEnter view is looked up once and kept both as the field and as tvEnterView for
    // detaching its listener later.
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    // Debounced, so rapid repeated taps reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'", TextView.class);
    target.tvUpdating2 = Utils.findRequiredViewAsType(source, R.id.tvUpdating2, "field 'tvUpdating2'", TextView.class);
    target.tvUpdating1 = Utils.findRequiredViewAsType(source, R.id.tvUpdating1, "field 'tvUpdating1'", TextView.class);
    target.llUpdatingHint = Utils.findRequiredViewAsType(source, R.id.llUpdatingHint, "field 'llUpdatingHint'", LinearLayout.class);
    // ivBack has no field in the activity; it is only looked up to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceHardUpdateActivity target = this.target;
    // Guards against unbinding twice, which would otherwise touch already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewVersion = null;
    target.tvVersionMsg = null;
    target.tvVersionMsg1 = null;
    target.tvVersionNew = null;
    target.tvVersionDesc = null;
    target.tvEnter = null;
    target.tvCurrentVersion = null;
    target.tvUpdating2 = null;
    target.tvUpdating1 = null;
    target.llUpdatingHint = null;

    // Removing the listeners drops the references from the views back to the activity.
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding clears its own toolbar fields after this class's fields are cleared.
    super.unbind();
  }
}
