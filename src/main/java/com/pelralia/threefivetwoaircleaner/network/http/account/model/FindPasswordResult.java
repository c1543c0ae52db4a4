package com.pelralia.threefivetwoaircleaner.network.http.account.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

/**
 * Answer of the password reset by e-mail.
 */
public class FindPasswordResult extends HttpResult {
}
