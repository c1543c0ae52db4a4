/*
 * Renders one message of a feedback thread. A message whose user_id matches the stored sp_user_id
 * is the user's own: the first row shows the category label from the adapter field "type", and
 * later rows hide the header. Any other message gets the reply header, and its header, content and
 * date are tinted with color00B2DE. Because holders are recycled, bindTo first restores visibility
 * and the layout's colors before applying the per-row changes.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.mine.FeedbackModel;
import com.belderix.project352.utils.SharedPreferenceUtil;

/**
 * 反馈详情
 */
public class FeedbackDetailViewHolder extends BaseViewHolder<FeedbackModel.Feedback> {

    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvFeedbackContent)
    TextView tvFeedbackContent;
    @BindView(R.id.tvFeedbackDate)
    TextView tvFeedbackDate;

    /**
     * Read once when the holder is created, so later changes to the stored id do not reach this
     * holder.
     */
    private int currentUserId = SharedPreferenceUtil.getInt("sp_user_id");
    private int color352;
    /**
     * The layout's original text colors, captured on first bind so tinted rows can be reset.
     */
    private ColorStateList defaultFeedbackColors;
    private ColorStateList defaultContentColors;
    private ColorStateList defaultDateColors;

    public FeedbackDetailViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_feedback_reply);
        color352 = ContextCompat.getColor(context, R.color.color00B2DE);
    }

    @Override
    public void bindTo(int position, FeedbackModel.Feedback feedback, RecyclerAdapter adapter) {
        // The colors are captured before any tinting happens on this holder, so they are the
        // layout's defaults.
        if (defaultFeedbackColors == null) {
            defaultFeedbackColors = tvFeedback.getTextColors();
            defaultContentColors = tvFeedbackContent.getTextColors();
            defaultDateColors = tvFeedbackDate.getTextColors();
        }
        // These resets undo whatever a previously bound row left on this recycled holder.
        tvFeedback.setVisibility(View.VISIBLE);
        tvFeedback.setTextColor(defaultFeedbackColors);
        tvFeedbackContent.setTextColor(defaultContentColors);
        tvFeedbackDate.setTextColor(defaultDateColors);
        tvFeedbackDate.setText(feedback.getCreated_at());
        tvFeedbackContent.setText(feedback.getFeedback_reply_content());

        if (currentUserId == feedback.getUser_id()) {
            // Only row 0 carries the category label. Example: a thread of user, user, reply shows
            // the label, then no header, then the reply header.
            if (position == 0) {
                tvFeedback.setText((CharSequence) adapter.getField("type"));
            } else {
                tvFeedback.setVisibility(View.GONE);
            }
        } else {
            tvFeedback.setText("352回复");
            tvFeedback.setTextColor(color352);
            tvFeedbackContent.setTextColor(color352);
            tvFeedbackDate.setTextColor(color352);
        }
    }
}
