/*
 * Fills a water-purifier list row from a DeviceModel. bindTo() sets the name, clears the error
 * hint and registers this holder as the click listener for the row and its delete button.
 * dealData() then chooses between two layouts of the row: with live outlet and inlet TDS readings
 * when the status is 1, or with both readings shown as invalid otherwise. Because rows are reused,
 * each branch sets every view it touches to a known visibility, and the invalid helpers undo what
 * the live branch shows.
 */
package com.belderix.project352.activity.holder.life;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.model.DeviceTypeEnum;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.ViewUtil;
import com.belderix.project352.widget.StatusView;

public class DR10CHolder extends BaseViewHolder<DeviceModel> {

    @BindView(R.id.ivDevice)
    ImageView ivDevice;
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
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.tv_invalid_value)
    TextView tvInvalid;
    @BindView(R.id.tv_invalid_value1)
    TextView tvInvalid1;
    @BindView(R.id.iv_link)
    ImageView ivLink;

    @BindView(R.id.tv_effluent_tds)
    TextView tvEffluentTds; // 出水水质
    @BindView(R.id.tv_inlet_tds)
    TextView tvInletTds; // 进水水质
    @BindView(R.id.lottie_view)
    LottieAnimationView lottie_view;

    public DR10CHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_device_dr10);
    }

    @Override
    public void bindTo(int position, DeviceModel item, RecyclerAdapter adapter) {
        //设备名称
        tvName.setText(item.getDisplayName());
        // Clears any error hint left over from a device that was shown in this reused row before.
        ViewUtil.setTextAndVisibility(tvError, "");

        dealData(item);

        //点击item
        tvDelete.setOnClickListener(this);
        // The holder itself handles clicks, so clicks on the row and on the delete text go to the
        // same listener.
        itemView.setOnClickListener(this);
    }

    private void dealData(DeviceModel item) {
        // Status text is built with the purifier device type.
        tvStatus.setText(item.statusDes(DeviceTypeEnum.PUR));
        // Status 1 is treated as online: only this branch reads the TDS values and passes true to
        // showImage.
        if (1 == item.getStatus()) {
            // 处理出水水质
            String TDS_out_param = item.getFinishedWaterTDS();
            // The outlet reading is hidden when the model reports the raw-water TDS as invalid, or
            // when the string is empty or the placeholder "--". Any other string must parse as a
            // number, because Double.parseDouble below throws on text such as "abc".
            if (item.rawWaterTDSInvalid() || TextUtils.isEmpty(TDS_out_param) || TextUtils.equals(TDS_out_param, "--")){
                value1IsInvalid();
            } else {
                tvUnit.setVisibility(View.VISIBLE);
                tvInvalid.setVisibility(View.GONE);
                tvValue.setText(TDS_out_param);
                tvEffluentTds.setVisibility(View.VISIBLE);
                // The false flag selects the outlet version of the TDS description and background;
                // the inlet code below passes true with the same parsed value.
                tvEffluentTds.setText(AppUtil.getTdsDes(false, Double.parseDouble(TDS_out_param)));
                tvEffluentTds.setBackgroundResource(AppUtil.getTdsResId(false, Double.parseDouble(TDS_out_param)));
            }

            // 处理原水
            String TDS_in_param = item.getDisplayRawWaterTDS();
            // The inlet value uses its own display check and only the "--" placeholder test. A
            // value such as "120" reaches parseDouble as 120.0.
            if (item.rawWaterTDSInvalidForDisplay() || TextUtils.equals(TDS_in_param, "--")){
                value2IsInvalid();
            } else {
                tvUnit1.setVisibility(View.VISIBLE);
                tvInvalid1.setVisibility(View.GONE);
                tvValue1.setText(TDS_in_param);
                tvInletTds.setVisibility(View.VISIBLE);
                tvInletTds.setText(AppUtil.getTdsDes(true, Double.parseDouble(TDS_in_param)));
                tvInletTds.setBackgroundResource(AppUtil.getTdsResId(true, Double.parseDouble(TDS_in_param)));
            }

            // The row image depends on the work state and the water-shortage flag. Passing true
            // marks the device as online.
            showImage(item.getWorkStatus(), item.getWaterDepletionStatus(), true);
            //智能联动按钮
            boolean isSmartLink = item.showSmartLink();
            if(isSmartLink){
                ivLink.setVisibility(View.VISIBLE);
            }else{
                ivLink.setVisibility(View.GONE);
            }
        } else {
            value1IsInvalid();
            value2IsInvalid();
            ivLink.setVisibility(View.GONE);
            // Passing false always results in the offline image, whatever the other two values
            // are.
            showImage(item.getWorkStatus(), item.getWaterDepletionStatus(), false);
        }
    }

    /**
     * 根据工作状态切换图片
     *
     * @param workStatus          工作状态
     * @param waterDepletionStatus 是否缺水
     * @param isOnline            是否在线
     */
    private void showImage(int workStatus, int waterDepletionStatus, boolean isOnline) {
        // Traced cases: online with shortage 1 and workStatus 5 gives type 1; online with shortage
        // 1 and workStatus 12 gives type 2; online with shortage 0 gives type 1; offline gives
        // type 4. Types 1 and 2 show the same image, so in practice online means the on image and
        // offline means the off image.
        if (isOnline) {
            if (waterDepletionStatus == 1) {
                if (workStatus >= 2 && workStatus <= 11) {
                    showGifImageView(1);
                } else {
                    showGifImageView(2);
                }
            } else {
                showGifImageView(1);
            }
        } else {
            showGifImageView(4);
        }
    }

    /**
     * 切换图片
     * @param type 图片种类，1、2为开启，3、4为关闭
     */
    private void showGifImageView(int type) {
        ivDevice.setVisibility(View.VISIBLE);
        // The Lottie view is always hidden here, so the row shows only the static image.
        lottie_view.setVisibility(View.GONE);
        // Type 3 is never passed by showImage but would also show the off image. Any other value
        // leaves the previous image in place.
        if (type == 1 || type == 2) {
            ivDevice.setImageResource(R.mipmap.icon_device_main_dr10_on);
        } else if (type == 3) {
            ivDevice.setImageResource(R.mipmap.icon_device_main_dr10_off);
        } else if (type == 4) {
            ivDevice.setImageResource(R.mipmap.icon_device_main_dr10_off);
        }
    }

    //出水水质数值异常
    private void value1IsInvalid() {
        tvValue.setText("");
        // INVISIBLE rather than GONE keeps the unit's space in the layout, so the row does not
        // shift when a reading disappears.
        tvUnit.setVisibility(View.INVISIBLE);
        // The quality badge is hidden together with the number so that a stale rating from a
        // reused row does not stay visible.
        tvEffluentTds.setVisibility(View.INVISIBLE);
        tvInvalid.setVisibility(View.VISIBLE);
    }

    //进水水质数值异常
    private void value2IsInvalid() {
        tvValue1.setText("");
        // Mirrors value1IsInvalid for the inlet views; the live inlet branch makes them visible
        // again.
        tvUnit1.setVisibility(View.INVISIBLE);
        tvInletTds.setVisibility(View.INVISIBLE);
        tvInvalid1.setVisibility(View.VISIBLE);
    }
}
