/*
 * A response model for the system-link call. It adds one SystemLink object to the fields of
 * HttpResult. SystemLink holds a set of link strings, an id and a long timestamp, each with a
 * getter and a setter. Most setters return void, but setX50airUsageLink and setOfficialWebsite
 * return the object, so only those two can be chained. The class holds no logic and is filled by
 * whatever converter reads the HTTP reply.
 */
package com.pelralia.threefivetwoaircleaner.network.http.tool.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

public class GetSystemLinkResult extends HttpResult {

    /**
     * This stays null until it is set, so callers must null-check it before reading any link.
     */
    private SystemLink systemLink;

    public SystemLink getSystemLink() {
        return systemLink;
    }

    public void setSystemLink(SystemLink systemLink) {
        this.systemLink = systemLink;
    }

    /**
     * It is static so it can be created without an enclosing GetSystemLinkResult instance, which a
     * converter building it from a reply needs.
     */
    public static class SystemLink {

        private String airUsageLink;
        private String detectorUsageLink;
        private String draughtUsageLink;
        private String errorLink;
        private String filterLink;
        private String id;
        private String mallLink;
        private String onlineRequestLink;
        private String problemLink;
        /**
         * The timestamp defaults to 0 when the reply carries none. Its unit is not fixed by this
         * class.
         */
        private long timestamp;
        private String userAgreementLink;
        private String x50airUsageLink;
        private String officialWebsite;

        public String getAirUsageLink() {
            return airUsageLink;
        }

        public void setAirUsageLink(String airUsageLink) {
            this.airUsageLink = airUsageLink;
        }

        public String getDetectorUsageLink() {
            return detectorUsageLink;
        }

        public void setDetectorUsageLink(String detectorUsageLink) {
            this.detectorUsageLink = detectorUsageLink;
        }

        public String getDraughtUsageLink() {
            return draughtUsageLink;
        }

        public void setDraughtUsageLink(String draughtUsageLink) {
            this.draughtUsageLink = draughtUsageLink;
        }

        public String getErrorLink() {
            return errorLink;
        }

        public void setErrorLink(String errorLink) {
            this.errorLink = errorLink;
        }

        public String getFilterLink() {
            return filterLink;
        }

        public void setFilterLink(String filterLink) {
            this.filterLink = filterLink;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMallLink() {
            return mallLink;
        }

        public void setMallLink(String mallLink) {
            this.mallLink = mallLink;
        }

        public String getOnlineRequestLink() {
            return onlineRequestLink;
        }

        public void setOnlineRequestLink(String onlineRequestLink) {
            this.onlineRequestLink = onlineRequestLink;
        }

        public String getProblemLink() {
            return problemLink;
        }

        public void setProblemLink(String problemLink) {
            this.problemLink = problemLink;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getUserAgreementLink() {
            return userAgreementLink;
        }

        public void setUserAgreementLink(String userAgreementLink) {
            this.userAgreementLink = userAgreementLink;
        }

        public String getX50airUsageLink() {
            return x50airUsageLink;
        }

        /**
         * Unlike the older setters, this one returns this, so it can start a chain such as
         * setX50airUsageLink(a).setOfficialWebsite(b).
         */
        public SystemLink setX50airUsageLink(String x50airUsageLink) {
            this.x50airUsageLink = x50airUsageLink;
            return this;
        }

        public String getOfficialWebsite() {
            return officialWebsite;
        }

        /**
         * This also returns this, so it can be chained after setX50airUsageLink.
         */
        public SystemLink setOfficialWebsite(String officialWebsite) {
            this.officialWebsite = officialWebsite;
            return this;
        }
    }
}
