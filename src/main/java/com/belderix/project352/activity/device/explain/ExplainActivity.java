/*
 * Defines a screen that only hands its layout resource to the toolbar base activity and adds no
 * logic.
 */
package com.belderix.project352.activity.device.explain;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;

public class ExplainActivity extends BaseToolbarActivity {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_explain;
    }
}
