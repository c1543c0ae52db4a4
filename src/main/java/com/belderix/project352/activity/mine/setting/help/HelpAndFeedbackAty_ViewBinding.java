/*
 * Connects HelpAndFeedbackAty to its layout with ButterKnife. After the toolbar base binds its
 * views, the unread dot and seven model labels are looked up into the activity's fields. Ten icons
 * then get debouncing listeners: three call click and seven call helpClick. view1 to view10 keep
 * those icons so unbind can detach them. unbind then nulls the activity's fields and finally lets
 * the base unbind.
 */
package com.belderix.project352.activity.mine.setting.help;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class HelpAndFeedbackAty_ViewBinding extends BaseToolbarActivity_ViewBinding {
	/**
	 * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
	 */
	private HelpAndFeedbackAty target;

	private View view1;

	private View view2;

	private View view3;

	private View view4;

	private View view5;

	private View view6;

	private View view7;

	private View view8;

	private View view9;

	private View view10;

	public HelpAndFeedbackAty_ViewBinding(HelpAndFeedbackAty target) {
		// The decor view as root means ids are searched for in the whole window.
		this(target, target.getWindow().getDecorView());
	}

	public HelpAndFeedbackAty_ViewBinding(final HelpAndFeedbackAty target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws IllegalStateException when its id is absent. findRequiredViewAsType
		// also throws when the view is not a TextView, so a layout that drops or retypes one of
		// these fails at bind time.
		target.unreadFeedback = Utils.findRequiredView(source, R.id.unreadFeedback, "field 'unreadFeedback'");
		target.tvPurifierName = Utils.findRequiredViewAsType(source, R.id.tvPurifierName, "field 'tvPurifierName'", TextView.class);
		target.tvHumidifierName = Utils.findRequiredViewAsType(source, R.id.tvHumidifierName, "field 'tvHumidifierName'", TextView.class);
		target.tvAirName = Utils.findRequiredViewAsType(source, R.id.tvAirName, "field 'tvAirName'", TextView.class);
		target.tvPurifierNameK1 = Utils.findRequiredViewAsType(source, R.id.tvPurifierNameK1, "field 'tvPurifierNameK1'", TextView.class);
		target.tvNameAirX86 = Utils.findRequiredViewAsType(source, R.id.tvNameAirX86, "field 'tvNameAirX86'", TextView.class);
		target.tvNamePurifierS130 = Utils.findRequiredViewAsType(source, R.id.tvNamePurifierS130, "field 'tvNamePurifierS130'", TextView.class);
		target.tv106c = Utils.findRequiredViewAsType(source, R.id.tv106c, "field 'tv106c'", TextView.class);

		// Click-only views get no field in the activity. The listener forwards to click, whose
		// switch tells ivBack, ivFeedback and ivFeedbackList apart by id.
		view1 = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view2 = Utils.findRequiredView(source, R.id.ivFeedback, "method 'click'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		view3 = Utils.findRequiredView(source, R.id.ivFeedbackList, "method 'click'");
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});

		// helpClick reads the label field matching the tapped icon; those labels are bound above,
		// before any listener exists.
		view4 = Utils.findRequiredView(source, R.id.ivPurifier, "method 'helpClick'");
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.helpClick(p0);
			}
		});

		view5 = Utils.findRequiredView(source, R.id.ivPurifierK1, "method 'helpClick'");
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.helpClick(p0);
			}
		});

		view6 = Utils.findRequiredView(source, R.id.ivPurifierS130, "method 'helpClick'");
		view6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.helpClick(p0);
			}
		});

		view7 = Utils.findRequiredView(source, R.id.ivHumidifier, "method 'helpClick'");
		view7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.helpClick(p0);
			}
		});

		view8 = Utils.findRequiredView(source, R.id.ivAir, "method 'helpClick'");
		view8.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.helpClick(p0);
			}
		});

		view9 = Utils.findRequiredView(source, R.id.ivAirX86, "method 'helpClick'");
		view9.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.helpClick(p0);
			}
		});

		view10 = Utils.findRequiredView(source, R.id.iv106c, "method 'helpClick'");
		view10.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.helpClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		HelpAndFeedbackAty target = this.target;

		// A second unbind throws instead of silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		// Nulling the fields stops the activity from holding views of the old layout.
		target.unreadFeedback = null;
		target.tvPurifierName = null;
		target.tvHumidifierName = null;
		target.tvAirName = null;
		target.tvPurifierNameK1 = null;
		target.tvNameAirX86 = null;
		target.tvNamePurifierS130 = null;
		target.tv106c = null;

		// Detaching drops the anonymous listeners, each of which captures the activity.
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
		view9.setOnClickListener(null);
		view9 = null;
		view10.setOnClickListener(null);
		view10 = null;

		// The toolbar base is unbound last, after this class has cleared its own views.
		super.unbind();
	}
}
