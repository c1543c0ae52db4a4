/*
 * Row for one FAQ in HelpActivity's list, inflated from item_help and showing only the entry's
 * title. Taps are handled by the activity's onItemClick, and the answer appears only on the detail
 * screen.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.mine.FAQModel;

public class HelpViewHolder extends BaseViewHolder<FAQModel.FAQ> {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public HelpViewHolder(Context context, ViewGroup group) {
        super(context, group, R.layout.item_help);
    }

    @Override
    public void bindTo(int position, FAQModel.FAQ faq, RecyclerAdapter adapter) {
        tvTitle.setText(faq.getTitle());
    }
}
