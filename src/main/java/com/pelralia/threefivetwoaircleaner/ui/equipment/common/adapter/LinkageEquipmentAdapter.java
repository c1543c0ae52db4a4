/*
 * Lists equipment names as checkable rows and reports the shared check state to a listener after
 * every tap. Each name is a key in a map that gets a false entry the first time its row is bound.
 * The whole item view is the tap target. A tap flips that key's value, redraws the row so its icon
 * follows the map, then passes the map to the listener if one is set.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class LinkageEquipmentAdapter extends DelegateAdapter.Adapter<LinkageEquipmentAdapter.ViewHolder> {

    private Activity mActivity;
    private List<String> mList;
    private OnItemClickListener onItemClickListener;
    private LayoutHelper layoutHelper;
    /**
     * Keyed by the name string, so equal names in the list share one check state; insertion order
     * follows the order rows were first bound.
     */
    private Map<String, Boolean> map = new LinkedHashMap<>();

    public LinkageEquipmentAdapter(Activity activity, List<String> list, LayoutHelper helper) {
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
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_linkage_setting,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String key = mList.get(position);
        holder.itemEquipmentName.setText(key);
        // A name first seen here starts unchecked, so the map holds only rows bound so far; for
        // example, with ten names and four rows on screen, a tap reports at most the four bound
        // entries plus any scrolled past.
        if (!map.containsKey(key)) {
            map.put(key, false);
        }
        // The row redraw after a tap comes through here, so this branch is what makes the icon
        // follow the map.
        if (map.get(key)) {
            holder.ivCheck.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.custom_time_selected_icon));
        }else {
            holder.ivCheck.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.custom_time_unselected_icon));
        }
        // Set on every bind, so a recycled holder's old listener for another key is replaced.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle always happens and the row is redrawn; a registered listener
                // then receives the checked map.
                map.put(key,!map.get(key));
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(map);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_equipment_icon)
        ImageView itemEquipmentIcon;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.item_equipment_name)
        TextView itemEquipmentName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Map<String, Boolean> checkedMap);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

}
