/*
 * An HttpResult response that adds a version string and a url, both exposed only through getters.
 */
package com.pelralia.threefivetwoaircleaner.network.http.base;

public class AppResult extends HttpResult {

    private String version;
    private String url;
    public String getVersion() {
        return version;
    }
    public String getUrl() {
        return url;
    }
}
