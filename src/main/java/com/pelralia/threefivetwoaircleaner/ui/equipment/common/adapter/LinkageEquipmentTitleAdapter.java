/*
 * A vlayout DelegateAdapter block that shows each string of the given list in its own heading row.
 * The rows are placed by whichever LayoutHelper the caller passes in.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;

import java.util.List;

/**
 * Sub-adapter showing one heading line per string of the list (the linked / not linked section
 * titles of the linkage screen), laid out by the helper passed in.
 */
public class LinkageEquipmentTitleAdapter extends DelegateAdapter.Adapter<LinkageEquipmentTitleAdapter.ViewHolder> {

    private final Activity mActivity;
    private final List<String> mList;
    private final LayoutHelper layoutHelper;

    public LinkageEquipmentTitleAdapter(Activity activity, List<String> list, LayoutHelper layoutHelper) {
        mActivity = activity;
        // The caller's list is held as is, not copied, so a change to it shows only after this
        // adapter is notified.
        mList = list;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter uses this helper to lay out the block's rows.
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_linkage_selected_title,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvLinkageTitle.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives a block with no rows.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvLinkageTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain tv_linkage_title, or onBindViewHolder calls setText on
            // null.
            tvLinkageTitle = itemView.findViewById(R.id.tv_linkage_title);
        }
    }
}
