/*
 * Copies fifteen child views of one device row, looked up by id, into the matching fields of a
 * QuickQuietDevicesAdapter.ViewHolder, and clears them again on unbind. The constructor does all
 * the lookups at once, so the holder's fields can be used as soon as it returns. unbind is the
 * only way to drop those references, and it may run once per binding object.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.threefivetwoaircleaner.R;

public class QuickQuietDevicesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind; afterwards null marks the bindings as
   * already cleared.
   */
  private QuickQuietDevicesAdapter.ViewHolder target;

  /**
   * Butter Knife's Utils.findRequiredViewAsType throws an exception naming the quoted field when
   * an id is absent from source or the view has a different type. A layout that lacks any of these
   * fifteen ids therefore makes binding fail instead of leaving a field null.
   */
  public QuickQuietDevicesAdapter$ViewHolder_ViewBinding(QuickQuietDevicesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_image, "field 'ivDeviceImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.shLinkage = Utils.findRequiredViewAsType(source, R.id.sh_linkage, "field 'shLinkage'", Switch.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", LinearLayout.class);
    target.tvPm25Pre = Utils.findRequiredViewAsType(source, R.id.tv_pm25_pre, "field 'tvPm25Pre'", TextView.class);
    target.tvPm25Content = Utils.findRequiredViewAsType(source, R.id.tv_pm25_content, "field 'tvPm25Content'", TextView.class);
    target.rlMp25 = Utils.findRequiredViewAsType(source, R.id.rl_mp25, "field 'rlMp25'", FrameLayout.class);
    target.tvUpGradePre = Utils.findRequiredViewAsType(source, R.id.tv_up_grade_pre, "field 'tvUpGradePre'", TextView.class);
    target.tvUpGradePreContent = Utils.findRequiredViewAsType(source, R.id.tv_up_grade_pre_content, "field 'tvUpGradePreContent'", TextView.class);
    target.rlUpGrade = Utils.findRequiredViewAsType(source, R.id.rl_up_grade, "field 'rlUpGrade'", FrameLayout.class);
    target.tvDeGradePre = Utils.findRequiredViewAsType(source, R.id.tv_de_grade_pre, "field 'tvDeGradePre'", TextView.class);
    target.tvDeGradePreContent = Utils.findRequiredViewAsType(source, R.id.tv_de_grade_pre_content, "field 'tvDeGradePreContent'", TextView.class);
    target.rlDeGrade = Utils.findRequiredViewAsType(source, R.id.rl_de_grade, "field 'rlDeGrade'", FrameLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a second unbind sees null and throws
    // instead of clearing twice.
    QuickQuietDevicesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceImage = null;
    target.tvName = null;
    target.shLinkage = null;
    target.ivArrowRight = null;
    target.rlSet = null;
    target.tvPm25Pre = null;
    target.tvPm25Content = null;
    target.rlMp25 = null;
    target.tvUpGradePre = null;
    target.tvUpGradePreContent = null;
    target.rlUpGrade = null;
    target.tvDeGradePre = null;
    target.tvDeGradePreContent = null;
    target.rlDeGrade = null;
    target.llMore = null;
  }
}
