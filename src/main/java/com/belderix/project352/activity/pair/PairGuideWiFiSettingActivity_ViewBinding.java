/*
 * Connects PairGuideWiFiSettingActivity to its layout by finding the tip image and text views and
 * assigning them to the activity's fields. It also routes taps on the back and join views to the
 * activity's click method through debouncing listeners. unbind reverses all of this, and the base
 * class handles the toolbar views.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class PairGuideWiFiSettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private PairGuideWiFiSettingActivity target;

    public PairGuideWiFiSettingActivity_ViewBinding(PairGuideWiFiSettingActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PairGuideWiFiSettingActivity_ViewBinding(PairGuideWiFiSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change shows up at bind time.
        target.ivPairTips = Utils.findRequiredViewAsType(source, R.id.ivPairTips, "field 'ivPairTips'", ImageView.class);
        target.tvPairTip = Utils.findRequiredViewAsType(source, R.id.tvPairTip, "field 'tvPairTip'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        // The debouncing listener drops a repeated tap that comes right after the first, so one
        // tap opens Settings only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvJoin, "method 'click'");
        tvJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PairGuideWiFiSettingActivity target = this.target;
        // A second unbind fails fast, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPairTips = null;
        target.tvPairTip = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvJoinView.setOnClickListener(null);
        tvJoinView = null;

        // The subclass clears its own references before the base class releases the toolbar
        // bindings.
        super.unbind();
    }

    private View ivBackView;
    private View tvJoinView;
}
