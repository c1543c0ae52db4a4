/*
 * Adds click wiring for AirX63Activity on top of the X66 binding: the share, speed and air volume
 * views each forward to viewClick through a debounced listener. Unbind detaches those three
 * listeners, then lets the X66 binding clear its own state.
 */
package com.belderix.project352.activity.device.air;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

/**
 * This binding has only listener views and fills no activity fields; the inherited binding fills
 * the fields.
 */
public class AirX63Activity_ViewBinding extends AirX66Activity_ViewBinding {
  private AirX63Activity target;

  private View ivShareView;

  private View btnSpeedView;

  private View btnAirVolumeView;

  public AirX63Activity_ViewBinding(AirX63Activity target) {
    // The decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AirX63Activity_ViewBinding(final AirX63Activity target, View source) {
    // The X66 binding runs first, so its fields and listeners are in place before these three
    // listeners are set.
    super(target, source);

    this.target = target;

    View view;
    // The text names viewClick, so a missing id reports which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'viewClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speed, "method 'viewClick'");
    btnSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_air_volume, "method 'viewClick'");
    btnAirVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is checked and nulled before the listeners are removed, so a repeated unbind throws
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnSpeedView.setOnClickListener(null);
    btnSpeedView = null;
    btnAirVolumeView.setOnClickListener(null);
    btnAirVolumeView = null;

    // Unbind reaches the X66 binding only after this class's three listeners are gone.
    super.unbind();
  }
}
