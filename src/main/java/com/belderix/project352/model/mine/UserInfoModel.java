/*
 * Holds the signed-in user's profile as getUserInfo and updateUserInfo return it, and can travel
 * inside a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together. getDisplayName and wechatStatus build the text the
 * screens show from nick_name, phone and wechat_bind_flag.
 */
package com.belderix.project352.model.mine;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The signed-in user as the app server keeps it.
 */
public class UserInfoModel implements Parcelable {
    private int id;
    private String phone;
    private String area;
    private String nick_name;
    private String avatar;
    /**
     * Public, so it can be read directly or through isWechat_bind_flag; Gson fills it from the key
     * of the same name.
     */
    public boolean wechat_bind_flag;

    public UserInfoModel() {
    }

    /**
     * Reads id, phone, area, nick_name, avatar and then the flag byte. Any other order would hand
     * values to the wrong fields.
     */
    protected UserInfoModel(Parcel in) {
        id = in.readInt();
        phone = in.readString();
        area = in.readString();
        nick_name = in.readString();
        avatar = in.readString();
        // The boolean travels as a byte, and any nonzero value reads back as true.
        wechat_bind_flag = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isWechat_bind_flag() {
        return wechat_bind_flag;
    }

    /** The nickname, or the phone number while there is none. */
    public String getDisplayName() {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the phone
        // number.
        return TextUtils.isEmpty(nick_name) ? phone : nick_name;
    }

    /** What the WeChat row of the account screen offers. */
    public String wechatStatus() {
        return wechat_bind_flag ? "解除绑定" : "未绑定";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(phone);
        dest.writeString(area);
        dest.writeString(nick_name);
        dest.writeString(avatar);
        // Writes 1 for true and 0 for false, which matches the nonzero check in the Parcel
        // constructor.
        dest.writeByte((byte) (wechat_bind_flag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field in order to rebuild instances, through the Parcel
     * constructor, and to size arrays of them.
     */
    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };
}
