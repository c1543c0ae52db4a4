/*
 * Base screen for sharing a picture of its layoutContent view, with text, to a chosen platform
 * through ShareSDK's OnekeyShare. Each platform button first checks that the client app is
 * available and stores the platform in shareType. It then draws the content view into a PNG in the
 * external cache and opens the share panel with that image. Subclasses supply the layout and may
 * change shareText, or set needImage to false so the Wechat button shares text without any
 * capture. path holds the last written image and showShare reads it, so the capture has to run
 * first.
 */
package com.belderix.project352.activity.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelralia.threefivetwoaircleaner.util.ShareSDKUtil;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.utils.ShareBitmapCaptureUtil;
import com.belderix.project352.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Title: ShareActivity
 * Description: 分享
 */
abstract public class ShareActivity extends BaseToolbarActivity {
    @BindView(R.id.layoutContent)
    protected View layoutContent;

    /**
     * Text used for every share. A subclass can replace it at any point before the user taps a
     * button.
     */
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
                // If the client is unavailable, a toast is shown and nothing is captured or
                // shared.
                if (!ShareSDKUtil.isWeiboAvailable(this)){
                    ToastUtil.showShortToast(this,"目前您的微博版本过低或未安装微博，需要安装微博才能使用");
                    return;
                }
                shareType = SinaWeibo.NAME;
                requestPermissions();
                break;

            case R.id.ivWeChat:
                if (!isWeixinAvailable()){
                    ToastUtil.showShortToast(this,"目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                    return;
                }
                shareType = Wechat.NAME;
                // Only this button looks at needImage; the Weibo and Moments buttons always
                // capture first.
                if (needImage){
                    requestPermissions();
                    return;
                }
                // With needImage false, showShare attaches no image for Wechat.NAME, so skipping
                // the capture loses nothing.
                showShare(shareType);
                break;

            case R.id.ivWeChatMoments:
                if (!isWeixinAvailable()){
                    ToastUtil.showShortToast(this,"目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                    return;
                }
                shareType = WechatMoments.NAME;
                requestPermissions();
                break;
        }
    }

    /**
     * Uses the application's wxApi when ShareSDKUtil reports no client, and a null wxApi counts as
     * unavailable.
     */
    private boolean isWeixinAvailable() {
        if (ShareSDKUtil.isWeixinAvilible(this)) {
            return true;
        }
        return MyApplication.getInstance().wxApi != null && MyApplication.getInstance().wxApi.isWXAppInstalled();
    }

    /**
     * No permission is requested here. The view is captured and then the share opens, in that
     * order, because showShare reads the path the capture sets.
     */
    private void requestPermissions(){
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
        // every platform except Wechat.NAME still gets it. For example, with needImage false,
        // Moments and a saved file still attach the image.
        if (needImage && !TextUtils.isEmpty(path)) {
            oks.setImagePath(path);
        } else if (!Wechat.NAME.equals(platform)){
            if (!TextUtils.isEmpty(path)) {
                oks.setImagePath(path);
            }
        }
        oks.show(this);
    }

    private void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        // 把一个View转换成图片
        Bitmap cachebmp = loadBitmapFromView(view);

        // The name is fixed, so each capture overwrites the previous one in the external cache
        // directory.
        File file = new File(getExternalCacheDir(), "352life_share.png");
        // path is set even if no bitmap was made, and in that case the file may be empty. It is
        // cleared if writing fails.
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
        // The bitmap is recycled only after it has been written, since the file now holds the
        // image.
        if (cachebmp != null) {
            cachebmp.recycle();
        }
        view.destroyDrawingCache();
    }

    private Bitmap loadBitmapFromView(View v) {
        // The view is drawn here by hand only when ShareBitmapCaptureUtil returns null.
        Bitmap behind = ShareBitmapCaptureUtil.drawViewToBitmap(v, Color.WHITE);
        if (behind != null) {
            return behind;
        }

        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp;
        // A view that hasn't been laid out yet, with zero width or height, gives a blank 1×1
        // bitmap, because createBitmap throws on sizes that are not positive.
        if (w <= 0 || h <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);
        // The white fill goes in first so that see-through parts of the view come out white in the
        // PNG.
        c.drawColor(Color.WHITE);
        v.draw(c);

        return bmp;
    }
}
