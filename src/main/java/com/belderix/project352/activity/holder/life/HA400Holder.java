/*
 * Binds one DeviceModel to a list row that shows a humidity reading with a level label and a PM2.5
 * reading with a level icon. bindTo sets the name, clears the error hint and passes the model to
 * humidifier. humidifier takes the online branch only when getStatus() is 1. A reading that is
 * missing or invalid goes through humIsInvalid or pmIsInvalid, which blank the value and show a
 * placeholder view. After layout, autoJustErrorInfo adjusts the width of the error hint. Both
 * humidifier and a layout-change listener on llStatus call it, and they share lastRight and the
 * main-thread handler.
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

public class HA400Holder extends BaseViewHolder<DeviceModel> {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;
    @BindView(R.id.ivDevice)
    ImageView ivDevice;

    @BindView(R.id.tv_error_hint)
    TextView tvError;

    @BindView(R.id.iv_link)
    ImageView ivLink;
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

    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;

    @BindView(R.id.iv_name_status1)
    ImageView ivLevel;
    @BindView(R.id.tv_name_status)
    TextView tvLevelHum;

    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    /**
     * Right edge of tvError at the last width check. It starts at 0 and is not reset on rebind, so
     * a check resizes only when the edge has moved since the previous check.
     */
    int lastRight = 0;

    /**
     * Main-looper handler that delays the width check by 100 ms, so the check reads positions
     * after the pending layout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept so the next bindTo can remove it. Without that, a recycled holder would stack one more
     * listener on llStatus with each bind.
     */
    private View.OnLayoutChangeListener layoutListener;

    public HA400Holder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_device_ha400);
    }

    @Override
    public void bindTo(int po, DeviceModel itemData, RecyclerAdapter adapter) {

        // Remove before adding. On the first bind layoutListener is still null; after that it is
        // the listener from the previous bind.
        llStatus.removeOnLayoutChangeListener(layoutListener);
        llStatus.addOnLayoutChangeListener(layoutListener = (view, i, i1, i2, i3, i4, i5, i6, i7) -> {

            // With no error text there is nothing to size, so layout changes are ignored until
            // humidifier sets some text.
            if (tvError.getText().toString().isEmpty()) {
                return;
            }
            autoJustErrorInfo();
        });

        tvName.setText(itemData.getDisplayName());
        // Cleared so a recycled row does not keep the previous device's error. Only the online
        // branch sets it again.
        ViewUtil.setTextAndVisibility(tvError, "");

        humidifier(itemData);
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }


    /**
     * 设置错误信息宽度
     */
    private void autoJustErrorInfo() {
        // Compares tvError's span with ivDevice's left edge. Text that ends before the image gets
        // wrap_content. Text that runs past the edge gets the fixed width only when the part past
        // the edge is longer than the part before it. Example: error left 100, image left 300,
        // error right 400 gives 100 vs 200, so nothing changes; error right 550 gives 250 vs 200,
        // so the fixed width is applied.
        handler.postDelayed(() -> {

            // setErrorParams triggers a relayout that can call back here, and an unchanged edge
            // ends that cycle.
            if (lastRight != tvError.getRight()) {
                lastRight = tvError.getRight();

                if (tvError.getRight() < ivDevice.getLeft()) {

                    setErrorParams(false);

                } else {
                    if ((tvError.getRight() - ivDevice.getLeft()) > (ivDevice.getLeft() - tvError.getLeft())) {
                        setErrorParams(true);
                    }
                }
            }
            // Shown after every check when it has text, whatever branch ran.
            if (!tvError.getText().toString().isEmpty()) {
                tvError.setVisibility(View.VISIBLE);
            }

        }, 100);
    }

    private void setErrorParams(boolean gone) {

        // LayoutParams sizes are in pixels, so true means 180 px; false restores wrap_content.
        int width = gone ? 180 : ViewGroup.LayoutParams.WRAP_CONTENT;

        // New LinearLayout params replace tvError's existing ones, so margins or weight from the
        // layout are not carried over.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvError.setLayoutParams(params);
    }

    private void humidifier(DeviceModel itemData) {
        ivDeviceHandle.setImageResource(itemData.switchIcon());
        String statusTxt = itemData.statusDes(DeviceTypeEnum.HUM);
        tvStatus.setText(statusTxt);
        // An empty status text hides the status view instead of leaving a blank gap.
        if (statusTxt.isEmpty()) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }

        // Both placeholders start hidden, and only humIsInvalid and pmIsInvalid show them again.
        tvInvalid.setVisibility(View.GONE);
        tvInvalid1.setVisibility(View.GONE);

        if (1 == itemData.getStatus()) {
            tvUnit.setVisibility(View.VISIBLE);//显示单位
            tvUnitPM.setVisibility(View.VISIBLE);//显示单位

            // INVISIBLE keeps the hint's space while autoJustErrorInfo measures it. That check
            // makes the hint visible after 100 ms if it has text.
            tvError.setVisibility(View.INVISIBLE);
            tvError.setText(itemData.getHumError());

            autoJustErrorInfo();

            String value = AppUtil.calculate(itemData.getParamValue(), 1, 1, true, 100);

            // Shown only when needShowData() holds and the value is neither empty nor "--". It is
            // then parsed as a double for the label and background, so it must be numeric.
            if (itemData.needShowData() && !value.isEmpty() && !value.equals("--")) {
                tvValue.setText(value);
                tvLevelHum.setVisibility(View.VISIBLE);
                tvLevelHum.setText(AppUtil.getHumDes(Double.parseDouble(value)));
                tvLevelHum.setBackgroundResource(AppUtil.getHumResId(Double.parseDouble(value)));
            } else {
                humIsInvalid();
            }

            String value1 = itemData.getParamValue3();
            tvValue1.setText(value1);

            // The text is set before validation and then parsed as an int. For example, "35" picks
            // a level icon, while "60001", an empty value, "--" or needShowData() being false
            // blank the reading.
            if (itemData.needShowData() && null != value1 && !value1.equals("") && !value1.equals("--")) {
                int result = Integer.parseInt(value1);
                if (result > 60000) {
                    pmIsInvalid();
                } else {
                    ivLevel.setImageResource(AppUtil.getPM25IconResId(result));
                }
            } else {
                pmIsInvalid();
            }

            // A power switch of 1 selects the on image; any other value selects the off image.
            if (itemData.getPowerSwitch() == 1) {
                ivDevice.setImageResource(getImgIdByPk(true));
            } else {
                ivDevice.setImageResource(getImgIdByPk(false));
            }
            ivDeviceHandle.setOnClickListener(this);

            if (!itemData.showSmartLink()) {
                ivLink.setVisibility(View.GONE);
            } else {
                ivLink.setVisibility(View.VISIBLE);
            }
        } else {
            //离线
            humIsInvalid();
            pmIsInvalid();

            ivLink.setVisibility(View.GONE);
            ivDevice.setImageResource(getImgIdByPk(false));
            // An offline row replaces the handle's click with a short toast instead of the
            // holder's own handler.
            ivDeviceHandle.setOnClickListener(v -> ToastUtil.showShortToast(ivDeviceHandle.getContext(), "设备不在线"));
        }
    }

    /**
     * INVISIBLE keeps the unit and level label in place, so the row does not shift when the
     * reading is blanked.
     */
    private void humIsInvalid() {

        tvValue.setText("");

        tvUnit.setVisibility(View.INVISIBLE);//隐藏单位
        tvLevelHum.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    private void pmIsInvalid() {


        tvUnitPM.setVisibility(View.INVISIBLE);//隐藏单位
        // A null bitmap removes any level icon left from an earlier bind.
        ivLevel.setImageBitmap(null);

        tvValue1.setText("");

        tvInvalid1.setVisibility(View.VISIBLE);
    }

    /**
     * The flag comes from the power switch in humidifier, not from the online status.
     */
    private int getImgIdByPk(boolean online) {
        if (online) {
            return R.mipmap.icon_device_main_ha400_on;
        }
        return R.mipmap.icon_device_main_ha400_off;
    }
}
