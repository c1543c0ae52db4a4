package com.pelralia.threefivetwoaircleaner.network.http.account.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

/**
 * Answer of the SMS login: the session token.
 */
public class LoginBySmsResult extends HttpResult {
    private TokenResult.Data data;

    public TokenResult.Data getData() {
        return data;
    }
}
