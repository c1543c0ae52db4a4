/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework, not served): hands out the platforms the
 * app shares to and keeps, in memory, what was shared in this run (for runs and tests).
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private static final List<Map<String, Object>> SHARED = new ArrayList<>();

    private ShareSDK() {
    }

    /** The platform of that name, or null for a platform this app does not know. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }

    static synchronized void record(String platform, HashMap<String, Object> params) {
        Map<String, Object> entry = new HashMap<>(params);
        entry.put("platform", platform);
        SHARED.add(entry);
    }

    /** Every completed share of this run: its params plus "platform". */
    public static synchronized List<Map<String, Object>> sharedLog() {
        return new ArrayList<>(SHARED);
    }
}
