/*
 * Centered confirmation dialog with title, name, cancel and ok views bound by ButterKnife. The
 * constructor inflates the layout, binds the views and sizes the window. Callers then set the
 * texts and an OnClickOkListener; an ok click dismisses the dialog before notifying the listener.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

public class CommonDialog extends Dialog {
    private OnClickOkListener listener;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_ok)
    TextView dialogOk;
    @BindView(R.id.dialog_name)
    TextView dialogName;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    Unbinder unbinder;

    public CommonDialog(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_common_layout);
        // Must follow setContentView so the annotated views exist to bind; the text setters rely
        // on these fields.
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is 80% of the screen width, e.g. 1080 px gives 864; the cast drops any fraction.
        params.width = (int) (CommonUtil.getScreenWidth(context) * 0.8);
        window.setAttributes(params);
    }


    /**
     * 监听
     *
     * @param listener
     */
    public void setOnClickOkListener(OnClickOkListener listener) {
        this.listener = listener;
    }


    /**
     * 设置设备名
     *
     * @param title
     */
    public void setEquipmentName(String title) {
        // A null title leaves the text from the layout or from a previous call in place.
        if (title != null) {
            dialogName.setText(title);
        }
    }

    public void setEquipmenTitle(String title) {
        if (title != null) {
            dialogTitle.setText(title);
        }
    }


    @OnClick({R.id.dialog_cancel, R.id.dialog_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_ok:
                // Cancel only closes. Ok closes first and then calls clickOk, so the listener runs
                // after dismissal has started and is skipped when unset.
                dismiss();
                if (listener != null) {
                    listener.clickOk();
                }
                break;
        }
    }


    public interface OnClickOkListener {
        /**
         * 点击确定
         */
        void clickOk();

    }

}
