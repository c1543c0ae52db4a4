/*
 * Shows one loading dialog through a static reference: each show call dismisses the held dialog if
 * it is showing, builds a fresh one from a custom layout with a tip text, and dismiss closes and
 * releases it.
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belderix.project352.R;

public class ProgressDialogUtil {

    /**
     * Holds the last built dialog, and through it its activity, until dismiss clears it, which
     * happens only while it is showing.
     */
    private static AlertDialog mAlertDialog;

    public static void showProgressDialog(Activity activity) {
        ProgressDialogUtil.showProgressDialog(activity,"加载中...");
    }

    public static void showProgressDialog(Activity activity,String tipText) {

        // Every call dismisses the dialog showing, builds a new one and holds that.
        dismiss();
        mAlertDialog = new AlertDialog.Builder(activity, R.style.CustomProgressDialog).create();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View customDialogView = inflater.inflate(R.layout.custom_progress_dialog_view, null);

        mAlertDialog.setView(customDialogView, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(false);

        TextView tvTip = customDialogView.findViewById(R.id.tvTip);
        // A null or empty tip hides the text view so the dialog shows only the progress layout.
        if(TextUtils.isEmpty(tipText)){
            tvTip.setVisibility(View.GONE);
        }else {
            tvTip.setVisibility(View.VISIBLE);
        }
        tvTip.setText(tipText);

        // Not shown for an activity that is finishing; such a dialog stays in the field until the
        // next show call replaces it.
        if (!mAlertDialog.isShowing() && !activity.isFinishing()) {
            mAlertDialog.show();
        }
    }

    public static void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }
}
