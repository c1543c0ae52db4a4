/*
 * Shows products as tappable help entries. onCreateViewHolder inflates one row binding per holder,
 * and onBindViewHolder passes the product at that position to HelpVH.bind. bind loads the picture,
 * sets the name and installs a listener that opens HelpActivity with the product's name and key. A
 * null list counts as zero rows.
 */
package com.belderix.project352.activity.mine.setting.help;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.merge.utils.ResIdUtil;
import com.belderix.project352.activity.mine.setting.HelpActivity;
import com.belderix.project352.databinding.ItemHelpFeedbackBinding;
import com.belderix.project352.model.ProductBeanNew;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One help entry per product (picture and name); a tap opens the product's FAQ list in
 * HelpActivity, as the entries of HelpAndFeedbackActivity do.
 */
public class HelpAndFeedbackAdapter extends RecyclerView.Adapter<HelpAndFeedbackAdapter.HelpVH> {

    /**
     * Rows read this list directly, so a change to it appears only after the caller notifies the
     * adapter.
     */
    private final List<ProductBeanNew> data;

    public HelpAndFeedbackAdapter(List<ProductBeanNew> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public HelpVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpVH(ItemHelpFeedbackBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HelpVH holder, int position) {
        // No null check is needed here: getItemCount returns 0 for a null list, so no bind happens
        // then.
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class HelpVH extends RecyclerView.ViewHolder {
        private final ItemHelpFeedbackBinding binding;

        HelpVH(ItemHelpFeedbackBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ProductBeanNew bean) {
            Context context = binding.getRoot().getContext();
            // A null picture matches neither branch, so nothing is loaded and the image view is
            // left as it was.
            String picture = bean.getProduct_picture();
            // Server pictures are URLs; the app's own entries name a mipmap.
            if (picture != null && picture.startsWith("http")) {
                Glide.with(context).load(picture).into(binding.ivDevice);
            } else if (picture != null) {
                // Any other value is treated as a resource name and turned into an id by ResIdUtil
                // before Glide loads it.
                Glide.with(context).load(ResIdUtil.mipmap(context, picture)).into(binding.ivDevice);
            }
            binding.tvDeviceName.setText(bean.getProduct_name());
            // The listener is replaced on every bind, so a recycled row opens the product it
            // currently shows.
            binding.getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(context, HelpActivity.class);
                // These extra keys match the ones HelpAndFeedbackAty puts in its bundle for the
                // same screen.
                intent.putExtra("INTENT_KEY1", bean.getProduct_name());
                intent.putExtra("INTENT_PRODUCT_KEY", bean.getProduct_key());
                context.startActivity(intent);
            });
        }
    }
}
