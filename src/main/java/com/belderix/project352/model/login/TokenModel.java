package com.belderix.project352.model.login;

/**
 * The app server's answer to a login: the access token, the token of the old air cloud, and for a
 * WeChat user not bound yet, the open id.
 */
public class TokenModel {
    private String access_token;
    private String air_token;
    private String open_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getAir_token() {
        return air_token;
    }

    public String getOpen_id() {
        return open_id;
    }
}
