/*
 * Shows a bottom popup listing fixed timer choices and reports the pick through the caller's
 * ItemClickListener. showTimer builds a PopupWindow over pop_timer, fills its RecyclerView with a
 * DialogTimerAdapter, dims the activity window while it is open, and restores full opacity when it
 * closes. Every choice, including cancel, notifies the listener and then dismisses the popup.
 */
package com.belderix.project352.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.model.timing.TimerModel;

import java.util.ArrayList;
import java.util.List;

public class DialogTimer {
    public void showTimer(Activity activity, DialogTimerAdapter.ItemClickListener itemClickListener) {
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_timer, null, false);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with no color is transparent, so the popup's own layout supplies the
        // visible background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);

        RecyclerView rv_timer = view.findViewById(R.id.rv_timer);
        // Choices are offered in descending order: 8, 5, 3, 2 and 1 hours, each with its label and
        // numeric value.
        List<TimerModel> list = new ArrayList<>();
        TimerModel ntModel = new TimerModel("8h", 8);
        TimerModel ntModel1 = new TimerModel("5h", 5);
        TimerModel ntModel2 = new TimerModel("3h", 3);
        TimerModel ntModel3 = new TimerModel("2h", 2);
        TimerModel ntModel4 = new TimerModel("1h", 1);
        list.add(ntModel);
        list.add(ntModel1);
        list.add(ntModel2);
        list.add(ntModel3);
        list.add(ntModel4);
        DialogTimerAdapter adapter = new DialogTimerAdapter(list, model -> {
            itemClickListener.onItemClick(model);
            popupWindow.dismiss();
        });
        rv_timer.setAdapter(adapter);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            // Cancel arrives as a model with value 0 and label "0" rather than a separate
            // callback, so the listener must treat 0 as no timer.
            itemClickListener.onItemClick(new TimerModel("0", 0));
            popupWindow.dismiss();
        });

        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_anim);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Dims the whole activity window to 80 percent opacity; the dismiss listener writes 1.0
        // into the same params object to undo it.
        layoutParams.alpha = 0.8f;
        activity.getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(() -> {
            layoutParams.alpha = 1.0f;
            activity.getWindow().setAttributes(layoutParams);
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
