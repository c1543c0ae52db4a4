/*
 * Binds ShareActivity1's views by id once the base binding has handled the toolbar. It fills
 * layoutContent, checking that it is a ViewGroup, and sends clicks on back, Wechat, Moments and
 * Sina to the activity's click method, which switches on the view id. It keeps each clickable view
 * so that unbind can remove its listener, and unbind may run only once.
 */
package com.belderix.project352.activity.device;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity_ViewBinding;

public class ShareActivity1_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private ShareActivity1 target;
    private View ivBackView;
    private View ivWeChatView;
    private View ivWeChatMomentsView;
    private View ivSinaView;

    public ShareActivity1_ViewBinding(ShareActivity1 target) {
        // With no root given, views are looked up from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity1_ViewBinding(ShareActivity1 target, View source) {
        super(target, source);

        this.target = target;

        // Fails at once if the layout lacks this id or the view is not a ViewGroup, and the
        // message names the field.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
        ivBackView = view;
        // A debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a double tap doesn't open two share panels.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWeChat, "method 'click'");
        ivWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWeChatMoments, "method 'click'");
        ivWeChatMomentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSina, "method 'click'");
        ivSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity1 target = this.target;
        // The first unbind nulls target, so any later call ends up here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the field drops the activity's reference to the view tree.
        target.layoutContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivWeChatView.setOnClickListener(null);
        ivWeChatView = null;
        ivWeChatMomentsView.setOnClickListener(null);
        ivWeChatMomentsView = null;
        ivSinaView.setOnClickListener(null);
        ivSinaView = null;

        // The parent's bindings are cleared last, after this class has released its own.
        super.unbind();
    }
}
