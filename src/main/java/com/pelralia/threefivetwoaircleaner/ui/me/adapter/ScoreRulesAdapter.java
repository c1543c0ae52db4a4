/*
 * Lists score rules in a RecyclerView with one row per Rule, showing a fixed label picked by the
 * rule's type, its score, and its explanation with a mark when it is enabled. setRuleList copies
 * the given rules and rebinds the whole list.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.me.data.Rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScoreRulesAdapter extends RecyclerView.Adapter<ScoreRulesAdapter.Holder> {

    private List<Rule> ruleList = new ArrayList<>();

    public void setRuleList(List<Rule> ruleList) {
        // A null list is ignored and the current rows stay. Otherwise the rules are copied into
        // the adapter's own list, so later changes to the caller's list are not shown.
        if (ruleList != null) {
            this.ruleList.clear();
            this.ruleList.addAll(ruleList);
            notifyDataSetChanged();
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tvTerm, tvValue, tvDescription;
        View divider;

        public Holder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.divider);
            tvTerm = itemView.findViewById(R.id.tv_term);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvDescription = itemView.findViewById(R.id.tv_description);
        }

    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_rules, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Rule r = ruleList.get(position);

        // Types 1 to 7 map to fixed labels; any other type leaves tvTerm with whatever text it
        // already has.
        switch (r.getType()) {
            case 1:
                holder.tvTerm.setText("首次注册");
                break;
            case 2:
                holder.tvTerm.setText("完善个人信息");
                break;
            case 3:
                holder.tvTerm.setText("每日签到");
                break;
            case 4:
                holder.tvTerm.setText("连续签到7天");
                break;
            case 5:
                holder.tvTerm.setText("添加设备");
                break;
            case 6:
                holder.tvTerm.setText("分享");
                break;
            case 7:
                holder.tvTerm.setText("每日分享积分上限");
                break;
        }
        // The score is shown as a whole number in the default locale, e.g. 10 shows as "10".
        holder.tvValue.setText(String.format(Locale.getDefault(), "%d", r.getScore()));

        // Active rules get "(已启用)" added after the explanation.
        String description = r.getExplain() + (r.isActived() ? "(已启用)" : "");
        holder.tvDescription.setText(description);

        // Here the first row hides its divider, not the last.
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return ruleList.size();
    }
}
