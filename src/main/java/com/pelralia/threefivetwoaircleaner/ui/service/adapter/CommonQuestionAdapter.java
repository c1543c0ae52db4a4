/*
 * Shows a list of common questions as rows of title text and reports a tapped question to a
 * listener. setQuestionList copies the given entries into the adapter's own list and redraws every
 * row. onBindViewHolder reads that list by position, and each Holder reads it again on click to
 * find the tapped Question.
 */
package com.pelralia.threefivetwoaircleaner.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.service.data.Question;

import java.util.ArrayList;
import java.util.List;

public class CommonQuestionAdapter extends RecyclerView.Adapter<CommonQuestionAdapter.Holder> {

    /**
     * The adapter owns this list and never replaces it, so a caller's list is copied in rather
     * than kept.
     */
    private List<Question> questionList = new ArrayList<>();
    private OnQuestionListener onQuestionListener;

    /**
     * Clears first, then copies, so a null argument leaves the list empty; for example,
     * setQuestionList(null) shows zero rows.
     */
    public void setQuestionList(List<Question> questionList) {
        this.questionList.clear();
        if (questionList != null) {
            this.questionList.addAll(questionList);
        }
        notifyDataSetChanged();
    }

    public void setOnQuestionListener(OnQuestionListener onQuestionListener) {
        this.onQuestionListener = onQuestionListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_question, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Question q = questionList.get(position);

        // The first row hides its divider with INVISIBLE rather than GONE, so it keeps the same
        // height as the rows after it.
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.tvQuestion.setText(q.getTitle());
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    public interface OnQuestionListener {
        void onCheck(Question item);
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvQuestion;
        View divider;

        Holder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            divider = itemView.findViewById(R.id.divider);
            // The whole row is the click target, and the Holder handles its own clicks.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards a click only when the clicked view's id is rl_main and a listener is set;
            // the position is read at click time, not at bind time.
            if (v.getId() == R.id.rl_main) {
                if (onQuestionListener != null) {
                    int pos = getAdapterPosition();
                    Question item = questionList.get(pos);
                    onQuestionListener.onCheck(item);
                }
            }
        }
    }
}
