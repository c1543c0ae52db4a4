/*
 * Bottom popup listing timer choices from HOURS in a RecyclerView and reporting the picked row
 * through OnChooseListener. ChooseAdapter renders one row per HOURS entry, showing a unit suffix
 * or, for 0, a close label. Each row's Holder reports the choice and dismisses the popup. show()
 * and dismiss() dim and restore the activity window.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;

import java.util.Locale;

public class ChooseHourPopup extends PopupWindow {

    /**
     * Display order of the rows, top to bottom; the value 0 is shown as the close label rather
     * than as a number.
     */
    public static final int[] HOURS = {8, 5, 3, 2, 1, 0};
    private Activity activity;
    private OnChooseListener onChooseListener;

    public ChooseHourPopup(Activity activity, OnChooseListener listener) {
        super(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.onChooseListener = listener;

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        RecyclerView contentView = (RecyclerView) layoutInflater.inflate(R.layout.popup_choose_hour, null);
        contentView.setLayoutManager(new LinearLayoutManager(activity));
        ChooseAdapter adapter = new ChooseAdapter();
        contentView.setAdapter(adapter);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
    }

    public void show(View parentView) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        setAnimationStyle(R.style.popup_show_photo);
        super.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_choose_hour, parent, false);
            return new Holder(itemView);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Only the last row hides its divider. The else branch is needed because holders are
            // recycled and may still carry INVISIBLE from an earlier bind.
            if(position == getItemCount() - 1){
                holder.divider.setVisibility(View.INVISIBLE);
            }
            else{
                holder.divider.setVisibility(View.VISIBLE);
            }
            if(HOURS[position] != 0){
                String unit = activity.getString(R.string.unit_time);
                // The unit string is appended to the format itself, so an entry of 8 is shown as 8
                // followed by the unit text.
                holder.tvHour.setText(String.format(Locale.getDefault(), "%d"+unit, HOURS[position]));
            }
            else{
                holder.tvHour.setText(R.string.setting_time_close);
            }
        }

        @Override
        public int getItemCount() {
            return HOURS.length;
        }

        class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{

            TextView tvHour;
            View divider;

            Holder(View itemView) {
                super(itemView);
                tvHour = itemView.findViewById(R.id.tv_hour);
                divider = itemView.findViewById(R.id.divider);
                tvHour.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The reported value is the reversed row index, not the HOURS entry. Tapping row 0
                // (showing 8) gives 6 − 1 − 0 = 5, row 4 (showing 1) gives 1, and the last row
                // (close) gives 0.
                int pos = getAdapterPosition();
                int hour = HOURS.length - 1 - pos;
                if(onChooseListener != null){
                    onChooseListener.onChoose(hour);
                }
                // This is the enclosing popup's overridden dismiss(), so the window dim is
                // restored as well.
                dismiss();
            }
        }

    }

    public interface OnChooseListener{
        void onChoose(int hour);
    }

}
