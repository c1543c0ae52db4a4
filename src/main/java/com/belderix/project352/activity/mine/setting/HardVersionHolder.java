/*
 * Shows one hardware device row: its name, its current firmware version and an update button whose
 * label and style follow an upgrade status. For a model whose status is -1, checkState chains
 * three requests: device info, then OTA info, then OTA progress. Each result is switched back to
 * the main thread so it can update the row's views, and the found versions and status are written
 * back into the model. Any other status is drawn at once by updateState. The running chain's
 * Disposable is kept so that the next bind of this recycled row cancels it first.
 */
package com.belderix.project352.activity.mine.setting;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.event.ForwardEvent;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.mine.HardVersionModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class HardVersionHolder extends BaseViewHolder<HardVersionModel> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;

    /**
     * Kept for resource strings and colours, which are needed in binds and in the later network
     * callbacks.
     */
    private Context context;
    /**
     * Subscription of the running status chain, stored by doOnSubscribe. Disposing it at the start
     * of each bind stops a reply meant for the previous item from overwriting this row's views.
     */
    private Disposable disposable;

    public HardVersionHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_hard_version);
        this.context = context;
    }

    @Override
    public void bindTo(int i, HardVersionModel hardVersionModel, RecyclerAdapter recyclerAdapter) {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        tvName.setText(hardVersionModel.getName());
        // An empty or null current version is shown as "--" inside the setting_version format.
        tvVersion.setText(String.format(context.getString(R.string.setting_version),
                TextUtils.isEmpty(hardVersionModel.getCurrentVersion()) ? "--" : hardVersionModel.getCurrentVersion()));
        // -1 means the status is still unknown. The button loses its background and click until
        // checkState answers, but its text and colour keep whatever the row showed before.
        if (hardVersionModel.getUpgradeStatus() == -1) {
            tvUpdate.setBackground(null);
            tvUpdate.setOnClickListener(null);
            checkState(hardVersionModel);
        } else {
            updateState(hardVersionModel.getUpgradeStatus());
        }
    }

    /**
     * Status 0 gives a tappable gradient "update" button with the holder as its listener, and 1
     * shows "updating". Any other value shows the grey "updated" label. Every state except 0
     * clears the background and the click listener.
     */
    private void updateState(int upgradeStatus) {
        switch (upgradeStatus) {
            case 0:
                tvUpdate.setText(R.string.common_update);
                tvUpdate.setTextColor(Color.WHITE);
                tvUpdate.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
                tvUpdate.setOnClickListener(this);
                break;
            case 1:
                tvUpdate.setText(R.string.common_updating);
                tvUpdate.setTextColor(ContextCompat.getColor(context, R.color.color222222));
                tvUpdate.setBackground(null);
                tvUpdate.setOnClickListener(null);
                break;
            // default comes before case 4 and has no body, so a status such as 2 or 3 runs the
            // case 4 branch.
            default:
            case 4:
                tvUpdate.setText(R.string.common_updated);
                tvUpdate.setTextColor(ContextCompat.getColor(context, R.color.colorAAAAAA));
                tvUpdate.setBackground(null);
                tvUpdate.setOnClickListener(null);
                break;
        }
    }

    /**
     * Each stage's reply is the next stage's input, and a failure in any stage goes straight to
     * onError.
     */
    private void checkState(HardVersionModel hardVersionModel) {
        AliAPI.getInstance().getDeviceInfo(hardVersionModel.getIotId())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> {
                    // Runs on the main thread because of the observeOn above. It stores the
                    // device's firmware version as the current version, shows it, and asks for OTA
                    // info using the parsed device's iotId.
                    final DeviceModel deviceModel = JSONObject.parseObject(s, DeviceModel.class);
                    hardVersionModel.setCurrentVersion(deviceModel.getFirmwareVersion());
                    tvVersion.setText(String.format(context.getString(R.string.setting_version), deviceModel.getFirmwareVersion()));
                    return AliAPI.getInstance().getOTAInfoByIotId(deviceModel.getIotId());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> {
                    // The OTA info's "version" is saved as the model's version. When it equals the
                    // current one, status 4 is stored in the model so a later bind skips the
                    // check, and the progress request below is still made.
                    final String version = JSON.parseObject(s).getString("version");
                    hardVersionModel.setVersion(version);
                    if (hardVersionModel.getCurrentVersion().equals(version)) {
                        hardVersionModel.setUpgradeStatus(4);
                        updateState(4);
                    }
                    return AliAPI.getInstance().getOTAProgress(hardVersionModel.getIotId(), version);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> disposable = d)
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // An empty progress reply changes nothing, so the button keeps its
                        // stripped look.
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // Progress only counts while the status isn't 4. An upgradeStatus of 1
                            // shows "updating", any other value shows the update button, and
                            // either case is posted on the default EventBus with the device's
                            // iotId.
                            if (hardVersionModel.getUpgradeStatus() != 4) {
                                int upgradeStatus = jsonObject.getInteger("upgradeStatus");
                                if (upgradeStatus == 1) {
                                    updateState(1);
                                    EventBus.getDefault().post(new ForwardEvent(hardVersionModel.getIotId(), 1, false));
                                } else {
                                    updateState(0);
                                    EventBus.getDefault().post(new ForwardEvent(hardVersionModel.getIotId(), 0, false));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure anywhere shows the grey "updated" label, and this handler
                        // leaves the model's status as it is.
                        updateState(4);
                    }
                });
    }
}
