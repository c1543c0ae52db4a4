/*
 * Attaches PairGuideActivityOld's views to its fields and sends the four clickable views to its
 * click method. The base binding runs first. Each required view is looked up in the given root and
 * fails if absent. Click listeners are debounced wrappers, and their views are kept so unbind can
 * detach them. unbind clears the fields, listeners and target in turn, and it may be called only
 * once.
 */
package com.belderix.project352.activity.pair.old;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairGuideActivityOld_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PairGuideActivityOld target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View viewTvSwitchPairType;
    private View viewTvJoin;
    private View viewIvBack;
    private View viewLayoutPairCheckbox;

    public PairGuideActivityOld_ViewBinding(PairGuideActivityOld target) {
        // With no root given, the window's decor view is searched, so it covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PairGuideActivityOld_ViewBinding(PairGuideActivityOld target, View source) {
        super(target, source);

        this.target = target;

        target.ivPairTips = Utils.findRequiredViewAsType(source, R.id.ivPairTips, "field 'ivPairTips'", ImageView.class);
        target.tvPairTip = Utils.findRequiredViewAsType(source, R.id.tvPairTip, "field 'tvPairTip'", TextView.class);
        View view;
        // Throws if the id is missing from the layout. The message names both the field and the
        // click method that need it.
        view = Utils.findRequiredView(source, R.id.tvSwitchPairType, "field 'tvSwitchPairType' and method 'click'");
        target.tvSwitchPairType = Utils.castView(view, R.id.tvSwitchPairType, "field 'tvSwitchPairType'", TextView.class);
        viewTvSwitchPairType = view;
        // The debouncing wrapper ignores a click that arrives straight after another, so a double
        // tap cannot run click twice, for example opening the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.cbPair = Utils.findRequiredViewAsType(source, R.id.cbPair, "field 'cbPair'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'click'");
        target.tvJoin = Utils.castView(view, R.id.tvJoin, "field 'tvJoin'", TextView.class);
        viewTvJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.tvWifiHint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_hint, "field 'tvWifiHint'", TextView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        // ivBack binds only a click handler and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPairCheckbox, "method 'click'");
        viewLayoutPairCheckbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PairGuideActivityOld target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPairTips = null;
        target.tvPairTip = null;
        target.tvSwitchPairType = null;
        target.cbPair = null;
        target.tvJoin = null;
        target.tvWifiHint = null;
        target.clRoot = null;

        viewTvSwitchPairType.setOnClickListener(null);
        viewTvSwitchPairType = null;
        viewTvJoin.setOnClickListener(null);
        viewTvJoin = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLayoutPairCheckbox.setOnClickListener(null);
        viewLayoutPairCheckbox = null;

        // The base class clears its own bindings only after this class has released its fields and
        // listeners.
        super.unbind();
    }
}
