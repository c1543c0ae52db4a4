/*
 * Shows the activity_temp layout and, once it is inflated, calls download on the McuUpdateView it
 * contains under the muv_update id.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.os.Bundle;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.widget.McuUpdateView;

public class TempActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        ((McuUpdateView) findViewById(R.id.muv_update)).download();
    }
}
