/*
 * Shows the pairing guide for a product. It asks PairVM for the product's pairing solutions,
 * renders the current one, and on Join forwards the intent's extras to the pairing screen that
 * matches the solution's pair type. PairVM's currentSolution LiveData is the shared state: the
 * observer redraws from it, the help button and Join read it, and the switch button asks the VM
 * for the other solution. A confirmation checkbox gates Join, and Bluetooth is checked on every
 * resume.
 */
package com.belderix.project352.activity.pair;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belderix.project352.R;
import com.belderix.project352.activity.vm.PairVM;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.constants.MxConstant;
import com.belderix.project352.model.GuideSolution;
import com.belderix.project352.model.PairTypeEnum;
import com.belderix.project352.model.cons.PanelDocEnum;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.webview.WebViewDocAty1;
import com.belderix.project352.widget.HandleDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairGuideActivity extends BaseToolbarActivity {
    @BindView(R.id.ivPairTips)
    ImageView ivPairTips;
    @BindView(R.id.tvPairTip)
    TextView tvPairTip;
    @BindView(R.id.tvSwitchPairType)
    TextView tvSwitchPairType;
    @BindView(R.id.cbPair)
    CheckBox cbPair;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.tv_wifi_hint)
    TextView tvWifiHint;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.iv_guide_know)
    ImageView ivGuideKnow;
    @BindView(R.id.include_guide)
    ConstraintLayout clGuide;
    private int pairType;
    private PairVM pairVM;
    private HandleDialog bleDialog;
    /**
     * Lets setGuidUI skip the switch toast for the first solution, which comes from the initial
     * load rather than a user switch.
     */
    private boolean isFirstSetGuide = true;
    private String pk;

    @Override
    protected void onInit() {
        super.onInit();
        pairVM = new ViewModelProvider(this).get(PairVM.class);
        pk = getIntent().getStringExtra("productKey");

        // Join is enabled and styled as active only while the box is checked. This listener also
        // runs for the toggle made by the checkbox row in click.
        cbPair.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvJoin.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_22dp);
                tvJoin.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tvJoin.setEnabled(true);
            } else {
                tvJoin.setBackgroundResource(R.drawable.stroke_c2c2c2_22dp);
                tvJoin.setTextColor(ContextCompat.getColor(activity, R.color.colorB4B4B4));
                tvJoin.setEnabled(false);
            }
        });

        // The observer is registered before the detail request, which uses the mId and productKey
        // extras.
        initObserver();
        String mId = getIntent().getStringExtra("mId");
        pairVM.getProduceDetail(this, mId, pk);
        initView();
        showGuide();
    }

    private void showGuide() {
        boolean hadShow = SharedPreferenceUtil.getBoolean("hadShowPairGuide");
        // Uses its own flag, separate from the pairing-failed overlay, so each screen's overlay is
        // acknowledged independently.
        if (hadShow || DeviceConstant.hideGuide(pk)) {
            return;
        }
        clGuide.setVisibility(View.VISIBLE);
        ivGuideKnow.setOnClickListener(view -> {
            clGuide.setVisibility(View.GONE);
            SharedPreferenceUtil.putBoolean("hadShowPairGuide",true);
        });
    }

    private void initView() {
        ivHandle.setVisibility(View.VISIBLE);
        ((ImageView) ivHandle).setImageResource(R.mipmap.icon_pair_question);
        ivHandle.setContentDescription(getString(R.string.service_common_question));
        ivHandle.setOnClickListener(v -> {
            String productName = getIntent().getStringExtra("productName");
            // The productName extra wins. When it is null or empty and a solution is loaded, the
            // solution's name is used; otherwise null or empty goes into the document URL.
            if((productName== null || productName.isEmpty()) && (pairVM.currentSolution.getValue()!=null))
                productName = pairVM.currentSolution.getValue().getProduct_name();


            Intent intent = new Intent(this, WebViewDocAty1.class);
            intent.putExtra("url", MxConstant.getPanelDoc(PanelDocEnum.COMMON_QUESTION.getType(),pk,productName));
            startActivity(intent);
        });
    }

    private void initObserver() {
        pairVM.currentSolution.observe(this, guideSolution -> {
            setGuidUI(guideSolution);
            // Each new solution redraws the guide. The switch button is shown only when the
            // response has a second pairing method, so guideBeanRes must be set by the time a
            // solution arrives.
            if (pairVM.guideBeanRes.hasSecondPair())
                tvSwitchPairType.setVisibility(View.VISIBLE);
            else
                tvSwitchPairType.setVisibility(View.GONE);
        });
    }

    private void setGuidUI(GuideSolution solution) {
        LogPet.Companion.e("当前配网方案："+"\n" + new Gson().toJson(solution));
        if (isFirstSetGuide) {
            isFirstSetGuide = false;
        } else {
            // Later calls come from switching, so the toast names the newly active method, but
            // only when a second method exists.
            if (pairVM.guideBeanRes.hasSecondPair())
                ToastUtil.showCusToast(activity, solution.changeHint());
        }
        // Chooses Glide's GIF loading by URL suffix, e.g. '.../tip.gif' loads as a GIF and
        // '.../tip.png' as a plain image; both skip the disk cache.
        if (solution.getPair_guide_picture().endsWith(".gif")) {
            Glide.with(this)
                    .asGif()
                    .load(solution.getPair_guide_picture())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPairTips);
        } else {
            Glide.with(this)
                    .load(solution.getPair_guide_picture())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPairTips);
        }

        tvTitle.setText(solution.currentType().getTypeDes());
        // LinkMovementMethod lets link spans in the tip text respond to taps.
        tvPairTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvPairTip.setText(solution.getPair_guide_document());
        tvSwitchPairType.setText(solution.switchTips());
        pairType = solution.getPair_type();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, so nothing is shown. While Bluetooth
        // is off, the same dialog is reused on every resume, and its action opens the system
        // request to turn Bluetooth on.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            if (bleDialog == null) {
                bleDialog = new HandleDialog(activity, "请打开您的蓝牙");
                bleDialog.setDialogClickListener(() -> {
                    Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(enabler);
                });
            }
            bleDialog.show();
        }
    }

    private void switchPairType() {
        // Guards against a tap before the product detail has loaded. Any new currentSolution the
        // VM then posts reaches the observer in initObserver.
        if (pairVM.guideBeanRes == null){
            LogPet.Companion.e("guideBeanRes is null~~~~");
            return;
        }
        pairVM.switchPairType();
    }

    @OnClick({R.id.ivBack, R.id.tvSwitchPairType, R.id.layoutPairCheckbox, R.id.tvJoin})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.layoutPairCheckbox:
                cbPair.setChecked(!cbPair.isChecked());
                break;
            case R.id.tvJoin:
                // With no solution, pairType 2 is stored in the extras and used for routing below.
                // Otherwise the solution travels as guideSolutionBean, which PairFailActivity
                // reads. Both are written into this activity's own intent, so they persist across
                // later taps.
                if (pairVM.currentSolution.getValue() == null) {
                    //当前产品尚没有配网方案
                    getIntent().putExtra("pairType", 2);
                } else {
                    getIntent().putExtra("guideSolutionBean", pairVM.currentSolution.getValue());
                }

                int pairType = pairVM.currentSolution.getValue() == null ? 2 : pairVM.currentSolution.getValue().getPair_type();
                // Normal and BLE types go to PairingActivity, and every other type opens the
                // softAP scan screen; this screen stays open behind either.
                if (pairType == PairTypeEnum.PAIR_TYPE_NORMAL.getType() ||
                        pairType == PairTypeEnum.PAIR_TYPE_BLE.getType()
                ) {
                    toActivity(PairingActivity.class, getIntent().getExtras());
                    return;
                }
                //其余默认进入softAP
                toActivity(PairScanSoftAPActivity.class, getIntent().getExtras());
                break;
            case R.id.tvSwitchPairType:
                switchPairType();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pairSuccess(PairEvent event) {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_guide;
    }

}
