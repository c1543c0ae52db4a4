package com.belderix.project352.model.device;

import java.util.List;

/**
 * The web links of a product (manual, help when the device can't be found ...).
 */
public class DeviceLinksModel {
    private List<LinkBean> data;

    public List<LinkBean> getData() {
        return data;
    }

    /** The address of the first link whose name contains the given name, else null. */
    public String getUrl(String name) {
        if (data == null || name == null) {
            return null;
        }
        for (LinkBean link : data) {
            if (link.getLink_name() != null && link.getLink_name().contains(name)) {
                return link.getLink_url();
            }
        }
        return null;
    }

    public static class LinkBean {
        private String link_name;
        private String link_url;

        public String getLink_name() {
            return link_name;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
