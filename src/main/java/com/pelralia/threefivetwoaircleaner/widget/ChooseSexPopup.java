/*
 * Bottom popup with male, female and cancel buttons that reports the choice as a boolean through
 * OnChooseListener. Its show() leaves the activity window's alpha unchanged, and every click ends
 * in dismiss().
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.pelralia.threefivetwoaircleaner.R;

public class ChooseSexPopup extends PopupWindow implements View.OnClickListener{

    private Activity activity;
    private OnChooseListener onChooseListener;

    public ChooseSexPopup(Activity activity, OnChooseListener listener) {
        super(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.onChooseListener = listener;

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View contentView = layoutInflater.inflate(R.layout.popup_choose_sex, null);
        View btnMale = contentView.findViewById(R.id.btn_male);
        btnMale.setOnClickListener(this);
        View btnFemale = contentView.findViewById(R.id.btn_female);
        btnFemale.setOnClickListener(this);
        View tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        setContentView(contentView);

        // A background is set so that touches outside the popup can close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
    }

    public void show(View parentView) {
        setAnimationStyle(R.style.popup_show_photo);
        super.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        activity.getWindow().getAttributes();
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Male reports true and female false; if the listener is null, the popup only closes.
        if(id == R.id.btn_male){
            if(onChooseListener != null){
                onChooseListener.onChoose(true);
            }
        }
        else if(id == R.id.btn_female){
            if(onChooseListener != null){
                onChooseListener.onChoose(false);
            }
        }
        else if(id == R.id.tv_cancel){

        }
        // Cancel reports nothing and falls through to here, as does any other click, so the popup
        // closes after each press.
        dismiss();
    }

    public interface OnChooseListener{
        void onChoose(boolean isMale);
    }

}
