/*
 * Entry point: starting a panel delegates to H5Download.downloadH5, and removing one deletes its
 * local cache record by key.
 */
package com.belderix.project352.h5Load;

import com.belderix.project352.h5Load.bean.DevicePanelInfo;

public class H5ModuleEntranceUtil {

    //入口
    public static void entranceH5(DevicePanelInfo devicePanel, final CallBackH5 callBackH5) {

        H5Download.downloadH5(devicePanel, callBackH5);
    }

    public static void removePanel(String h5ModuleKey) {

        H5LocalCacheUtil.deletH5ModuleLocalCache(h5ModuleKey);
    }
}
