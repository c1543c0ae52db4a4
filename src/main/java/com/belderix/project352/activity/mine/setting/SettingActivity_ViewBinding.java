/*
 * Wires SettingActivity to its layout: the constructor stores the notify switch, version text and
 * update dot in the activity's fields and gives each clickable view a debouncing listener. Each
 * clickable view is kept in a field of this class so unbind() can detach its listener later.
 * unbind() must run once, after construction; it nulls the activity's fields, removes every
 * listener, then releases the base bindings.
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

/**
 * Binds SettingActivity's fields and its click handler. All seven clickable views call click().
 */
public class SettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
	private SettingActivity target;
	private View view1;
	private View view2;
	private View view3;
	private View view4;
	private View view5;
	private View view6;
	private View view7;

	public SettingActivity_ViewBinding(SettingActivity target) {
		// Searches the activity's whole window, so every id below must exist somewhere in its
		// content.
		this(target, target.getWindow().getDecorView());
	}

	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		// Base bindings are made before this class's own and released after them in unbind().
		super(target, source);

		this.target = target;

		// sbNotify is both a field and a click source: the view is found once, cast to
		// SwitchButton (which throws if the layout holds another type) and then given the
		// listener.
		view1 = Utils.findRequiredView(source, R.id.sbNotify, "field 'sbNotify' and method 'click'");
		target.sbNotify = Utils.castView(view1, R.id.sbNotify, "field 'sbNotify'", SwitchButton.class);
		// The debouncing listener drops clicks that arrive before the current one has been
		// dispatched, so a quick double tap reaches click() once.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
		target.ivUpdatePoint = Utils.findRequiredViewAsType(source, R.id.iv_update_app, "field 'ivUpdatePoint'", AppCompatImageView.class);

		// From here on the views are only click sources, so no field of the activity is set and
		// the untyped lookup is enough.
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

		view5 = Utils.findRequiredView(source, R.id.tvAbout, "method 'click'");
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view6 = Utils.findRequiredView(source, R.id.tvSecure, "method 'click'");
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
	}

	@Override
	public void unbind() {
		// The local copy is taken and the field nulled before anything is cleared, so a repeated
		// unbind() throws instead of touching the views again.
		SettingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sbNotify = null;
		target.tvVersion = null;
		target.ivUpdatePoint = null;

		// Removing each listener drops the anonymous class's reference to the activity; the view
		// field is then dropped as well.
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

		// Base bindings are released last, mirroring the constructor, which made them first.
		super.unbind();
	}
}
