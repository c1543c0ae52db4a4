/*
 * Supplies one block of a vlayout DelegateAdapter list that shows plain string titles, one row per
 * list entry. The caller passes in the data list and the LayoutHelper that places this block.
 * onCreateViewHolder inflates item_linkage_selected_title, and the ViewHolder's ButterKnife.bind
 * call fills tvLinkageTitle through the matching ViewBinding class. onBindViewHolder then writes
 * the string at the row's position into that view.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;

import java.util.List;

public class LinkageSelectedTitleAdapter extends DelegateAdapter.Adapter<LinkageSelectedTitleAdapter.ViewHolder> {

    private Activity mActivity;

    /**
     * Kept by reference, and getItemCount and onBindViewHolder read it on each call, so an empty
     * list yields no rows.
     */
    private List<String> mList;

    private LayoutHelper layoutHelper;

    private int mViewType;

    public LinkageSelectedTitleAdapter(Activity activity, List<String> list, LayoutHelper layoutHelper,
                                       int viewType) {
        mActivity = activity;
        mList = list;
        this.layoutHelper = layoutHelper;
        this.mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_linkage_selected_title,
                parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String linkageTitle = mList.get(position);
        holder.tvLinkageTitle.setText(linkageTitle);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_linkage_title)
        TextView tvLinkageTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding class from this holder's class name and runs its
            // constructor, which sets tvLinkageTitle from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
