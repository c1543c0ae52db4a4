/*
 * Renders one row of the feedback list: the feedback text, the date from createAtImpl, a reply
 * badge chosen by status, and a divider hidden on the last row. Every branch sets its views
 * explicitly, so a recycled holder keeps nothing from the row it showed before.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.mine.FeedbackModel;

public class FeedbackViewHolder extends BaseViewHolder<FeedbackModel.Feedback> {

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.v_line)
    View vLine;

    public FeedbackViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_feedback);
    }

    @Override
    public void bindTo(int position, FeedbackModel.Feedback data, RecyclerAdapter adapter) {
        tvInfo.setText(data.getFeedback_content());
        tvDate.setText(data.createAtImpl());

        int feedback_status = data.getFeedback_status();
        // Status 1 gives the grey outlined "replied" badge. Any other value gives the red filled
        // "not replied" badge.
        if (feedback_status == 1) {
            tvReply.setBackgroundResource(R.drawable.shape_stroke_gray35);
            tvReply.setTextColor(tvReply.getContext().getResources().getColor(R.color.color999999));
            tvReply.setText(R.string.feedback_reply_yes);
        } else {
            tvReply.setBackgroundResource(R.drawable.shape_red35);
            tvReply.setTextColor(tvReply.getContext().getResources().getColor(R.color.white));
            tvReply.setText(R.string.feedback_reply_no);
        }
        // The divider is hidden only on the last item. Example: with 5 items, the row at position
        // 4 has no line.
        if ((adapter.getItemCount() - 1) == getAdapterPosition()) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
    }
}
