/*
 * Runs the About screen. At data init it fetches the service-agreement and privacy-policy links
 * from the server into two fields. One click handler then routes taps on the back, WeChat, blog,
 * website, agreement, privacy, record and email views. The agreement and privacy taps depend on
 * that fetch having finished; until then, or when the response carries no links, they only show a
 * "link missing" toast. The blog tap scans the installed packages to choose between the Weibo
 * app's own URI scheme and a web profile page.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewFloatActivity;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.MxConstant;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.MxLog;
import com.belderix.project352.widget.WeChatDialog;

import java.util.Iterator;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class AboutActivity extends BaseToolbarActivity {
    @BindView(R.id.tvWebsiteUrl)
    TextView tvWebsiteUrl;
    /**
     * Service-agreement URL set by getLinks; stays null until a response arrives with a non-null
     * links object.
     */
    private String link;
    /**
     * Privacy-policy URL, set in the same response handler as link.
     */
    private String privacyPolicyLink;

    /**
     * Created on the first WeChat tap and reused afterwards.
     */
    private WeChatDialog weChatDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.setting_about_life);

    }

    @Override
    protected void onInitData() {
        // Starts the link request at init so the agreement and privacy entries can open without a
        // later wait.
        getLinks();

    }

    @OnClick({R.id.ivBack, R.id.tvWeChat, R.id.tvBlog, R.id.tvWebsite, R.id.tv_agreement_service, R.id.tv_privacy_policy,
             R.id.tv_record1, R.id.tv_send_email})
    void click(View view) {
        // A fresh bundle is made on every click, but only the agreement and privacy branches put
        // anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvWeChat:
                if (null == weChatDialog) {
                    weChatDialog = new WeChatDialog(activity);
                }
                // The isShowing check keeps a second tap from calling show on a dialog that is
                // already visible.
                if (!weChatDialog.isShowing()) {
                    weChatDialog.show();
                }
                break;
            case R.id.tvBlog:
                jumpToWeiboProfileInfo();
                break;
            case R.id.tvWebsite:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://www.company.example");
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.tv_agreement_service:
                // Empty covers both a request still in flight and one that failed or returned no
                // links.
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    // The page URL goes under INTENT_KEY1 and a string resource under INTENT_KEY2
                    // for WebViewFloatActivity.
                    bundle.putString("INTENT_KEY1", link);
                    bundle.putString("INTENT_KEY2", getString(R.string.register_agreement_url_));
                    toActivity(WebViewFloatActivity.class, bundle);
                }
                break;
            case R.id.tv_privacy_policy:
                if (TextUtils.isEmpty(privacyPolicyLink)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                } else {
                    bundle.putString("INTENT_KEY1", privacyPolicyLink);
                    bundle.putString("INTENT_KEY2", getString(R.string.register_agreement_url_mob));
                    toActivity(WebViewFloatActivity.class, bundle);
                }
                break;
            case R.id.tv_record1:
                // Appending the current milliseconds gives every tap a different query string on
                // the same base URL.
                String url = MxConstant.beianUrl + "?timestamp=" + System.currentTimeMillis();
                SystemUtil.goToBrowser(this, url);
                break;
            case R.id.tv_send_email:
                // Delegates to the log helper's decryptFile; no intent or bundle is built for this
                // entry.
                MxLog.Companion.decryptFile();
                break;
        }
    }

    /**
     * 跳转到微博个人资料页面
     */
    public void jumpToWeiboProfileInfo() {
        // The DEFAULT and BROWSABLE categories let both browsers and the Weibo app resolve this
        // VIEW intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The app-scheme URI is used only when the package scan found Weibo; otherwise the web
        // profile address is opened.
        if (isPackageInstalled()) {
            //  如果安装了微博 可直接通过这种方式跳转
            intent.setData(Uri.parse("sinaweibo://userinfo?uid=1234567890"));
        } else {
            //  如果没有安装微博 web网页跳转至微博个人资料页面
            intent.setData(Uri.parse("https://weibo.com/companyprofile"));
        }
        // Android throws ActivityNotFoundException here if nothing on the device can handle the
        // chosen URI.
        startActivity(intent);
    }


    /**
     * 判断安卓手机是否有安装微博应用
     */
    public boolean isPackageInstalled() {

        // Scans every installed package, fetched with flags 0, for the exact name com.sina.weibo;
        // a null PackageManager counts as not installed.
        PackageManager packageManager = this.getPackageManager();
        if (packageManager == null) {
            return false;
        } else {
            List packages = packageManager.getInstalledPackages(0);
            Iterator iterator = packages.iterator();

            PackageInfo info;
            // Each pass returns false once the iterator is exhausted and otherwise stops at the
            // first match, which leads to return true; an empty list returns false on the first
            // pass.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                info = (PackageInfo) iterator.next();
            } while (!info.packageName.equals("com.sina.weibo"));
        }

        return true;
    }


    private void getLinks() {
        // The progress dialog opened here is dismissed in both onNext and onError, so it closes on
        // either outcome.
        ProgressDialogUtil.showProgressDialog(activity);
        Network.createMxAPIService()
               .getSystemLinks()
               .subscribeOn(Schedulers.io())
               .compose(handleResult())
               .subscribe(new CommonObserver<LinkResponseModel>() {
                   @Override
                   public void onNext(LinkResponseModel model) {
                       ProgressDialogUtil.dismiss();
                       // A null links object leaves both fields null, so both link taps keep
                       // showing the toast.
                       if (model.getLinks() != null) {
                           link = model.getLinks().getLink_protocol();
                           privacyPolicyLink = model.getLinks().getLink_privacy_agreement();
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       // The base observer's error handling runs first, then the dialog is closed.
                       super.onError(e);
                       ProgressDialogUtil.dismiss();
                   }
               });
    }

}
