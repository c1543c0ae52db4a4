/*
 * Shows an image passed in as a Base64 string, under a title built from the product name and a
 * hint from the intent, on a screen that takes its capture and share buttons from ShareActivity1.
 * onInit reads the intent extras and fills the text views, and onInitData decodes base64String
 * into a bitmap for ivShare. When the screen is destroyed, the static string is reset to empty.
 */
package com.belderix.project352.activity.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;

/**
 * @Description: 分享
 */
public class ShareBase64Activity extends com.belderix.project352.activity.device.ShareActivity1 {
    /**
     * Static, so it must hold the image before this screen initialises. It is read once in
     * onInitData and reset in onDestroy.
     */
    public static String base64String = "";
    @BindView(R.id.iv_pic)
    ImageView ivShare;
    @BindView(R.id.iv_share_back)
    ImageView ivShareBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private String iotId;
    private String pk;

    @Override
    protected void onInit() {
        super.onInit();
        pk = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        iotId = getIntent().getStringExtra("panel_iotid");
        String name = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        String content = getIntent().getStringExtra("content");
        tvTitle.setText(name+" 用水数据统计");
        tvHint.setText(content);

        // This back image closes the screen just as the inherited ivBack does.
        ivShareBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        try {
            // Malformed Base64 makes decode throw, and the catch below logs that and leaves the
            // image unset.
            byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            ivShare.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the string lets the static field stop holding the image data once the screen
        // is gone.
        base64String = "";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_share_base64;
    }
}
