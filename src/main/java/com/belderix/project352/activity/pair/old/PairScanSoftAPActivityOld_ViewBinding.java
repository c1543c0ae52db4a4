/*
 * Connects PairScanSoftAPActivityOld to its views. It looks up the ripple layout and the tip view
 * by id and stores them in the activity's fields. It also routes taps on the back and "not soft
 * AP" buttons to the activity's click method, which tells them apart by view id. unbind reverses
 * all of this, detaching the listeners and clearing the fields before the base class releases its
 * own bindings.
 */
package com.belderix.project352.activity.pair.old;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;
import com.belderix.project352.widget.RippleLayout;

public class PairScanSoftAPActivityOld_ViewBinding extends BaseToolbarActivity_ViewBinding{

    private PairScanSoftAPActivityOld target;

    private View ivBackView;
    private View tvNotSoftAPView;

    public PairScanSoftAPActivityOld_ViewBinding(PairScanSoftAPActivityOld target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PairScanSoftAPActivityOld_ViewBinding(PairScanSoftAPActivityOld target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups fail at once if the layout lacks the id, instead of leaving the field
        // null.
        target.layoutRipple = Utils.findRequiredViewAsType(source, R.id.layoutRipple, "field 'layoutRipple'", RippleLayout.class);
        target.tvClickTips = Utils.findRequiredView(source, R.id.tvClickTips, "field 'tvClickTips'");

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        // The debouncing listener drops a rapid repeat tap, so one quick double tap does not run
        // click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNotSoftAP, "method 'click'");
        tvNotSoftAPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PairScanSoftAPActivityOld target = this.target;
        // The target is cleared first, so a second call to unbind throws instead of touching views
        // that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutRipple = null;
        target.tvClickTips = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvNotSoftAPView.setOnClickListener(null);
        tvNotSoftAPView = null;

        super.unbind();
    }
}
