package com.pelralia.threefivetwoaircleaner.ui.base;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;

/**
 * Screen of the air module: counts its visits under {@link #getDescription()}, shows a progress
 * dialog, and sizes the status-bar spacers and the device pages' top area.
 */
public abstract class BaseActivity extends RxBaseActivity {

    private ProgressDialog progressDialog;

    /** The page name the visit statistics use. */
    protected abstract String getDescription();

    @Override
    protected void onResume() {
        super.onResume();
        TalkingDataUtil.pageStatistics(true, getDescription());
    }

    @Override
    protected void onPause() {
        TalkingDataUtil.pageStatistics(false, getDescription());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showProgressDialog() {
        showProgressDialog(false);
    }

    public void showProgressDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Makes a spacer view as tall as the status bar. */
    protected void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = CommonUtil.getStatusBarHeight(this);
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Runs the device page's layout code once the window content has its size. */
    protected void runEquipmentLayout(Runnable layout) {
        View content = findViewById(android.R.id.content);
        if (content == null) {
            layout.run();
        } else {
            content.post(layout);
        }
    }

    /** Height of the device page's top area: the visible content height (the screen before it is laid out). */
    protected int getEquipmentTopLayoutHeight() {
        View content = findViewById(android.R.id.content);
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        return CommonUtil.getScreenHeight(this) - CommonUtil.getStatusBarHeight(this);
    }
}
