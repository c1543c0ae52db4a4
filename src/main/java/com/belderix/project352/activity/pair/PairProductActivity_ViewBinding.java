/*
 * Connects PairProductActivity to its layout by assigning the toolbar and title views to its
 * fields. It also sends taps on the back view to the activity's click method through a debouncing
 * listener. unbind clears these references and the listener, then lets the base class release the
 * recycler bindings.
 */
package com.belderix.project352.activity.pair;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class PairProductActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private PairProductActivity target;

    public PairProductActivity_ViewBinding(PairProductActivity target) {
        // The decor view is used as the root, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public PairProductActivity_ViewBinding(PairProductActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a mismatched view type throws at bind time, which makes layout changes
        // fail early.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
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
        PairProductActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // The base class bindings are released last, after this class's own fields and listener
        // are cleared.
        super.unbind();
    }

    private View ivBackView;
}
