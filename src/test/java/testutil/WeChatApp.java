package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app on the phone, as the WeChat SDK meets it: installed (package com.tencent.mm), and
 * answering an authorisation request by sending the app's WXEntryActivity an auth response the way
 * WeChat does (through the SDK's own message channel, with WeChat's token).
 */
public final class WeChatApp {

    private static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The scope of the authorisation request the app sent WeChat (its login screen opened). */
    public static String askedScope() throws InterruptedException {
        return LoginScreens.started("com.tencent.mm.plugin.base.stub.WXEntryActivity")
                .getStringExtra("_wxapi_sendauth_req_scope");
    }

    /** The intent WeChat opens the app's WXEntryActivity with when the user allows the login. */
    public static Intent authorised(String authCode) throws InterruptedException {
        allowLogin(authCode);
        return LoginScreens.started(com.belderix.project352.wxapi.WXEntryActivity.class);
    }

    /** The user allows the login in WeChat: WeChat opens the app's WXEntryActivity with its answer. */
    public static void allowLogin(String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = authCode;
        resp.state = "352life_auth";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
    }
}
