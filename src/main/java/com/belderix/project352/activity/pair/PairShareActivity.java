/*
 * Lets a user join a shared device by typing a share key. On Enter the trimmed key goes to the
 * scan-bind call; the first iot id in its JSON reply is then bound to the current identity through
 * the backend's bindDevice call. Success posts a PairEvent, shows a toast and closes the screen,
 * and onFail turns each kind of error into a matching toast.
 */
package com.belderix.project352.activity.pair;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelralia.threefivetwoaircleaner.event.PairEvent;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PairShareActivity extends BaseToolbarActivity {

    @BindView(R.id.etShareKey)
    EditText etShareKey;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.pair_share_key_title);
    }

    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
        break;
        case R.id.tvEnter:
        // Trimming first means a key made only of spaces counts as empty and is rejected with a
        // toast.
        String shareKey = etShareKey.getText().toString().trim();
        if (TextUtils.isEmpty(shareKey)) {
            ToastUtil.showShortToast(activity, R.string.pair_share_key_null);
        return;
    }
            scanBind(shareKey);
        break;
        }
    }

    private void scanBind(String shareKey) {
        // Runs the scan-bind call, then chains the bind request onto its raw JSON string reply
        // with flatMap.
        AliAPI.getInstance().scanBindDevice(shareKey).flatMap(response -> {
            JSONObject jsonObject = JSON.parseObject(response);
            JSONArray iotIdArray = jsonObject.getJSONArray("iotIdList");
            // An empty iotIdList becomes an MxException, so it reaches onFail and skips the bind
            // request.
            if (iotIdArray.size() == 0) {
                throw new MxException(getString(R.string.pair_join_fail_exist));
            }
            // Only the first id is bound, even when the reply lists several.
            String iotId = iotIdArray.getString(0);
            Map<String, Object> map = new HashMap<>(3);
            map.put("iot_id", iotId);
            // The account joins as a non-superuser, under the identity id kept in shared
            // preferences.
            map.put("is_superuser", false);
            map.put("identify_id", SharedPreferenceUtil.getString("identityId"));
            return Network.createMxAPIService().bindDevice(map);
        }).observeOn(AndroidSchedulers.mainThread()).compose(handleResult()).subscribe(new CommonObserver<EmptyModel>() {
            @Override
            public void onNext(EmptyModel emptyModel) {
                // PairEvent(true) goes out on the default EventBus before the screen closes.
                EventBus.getDefault().post(new PairEvent(true));
                ToastUtil.showShortToast(activity, R.string.pair_join_success);
                activity.finish();
            }

            @Override
            public void onFail(Throwable e) {
                if (e instanceof MxException) {
                    MxException mxException = (MxException) e;
                    // The QR_INVALID and QR_NO_EXIST codes share one invalid-code message; any
                    // other MxException shows its own message.
                    if (AliResponseCode.QR_INVALID == mxException.getCode() || AliResponseCode.QR_NO_EXIST == mxException.getCode()) {
                        ToastUtil.showShortToast(activity, R.string.pair_join_fail_code);
                        return;
                    }
                    ToastUtil.showShortToast(activity, mxException.getMsg());
                    return;
                }
                // Any error that is not an MxException gets the generic join-failure toast.
                ToastUtil.showShortToast(activity, R.string.pair_join_fail);

            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pair_share;
    }
}
