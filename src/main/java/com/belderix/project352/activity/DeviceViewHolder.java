/*
 * Fills one row of a device list from a DeviceModel, choosing one of four render paths by device
 * kind: the H300 humidifier, other humidifiers, air purifiers, and everything else as a water
 * purifier. bindTo first resets the error hint, tip icons, link icon, extra labels and the
 * animated image. The chosen path then sets labels, reading values, text colours, the device
 * image, the power handle and a status line. Offline devices (status other than 1) and
 * out-of-range readings show "--" in a light grey colour; live readings use a dark colour. The
 * status line comes from stateText, which joins a state word with an owner label that is non-empty
 * only for devices that are not owned and carry an owner name.
 */
package com.belderix.project352.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belderix.project352.R;
import com.belderix.project352.base.config.BaseViewHolder;
import com.belderix.project352.base.config.RecyclerAdapter;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.utils.AppUtil;

public class DeviceViewHolder extends BaseViewHolder<DeviceModel> {

    /**
     * Error hint; bindTo clears it on every bind, and only the H300 path fills it, from
     * getHumidificationImpl.
     */
    @BindView(R.id.tv_error_hint)
    TextView tvError;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvParam)
    TextView tvParam;
    @BindView(R.id.tvParamValue)
    TextView tvParamValue;
    @BindView(R.id.tvParam2)
    TextView tvParam2;
    @BindView(R.id.tvParamValue2)
    TextView tvParamValue2;
    @BindView(R.id.ivParamValueTip)
    ImageView ivParamValueTip;
    @BindView(R.id.ivParamValueTip2)
    ImageView ivParamValueTip2;
    @BindView(R.id.ivDevice)
    ImageView ivDevice;
    /**
     * Power handle; its icon follows the power switch, and it gets a click listener only while the
     * device is online, never on the water purifier path.
     */
    @BindView(R.id.ivDeviceHandle)
    ImageView ivDeviceHandle;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Second device image, used only for the animated X88 picture; showGifImageView keeps exactly
     * one of ivDevice and ivDevice1 visible.
     */
    @BindView(R.id.ivDevice1)
    ImageView ivDevice1;
    /**
     * Extra label made visible only by humShowState when indoor humidity is within range; every
     * other path leaves it hidden.
     */
    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    /**
     * Both ppm labels are hidden on every bind and nothing in this class shows them again.
     */
    @BindView(R.id.tv_in_ppm)
    TextView tvinppm;
    @BindView(R.id.tv_out_ppm)
    TextView tvoutppm;

    /**
     * Hands the item_device layout to the base class, which the view fields above are bound
     * against.
     */
    public DeviceViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_device);
    }

    /**
     * Views keep whatever an earlier bind set, so shared state is reset before branching and each
     * branch only overwrites what it owns. The H300 test sits inside the humidifier test, so only
     * humidifiers with the H300 key reach h300humidifier. isAirX83cPlus devices join the air path.
     */
    @Override
    public void bindTo(int position, DeviceModel device, RecyclerAdapter adapter) {
        tvName.setText(device.getDisplayName());
        setTextAndVisibility(tvError, "");
        // The owner label is empty unless the device is not owned and has an owner name; e.g.
        // owner name abc gives the fixed prefix followed by abc. An empty label is then dropped by
        // stateText.
        boolean isOther = !device.isOwned() && !TextUtils.isEmpty(device.getOwnedName());
        String ownedName = isOther ? "来自" + device.getOwnedName() : "";
        tv_view.setVisibility(View.GONE);
        ivParamValueTip.setImageBitmap(null);
        ivParamValueTip2.setImageBitmap(null);
        ivLink.setImageBitmap(null);
        tvinppm.setVisibility(View.GONE);
        tvoutppm.setVisibility(View.GONE);
        showGifImageView(false);
        if (device.isHumidifier()) {
            if (DeviceConstant.Device.H300.getProductKey().equals(device.getProductKey())) {
                h300humidifier(device, ownedName);
            } else {
                humidifier(device, ownedName);
            }
        } else if (device.isAir() || device.isAirX83cPlus()) {
            air(device, ownedName);
        } else {
            purifier(device, ownedName);
        }

        // The holder itself receives clicks on the delete button and on the whole row.
        tvDelete.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * A null or empty value hides the view and writes "", so null never reaches setText; any other
     * value is shown unchanged.
     */
    private void setTextAndVisibility(TextView tv, String value) {
        if (value != null && !value.isEmpty()) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            value = "";
        }
        tv.setText(value);
    }

    /**
     * Water purifier path: the handle has no image and no click listener. For K10 units the second
     * label pair is INVISIBLE rather than GONE, so the row keeps its layout space.
     */
    private void purifier(DeviceModel device, String owndName) {

        ivDeviceHandle.setImageBitmap(null);
        ivDeviceHandle.setOnClickListener(null);

        tvParam.setText(R.string.purifier_tds_out);

        tvParam2.setText(R.string.purifier_tds_in);

        ivParamValueTip.setImageBitmap(null);
        if (device.isPurifierK10()) {
            tvParam2.setVisibility(View.INVISIBLE);
            tvParamValue2.setVisibility(View.INVISIBLE);
        } else {
            tvParam2.setVisibility(View.VISIBLE);
            tvParamValue2.setVisibility(View.VISIBLE);
        }
        ivParamValueTip2.setImageBitmap(null);

        Context context = itemView.getContext();
        if (1 == device.getStatus()) {
            // Readings longer than five characters are capped to the text 9999; e.g. "123456"
            // shows 9999 while "85" shows as is. getParamValue and getParamValue2 must not be null
            // here.
            String param = device.getParamValue().length() > 5 ? "9999" : device.getParamValue();
            tvParamValue.setText(param);

            String param2 = device.getParamValue2().length() > 5 ? "9999" : device.getParamValue2();
            tvParamValue2.setText(param2);

            int color = ContextCompat.getColor(context, R.color.color262626);
            tvParamValue.setTextColor(color);
            tvParamValue2.setTextColor(color);
            // While online, work status 0 shows the standby image and the standby word joined with
            // the owner label. Any other work status shows the normal image and only the owner
            // label.
            if (device.getWorkStatus() == 0) {
                ivDevice.setImageResource(R.mipmap.home_water_purifier_standby);
                setTextAndVisibility(tvStatus, stateText(context.getResources().getString(R.string.device_status_standby), owndName));
            } else {
                setTextAndVisibility(tvStatus, owndName);
                ivDevice.setImageResource(R.mipmap.home_water_purifier);
            }
        } else {
            // Offline: both readings become "--" in grey, and the status reads offline plus any
            // owner label.
            tvParamValue.setText("--");
            tvParamValue2.setText("--");
            int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
            tvParamValue.setTextColor(color);
            tvParamValue2.setTextColor(color);
            setTextAndVisibility(tvStatus, stateText(context.getResources().getString(R.string.device_status_offline), owndName));
            ivDevice.setImageResource(R.mipmap.home_water_purifier_gray);
        }
    }

    private void h300humidifier(DeviceModel device, String owndName) {

        // H300 path: the humidification text from the model goes into the error hint, which hides
        // again if that text is empty.
        setTextAndVisibility(tvError, device.getHumidificationImpl());
        ivDeviceHandle.setImageResource(R.mipmap.device_switch);
        tvParam.setText(R.string.humidifier_indoor_humidity);
        if (device.getProductKey().equals(DeviceConstant.Device.H300.getProductKey())) {
            tvParam2.setText(R.string.air_indoor_pm25);
        } else {
            tvParam2.setText(R.string.humidifier_indoor_temperature);
        }
        tvParam2.setVisibility(View.VISIBLE);
        tvParamValue2.setVisibility(View.VISIBLE);
        ivParamValueTip2.setImageBitmap(null);
        Context context = itemView.getContext();
        if (1 == device.getStatus()) {
            // Online: with power on, the handle shows the on icon and humShowState(device) fills
            // both readings. With power off, the readings are blanked first.
            if (1 == device.getPowerSwitch()) {
                setOpenIcon(device);
                humShowState(device);
            } else {
                ivDeviceHandle.setImageResource(R.mipmap.device_switch);
                humShowState();
            }

            // The status word follows last-write-wins order: water shortage replaces on or
            // standby, then smart mode replaces that, then powerX66HadInit forces standby. E.g.
            // power off with water shortage 1 and smart mode 1 ends as the smart-mode text.
            String stateStr;
            if (device.getPowerSwitch() == 1) {
                ivDevice.setImageResource(R.mipmap.home_water_h300);
                stateStr = "";
                if (1 == device.getWaterShortage()) {
                    stateStr = context.getString(R.string.humidifier_error_water_shortage);
                }
            } else {
                stateStr = context.getString(R.string.device_status_standby);
                ivDevice.setImageResource(R.mipmap.home_h300_gray);
                if (1 == device.getWaterShortage()) {
                    stateStr = context.getString(R.string.humidifier_error_water_shortage);
                }
                // With power off, readings are filled again when the sensor switch is 1,
                // overriding the blanking a few lines above.
                if (1 == device.getSensorSwitch()) {
                    humShowState(device);
                } else {
                    humShowState();
                }
            }
            if (1 == device.getSmartModeSwitch()) {
                stateStr = context.getString(R.string.air_smart_mode);
            }
            if (device.powerX66HadInit()) {
                stateStr = context.getString(R.string.device_status_standby);
            }
            ivDeviceHandle.setOnClickListener(this);
            setTextAndVisibility(tvStatus, stateText(stateStr, owndName));
        } else {
            // Offline: both readings and both tips are cleared in grey, and the handle loses its
            // click listener.
            ivDeviceHandle.setImageResource(R.mipmap.device_switch);
            setTextAndVisibility(tvStatus, stateText(context.getResources().getString(R.string.device_status_offline), owndName));
            tvParamValue.setText("--");
            tv_view.setVisibility(View.GONE);
            int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
            tvParamValue.setTextColor(color);
            ivParamValueTip.setImageBitmap(null);
            tvParamValue2.setText("--");
            ivParamValueTip2.setImageBitmap(null);
            tvParamValue2.setTextColor(color);
            ivDevice.setImageResource(R.mipmap.home_h300_gray);
            ivDeviceHandle.setOnClickListener(null);
        }

        // The smart link icon is decided on both the online and offline paths; bindTo has already
        // cleared it.
        if (device.showSmartLink()) {
            ivLink.setImageResource(R.mipmap.icon_smart_link);
        } else {
            ivLink.setImageBitmap(null);
        }
    }


    /**
     * Path for humidifiers other than H300. Both readings are parsed with Double.parseDouble, so a
     * non-numeric getParamValue or getParamValue2 throws NumberFormatException out of the bind.
     */
    private void humidifier(DeviceModel device, String owndName) {

        ivDeviceHandle.setImageResource(R.mipmap.device_switch);

        tvParam.setText(R.string.humidifier_indoor_humidity);

        if (device.getProductKey().equals(DeviceConstant.Device.H300.getProductKey())) {
            tvParam2.setText(R.string.air_indoor_pm25);
        } else {
            tvParam2.setText(R.string.humidifier_indoor_temperature);
        }

        tvParam2.setVisibility(View.VISIBLE);
        tvParamValue2.setVisibility(View.VISIBLE);
        ivParamValueTip2.setImageBitmap(null);
        Context context = itemView.getContext();
        if (1 == device.getStatus()) {
            double humValue = Double.parseDouble(device.getParamValue());

            // Humidity above 100 is treated as invalid: both values are blanked, and the
            // temperature is not parsed in that case.
            if (humValue > 100) {
                int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
                tvParamValue.setText("--");
                tvParamValue2.setText("--");
                tvParamValue.setTextColor(color);
                tvParamValue2.setTextColor(color);
                ivParamValueTip.setImageBitmap(null);
            } else {

                // Whole numbers drop the decimal part: 45.0 shows 45, while 45.5 keeps the model's
                // original string.
                if (humValue % 1 == 0) {
                    int humnion = (int) humValue;
                    tvParamValue.setText(String.valueOf(humnion));
                } else {
                    tvParamValue.setText(device.getParamValue());
                }


                double temValue = Double.parseDouble(device.getParamValue2());
                if (temValue % 1 == 0) {
                    int temInt = (int) temValue;
                    tvParamValue2.setText(String.valueOf(temInt));
                } else {
                    tvParamValue2.setText(device.getParamValue2());
                }

                // The comfort icon is chosen by AppUtil from temperature and humidity together.
                int level = AppUtil.getSensationIconResId(temValue, humValue);
                ivParamValueTip.setImageResource(level);

                int color = ContextCompat.getColor(context, R.color.color262626);
                tvParamValue.setTextColor(color);
                tvParamValue2.setTextColor(color);
            }

            String stateStr = "";
            // Power on: the status carries only a water shortage. Power off: the status is
            // standby, and a water shortage replaces the owner label rather than the state word,
            // giving standby joined with the shortage text.
            if (device.getPowerSwitch() == 1) {
                setOpenIcon(device);
                ivDevice.setImageResource(R.mipmap.home_humidifier);
                if (1 == device.getWaterShortage()) {
                    stateStr = context.getString(R.string.humidifier_error_water_shortage);
                }
            } else {
                stateStr = context.getString(R.string.device_status_standby);
                ivDevice.setImageResource(R.mipmap.home_humidifier_gray);
                if (1 == device.getWaterShortage()) {
                    owndName = context.getString(R.string.humidifier_error_water_shortage);
                }
            }
            ivDeviceHandle.setOnClickListener(this);
            setTextAndVisibility(tvStatus, stateText(stateStr, owndName));
        } else {
            setTextAndVisibility(tvStatus, stateText(context.getResources().getString(R.string.device_status_offline), owndName));
            tvParamValue.setText("--");
            int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
            tvParamValue.setTextColor(color);
            ivParamValueTip.setImageBitmap(null);
            tvParamValue2.setText("--");
            tvParamValue2.setTextColor(color);
            ivDevice.setImageResource(R.mipmap.home_humidifier_gray);
            ivDeviceHandle.setOnClickListener(null);
        }
    }

    /**
     * Air purifier path. X66/X63 units whose powerX66HadInit is false only get their status line
     * cleared, and the method returns, leaving every other view as it was.
     */
    private void air(DeviceModel device, String owndName) {
        boolean isX66 = device.isAirX66OrX63();
        String stateStr = "";
        if (isX66) {
            if (!device.powerX66HadInit()) {
                setTextAndVisibility(tvStatus, "");
                return;
            }
        }
        setTextAndVisibility(tvStatus, "");
        tvParam.setText(R.string.air_indoor_pm25);

        // The two literal product names and the X83 Plus key have no second reading, so its label
        // and value are hidden while keeping their space. Other models take the title from
        // params2Title.
        if (TextUtils.equals("Y100空气净化器", device.getProductName()) || TextUtils.equals("X86空气净化器", device.getProductName()) || TextUtils.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey(), device.getProductKey())) {
            tvParam2.setVisibility(View.INVISIBLE);
            tvParamValue2.setVisibility(View.INVISIBLE);
        } else {
            tvParam2.setVisibility(View.VISIBLE);
            tvParamValue2.setVisibility(View.VISIBLE);
            tvParam2.setText(device.params2Title());
        }
        Context context = itemView.getContext();
        if (1 == device.getStatus()) {

            // While online, the handle is clickable whether power is on or off.
            ivDeviceHandle.setOnClickListener(this);
            if (1 == device.getPowerSwitch()) {
                setOpenIcon(device);
                if (device.isAirY100()) {
                    ivDevice.setImageResource(R.mipmap.home_air_y100);
                } else if (device.isAirX66OrX63()) {
                    ivDevice.setImageResource(R.mipmap.home_x66);
                } else {
                    // X88 shows an animated image, loaded by Glide into ivDevice1 with ivDevice
                    // hidden. Other models use a static image.
                    if (device.isAirX88()) {
                        showGifImageView(true);
                        Glide.with(ivDevice1.getContext()).asGif().load(R.drawable.icon_x88_main).into(ivDevice1);
                    } else {

                        ivDevice.setImageResource(R.mipmap.home_air_x86);
                    }
                }
                // Smart mode sets the status word. For X66/X63 this also requires powerX66HadInit.
                if (1 == device.getSmartModeSwitch()) {
                    if (device.isAirX66OrX63()) {
                        if (device.powerX66HadInit()) {
                            stateStr = context.getString(R.string.air_smart_mode);
                        }
                    } else {
                        stateStr = context.getString(R.string.air_smart_mode);
                    }
                }
                airShowState(device);
            } else {
                showGifImageView(false);
                ivDeviceHandle.setImageResource(R.mipmap.device_switch);
                if (device.isAirY100()) {
                    ivDevice.setImageResource(R.mipmap.home_air_y100_gray);
                } else if (device.isAirX66OrX63()) {
                    ivDevice.setImageResource(R.mipmap.home_x66_gray);
                } else {
                    ivDevice.setImageResource(R.mipmap.home_air_x86_gray);
                }
                // Power off: stateStr gets the standby word. stateDis gets the smart-mode text, or
                // else the sensor-on text, and when set it replaces the owner label. E.g. smart
                // mode 1 gives standby joined with the smart-mode text, and no owner label.
                String stateDis = "";
                if (device.isAirX66OrX63()) {
                    if (device.powerX66HadInit()) {
                        stateStr = context.getString(R.string.device_status_standby);
                    }
                } else {
                    stateStr = context.getString(R.string.device_status_standby);
                }
                if (1 == device.getSmartModeSwitch()) {
                    stateDis = context.getString(R.string.air_smart_mode);
                } else if (1 == device.getSensorSwitch()) {
                    stateDis = context.getString(R.string.air_sensor_open);
                }

                // Readings stay visible while powered off only when the sensor switch is 1;
                // otherwise both are blanked.
                if (1 == device.getSensorSwitch()) {
                    airShowState(device);
                } else {
                    airShowState();
                }
                if (!TextUtils.isEmpty(stateDis)) {
                    owndName = stateDis;
                }

            }
            setTextAndVisibility(tvStatus, stateText(stateStr, owndName));
        } else {
            // Offline: the animation is hidden, the handle loses its listener, a grey image is
            // chosen by model, and all readings are blanked.
            showGifImageView(false);
            ivDeviceHandle.setImageResource(R.mipmap.device_switch);
            setTextAndVisibility(tvStatus, stateText(context.getResources().getString(R.string.device_status_offline), owndName));
            ivDeviceHandle.setOnClickListener(null);
            if (device.isAirY100()) {
                ivDevice.setImageResource(R.mipmap.home_air_y100_gray);
            } else if (device.isAirX66OrX63()) {
                ivDevice.setImageResource(R.mipmap.home_x66_gray);
            } else {
                ivDevice.setImageResource(R.mipmap.home_air_x86_gray);
            }
            airShowState();
        }
    }


    /**
     * Exactly one of the static and animated images is visible after each call. bindTo calls this
     * with false to reset.
     */
    private void showGifImageView(boolean show) {
        if (show) {
            ivDevice.setVisibility(View.GONE);
            ivDevice1.setVisibility(View.VISIBLE);
        } else {
            ivDevice.setVisibility(View.VISIBLE);
            ivDevice1.setVisibility(View.GONE);
        }
    }

    /**
     * Fills both readings for an air purifier. getParamValue must parse as an int. Values above
     * 60000 show "--" in grey; otherwise the raw string is shown with an icon from
     * AppUtil.getPM25IconResId.
     */
    private void airShowState(DeviceModel device) {
        Context context = itemView.getContext();

        int pm25Value = Integer.parseInt(device.getParamValue());

        if (pm25Value > 60000) {
            tvParamValue.setText("--");
            int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
            tvParamValue.setTextColor(color);
            ivParamValueTip.setImageBitmap(null);
        } else {
            tvParamValue.setText(device.getParamValue());

            int color = ContextCompat.getColor(context, R.color.color262626);
            tvParamValue.setTextColor(color);

            int level = AppUtil.getPM25IconResId(pm25Value);
            ivParamValueTip.setImageResource(level);
        }
        // X86 Pro and X88x take the second reading from aalImpl and the model's icon, unless
        // isUnInvalid is true.
        if (device.isAirX86Pro() ||device.isAirX88x() ) {
            if(device.isUnInvalid()){
                setTv2Invalid();
            }else {
                setTv2Value(device.aalImpl(), device.getAALIconResId(), ContextCompat.getColor(context, R.color.color262626));
            }
        } else if (TextUtils.equals("Y100空气净化器", device.getProductName()) || TextUtils.equals("X86空气净化器", device.getProductName()) || TextUtils.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey(), device.getProductKey())) {

            // Models without a second reading only have its icon cleared here.
            ivParamValueTip2.setImageBitmap(null);

        } else {
            // Other models parse getParamValue2 as an int, also invalid above 60000. A display
            // name containing 106, or one of three product keys, uses calculate3; the rest show
            // calculate2's float value.
            int hchValue = Integer.parseInt(device.getParamValue2());
            if (hchValue > 60000) {
                setTv2Invalid();
            } else {
                if (device.getDisplayName().contains("106") || TextUtils.equals(device.getProductKey(), DeviceConstant.Device.Air_X66.getProductKey()) || TextUtils.equals(DeviceConstant.Device.Air_X86.getProductKey(), device.getProductKey()) || TextUtils.equals(DeviceConstant.Device.Air_X88.getProductKey(), device.getProductKey())) {
                    tvParamValue2.setText("" + AppUtil.calculate3(hchValue));
                } else {
                    String hchA = String.valueOf(AppUtil.calculate2(hchValue).floatValue());
                    tvParamValue2.setText(hchA);
                }
                tvParamValue2.setTextColor(ContextCompat.getColor(context, R.color.color262626));
                int hchLevel = AppUtil.getHCHOIconResId(hchValue);
                ivParamValueTip2.setImageResource(hchLevel);
            }
        }
    }

    private void setOpenIcon(DeviceModel device) {
        ivDeviceHandle.setImageResource(R.mipmap.icon_device_on_new);
    }

    /**
     * Fills both readings for the H300 path. The PM2.5 value starts at 65535, and any parse
     * failure of getParamValue3 is caught and printed, so a bad value stays above 60000 and shows
     * "--". Humidity is parsed without such a guard.
     */
    private void humShowState(DeviceModel device) {
        int pm25Value = 65535;
        try {
            pm25Value = Integer.parseInt(device.getParamValue3());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = itemView.getContext();
        if (pm25Value > 60000) {
            tvParamValue2.setText("--");
            int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
            tvParamValue2.setTextColor(color);
            ivParamValueTip2.setImageBitmap(null);
        } else {
            int level = AppUtil.getPM25IconResId(pm25Value);
            ivParamValueTip2.setImageResource(level);
            tvParamValue2.setText("" + device.getParamValue3());
            int color = ContextCompat.getColor(context, R.color.color262626);
            tvParamValue2.setTextColor(color);
        }
        double humValue = Double.parseDouble(device.getParamValue());
        if (humValue > 100) {
            int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
            tvParamValue.setText("--");
            tv_view.setVisibility(View.GONE);
            tvParamValue.setTextColor(color);
            ivParamValueTip.setImageBitmap(null);
        } else {
            // In-range humidity shows tv_view and drops a whole-number decimal as the humidifier
            // path does. At 70 or more the wet tip icon is set; below 70 the tip keeps the empty
            // image bindTo gave it.
            tv_view.setVisibility(View.VISIBLE);
            if (humValue % 1 == 0) {
                int humnion = (int) humValue;
                tvParamValue.setText(String.valueOf(humnion));
            } else {
                tvParamValue.setText(device.getParamValue());
            }
            if (humValue >= 70) {
                ivParamValueTip.setImageResource(R.mipmap.icon_partial_wet);
            }
            int color = ContextCompat.getColor(context, R.color.color262626);
            tvParamValue.setTextColor(color);
        }
    }

    /**
     * Marks only the second reading as invalid: "--", grey, no icon.
     */
    private void setTv2Invalid() {
        Context context = itemView.getContext();
        tvParamValue2.setText("--");
        int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
        tvParamValue2.setTextColor(color);
        ivParamValueTip2.setImageBitmap(null);
    }

    /**
     * The exact string 255 is shown as "--" in grey, and the icon is left unchanged. Any other
     * value is shown with the given icon and colour.
     */
    private void setTv2Value(String value, int ivId, int color) {
        Context context = itemView.getContext();
        if (value.equals("255")) {
            tvParamValue2.setText("--");
            color = ContextCompat.getColor(context, R.color.colorE0E0E0);
            tvParamValue2.setTextColor(color);
        } else {
            tvParamValue2.setText(value);
            ivParamValueTip2.setImageResource(ivId);
            tvParamValue2.setTextColor(color);
        }

    }

    /**
     * Blanks both readings and both tip icons; used when the device is offline or its sensor is
     * off.
     */
    private void airShowState() {

        Context context = itemView.getContext();
        tvParamValue.setText("--");
        tvParamValue2.setText("--");
        int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
        tvParamValue.setTextColor(color);
        tvParamValue2.setTextColor(color);
        ivParamValueTip.setImageBitmap(null);
        ivParamValueTip2.setImageBitmap(null);
    }

    /**
     * Blanks both readings and hides tv_view. Only the second tip icon is cleared.
     */
    private void humShowState() {
        Context context = itemView.getContext();
        tvParamValue2.setText("--");
        int color = ContextCompat.getColor(context, R.color.colorE0E0E0);
        tvParamValue2.setTextColor(color);
        color = ContextCompat.getColor(context, R.color.colorE0E0E0);
        tvParamValue.setText("--");
        tvParamValue.setTextColor(color);
        tv_view.setVisibility(View.GONE);
        ivParamValueTip2.setImageBitmap(null);
    }

    /**
     * Joins a state word and an owner label with " | ", dropping whichever is empty: (standby, "")
     * gives standby, ("", label) gives label, and both non-empty give standby | label.
     */
    private String stateText(String stateStr, String owndName) {
        if (TextUtils.isEmpty(owndName)) {
            return stateStr;
        } else {
            if (TextUtils.isEmpty(stateStr)) {
                return owndName;
            } else {
                return stateStr + " | " + owndName;
            }
        }
    }
}
