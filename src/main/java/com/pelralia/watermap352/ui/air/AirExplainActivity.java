/*
 * Static explanatory screen: it tints the system bar behind its main layout, switches the status
 * bar to light mode, and closes from the back icon.
 */
package com.pelralia.watermap352.ui.air;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelralia.watermap352.R;
import com.pelralia.watermap352.base.BaseActivity;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;

public class AirExplainActivity extends BaseActivity {
    private ImageView iv_back;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_air_explain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initListener() {
        // Routed through onBackPressed so the icon behaves like the system back key.
        iv_back.setOnClickListener(v -> onBackPressed());
    }
}
