/*
 * vlayout DelegateAdapter section listing LinkageDevice rows, each with a check icon, a device
 * icon and a name, laid out by the LayoutHelper passed in. The single isLink flag picks the check
 * icon for every row in the section. Tapping a row passes that row's device to the
 * OnItemSelectListener.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;

import java.util.List;

public class LinkageSelectedContentAdapter extends DelegateAdapter.Adapter<LinkageSelectedContentAdapter.ViewHolder> {
    /**
     * activity
     */
    private Activity mActivity;

    /**
     * 关联设备
     */
    private List<LinkageDevice> mList;

    /**
     * 当前位置的是否关联
     */
    public boolean isLink;

    /**
     * 实现规则
     */
    private LayoutHelper layoutHelper;

    /**
     * 条目样式
     */
    private int mViewType;

    /**
     * The list must be non-null, because getItemCount calls size on it directly. The reference is
     * stored, not copied, so edits to it show only after a notify call.
     */
    public LinkageSelectedContentAdapter(Activity mActivity, List<LinkageDevice> list, boolean isLink, LayoutHelper layoutHelper, int viewType) {
        this.mActivity = mActivity;
        this.mList = list;
        this.isLink = isLink;
        this.layoutHelper = layoutHelper;
        this.mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout takes the section's layout rules from here, and it is the same helper given to
        // the constructor.
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).
                inflate(R.layout.item_linkage_selected_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        LinkageDevice device = mList.get(position);
        String t = device.getDeviceName();

        // isLink is public and read at bind time, so a change shows only on rows bound afterwards.
        if (isLink) {
            holder.ivCheck.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.custom_time_selected_icon));
        } else {
            holder.ivCheck.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.custom_time_unselected_icon));
        }
        // The last row hides its divider but keeps its space.
        holder.divider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        try {
            // Each type sets its own icon and fallback name. 1 and unknown numbers use the X83
            // values. A non-numeric type also uses the X83 values.
            int i = Integer.parseInt(device.getDeviceType());
            switch (i) {
                case 2:
                    holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.equipment_x83_small_icon));
                    holder.tvName.setText(TextUtils.isEmpty(t) ? mActivity.getString(R.string.X83) : t);
                    break;
                case 3:
                    holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.equipment_x50_small_icon));
                    holder.tvName.setText(TextUtils.isEmpty(t) ? mActivity.getString(R.string.X50) : t);
                    break;
                case 4:
                    holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.equipment_g30_small_icon));
                    holder.tvName.setText(TextUtils.isEmpty(t) ? mActivity.getString(R.string.G30) : t);
                    break;
                case 1:
                default:
                    holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.equipment_x83_small_icon));
                    holder.tvName.setText(TextUtils.isEmpty(t) ? mActivity.getString(R.string.X83) : t);
                    break;
            }
        } catch (Exception e) {
            holder.ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.equipment_x83_small_icon));
            holder.tvName.setText(TextUtils.isEmpty(t) ? mActivity.getString(R.string.X83) : t);
        }

        // A fresh listener is set on every bind. It reads mListener at click time, so a listener
        // set after binding still gets clicks, and a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelect(mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 1, whatever its device type.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_check)
        ImageView ivCheck;

        @BindView(R.id.iv_device)
        ImageView ivDevice;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // LinkageSelectedContentAdapter$ViewHolder_ViewBinding, which assigns them directly,
            // so they must stay non-private.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(LinkageDevice linkageDevice);
    }

    /**
     * Public and may be null; row clicks check it for null before calling.
     */
    public OnItemSelectListener mListener;

    public void setListener(OnItemSelectListener listener) {
        this.mListener = listener;
    }
}
