/*
 * Shows an about screen whose four tappable views all route through onViewClicked. The back icon
 * closes the screen, and one view opens a detail dialog fragment. Another tries to launch an
 * external app's profile screen and falls back to a browser URL, and the last opens the website
 * link from SystemLinkManager inside WebViewActivity. onCreate must bind the views before any
 * click can reach the handler.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.threefivetwoaircleaner.widget.dialog.WechatDetailFragment;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.fl_wechat)
    FrameLayout flWechat;
    @BindView(R.id.fl_weibo)
    FrameLayout flWeibo;
    @BindView(R.id.rl_url)
    FrameLayout rlUrl;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView because the ids are looked up in the inflated
        // layout; this call also attaches the click listeners that call onViewClicked.
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public String getDescription() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.fl_wechat, R.id.fl_weibo, R.id.rl_url})
    public void onViewClicked(View view) {
        // Only the four ids listed in @OnClick arrive here, and each matches exactly one branch.
        int i = view.getId();
        if (i == R.id.iv_back) {
            onBackPressed();
        } else if (i == R.id.fl_wechat) {
            showWechatDialog();
        } else if (i == R.id.fl_weibo) {
            startWeibo("0000000000", "https://weibo.example/profile");
        } else if (i == R.id.rl_url) {
            WebViewActivity.toWeb(this, "Example Company", SystemLinkManager.getInstance(this).getUrlOfficialWebsite());
        }
    }

    /**
     * 展示微信的详细对话
     */
    private void showWechatDialog() {
        // The tag names the fragment inside the fragment manager, so it can be looked up again by
        // that name.
        WechatDetailFragment.newInstance().show(getSupportFragmentManager(), "WechatDetailFragment");
    }

    /**
     * Tries an explicit launcher intent for a fixed package and activity, passing userId as the
     * "uid" extra. If starting it throws, for example with the ActivityNotFoundException Android
     * raises when no such activity is installed, the catch opens url with a generic view intent
     * instead.
     */
    public void startWeibo(String userId, String url) {
        Intent intent;
        try {
            intent = new Intent();
            ComponentName cn = new ComponentName("com.sina.weibo",
                    "com.sina.weibo.page.ProfileInfoActivity");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            intent.putExtra("uid", userId);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
