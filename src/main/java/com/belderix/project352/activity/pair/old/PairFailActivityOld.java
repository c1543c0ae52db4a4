/*
 * Pairing-failure screen that reads the stored pairing mode, changes its retry button text to
 * match, and sends the user to the next pairing screen. Each time onInit runs, it posts a
 * PairEvent on the default EventBus. click branches on pairType and may write a new mode back
 * through PairSPUtil before it opens the next activity and finishes this one.
 */
package com.belderix.project352.activity.pair.old;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.utils.PairSPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 配网失败界面
 */
public class PairFailActivityOld extends BaseToolbarActivity {
    @BindView(R.id.tvEnter)
    TextView tvEnter;

    /**
     * Cached in onInit; click relies on this cached value.
     */
    private int pairType; //配网方式

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_fail_old;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.pair_fail_title);
        pairType = PairSPUtil.INSTANCE.getPairType();
        // Mode 1, or any other value, keeps the layout's default button text.
        if (pairType == 0)
            tvEnter.setText(R.string.pair_fail_soft_ap);
        else if (pairType == 2)
            tvEnter.setText(R.string.pair_fail_reset);

        EventBus.getDefault().post(new PairEvent());
    }

    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View v) {
        // Mode 2 ignores which view was tapped and reopens PairWiFiActivityOld without changing
        // the stored mode.
        if (pairType == 2) {
            toActivity(PairWiFiActivityOld.class);
            finish();
        } else {
            // Example: a stored 0 with tvEnter tapped stores 1 and opens the guide; a stored 0
            // with back tapped, or a stored 1 with either view, stores 0 and opens the Wi-Fi
            // screen.
            if (pairType == 0 && v.getId() == R.id.tvEnter) {
                PairSPUtil.INSTANCE.setPairType(1);
                toActivity(PairGuideActivityOld.class);
            } else {
                PairSPUtil.INSTANCE.setPairType(0);
                toActivity(PairWiFiActivityOld.class);
            }

            finish();
        }
    }

}
