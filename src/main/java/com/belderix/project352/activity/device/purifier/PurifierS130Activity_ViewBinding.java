package com.belderix.project352.activity.device.purifier;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;

/**
 * Connects the S130 screen's three click targets to `s130Click`, after the parent binding class
 * has bound the shared views. Each view is found with Butter Knife's `findRequiredView`, which
 * fails if the id is absent from the layout. Each listener is a `DebouncingOnClickListener`, which
 * ignores rapid repeat clicks. The views are kept in fields so that `unbind` can detach their
 * listeners and null them before handing off to the parent's `unbind`.
 */
public class PurifierS130Activity_ViewBinding extends PurifierActivity_ViewBinding {
  private PurifierS130Activity target;

  private View ivShareView;
  private View ivHandleView;
  private View tvTDSOutValueView;

  public PurifierS130Activity_ViewBinding(PurifierS130Activity target) {
    // The lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PurifierS130Activity_ViewBinding(final PurifierS130Activity target, View source) {
    // The inherited bindings are created before these click listeners are attached.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivShare, "method 's130Click'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.s130Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHandle, "method 's130Click'");
    ivHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.s130Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTDSOutValue, "method 's130Click'");
    tvTDSOutValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.s130Click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice fails here, because `target` is nulled during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops its captured reference to the activity.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivHandleView.setOnClickListener(null);
    ivHandleView = null;
    tvTDSOutValueView.setOnClickListener(null);
    tvTDSOutValueView = null;

    // The parent's bindings are cleared only after this class's own views are released.
    super.unbind();
  }
}
