package com.belderix.project352.h5Load.bean;

import com.belderix.project352.h5Load.FilePathConstant;

import java.io.File;

/**
 * The server's answer to /h5/upgradeinfo: where the product's panel zip is (url) and its version.
 * The product key is not in the answer; the caller sets it before the download.
 */
public class DevicePanelInfo {

    private String url;
    private String version;
    private String procuctKey;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProcuctKey() {
        return procuctKey;
    }

    public void setProcuctKey(String procuctKey) {
        this.procuctKey = procuctKey;
    }

    /**
     * The cache entry this panel version is stored under: the zip at h5/&lt;key&gt;/&lt;version&gt;.zip
     * and its files unzipped into h5/&lt;key&gt;/&lt;version&gt;/, so each version has a folder of its own.
     */
    public H5LocalCache createH5ModuleCache() {
        String versionName = version == null || version.isEmpty() ? "0" : version.replaceAll("[^A-Za-z0-9._-]", "_");
        String productDir = FilePathConstant.APP_H5_PATH + File.separator + procuctKey;
        return new H5LocalCache(procuctKey, version,
                productDir + File.separator + versionName,
                productDir + File.separator + versionName + ".zip");
    }
}
