/*
 * Renders an ha400-layout device row with name, switch icon, status text, a humidity reading with
 * level label, a PM2.5 reading with level icon, an error hint and the device picture. bindTo adds
 * a layout listener to llStatus once per holder, clears the hint and calls humidifier, which
 * resets the markers and branches on online status. Online rows get the hint text while it is
 * INVISIBLE. autoJustErrorInfo then runs 100 ms later on the main thread, sizes the hint against
 * ivDevice's left edge and reveals it. The llStatus listener repeats that check after each
 * relayout while the hint has text, with lastRight carried between runs.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

public class H301Holder extends BaseViewHolder<DeviceModel> {

    @BindView(R.id.ivDevice)
    ImageView ivDevice;

    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDelete)
    TextView tvDelete;

    @BindView(R.id.tv_error_hint)
    TextView tvError;

    @BindView(R.id.tvStatus)
    StatusView tvStatus;

    @BindView(R.id.tv_name_value)
    TextView tvValue;

    @BindView(R.id.tv_name_value1)
    TextView tvValue1;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.tv_unit_pm)
    TextView tvUnitPM;

    @BindView(R.id.tv_invalid_value)
    TextView tvInvalid;

    @BindView(R.id.iv_name_status1)
    ImageView ivLevel;

    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;

    @BindView(R.id.iv_link)
    ImageView ivLink;

    @BindView(R.id.tv_name_status)
    TextView tvLevelHum;

    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    /**
     * tvError's right edge as seen by the last delayed check, 0 before the first; an unchanged
     * edge skips resizing and only reveals the hint.
     */
    int lastRight = 0;

    /**
     * Set once the layout listener is on llStatus, so a rebind does not add it again.
     */
    private boolean statusListenerAdded = false;

    public H301Holder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_ha400);
    }

    @Override
    public void bindTo(int position, DeviceModel t, RecyclerAdapter adapter) {
        if (!statusListenerAdded) {
            statusListenerAdded = true;
            // Runs after each llStatus layout pass, including passes caused by setErrorParams; an
            // empty hint needs no placing.
            llStatus.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (tvError.getText().toString().isEmpty()) {
                    return;
                }
                autoJustErrorInfo();
            });
        }

        tvName.setText(t.getDisplayName());
        ViewUtil.setTextAndVisibility(tvError, "");
        humidifier(t);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * Main-looper handler, so the delayed reads and writes of view bounds run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void autoJustErrorInfo() {
        // The 100 ms delay lets the pending layout settle, so getLeft and getRight reflect the new
        // hint text.
        handler.postDelayed(() -> {
            if (lastRight != tvError.getRight()) {
                lastRight = tvError.getRight();
                if (tvError.getRight() < ivDevice.getLeft()) { //不越界了，设置LayoutParams
                    setErrorParams(false);
                    return;
                }
                // Example: a hint spanning 100 to 400 with the picture starting at 300 overlaps by
                // 100 against 200 of room, so the width is kept; spanning 100 to 600 overlaps by
                // 300 against 200 and gets the fixed width.
                if (tvError.getRight() - ivDevice.getLeft() > ivDevice.getLeft() - tvError.getLeft()) {
                    setErrorParams(true);
                }
            }
            // The WRAP_CONTENT case above returns early and leaves visibility as it was for this
            // run. An empty hint, as on a row rebound meanwhile, is not shown.
            if (!tvError.getText().toString().isEmpty()) {
                tvError.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private void setErrorParams(boolean isJustParamsSize) {
        // 180 is in pixels, as LayoutParams widths are; WRAP_CONTENT lets a hint that fits size
        // itself again.
        int width = isJustParamsSize ? 180 : ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fresh LinearLayout params replace tvError's current ones, and setting them requests a
        // layout, which can fire the llStatus listener and schedule another check.
        tvError.setLayoutParams(params);
    }

    private void humidifier(DeviceModel deviceModel) {
        ivDeviceHandle.setImageResource(deviceModel.switchIcon());
        String status = deviceModel.statusDes(DeviceTypeEnum.HUM);
        tvStatus.setText(status);
        if (status.isEmpty()) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }
        // Markers and hint are reset before branching, because the recycled row may have shown
        // another device.
        tvInvalid.setVisibility(View.GONE);
        tvInvalid1.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        //当前在线状态  1：在线，0：离线
        if (1 == deviceModel.getStatus()) {
            tvUnit.setVisibility(View.VISIBLE);
            tvUnitPM.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hint in the layout, so autoJustErrorInfo can measure its edges
            // before it is shown.
            tvError.setVisibility(View.INVISIBLE);
            tvError.setText(deviceModel.getHumError());
            autoJustErrorInfo();
            String humStr = AppUtil.calculate(deviceModel.getParamValue(), 1, 1, true, 100);
            // needShowData false marks humidity missing even while online; otherwise only "" and
            // "--" count as missing.
            if (!deviceModel.needShowData() || humStr.isEmpty() || humStr.equals("--")) {
                humIsInvalid();
            } else {
                tvValue.setText(humStr);

                tvLevelHum.setVisibility(View.VISIBLE);
                // Uses getHumDes where H100Holder uses getHumDes1; the label and its background
                // both come from the parsed value.
                tvLevelHum.setText(AppUtil.getHumDes(Double.parseDouble(humStr)));
                tvLevelHum.setBackgroundResource(AppUtil.getHumResId(Double.parseDouble(humStr)));
            }

            String PM25Str = deviceModel.getParamValue3();
            tvValue1.setText(PM25Str);
            if (!deviceModel.needShowData() || PM25Str == null || PM25Str.equals("") || PM25Str.equals("--")) {
                pmIsInvalid();
            } else if (Integer.parseInt(PM25Str) > 60000) {
                pmIsInvalid();
            } else {
                ivLevel.setImageResource(AppUtil.getPM25IconResId(Integer.parseInt(PM25Str)));
            }

            //设备开关标识   1:开。0：关
            int powerSwitch = deviceModel.getPowerSwitch();
            // Power switch 1 selects the ha400 on picture; any other value selects the off
            // picture.
            if (powerSwitch == 1) {
                ivDevice.setImageResource(getImgIdByPk(true));
            } else {
                ivDevice.setImageResource(getImgIdByPk(false));
            }
            ivDeviceHandle.setOnClickListener(this);
        } else {
            // Offline rows keep the hint GONE from the reset above, blank both readings and hide
            // the link icon.
            humIsInvalid();
            pmIsInvalid();
            ivLink.setVisibility(View.GONE);
            ivDevice.setImageResource(getImgIdByPk(false));
            // The toast listener stays until an online rebind sets the holder back as listener.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }
    }

    private void humIsInvalid() {
        tvValue.setText("");
        tvUnit.setVisibility(View.INVISIBLE);
        tvLevelHum.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    private void pmIsInvalid() {
        tvUnitPM.setVisibility(View.INVISIBLE);
        // A null bitmap clears the PM2.5 level icon, so no earlier level stays visible.
        ivLevel.setImageBitmap(null);
        tvValue1.setText("");
        tvInvalid1.setVisibility(View.VISIBLE);
    }

    private int getImgIdByPk(boolean isOn) {
        if (isOn) {
            return R.mipmap.icon_device_main_ha400_on;
        } else {
            return R.mipmap.icon_device_main_ha400_off;
        }
    }

}
