/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, not served): shares text and an image to
 * the chosen platform (or lets the user pick one from a list when none was set) and shows the outcome
 * in a toast. How a share is decided: see cn.sharesdk.framework.Platform.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME};

    private String mPlatform;
    private String mText;
    private String mImagePath;
    private boolean mSsoDisabled;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    /**
     * In this stub the flag is only stored and never read, so sharing works the same either way,
     * whereas ShareSDK's OnekeyShare turns off single sign-on through the platform's client when
     * authorising.
     */
    public void disableSSOWhenAuthorize() {
        mSsoDisabled = true;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void show(Context context) {
        if (mPlatform != null) {
            share(context, mPlatform);
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(PLATFORMS, (dialog, which) -> share(context, PLATFORMS[which]))
                .show();
    }

    private void share(final Context context, String name) {
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            Toast.makeText(context, "分享失败: " + name, Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(mText);
        if (mImagePath != null) {
            params.setImagePath(mImagePath);
            params.setShareType(Platform.SHARE_IMAGE);
        } else {
            params.setShareType(Platform.SHARE_TEXT);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                Toast.makeText(context, "分享失败: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform p, int action) {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(params);
    }
}
