/*
 * Wires AboutActivity's views to the activity. The constructor finds tvWebsiteUrl and eight
 * clickable views under the source view. It gives each of the eight a debouncing listener that
 * passes the tapped view to target.click, and stores each in a field so unbind can detach it.
 * unbind clears the target, the bound field and every listener, and throws if it is called a
 * second time.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private AboutActivity target;

  /**
   * Each view field keeps one clicked view alive only so unbind can remove its listener; the names
   * are kept as they stand.
   */
  private View view2131362546;

  private View view2131363994;

  private View view2131363996;

  private View view2131363787;

  private View view2131364031;

  private View view2131364300;

  private View view2131364326;

  private View view2131364351;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The superclass binds the toolbar views first.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequired lookups throw when the id is absent from the layout, using the
    // quoted description in the error message.
    target.tvWebsiteUrl = Utils.findRequiredViewAsType(source, R.id.tvWebsiteUrl, "field 'tvWebsiteUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    view2131362546 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's debounce has
    // reset, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // All eight listeners call the same click method, which tells them apart by view id, so the
    // order in which they are registered does not matter.
    view = Utils.findRequiredView(source, R.id.tvWeChat, "method 'click'");
    view2131363994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlog, "method 'click'");
    view2131363787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWebsite, "method 'click'");
    view2131363996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'click'");
    view2131364300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_service, "method 'click'");
    view2131364031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record1, "method 'click'");
    view2131364326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_email, "method 'click'");
    view2131364351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so the check above trips on any later call.
    this.target = null;

    target.tvWebsiteUrl = null;

    view2131362546.setOnClickListener(null);
    view2131362546 = null;
    view2131363994.setOnClickListener(null);
    view2131363994 = null;
    view2131363787.setOnClickListener(null);
    view2131363787 = null;
    view2131363996.setOnClickListener(null);
    view2131363996 = null;
    view2131364300.setOnClickListener(null);
    view2131364300 = null;
    view2131364031.setOnClickListener(null);
    view2131364031 = null;
    view2131364326.setOnClickListener(null);
    view2131364326 = null;
    view2131364351.setOnClickListener(null);
    view2131364351 = null;

    // The superclass unbinds last, after this class's own views are released.
    super.unbind();
  }
}
