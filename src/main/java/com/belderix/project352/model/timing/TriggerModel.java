/*
 * Describes the trigger part of a scene, as mapped by fastjson: a uri, a params object and a list
 * of items. Each item carries its own uri and a params object holding cron, cronType and
 * timezoneID strings. Reading a schedule walks getItems(), then an item's getParams(), then
 * getCron(), and any link in that chain can be null.
 */
package com.belderix.project352.model.timing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TriggerModel implements Serializable {

    @JSONField(name = "uri")
    private String mUri;

    @JSONField(name = "items")
    private List<ItemModel> mItems;
    @JSONField(name = "params")
    private ParamsBean mParams;

    public ParamsBean getParams() {
        return mParams;
    }

    public void setParams(ParamsBean mParams) {
        this.mParams = mParams;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String mUri) {
        this.mUri = mUri;
    }

    public List<ItemModel> getItems() {
        return mItems;
    }

    public void setItems(List<ItemModel> mItems) {
        this.mItems = mItems;
    }

    /**
     * Declares no fields, so nothing under the top-level params key is kept; at most a non-null
     * empty instance records that the key was there.
     */
    public static class ParamsBean implements Serializable {
    }

    public static class ItemModel implements Serializable {

        @JSONField(name = "params")
        private ParamsModelX mParams;
        @JSONField(name = "uri")
        private String mUri;

        public ParamsModelX getParams() {
            return mParams;
        }

        public void setParams(ParamsModelX mParams) {
            this.mParams = mParams;
        }

        public String getUri() {
            return mUri;
        }

        public void setUri(String mUri) {
            this.mUri = mUri;
        }

        /**
         * All three schedule fields are plain Strings that nothing here parses or checks, so the
         * cron text, its type and the timezone ID are kept as given and must be interpreted by
         * whatever reads them.
         */
        public static class ParamsModelX implements Serializable {

            @JSONField(name = "cron")
            private String mCron;
            @JSONField(name = "cronType")
            private String mCronType;
            @JSONField(name = "timezoneID")
            private String mTimezoneID;

            public String getCron() {
                return mCron;
            }

            public void setCron(String mCron) {
                this.mCron = mCron;
            }

            public String getCronType() {
                return mCronType;
            }

            public void setCronType(String mCronType) {
                this.mCronType = mCronType;
            }

            public String getTimezoneID() {
                return mTimezoneID;
            }

            public void setTimezoneID(String mTimezoneID) {
                this.mTimezoneID = mTimezoneID;
            }
        }
    }
}
