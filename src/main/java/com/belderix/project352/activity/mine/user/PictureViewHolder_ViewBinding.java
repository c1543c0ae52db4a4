/*
 * Binds PictureViewHolder's single image view by id from the item's view. unbind clears it once
 * and throws if called again.
 */
package com.belderix.project352.activity.mine.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderix.project352.R;

public class PictureViewHolder_ViewBinding implements Unbinder {
  private PictureViewHolder target;

  @UiThread
  public PictureViewHolder_ViewBinding(PictureViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout lacks ivPicture or it is not an
    // ImageView.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
  }
}
