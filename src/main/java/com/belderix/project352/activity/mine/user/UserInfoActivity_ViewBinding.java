/*
 * Connects UserInfoActivity to its layout. It looks up the portrait, nickname and phone views into
 * the activity's fields, and routes clicks on the back, portrait and save views to the activity's
 * click method. The clicked views are kept so that unbind can detach their listeners. unbind then
 * clears everything it set and hands over to the base binding.
 */
package com.belderix.project352.activity.mine.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class UserInfoActivity_ViewBinding  extends BaseToolbarActivity_ViewBinding {

   private UserInfoActivity target;

  private View ivBackView;

  private View tvPortraitView;

  private View tvHandleView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
    // The one-argument form searches the whole window decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(@NonNull final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view, or one of another type, throws here, so the layout must carry all three ids.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that lands before the first has been handled,
    // for example a double tap on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPortrait, "method 'click'");
    tvPortraitView = view;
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
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.etNickName = null;
    target.tvPhone = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPortraitView.setOnClickListener(null);
    tvPortraitView = null;
    tvHandleView.setOnClickListener(null);
    tvHandleView = null;

    // This class clears its own fields and listeners first, and the base class then releases the
    // toolbar bindings.
    super.unbind();
  }
}
