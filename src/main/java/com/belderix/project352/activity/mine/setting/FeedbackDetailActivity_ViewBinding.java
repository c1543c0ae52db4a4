/*
 * Looks up each view that FeedbackDetailActivity declares with @BindView inside a root view, casts
 * it to the field's type and stores it on the activity. It also wires the back icon and the send
 * button to the activity's click method. unbind is the teardown: it clears every view field on the
 * activity and detaches both listeners, and it can run only once per binding, since a second call
 * throws.
 */
package com.belderix.project352.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.widget.upload.RecyclerUploadView;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
    private FeedbackDetailActivity target;

    private View tvEnterView;
    private View ivBackView;

    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
        // Uses the window's decor view as the root in which every id below is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the quoted description, so a
        // layout mismatch surfaces at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
        target.tvFeedbackLength = Utils.findRequiredViewAsType(source, R.id.tvFeedbackLength, "field 'tvFeedbackLength'", TextView.class);
        View view;
        // tvEnter is both a field and a click target, so the view is found once, cast for the
        // field and kept in tvEnterView for unbind.
        view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'click'");
        target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
        tvEnterView = view;
        // The debouncing listener filters rapid repeated taps before calling target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.fu_llview = Utils.findRequiredViewAsType(source, R.id.fu_llview, "field 'fu_llview'", LinearLayout.class);
        target.zi_llview = Utils.findRequiredViewAsType(source, R.id.zi_llview, "field 'zi_llview'", LinearLayout.class);
        // v_foot is declared as a plain View, so no cast is needed.
        target.v_foot = Utils.findRequiredView(source, R.id.v_foot, "field 'v_foot'");
        target.mFragmentView = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'mFragmentView'", FrameLayout.class);
        target.recyclerViewFeedback = Utils.findRequiredViewAsType(source, R.id.recycler_view_feedback, "field 'recyclerViewFeedback'", RecyclerView.class);
        target.recyclerUploadView = Utils.findRequiredViewAsType(source, R.id.recycler_view_upload, "field 'recyclerUploadView'", RecyclerUploadView.class);
        // The back icon has no field; only its view is kept, so unbind can remove the listener.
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
        FeedbackDetailActivity target = this.target;
        // Fails on a repeated call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.edFeedback = null;
        target.tvFeedbackLength = null;
        target.tvEnter = null;
        target.fu_llview = null;
        target.zi_llview = null;
        target.v_foot = null;
        target.mFragmentView = null;
        target.recyclerViewFeedback = null;
        target.recyclerUploadView = null;

        // Removing the listeners drops the anonymous classes, which hold the activity through the
        // captured target.
        tvEnterView.setOnClickListener(null);
        tvEnterView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
