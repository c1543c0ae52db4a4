package com.belderix.project352.constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the app's own server.
 */
public final class MxConstant {

    /** The app server as the code names it; reached through {@link Hosts}. */
    public static final String HOST = "https://mxapi.example";

    /** The ICP filing site the login and about screens open. */
    public static String beianUrl = "https://beian.miit.gov.cn/";

    private MxConstant() {
    }

    /** Base URL of the app server (the address from the setting). */
    public static String getHost() {
        return Hosts.url(HOST);
    }

    /** The help page of one kind (PanelDocEnum type) for a product, served by the app server. */
    public static String getPanelDoc(int docType, String productKey, String productName) {
        return getHost() + "/h5/doc?type=" + docType
                + "&product_key=" + encode(productKey) + "&product_name=" + encode(productName);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
