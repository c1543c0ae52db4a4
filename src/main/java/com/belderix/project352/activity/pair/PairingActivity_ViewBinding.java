/*
 * Wires a PairingActivity's view fields and its back-button handler to views found under a root
 * view, and undoes that wiring on unbind. The parent binding runs first, then five fields are
 * filled and ivBack gets a debouncing listener that forwards taps to target.click. unbind clears
 * the fields and the listener before letting the parent clear its own, and it may succeed only
 * once per instance.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;
import com.belderix.project352.widget.PairStepView;

public class PairingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held until unbind; once it is null, a second unbind throws instead of clearing twice.
   */
  private PairingActivity target;

  /**
   * Kept only so unbind can detach the listener from the back view.
   */
  private View view7f0a02f2;

  public PairingActivity_ViewBinding(PairingActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PairingActivity_ViewBinding(final PairingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view has the wrong
    // type.
    target.layoutRipple = Utils.findRequiredViewAsType(source, R.id.layoutRipple, "field 'layoutRipple'", LottieAnimationView.class);
    target.tvWiFi = Utils.findRequiredViewAsType(source, R.id.tvWiFi, "field 'tvWiFi'", TextView.class);
    target.pbPair = Utils.findRequiredViewAsType(source, R.id.pbPair, "field 'pbPair'", ProgressBar.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.pairStepView = Utils.findRequiredViewAsType(source, R.id.pair_step_view, "field 'pairStepView'", PairStepView.class);
    view7f0a02f2 = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    // Debouncing stops rapid repeat taps from running click more than once in quick succession.
    view7f0a02f2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PairingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRipple = null;
    target.tvWiFi = null;
    target.pbPair = null;
    target.ivDevice = null;
    target.pairStepView = null;

    // Removing the listener drops its reference to the activity, so the view cannot call back
    // after unbind.
    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;

    super.unbind();
  }
}
