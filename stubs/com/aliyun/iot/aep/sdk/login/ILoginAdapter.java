/*
 * Stand-in for the Aliyun IoT living-link SDK's login adapter type, not served by any registry:
 * the account system LoginBusiness signs in through (LoginBusiness.init registers one).
 */
package com.aliyun.iot.aep.sdk.login;

public interface ILoginAdapter {
    /** Signs in with an auth code of the app's own account system; callbacks on the main thread. */
    void authCodeLogin(String authCode, ILoginCallback callback);

    boolean isLogin();

    /** Signs out; callbacks on the main thread. */
    void logout(ILogoutCallback callback);
}
