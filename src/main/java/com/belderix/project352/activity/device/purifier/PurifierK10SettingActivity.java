/*
 * Reuses the purifier settings screen for the K10, changing only the link it uses: the K10
 * instructions link from the system links.
 */
package com.belderix.project352.activity.device.purifier;

import com.belderix.project352.model.common.LinkResponseModel;

/**
 * K10设置
 */
public class PurifierK10SettingActivity extends PurifierSettingActivity {
    @Override
    protected void onInit() {
        super.onInit();
    }

    /**
     * 获取系统链接
     */
    @Override
    protected void systemLink(LinkResponseModel.LinkModel model) {
        link = model.getLink_k10_instructions();
    }
}
