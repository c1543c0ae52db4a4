/*
 * Sets up the settings screen for the S100: after the base setup it reveals the single and produce
 * sections and uses the S100 instructions link.
 */
package com.belderix.project352.activity.device.purifier;

import android.view.View;

import com.belderix.project352.model.common.LinkResponseModel;

public class PurifierS100SettingActivity extends PurifierSettingActivity {

    @Override
    protected void onInit() {
        super.onInit();
        laySingle.setVisibility(View.VISIBLE);
        layProduce.setVisibility(View.VISIBLE);
    }

    @Override
    protected void systemLink(LinkResponseModel.LinkModel data) {
        this.link = data.getLink_s100_instructions();
    }
}
