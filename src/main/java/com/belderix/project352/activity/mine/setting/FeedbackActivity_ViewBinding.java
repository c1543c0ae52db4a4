/*
 * Binds FeedbackActivity's toolbar and title views and sends taps on the back icon to its click
 * method. These bindings are added on top of the ones BaseRecyclerActivity_ViewBinding sets up,
 * and unbind releases them in reverse order.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity_ViewBinding;

public class FeedbackActivity_ViewBinding  extends BaseRecyclerActivity_ViewBinding {
    private FeedbackActivity target;

    private View ivBackView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root in which every id below is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        // The base binding runs first, so inherited fields are bound before this class adds its
        // own.
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        // The debouncing listener filters rapid repeated taps before calling target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // Base bindings are released last, mirroring the constructor, where they were bound first.
        super.unbind();
    }

}
