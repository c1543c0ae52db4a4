/*
 * Base activity for screens with a toolbar. It binds the toolbar and its title, back and action
 * views by id. In onInit it sets dark status-bar icons and pads the toolbar below the status bar.
 * An optional toolbarIn view gets the same padding and is resized to the toolbar's height once
 * layout is done.
 */
package com.belderix.project352.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.utils.StatusBarUtil;

public abstract class BaseToolbarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.ivBack)
    protected View ivBack;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.tvHandle)
    protected TextView tvHandle;
    @BindView(R.id.ivHandle)
    protected View ivHandle;
    @BindView(R.id.ivShare)
    protected View ivShare;
    @BindView(R.id.ivWait)
    protected View ivWait;

    @Override
    protected void onInit() {
        StatusBarUtil.darkMode(activity); //设置状态栏文字以及图标颜色
        StatusBarUtil.setPaddingSmart(activity, toolbar); //状态栏适配
        // toolbarIn is optional; layouts without it skip the extra padding and resizing.
        View toolbarIn = findViewById(R.id.toolbarIn); //带引用的状态栏适配
        if (toolbarIn != null) {
            StatusBarUtil.setPaddingSmart(activity, toolbarIn);
            // Posted so that it runs after layout, when the toolbar's height is known; for
            // example, a 168 px toolbar makes toolbarIn 168 px tall.
            toolbar.post(() -> {
                ViewGroup.LayoutParams params = toolbarIn.getLayoutParams();
                // A zero height means layout has not happened yet; the height is written only when
                // it differs, which avoids a needless relayout.
                if (params != null && toolbar.getHeight() > 0) {
                    if (params.height != toolbar.getHeight()) {
                        params.height = toolbar.getHeight();
                        toolbarIn.setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * Empty by default; subclasses override it to load their data.
     */
    @Override
    protected void onInitData() {

    }
}
