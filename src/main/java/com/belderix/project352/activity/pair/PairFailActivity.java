/*
 * Shows the pairing-failed screen. It fills an error hint from the passed guide solution, labels
 * the retry button from the stored pair type, and shows a one-time help overlay. Button taps lead
 * to the next pairing screen. The pair type read from PairSPUtil in onInit sets both the button
 * text and the branch taken in click. Before leaving, click writes a new pair type back, so the
 * next screen starts in the updated mode.
 */
package com.belderix.project352.activity.pair;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.MxConstant;
import com.belderix.project352.model.GuideSolution;
import com.belderix.project352.model.cons.PanelDocEnum;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.webview.WebViewDocAty1;

import org.greenrobot.eventbus.EventBus;

public class PairFailActivity extends BaseToolbarActivity {
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.iv_guide_know)
    ImageView ivGuideKnow;
    @BindView(R.id.include_guide)
    ConstraintLayout clGuide;
    @BindView(R.id.group_local_error_hint)
    Group groupLocalErrorHint;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    /**
     * Copied from PairSPUtil once in onInit; click uses this copy and does not re-read the stored
     * value.
     */
    private int pairType;
    GuideSolution guideSolution;

    @Override
    protected void onInit() {
        super.onInit();

        tvTitle.setText(R.string.pair_fail_title);

        guideSolution = (GuideSolution) getIntent().getSerializableExtra("guideSolutionBean");
        // A missing solution or empty failure text falls back to the layout's built-in hint group.
        // Otherwise '~' in the text marks line breaks, e.g. 'a~b' shows as two lines.
        if (guideSolution == null || TextUtils.isEmpty(guideSolution.getPair_failed_guide())) {
            groupLocalErrorHint.setVisibility(View.VISIBLE);
        } else {
            tvErrorHint.setText(guideSolution.getPair_failed_guide().replaceAll("~", "\n"));
        }

        pairType = PairSPUtil.INSTANCE.getPairType();
        // Only types 0 and 2 relabel the button; any other value keeps the layout's default text.
        if (pairType == 0) {
            tvEnter.setText(R.string.pair_fail_soft_ap);
        } else if (pairType == 2) {
            tvEnter.setText(R.string.pair_fail_reset);
        }
        // PairGuideActivity's pairSuccess handler finishes on this event type, so a guide screen
        // receiving it closes when this screen opens.
        EventBus.getDefault().post(new PairEvent());
        showGuide();
    }

    private void showGuide() {
        boolean hadShow = SharedPreferenceUtil.getBoolean( "hadShowPairFailed");
        String pk = getIntent().getStringExtra("productKey");
        // Some product keys skip the overlay. Otherwise it shows until the acknowledge image is
        // tapped once, because that tap stores the flag.
        if (hadShow || DeviceConstant.hideGuide(pk)) {
            return;
        }
        tvHelp.setVisibility(View.GONE);
        clGuide.setVisibility(View.VISIBLE);
        ivGuideKnow.setOnClickListener(view -> {
            tvHelp.setVisibility(View.VISIBLE);
            clGuide.setVisibility(View.GONE);
            SharedPreferenceUtil.putBoolean("hadShowPairFailed",true);
        });
    }

    @OnClick({R.id.tvEnter,R.id.tv_help,R.id.ivBack})
    void click(View v) {

        // Help opens the failure document for the solution's product; without a solution the tap
        // does nothing.
        if (v.getId() == R.id.tv_help) {
            if (guideSolution == null) {
                return;
            }
            Intent intent = new Intent(this, WebViewDocAty1.class);
            intent.putExtra("url", MxConstant.getPanelDoc(PanelDocEnum.PAIR_FAILED_DOC.getType(), guideSolution.getProduct_key(),guideSolution.getProduct_name()));
            startActivity(intent);
            return;
        }

        // Type 2 retargets this screen's own intent to Wi-Fi pairing, keeping every extra.
        // Otherwise, the retry button in type 0 stores type 1 and opens the guide. Any other tap,
        // including back, stores type 0 and opens Wi-Fi pairing; for example, back with type 1
        // stores 0.
        if (pairType == 2) {
            startActivity(getIntent().setClass(this, PairWiFiActivity.class));
            finish();
        } else {
            if(pairType == 0 && v.getId()== com.belderix.project352.R.id.tvEnter){
                 //跳转到配网引导界面
                PairSPUtil.INSTANCE.setPairType(1);
                toActivity(PairGuideActivity.class, getIntent().getExtras());
            }
            else{
                PairSPUtil.INSTANCE.setPairType(0);
                toActivity(PairWiFiActivity.class,getIntent().getExtras());
            }
            finish();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_fail;
    }

}
