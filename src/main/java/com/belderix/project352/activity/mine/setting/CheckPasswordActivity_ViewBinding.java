/*
 * Connects CheckPasswordActivity's annotated fields and its click handler to the views of its
 * layout, on top of the toolbar bindings made by the parent binding. The constructor finds each
 * required view, stores it on the target and installs a debouncing listener that forwards to
 * target.click. unbind reverses all of this and may run only once per binding.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class CheckPasswordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CheckPasswordActivity target;

  private View tvEnterView;
  private View ivSeeView;
  private View ivBackView;

  public CheckPasswordActivity_ViewBinding(CheckPasswordActivity target) {
    // Without an explicit root view, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckPasswordActivity_ViewBinding(final CheckPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required-view lookups throw if the id is missing from the layout or the view has another
    // type. A layout change must therefore keep these ids and view types.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
    target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'click'");
    target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
    ivSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivBack has no field in the activity, only the click method. It is kept in ivBackView so
    // unbind can remove its listener.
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
    CheckPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tvEnter = null;
    target.ivSee = null;

    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent's toolbar bindings are cleared last, after this class's own views.
    super.unbind();
  }
}
