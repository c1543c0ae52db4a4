/*
 * Shows a list of strings as rows with a checkbox icon, each row toggling between checked and
 * unchecked when tapped. Check state is kept in a map keyed by the row's string. Entries are added
 * as false the first time a row is bound. A tap flips the entry, redraws that row and hands the
 * whole map to the registered listener.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomTimeAdapter extends DelegateAdapter.Adapter<CustomTimeAdapter.ViewHolder> {

    private Activity mActivity;
    private List<String> mList;
    private OnItemClickListener mListener;
    private LayoutHelper layoutHelper;
    /**
     * LinkedHashMap keeps keys in the order rows were first bound; two equal strings in the list
     * share one entry and toggle together.
     */
    private Map<String, Boolean> map = new LinkedHashMap<>();

    public CustomTimeAdapter(Activity activity, List<String> list, LayoutHelper helper) {
        mActivity = activity;
        mList = list;
        layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_custom_time_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String key = mList.get(position);
        holder.tvTitle.setText(key);
        // Entries are created lazily, so the map only holds rows that have been bound at least
        // once; rows never scrolled into view are missing rather than false.
        if (!map.containsKey(key)) {
            map.put(key,false);
        }
        if (map.get(key)) {
            holder.ivCheck.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.custom_time_selected_icon));

        }else {
            holder.ivCheck.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.custom_time_unselected_icon));
        }
        // The root frame, not the whole item view, takes the click, and a new listener replaces
        // the old one each time the holder is rebound.
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(key,!map.get(key));
                // Rebinding the row runs onBindViewHolder again, which picks the icon from the
                // flipped value.
                notifyItemChanged(position);
                if (mListener != null) {
                    // The listener gets the adapter's own map rather than a copy, so later taps
                    // change what it received.
                    mListener.onItemClick(map);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.fl_root)
        FrameLayout flRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Map<String, Boolean> checkedMap);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
