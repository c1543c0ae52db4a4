/*
 * Attaches the settings layout to SettingActivityOld: it looks up required views, stores the
 * switch, version text and update dot in the activity's fields, and sends taps on eight views to
 * the activity's click method through Butter Knife's debouncing listeners. Each clickable view is
 * also kept in its own field so unbind can remove its listener later. unbind reverses this work
 * exactly once and then hands over to the parent binding.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;
import com.belderix.project352.widget.SwitchButton;

public class SettingActivityOld_ViewBinding extends BaseToolbarActivity_ViewBinding {
	private SettingActivityOld target;

	private View view1;

	private View view2;

	private View view3;

	private View view4;

	private View view5;

	private View view6;

	private View view7;

	private View view8;

	public SettingActivityOld_ViewBinding(SettingActivityOld target) {
		// Without an explicit root, views are searched for in the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public SettingActivityOld_ViewBinding(final SettingActivityOld target, View source) {
		super(target, source);

		this.target = target;

		// sbNotify is both a field and a click source, so the view is looked up once and then
		// cast. A missing view throws, with this description in the message.
		view1 = Utils.findRequiredView(source, R.id.sbNotify, "field 'sbNotify' and method 'click'");
		target.sbNotify = Utils.castView(view1, R.id.sbNotify, "field 'sbNotify'", SwitchButton.class);
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		// These field-only views get no listener, so taps on the version text or the update dot do
		// nothing here.
		target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
		target.ivUpdatePoint = Utils.findRequiredViewAsType(source, R.id.iv_update_app, "field 'ivUpdatePoint'", AppCompatImageView.class);

		// The remaining ids are click-only. Their order does not matter, because each routes to
		// the same click method, which switches on the id.
		view2 = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view3 = Utils.findRequiredView(source, R.id.tvCheckHard, "method 'click'");
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view4 = Utils.findRequiredView(source, R.id.tvCheckSoft, "method 'click'");
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view5 = Utils.findRequiredView(source, R.id.tvPwd, "method 'click'");
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view6 = Utils.findRequiredView(source, R.id.tvAbout, "method 'click'");
		view6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view7 = Utils.findRequiredView(source, R.id.tvLogout, "method 'click'");
		view7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view8 = Utils.findRequiredView(source, R.id.tvCancellation, "method 'click'");
		view8.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override
	public void unbind() {
		SettingActivityOld target = this.target;

		// A second unbind fails fast instead of touching views that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		// The activity's fields are cleared so it no longer holds these views after unbinding.
		target.sbNotify = null;
		target.tvVersion = null;
		target.ivUpdatePoint = null;

		// Each listener is detached before its reference is dropped, so views still in the
		// hierarchy stop calling into the activity.
		view1.setOnClickListener(null);
		view1 = null;
		view2.setOnClickListener(null);
		view2 = null;
		view3.setOnClickListener(null);
		view3 = null;
		view4.setOnClickListener(null);
		view4 = null;
		view5.setOnClickListener(null);
		view5 = null;
		view6.setOnClickListener(null);
		view6 = null;
		view7.setOnClickListener(null);
		view7 = null;
		view8.setOnClickListener(null);
		view8 = null;

		// Parent cleanup runs last, after this class's own fields are released.
		super.unbind();
	}
}
