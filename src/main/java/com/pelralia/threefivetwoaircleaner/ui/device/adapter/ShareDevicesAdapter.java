/*
 * Lists the users a device is shared with. Each row shows a circular portrait loaded by Glide, a
 * nickname, a formatted time and a cancel button. Pressing cancel hands the row's position,
 * username and nickname to OnDeleteListener. The adapter removes nothing itself until delete is
 * called with that position, which drops the item and notifies a single removal.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.device.data.ShareDevicesItem;
import com.pelralia.threefivetwoaircleaner.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ShareDevicesAdapter extends RecyclerView.Adapter<ShareDevicesAdapter.Holder> {

    private static final String TAG = "ShareDevicesAdapter";

    /**
     * Passed to Glide.with, which ties the portrait loads to this context.
     */
    private Context context;
    private List<ShareDevicesItem> shareList;
    public ShareDevicesAdapter(Context context) {
        this.context = context;
        shareList = new ArrayList<>();
    }

    /**
     * A null argument leaves the list empty, and every row is rebound.
     */
    public void setShareList(List<ShareDevicesItem> shareList) {
        this.shareList.clear();
        if (shareList != null) {
            this.shareList.addAll(shareList);
        }
        notifyDataSetChanged();
    }

    private OnDeleteListener onDeleteListener;
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * The range check guards the removal from the list, and notifyItemRemoved lets RecyclerView
     * animate one row instead of rebinding all of them.
     */
    public void delete(int position) {
        if (position >= 0 && position <shareList.size()) {
            shareList.remove(position);
        }
        notifyItemRemoved(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_devices, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShareDevicesItem item = shareList.get(position);
        // The portrait is fetched from the server path plus the item's portrait name and cropped
        // to a circle; the small portrait drawable shows while loading and on failure.
        Glide.with(context)
                .load("https://wifi.vendor.example/UploadedFile/" + item.getPortraitName())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.ico_portrait_small)
                .error(R.drawable.ico_portrait_small)
                .into(holder.ivPortrait);
        holder.tvNickname.setText(item.getNickname());
        holder.tvTip.setText(TimeUtils.formatMessageTime(item.getDate()));

        // The divider is hidden only on the first row; INVISIBLE keeps its space, so all rows keep
        // the same height.
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return shareList.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView ivPortrait;
        TextView tvNickname;
        TextView tvTip;
        Button btnCancel;
        View divider;

        public Holder(View itemView) {
            super(itemView);

            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvTip = itemView.findViewById(R.id.tv_tip);
            btnCancel = itemView.findViewById(R.id.btn_cancel);
            divider = itemView.findViewById(R.id.divider);

            btnCancel.setOnClickListener(this);
        }

        /**
         * Taps on rows without an adapter position, such as a row being removed, are ignored, so
         * shareList is never indexed with NO_POSITION.
         */
        @Override
        public void onClick(View v) {
            if (onDeleteListener != null) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ShareDevicesItem item = shareList.get(position);
                onDeleteListener.onDelete(position, item.getUsername(), item.getNickname());
            }
        }
    }

    /**
     * The position is the adapter position at tap time, in the form delete expects.
     */
    public interface OnDeleteListener {
        void onDelete(int position, String userName, String nickName);
    }

}
