/*
 * Lists every photo in the device media store whose file path exists, in a three-column grid.
 * onInitData reads the cursor from ImageMediaUtil, builds PictureModel items and adds them to the
 * base class adapter. onItemClick then decides from the launching intent what to do with the
 * chosen path. It may open CropActivity without cropping (from "feedback"), open it with cropping
 * (the default), or return the path as a result. Every branch finishes this screen.
 */
package com.belderix.project352.activity.mine.user;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseRecyclerActivity;
import com.belderix.project352.base.config.RecyclerConfig;
import com.belderix.project352.model.mine.PictureModel;
import com.belderix.project352.utils.ImageMediaUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择相册
 */
public class PictureActivity extends BaseRecyclerActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private final String TAG = "PictureActivity";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onInit() {
        tvTitle.setText("所有照片");
        StatusBarUtil.darkMode(activity);
        StatusBarUtil.setPaddingSmart(activity, toolbar);
        // Each PictureModel row is drawn by PictureViewHolder. Pull-to-refresh and load-more are
        // off because the whole list is loaded at once.
        buildConfig(
                new RecyclerConfig.Builder()
                        .bind(PictureModel.class, PictureViewHolder.class)
                        .layoutManager(new GridLayoutManager(activity, 3))
                        .enableRefresh(false)
                        .enableLoadMore(false)
                        .build()
        );
    }

    @Override
    protected void onInitData() {
        ArrayList<PictureModel> pictureList = new ArrayList<>();
        Cursor cursor = ImageMediaUtil.getAllMediaPhotos(activity);
        // Inside a do-while, continue jumps to the moveToNext condition, so skipped rows still
        // advance the cursor.
        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (!isValidImageFile(path)) {
                    LogUtil.w("PictureActivity", "it is not a valid path-->" + path);
                    continue;
                }
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                PictureModel model = new PictureModel(id, size, "file://" + path, path);
                pictureList.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the list is handed to the adapter.
        cursor.close();
        adapter.addAll(pictureList);
    }

    /**
     * Returns false for a null or empty path and for a path with no existing file.
     */
    private Boolean isValidImageFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    @OnClick(R.id.ivBack)
    void click() {
        onBackPressed();
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        PictureModel model = (PictureModel) adapter.getItem(position);
        String from = getIntent().getStringExtra("from");

        // Feedback pictures are uploaded uncropped: needCrop false makes CropActivity show the
        // image and send the file as it is.
        if (TextUtils.equals(from, "feedback")) {
            //当前是反馈条件跳转过来的
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_KEY1", model.getAbsolutePath());
            bundle.putBoolean("needCrop", false);
            toActivity(CropActivity.class, bundle);
            activity.finish();
            return;
        }
        // When the extra is absent, cropping is on.
        if (getIntent().getBooleanExtra("needCrop", true)) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_KEY1", model.getAbsolutePath());
            toActivity(CropActivity.class, bundle);
        } else {
            Intent intent = new Intent();
            intent.putExtra("path", model.getAbsolutePath());
            // Returns the path with result code 1 to the caller.
            setResult(1, intent);
        }
        activity.finish();
    }
}
