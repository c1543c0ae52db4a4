/*
 * Binds views and click handlers from the filter-change layout onto an
 * AirCleanerFilterChangeActivity, and releases them again. The constructor looks up each view by
 * id, stores it in the activity's fields, and sends clicks on the back icon, QR-code icon and
 * change button to the activity's single onViewClicked method. It keeps its own references to
 * those three clickable views so that unbind can detach their listeners. It also clears the
 * activity's view fields, and it may run only once per binding.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.cleaner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class AirCleanerFilterChangeActivity_ViewBinding implements Unbinder {
  private AirCleanerFilterChangeActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View viewIvBack;

  private View viewIvQrcode;

  private View viewBtnChange;

  public AirCleanerFilterChangeActivity_ViewBinding(AirCleanerFilterChangeActivity target) {
    // Binds against the activity's window decor view, so every id is searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public AirCleanerFilterChangeActivity_ViewBinding(final AirCleanerFilterChangeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the layout lacks the id,
    // so a renamed layout id breaks binding at startup rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.etFilterSn = Utils.findRequiredViewAsType(source, R.id.et_filter_sn, "field 'etFilterSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    viewIvQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlFilterSn = Utils.findRequiredViewAsType(source, R.id.rl_filter_sn, "field 'rlFilterSn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AirCleanerFilterChangeActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.etFilterSn = null;
    target.ivQrcode = null;
    target.rlFilterSn = null;
    target.btnChange = null;
    target.explain = null;
    target.llMain = null;

    // Detaching listeners drops the anonymous listeners' references to the activity, which would
    // otherwise stay reachable through the views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvQrcode.setOnClickListener(null);
    viewIvQrcode = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
