/*
 * Maps error codes from the app server to the Chinese message a screen shows, using a table filled
 * once when the class loads.
 */
package com.belderix.project352.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * The text a screen shows for an error code of the app server.
 */
public final class MxResponseCode {

    /**
     * Written only in the static block and read only afterwards.
     */
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(0, "成功");
        MESSAGES.put(404, "请求的内容不存在");
        MESSAGES.put(500, "服务器繁忙，请稍后再试");
        MESSAGES.put(4101, "网络异常,请检查网络");
        MESSAGES.put(10000, "密码错误");
        MESSAGES.put(10001, "账号未注册");
        MESSAGES.put(10002, "账号已注册");
        MESSAGES.put(10003, "验证码错误或已失效");
        MESSAGES.put(10004, "登录状态失效，请重新登录");
        MESSAGES.put(10005, "请求参数错误");
        MESSAGES.put(10006, "验证码发送过于频繁，请稍后再试");
        MESSAGES.put(11001, "今日验证码发送次数已达上限");
        MESSAGES.put(20004, "该微信尚未绑定手机号");
        MESSAGES.put(20005, "该微信已绑定其他账号");
        MESSAGES.put(20006, "微信授权失败，请重试");
        MESSAGES.put(30001, "设备已被其他用户绑定");
        MESSAGES.put(30002, "设备不存在或未绑定");
        MESSAGES.put(30003, "仅设备管理员可以操作");
        MESSAGES.put(40001, "反馈不存在");
    }

    private MxResponseCode() {
    }

    public static String getValue(int code) {
        String message = MESSAGES.get(code);
        // A code that is not in the table still gets a message containing the code, so the result
        // is never null. For example, 12345 gives 请求失败(12345).
        return message != null ? message : "请求失败(" + code + ")";
    }
}
