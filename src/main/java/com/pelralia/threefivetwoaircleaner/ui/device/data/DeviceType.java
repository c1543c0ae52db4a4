/*
 * Maps a numeric model code to what the add-device screens show for that model: a display name, a
 * logo, an animated guide drawable, two instruction strings and two codes. value holds the family
 * code, which several models share. pointType keeps the exact model code passed in; for example,
 * X83C and X83C Plus share value TYPE_X83 but keep distinct pointType values. Instances travel
 * between components as a Parcelable whose write and read order must match field by field.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelralia.threefivetwoaircleaner.R;

public class DeviceType implements Parcelable {

    /**
     * These are the model codes the constructor accepts, and also the only non-zero values that
     * value and pointType can take.
     */
    public static final int TYPE_M25 = 1;
    public static final int TYPE_X83 = 2;
    public static final int TYPE_G30 = 3;
    public static final int TYPE_X83C = 4;
    public static final int TYPE_X50 = 5;
    public static final int TYPE_X50S = 6;
    public static final int TYPE_X83C_PLUS = 7;
    public static final int TYPE_X60 = 8;
    public static final int TYPE_X70 = 9;
    public static final int TYPE_G45 = 10;

    private String name;
    /**
     * Family code: for every handled model code it is one of TYPE_M25, TYPE_X83, TYPE_G30 or
     * TYPE_X50.
     */
    private int value;
    /**
     * logo, direction1, direction2 and gif hold Android resource IDs, not images or text, so they
     * must be resolved through a Context.
     */
    private int logo;
    private int direction1;
    private int direction2;
    private int gif;
    /**
     * Exact model code as passed to the constructor; for example, new DeviceType(TYPE_X83C) gives
     * pointType 4 but value 2.
     */
    private int pointType;


    public int getPointType() {
        return pointType;
    }

    /**
     * Any code outside 1 to 10 matches no case, and there is no default, so name stays null and
     * every int field, value and pointType included, stays 0.
     */
    public DeviceType(int value) {

        switch (value) {
            case TYPE_M25:
                this.value = TYPE_M25;
                this.name = "M25检测仪";
                this.logo = R.mipmap.adddevice_connect_m25;
                this.direction1 = R.string.add_device_m25_direction_1;
                this.direction2 = R.string.add_device_m25_direction_2;
                this.gif = R.drawable.config_m25;
                this.pointType = TYPE_M25;
                break;
            case TYPE_X83:
                this.value = TYPE_X83;
                this.name = "X83空气净化器";
                this.logo = R.mipmap.adddevice_connect_x83;
                this.direction1 = R.string.add_device_x83_direction_1;
                this.direction2 = R.string.add_device_x83_direction_2;
                this.gif = R.drawable.config_x83;
                this.pointType = TYPE_X83;

                break;
            case TYPE_G30:
                this.value = TYPE_G30;
                this.name = "G30新风机";
                this.logo = R.mipmap.adddevice_connect_g30;
                this.direction1 = R.string.add_device_g30_direction_1;
                this.direction2 = R.string.add_device_g30_direction_2;
                this.gif = R.drawable.config_g30;
                this.pointType = TYPE_G30;

                break;
            // X83C, and X83C Plus further down, reuse the X83 family code, instructions and gif;
            // only name, logo and pointType differ from TYPE_X83.
            case TYPE_X83C:
                this.value = TYPE_X83;
                this.name = "X83C空气净化器";
                this.logo = R.mipmap.adddevice_connect_x83c;
                this.direction1 = R.string.add_device_x83_direction_1;
                this.direction2 = R.string.add_device_x83_direction_2;
                this.gif = R.drawable.config_x83;
                this.pointType = TYPE_X83C;

                break;
            case TYPE_X50:
                this.value = TYPE_X50;
                this.name = "X50空气净化器";
                this.logo = R.mipmap.adddevice_connect_x50;
                this.direction1 = R.string.add_device_x50_direction_1;
                this.direction2 = R.string.add_device_x50_direction_2;
                this.gif = R.drawable.config_x50;
                this.pointType = TYPE_X50;

                break;
            // X50S, X60 and X70 likewise fall into the X50 family and use the X50 instructions and
            // gif.
            case TYPE_X50S:
                this.value = TYPE_X50;
                this.name = "X50S空气净化器";
                this.logo = R.mipmap.adddevice_connect_x50s;
                this.direction1 = R.string.add_device_x50_direction_1;
                this.direction2 = R.string.add_device_x50_direction_2;
                this.gif = R.drawable.config_x50;
                this.pointType = TYPE_X50S;

                break;
            case TYPE_X83C_PLUS:
                this.value = TYPE_X83;
                this.name = "X83CPlus空气净化器";
                this.logo = R.mipmap.adddevice_connect_x83cplus;
                this.direction1 = R.string.add_device_x83_direction_1;
                this.direction2 = R.string.add_device_x83_direction_2;
                this.gif = R.drawable.config_x83;
                this.pointType = TYPE_X83C_PLUS;

                break;
            case TYPE_X60:
            {
                this.value = TYPE_X50;
                this.name = "X60空气净化器";
                this.logo = R.mipmap.adddevice_connect_x60;
                this.direction1 = R.string.add_device_x50_direction_1;
                this.direction2 = R.string.add_device_x50_direction_2;
                this.gif = R.drawable.config_x50;
                this.pointType = TYPE_X60;


            }

            break;

            case TYPE_X70:
            {
                this.value = TYPE_X50;
                this.name = "X70空气净化器";
                // This reuses the X50 logo resource, the same one TYPE_X50 uses.
                this.logo = R.mipmap.adddevice_connect_x50;
                this.direction1 = R.string.add_device_x50_direction_1;
                this.direction2 = R.string.add_device_x50_direction_2;
                this.gif = R.drawable.config_x50;
                this.pointType = TYPE_X70;


            }

            break;
            case TYPE_G45:
            {
                // G45 joins the G30 family and uses the G30 instructions and gif, with its own
                // name and logo.
                this.value = TYPE_G30;
                this.name = "G45新风机";
                this.logo = R.mipmap.adddevice_connect_g45;
                this.direction1 = R.string.add_device_g30_direction_1;
                this.direction2 = R.string.add_device_g30_direction_2;
                this.gif = R.drawable.config_g30;
                this.pointType = TYPE_G45;


            }

            break;
        }
    }


    public int getDirection1() {
        return direction1;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int getLogo() {
        return logo;
    }

    public int getDirection2() {
        return direction2;
    }

    public int getGif() {
        return gif;
    }


    /**
     * Reads in exactly the order writeToParcel writes: name, value, logo, direction1, direction2,
     * gif, pointType. Any mismatch shifts every later field.
     */
    protected DeviceType(Parcel in) {
        name = in.readString();
        value = in.readInt();
        logo = in.readInt();
        direction1 = in.readInt();
        direction2 = in.readInt();
        gif = in.readInt();
        pointType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(value);
        dest.writeInt(logo);
        dest.writeInt(direction1);
        dest.writeInt(direction2);
        dest.writeInt(gif);
        dest.writeInt(pointType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; readParcelable in AddDevice goes through this creator
     * to rebuild the type.
     */
    public static final Creator<DeviceType> CREATOR = new Creator<DeviceType>() {
        @Override
        public DeviceType createFromParcel(Parcel in) {
            return new DeviceType(in);
        }

        @Override
        public DeviceType[] newArray(int size) {
            return new DeviceType[size];
        }
    };
}
