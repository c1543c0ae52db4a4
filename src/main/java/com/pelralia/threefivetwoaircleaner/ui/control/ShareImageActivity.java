/*
 * Shows an image whose file path arrives as an intent extra, and lets the user send it to WeChat
 * friends, WeChat Moments or Sina Weibo through ShareSDK. onCreate binds the views, reads the path
 * and loads it into the preview with Glide. It then builds one ShareParams object and attaches
 * click listeners that each look up a platform and hand it to share. share installs a callback
 * that toasts on error or cancel, then starts the share. The cancel button closes the screen
 * without an exit animation.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.threefivetwoaircleaner.util.ShareSDKUtil;
import com.bumptech.glide.Glide;

import java.util.HashMap;

public class ShareImageActivity extends BaseActivity {


    /**
     * Intent extra key; callers must put the image file path under it, because without it the
     * activity is asked to finish.
     */
    public static final String PARAM_IMAGE_PATH = "param_image_path";
    private String mFilePath;
    private static final String TAG = "ShareImageActivity";

    @BindView(R.id.tv_share_pic)
    ImageView tvSharePic;

    @BindView(R.id.share_wechat)
    TextView shareWechat;

    @BindView(R.id.share_friend)
    TextView shareFriend;

    @BindView(R.id.share_weibo)
    TextView shareWeibo;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // Must run after setContentView so the @BindView fields resolve against the inflated
        // layout; initData and initListener dereference them.
        ButterKnife.bind(this);
        if (getIntent().hasExtra(PARAM_IMAGE_PATH)) {
            mFilePath = getIntent().getStringExtra(PARAM_IMAGE_PATH);
        } else {
            finish();
        }
        initData();
        initListener();
    }


    private void initData() {
        Glide.with(this).load(mFilePath).into(tvSharePic);
    }

    private void initListener() {

        // One ShareParams instance is built here and captured by all three click listeners, so
        // every platform receives the same title, link and image path.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl("www.airpurifier.example");
        sp.setTitle("示例企业");
        sp.setImagePath(mFilePath);
        sp.setShareType(Platform.SHARE_IMAGE);//非常重要：一定要设置分享属性
        shareWechat.setOnClickListener((v) -> {
            // The client check runs on each click, so an app installed while this screen is open
            // is picked up; otherwise an icon toast is shown and nothing is shared.
            if (ShareSDKUtil.isWeixinAvilible(this)) {
                Platform wechatFriend = ShareSDK.getPlatform(Wechat.NAME);
                //微信 Wechat 分别指代微信好友、朋友圈 WechatMoments
                share(wechatFriend, sp);
            } else {
                CustomToastUtils.showIconToast("尚未安装微信客户端", R.mipmap.toast_failed_icon);
            }
        });

        shareFriend.setOnClickListener((v) -> {
            if (ShareSDKUtil.isWeixinAvilible(this)) {
                // Same flow as the WeChat button, but the target is the Moments platform.
                Platform wechatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
                //微信 Wechat 分别指代微信好友、朋友圈 WechatMoments
                share(wechatFriend, sp);
            } else {
                CustomToastUtils.showIconToast("尚未安装微信客户端", R.mipmap.toast_failed_icon);
            }
        });

        shareWeibo.setOnClickListener((v) -> {
            // Returns early with a toast when Weibo is not available, so share is reached only
            // when the check passes.
            if (!ShareSDKUtil.isWeiboAvailable(this)) {
                CustomToastUtils.showIconToast("目前您的微博版本过低或未安装微博，需要安装微博才能使用",
                        R.mipmap.toast_failed_icon);
                return;
            }
            Platform wechatFriend = ShareSDK.getPlatform(SinaWeibo.NAME);
            share(wechatFriend, sp);
        });

        tvCancel.setOnClickListener((v) -> {
            finish();
            // Passing 0 for both enter and exit animations removes the closing transition.
            overridePendingTransition(0, 0);
        });

    }

    /**
     * The action listener must be set before share is called so the callbacks reach it; setting it
     * again replaces the one from any earlier click. Completion is ignored, an error toasts the
     * throwable's message, and a cancel toasts a fixed text.
     */
    private void share(Platform wechatFriend, Platform.ShareParams sp) {
        wechatFriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(ShareImageActivity.this,
                        throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(ShareImageActivity.this,
                        "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        wechatFriend.share(sp);
    }

    @Override
    public String getDescription() {
        // Returns null as this screen's description for BaseActivity.
        return null;
    }
}
