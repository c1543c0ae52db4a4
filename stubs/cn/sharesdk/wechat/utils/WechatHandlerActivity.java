/*
 * Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils, not served): the base of the
 * app's WeChat callback screen, a plain Activity that closes once the subclass has handled the intent.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
