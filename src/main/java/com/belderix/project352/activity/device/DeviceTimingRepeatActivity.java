/*
 * Lets the user pick the days a timing repeats from a check group of weekArray options,
 * pre-checking the days passed in INTENT_KEY1 and returning the selection in the same extra on
 * leaving. Day values and option indices are converted in both directions: value 1 maps to index
 * 6, and values 2 to 7 map to indices 0 to 5.
 */
package com.belderix.project352.activity.device;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.widget.checkgroup.CheckGroup;
import com.belderix.project352.widget.checkgroup.OptionWrapper;

import java.util.ArrayList;
import java.util.List;

public class DeviceTimingRepeatActivity extends BaseToolbarActivity {

    private CheckGroup mCheckGroup;

    @Override
    protected void onInit() {
        super.onInit();
        mCheckGroup = findViewById(R.id.checkGroup);
        tvTitle.setText(R.string.device_timing_repeat_custom);
    }

    @Override
    protected void onInitData() {
        OptionWrapper cw = new OptionWrapper();
        cw.setOptions(getResources().getStringArray(R.array.weekArray));
        // 重复策略回显
        int[] repeats = getIntent().getIntArrayExtra("INTENT_KEY1");
        List<Integer> list = new ArrayList<>();
        // A null or empty array leaves every option unchecked; e.g. {1, 2, 7} checks indices 6, 0
        // and 5.
        if (null != repeats && repeats.length > 0) {
            for (int repeat : repeats) {
                if (repeat == 1) {
                    list.add(6);
                } else {
                    list.add(repeat - 2);
                }
            }
            cw.setChecked(list);
        }
        mCheckGroup.setShape(0);
        mCheckGroup.setOptionWrapper(cw);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_repeat;
    }

    @OnClick(R.id.ivBack)
    public void onTopBarLeftClick(View view) {
        onBackPressed();
    }

    /**
     * Both the system back key and the toolbar arrow end here, so the result is always RESULT_OK,
     * with an empty array when nothing is checked. For example, indices [0, 6] return {2, 1}.
     */
    @Override
    public void onBackPressed() {
        List<Integer> checkedIndex = mCheckGroup.getCheckedIndex();
        int[] selectWeek = new int[checkedIndex.size()];

        for (int i = 0; i < checkedIndex.size(); i++) {
            if (6 == checkedIndex.get(i)) {
                selectWeek[i] = 1;
            } else {
                selectWeek[i] = checkedIndex.get(i) + 2;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY1", selectWeek);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
