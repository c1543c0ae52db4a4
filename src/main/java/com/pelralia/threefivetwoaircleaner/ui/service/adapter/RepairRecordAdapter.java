/*
 * Lists fault repair records, each row showing the service id, device image, status text, device
 * name and apply time, plus a right-hand action button whose look and action follow the record's
 * repair state. setRecords replaces the whole list, onItemChanged swaps one record in place, and
 * getItem exposes a record by index. Clicks on the query button, the right button or the content
 * area go through Holder.onClick. It looks up the record at the current adapter position and calls
 * the matching OnItemClickListener method. The state switch there and the one in onBindViewHolder
 * together decide which label a button shows and which callback it fires.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.FaultRepairRecord;
import com.pelralia.threefivetwoaircleaner.model.FaultRepairState;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordAdapter extends RecyclerView.Adapter<RepairRecordAdapter.Holder> {

    private List<FaultRepairRecord> faultRepairRecords;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Both colours are resolved once from the context in the constructor, so binding does not look
     * them up for each row.
     */
    private int COLOR_BLUE, COLOR_BLACK;

    /**
     * The context is kept for inflating rows and for reading the apply-time label string.
     */
    public RepairRecordAdapter(Context context) {
        this.context = context;
        COLOR_BLUE = ContextCompat.getColor(context, R.color.blue);
        COLOR_BLACK = ContextCompat.getColor(context, R.color.black_text);
        faultRepairRecords = new ArrayList<>();
    }

    /**
     * Clears the adapter's own list and copies the new records into it, so later changes to the
     * caller's list do not reach the rows until the records are set again.
     */
    public void setRecords(List<FaultRepairRecord> faultRepairRecords) {
        this.faultRepairRecords.clear();
        this.faultRepairRecords.addAll(faultRepairRecords);
        notifyDataSetChanged();
    }

    /**
     * Replaces the record at an existing index and redraws only that row, so position must be
     * within the current list.
     */
    public void onItemChanged(int position, FaultRepairRecord record) {
        this.faultRepairRecords.set(position, record);
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_repair_record, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FaultRepairRecord record = faultRepairRecords.get(position);
        // The record's raw state is mapped to an enum, and both this method and onClick branch on
        // that enum.
        FaultRepairState state = FaultRepairState.get(record.getState());
        holder.tvId.setText(record.getServiceId());
        // Device type codes 1 to 4 each pick an image; any other code sets no image in this
        // method.
        switch (record.getDeviceType()) {
            case 1:
                holder.ivImage.setImageResource(R.drawable.img_device_detector);
                break;
            case 2:
                holder.ivImage.setImageResource(R.drawable.img_device_cleaner);
                break;
            case 3:
                holder.ivImage.setImageResource(R.drawable.img_device_x50);
                break;
            case 4:
                holder.ivImage.setImageResource(R.drawable.img_device_g30);
                break;
        }
        // COMMITTING gets a gray cancel button. REPAIRING, REPAIRED and COMPLETED get a blue
        // button labelled confirm, add evaluation or check evaluation. ACCEPTED and CANCELED hide
        // the button with GONE. Each of these six branches sets the button's state, so a recycled
        // row does not keep the button of an earlier record.
        switch (state) {
            case COMMITTING:
                holder.tvTip.setText(R.string.fault_record_committing);
                showRightButton(holder.btnRight, COLOR_BLACK, R.drawable.btn_fault_repair_gray,
                        R.string.fault_record_op_cancel);
                break;
            case ACCEPTED:
                holder.tvTip.setText(R.string.fault_record_accepted);
                holder.btnRight.setVisibility(View.GONE);
                break;
            case REPAIRING:
                holder.tvTip.setText(R.string.fault_record_repairing);
                showRightButton(holder.btnRight, COLOR_BLUE, R.drawable.btn_fault_repair_blue,
                        R.string.fault_record_op_confirm);
                break;
            case REPAIRED:
                holder.tvTip.setText(R.string.fault_record_repaired);
                showRightButton(holder.btnRight, COLOR_BLUE, R.drawable.btn_fault_repair_blue,
                        R.string.fault_record_op_add_evaluation);
                break;
            case COMPLETED:
                holder.tvTip.setText(R.string.fault_record_completed);
                showRightButton(holder.btnRight, COLOR_BLUE, R.drawable.btn_fault_repair_blue,
                        R.string.fault_record_op_check_evaluation);
                break;
            case CANCELED:
                holder.tvTip.setText(R.string.fault_record_canceled);
                holder.btnRight.setVisibility(View.GONE);
                break;
        }
        holder.tvName.setText(record.getDeviceName());
        // The label string and the created time are joined with no separator, so the time text
        // appears directly after the label.
        String time = context.getString(R.string.fault_record_apply_time) +
                record.getCreatedTime();
        holder.tvTime.setText(time);
    }

    @Override
    public int getItemCount() {
        return faultRepairRecords.size();
    }

    /**
     * Sets visibility, background, text colour and label together, because a recycled button may
     * have been hidden or styled for another state.
     */
    private void showRightButton(Button btn, int textColor, int background, int str) {
        btn.setVisibility(View.VISIBLE);
        btn.setBackgroundResource(background);
        btn.setTextColor(textColor);
        btn.setText(str);
    }

    /**
     * The index must be within the current list.
     */
    public FaultRepairRecord getItem(int index) {
        return this.faultRepairRecords.get(index);
    }

    /**
     * The cancel, confirm and evaluation callbacks also receive the row position, which is the
     * same index that onItemChanged takes.
     */
    public interface OnItemClickListener {
        void onCheckProgress(FaultRepairRecord record);

        void onCheckEvaluation(FaultRepairRecord record, int position);

        void onAddEvaluation(FaultRepairRecord record, int position);

        void onCancelRecord(FaultRepairRecord record, int position);

        void onConfirmRecord(FaultRepairRecord record, int position);

        void onCheckDetail(FaultRepairRecord record);
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvId;
        TextView tvTip;
        ImageView ivImage;
        ImageView ivArrowRight;
        TextView tvName;
        TextView tvTime;
        Button btnQuery;
        Button btnRight;
        View divider;

        Holder(View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.tv_id);
            tvTip = itemView.findViewById(R.id.tv_tip);
            ivImage = itemView.findViewById(R.id.iv_device_image);
            ivArrowRight = itemView.findViewById(R.id.iv_arrow_right);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnQuery = itemView.findViewById(R.id.btn_query_progress);
            btnRight = itemView.findViewById(R.id.btn_right);
            divider = itemView.findViewById(R.id.divider);
            // Three click targets share one handler, which tells them apart by view id.
            btnQuery.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            itemView.findViewById(R.id.rl_content).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, a click does nothing.
            if (onItemClickListener == null) {
                return;
            }
            // The position is read at click time so that it reflects the row's current place in
            // the list.
            int position = getAdapterPosition();
            FaultRepairRecord record = faultRepairRecords.get(position);
            int viewId = v.getId();
            if (viewId == R.id.btn_query_progress) {
                onItemClickListener.onCheckProgress(record);
            } else if (viewId == R.id.btn_right) {
                // The state is read again from the record, so the action follows the record's
                // current state. ACCEPTED and REPAIRING both lead to onConfirmRecord, and CANCELED
                // fires no callback.
                FaultRepairState state = FaultRepairState.get(record.getState());
                switch (state) {
                    case COMMITTING:
                        onItemClickListener.onCancelRecord(record, position);
                        break;
                    case REPAIRED:
                        onItemClickListener.onAddEvaluation(record, position);
                        break;
                    case ACCEPTED:
                    case REPAIRING:
                        onItemClickListener.onConfirmRecord(record, position);
                        break;
                    case COMPLETED:
                        onItemClickListener.onCheckEvaluation(record, position);
                        break;
                }
            } else if (viewId == R.id.rl_content) {
                onItemClickListener.onCheckDetail(record);
            }
        }
    }
}
