/*
 * Base screen for sharing a picture of the layoutContent view group, with text, through ShareSDK's
 * OnekeyShare. A platform button checks through ShareSDKUtil that the client app is available,
 * stores the platform in shareType, captures the group with a transparent background and opens the
 * share panel. Each capture is also handed to SaveViewGroupUtil under a name built from the time,
 * and is then written to a fixed PNG in the external cache that path points to. Subclasses set the
 * layout and may change shareText or needImage, and needImage false lets the Wechat button skip
 * the capture.
 */
package com.belderix.project352.activity.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelralia.threefivetwoaircleaner.util.ShareSDKUtil;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.utils.SaveViewGroupUtil;
import com.belderix.project352.utils.ShareBitmapCaptureUtil;
import com.belderix.project352.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @Description: 分享
 */
abstract public class ShareActivity1 extends BaseToolbarActivity {
    @BindView(R.id.layoutContent)
    protected ViewGroup layoutContent;

    protected String shareText = "352Life";
    protected boolean needImage = true;

    private String shareType;
    private String path;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText("分享");
    }

    @OnClick({R.id.ivBack, R.id.ivSina, R.id.ivWeChat, R.id.ivWeChatMoments})
    void click(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivSina:
                if (!ShareSDKUtil.isWeiboAvailable(this)){
                    ToastUtil.showShortToast(this,"目前您的微博版本过低或未安装微博，需要安装微博才能使用");
                    return;
                }
                shareType = SinaWeibo.NAME;
                requestPermissions();
                break;

            case R.id.ivWeChat:
                // Only ShareSDKUtil decides here whether a client is available.
                if (!ShareSDKUtil.isWeixinAvilible(this)){
                    ToastUtil.showShortToast(this,"目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                    return;
                }
                shareType = Wechat.NAME;
                // Weibo and Moments always capture; Wechat captures only while needImage is true.
                if (needImage){
                    requestPermissions();
                    return;
                }
                showShare(shareType);
                break;

            case R.id.ivWeChatMoments:
                if (!ShareSDKUtil.isWeixinAvilible(this)){
                    ToastUtil.showShortToast(this,"目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                    return;
                }
                shareType = WechatMoments.NAME;
                requestPermissions();
                break;
        }
    }

    private void requestPermissions(){
        // The capture must come before showShare, which reads the path it sets.
        viewSaveToImage(layoutContent);
        showShare(shareType);
    }

    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText(shareText);
        // When needImage is true, any platform gets a non-empty path. When needImage is false,
        // every platform except Wechat.NAME still gets it.
        if (needImage && !TextUtils.isEmpty(path)) {
            oks.setImagePath(path);
        } else if (!Wechat.NAME.equals(platform)){
            if (!TextUtils.isEmpty(path)) {
                oks.setImagePath(path);
            }
        }
        oks.show(this);
    }

    private void viewSaveToImage(ViewGroup view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A transparent background means areas the view doesn't paint stay transparent in the PNG.
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        // 把一个View转换成图片
        Bitmap cachebmp = loadBitmapFromView(view);

        File file = new File(getExternalCacheDir(), "352life_share.png");
        if (cachebmp != null) {
            // The millisecond clock is part of the name, so each capture is given a new name,
            // unlike the fixed PNG below.
            SaveViewGroupUtil.Companion.saveBitmap(this, cachebmp,
                    "Dr10_" + System.currentTimeMillis() + ".jpg");
        }

        // path points at the fixed PNG cache file and is cleared if the write below fails.
        path = file.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            if (cachebmp != null) {
                // 保存图片到SD卡
                cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }
        if (cachebmp != null) {
            // The bitmap is recycled only after both SaveViewGroupUtil and the PNG write are done
            // with it.
            cachebmp.recycle();
        }
        view.destroyDrawingCache();
    }

    private Bitmap loadBitmapFromView(View v) {
        // Falls back to drawing the view by hand only when ShareBitmapCaptureUtil returns null.
        Bitmap behind = ShareBitmapCaptureUtil.drawViewToBitmap(v, Color.TRANSPARENT);
        if (behind != null) {
            return behind;
        }

        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp;
        // A view that hasn't been laid out yet gives a blank 1×1 bitmap, because createBitmap
        // rejects sizes that are not positive.
        if (w <= 0 || h <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);
        // No background fill, so the bitmap stays transparent wherever the view draws nothing.
        v.draw(c);

        return bmp;
    }
}
