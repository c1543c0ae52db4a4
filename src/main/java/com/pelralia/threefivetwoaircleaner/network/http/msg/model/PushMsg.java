/*
 * Response of getPushMsg, holding the message entries in data; setters return their own object so
 * calls can be chained.
 */
package com.pelralia.threefivetwoaircleaner.network.http.msg.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import java.util.List;

public class PushMsg extends HttpResult {

    private List<PushData> data;

    public List<PushData> getData() {
        return data;
    }

    public PushMsg setData(List<PushData> data) {
        this.data = data;
        return this;
    }

    /**
     * PushData is a non-static inner class, so one created in code needs an enclosing PushMsg, as
     * in msg.new PushData(); each entry holds content and custom text.
     */
    public class PushData{

        private String content;

        private String custom;

        public String getContent() {
            return content;
        }

        public PushData setContent(String content) {
            this.content = content;
            return this;
        }

        public String getCustom() {
            return custom;
        }

        public PushData setCustom(String custom) {
            this.custom = custom;
            return this;
        }
    }

}
