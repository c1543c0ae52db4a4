/*
 * Stand-in for Qiyu customer service's ConsultSource (com.qiyukf.unicorn, not served): where a service
 * session was started from (page address, page title, extra user data).
 */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
