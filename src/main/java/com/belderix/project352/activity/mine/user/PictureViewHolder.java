/*
 * Draws one grid cell of the photo picker, inflating item_picture and loading the model's file
 * path into the image view with Glide.
 */
package com.belderix.project352.activity.mine.user;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.mine.PictureModel;

/**
 * 照片viewholder
 */
public class PictureViewHolder extends BaseViewHolder<PictureModel> {
    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    public PictureViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_picture);
    }

    @Override
    public void bindTo(int position, PictureModel data, RecyclerAdapter adapter) {
        Glide.with(ivPicture.getContext()).load(data.getFilePath()).into(ivPicture);
    }
}
