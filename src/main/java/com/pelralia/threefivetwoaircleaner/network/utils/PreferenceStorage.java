/*
 * Persists user, login, device-type and UI state in one private SharedPreferences file named
 * 352_Air, with one key for each setter and getter pair. Each setter opens the file, writes a
 * single key and calls commit, which saves synchronously on the calling thread. Each getter opens
 * the file and returns the stored value, or a fixed default when the key is absent. The object
 * holds nothing but its Context, so any two instances in the same app read and write the same
 * entries.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStorage {

    /**
     * Used only to open the preferences file; every method needs it to be non-null.
     */
    private Context context;

    public PreferenceStorage(Context context) {
        this.context = context;
    }

    //是否是第一次安装
    public void setFirstInstall(boolean isFirstInstall) {
        // commit blocks until the file is written, so each setter call costs one disk write on the
        // caller's thread.
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("firstInstall", isFirstInstall);
        editor.commit();
    }

    public boolean getFirstInstall() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads as a first install until
        // setFirstInstall(false) has been stored.
        boolean isFirstInstall = sp.getBoolean("firstInstall", true);
        return isFirstInstall;
    }

    //是否第一次第三方登陆
    public void setFirstOtherLogin(boolean isFirstOtherLogin) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("firstOtherLogin", isFirstOtherLogin);
        editor.commit();
    }

    public boolean getFirstOtherLogin() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Also true until false has been stored explicitly.
        boolean isFirstOtherLogin = sp.getBoolean("firstOtherLogin", true);
        return isFirstOtherLogin;
    }

    /**
     * 保存QQ用户信息
     */
    public void setQQUserInfo(String qqUserInfo) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("qqUserInfo", qqUserInfo);
        editor.commit();
    }

    public String getQQUserInfo() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null until QQ user info has been saved, so callers must check before parsing it.
        String qqUserInfo = sp.getString("qqUserInfo", null);
        return qqUserInfo;
    }

    //类型-----------------------------------------

    //类型M-A
    public void setTypeMA(int typeMA) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Each device-type setter stores its value under its own key, so the nine types are
        // tracked independently.
        editor.putInt("typeMA", typeMA);
        editor.commit();
    }

    public int getTypeMA() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Returns -1 when no value has been stored for this type. Every type getter below uses the
        // same default, so -1 means unset for all of them.
        int typeMA = sp.getInt("typeMA", -1);
        return typeMA;
    }

    //类型T-A
    public void setTypeTA(int typeTA) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typeTA", typeTA);
        editor.commit();
    }

    public int getTypeTA() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Same rule: -1 until setTypeTA has run.
        int typeTA = sp.getInt("typeTA", -1);
        return typeTA;
    }

    //类型H-A
    public void setTypeHA(int typeHA) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typeHA", typeHA);
        editor.commit();
    }

    public int getTypeHA() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Same rule: -1 until setTypeHA has run.
        int typeHA = sp.getInt("typeHA", -1);
        return typeHA;
    }

    //类型H-J
    public void setTypeHJ(int typeHJ) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typeHJ", typeHJ);
        editor.commit();
    }

    public int getTypeHJ() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Same rule: -1 until setTypeHJ has run.
        int typeHJ = sp.getInt("typeHJ", -1);
        return typeHJ;
    }

    //类型T-D
    public void setTypeTD(int typeTD) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typeTD", typeTD);
        editor.commit();
    }

    public int getTypeTD() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Same rule: -1 until setTypeTD has run.
        int typeTD = sp.getInt("typeTD", -1);
        return typeTD;
    }

    //类型T-B
    public void setTypeTB(int typeTB) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typeTB", typeTB);
        editor.commit();
    }

    public int getTypeTB() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Same rule: -1 until setTypeTB has run.
        int typeTB = sp.getInt("typeTB", -1);
        return typeTB;
    }

    //类型M-M
    public void setTypeMM(int typeMM) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typeMM", typeMM);
        editor.commit();
    }

    public int getTypeMM() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Same rule: -1 until setTypeMM has run.
        int typeMM = sp.getInt("typeMM", -1);
        return typeMM;
    }

    //类型T-M
    public void setTypeTM(int typeTM) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typeTM", typeTM);
        editor.commit();
    }

    public int getTypeTM() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Same rule: -1 until setTypeTM has run.
        int typeTM = sp.getInt("typeTM", -1);
        return typeTM;
    }

    //类型H-M
    public void setTypeHM(int typeHM) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typeHM", typeHM);
        editor.commit();
    }

    public int getTypeHM() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Same rule: -1 until setTypeHM has run.
        int typeHM = sp.getInt("typeHM", -1);
        return typeHM;
    }

    // 存储消息开关
    public void setMessageSwitch(int messageSwitch) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored under the messageState key, which is the key getMessageSwitch reads.
        editor.putInt("messageState", messageSwitch);
        editor.commit();
    }

    public int getMessageSwitch() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Returns 0 when the switch has never been stored.
        int messageCount = sp.getInt("messageState", 0);
        return messageCount;
    }

    //存储token
    public void setToken(String token) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", token);
        editor.commit();
    }

    public String getToken() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null until a token is saved, so callers must check for null before sending it.
        String token = sp.getString("token", null);
        return token;
    }

    //存储用户城市区域代码信息
    public void setCityAreaId(String cityId) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cityAreaId", cityId);
        editor.commit();
    }

    public String getCityAreaId() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null until setCityAreaId has stored a value.
        String cityId = sp.getString("cityAreaId", null);
        return cityId;
    }

    //存储用户详细地址
    public void setDetailAddress(String address) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("detailAddress", address);
        editor.commit();
    }

    public String getDetailAddress() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null until setDetailAddress has stored a value.
        String address = sp.getString("detailAddress", null);
        return address;
    }

    //保存用户name
    public void setUsername(String username) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("username", username);
        editor.commit();
    }

    public String getUsername() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null until setUsername has stored a value.
        String username = sp.getString("username", null);
        return username;
    }

    //保存用户password
    public void setPassword(String password) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("password", password);
        editor.commit();
    }

    public String getUserLoginTag() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Reads the userLoginTag key. The password itself is read by getPassword under the
        // password key.
        String password = sp.getString("userLoginTag", null);
        return password;
    }

    public void setUserLoginTag(String password) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The argument is stored under userLoginTag, which is a separate entry from the one
        // setPassword writes.
        editor.putString("userLoginTag", password);
        editor.commit();
    }



    public String getPassword() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null until setPassword has stored a value.
        String password = sp.getString("password", null);
        return password;
    }

    //存储ssid与密码
    public void setSsidPassword(String ssid, String password) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The SSID itself is the key, so each network keeps one saved password and saving again
        // for the same SSID replaces it. These keys share the file with the fixed keys and with
        // the MAC ids used by setOperationType.
        editor.putString(ssid, password);
        editor.commit();
    }

    public String getssidPassword(String ssid) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null when no password has been saved for this SSID.
        String password = sp.getString(ssid, null);
        return password;
    }

    // 存储设备的操作状态
    public void setOperationType(String macId, String type) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Keyed by the MAC id string, so each device has one stored operation type, and each call
        // replaces the previous one.
        editor.putString(macId, type);
        editor.commit();
    }

    public String getOperationType(String macId) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null when no operation type has been stored for this MAC id.
        String type = sp.getString(macId, null);
        return type;
    }

    //更新真实姓名
    public void setRealName(String realName) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("realName", realName);
        editor.commit();
    }

    public String getRealName() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Defaults to an empty string rather than null, so callers can use it directly.
        // getUserNickname and getUserOccupationName behave the same way.
        String realName = sp.getString("realName", "");
        return realName;
    }

    //存储用户昵称
    @SuppressWarnings("NullableProblems")
    public void setUserNickname(String nickname) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userNickName", nickname);
        editor.commit();
    }

    @SuppressWarnings("NullableProblems")
    public String getUserNickname() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Empty string when no nickname has been stored.
        String nickname = sp.getString("userNickName", "");
        return nickname;
    }

    //存储用户职业信息
    public void setUserOccupationName(String name) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("occupationName", name);
        editor.commit();
    }

    public String getUserOccupationName() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Empty string when no occupation has been stored.
        String name = sp.getString("occupationName", "");
        return name;
    }

    //保存用户头像
    public void setUserPhoto(String photo) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored under the userImageName key, which is the key getUserPhoto reads.
        editor.putString("userImageName", photo);
        editor.commit();
    }

    public String getUserPhoto() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null until a photo value has been stored.
        String photo = sp.getString("userImageName", null);
        return photo;
    }

    //保存第一张图片
    public void setFirstPhoto(String photo) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("firstPhoto", photo);
        editor.commit();
    }

    public String getFirstPhoto() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Null until setFirstPhoto has run. The second and third photo slots below follow the same
        // rule under their own keys.
        String photo = sp.getString("firstPhoto", null);
        return photo;
    }

    //保存第二张图片
    public void setSecondPhoto(String photo) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("secondPhoto", photo);
        editor.commit();
    }

    public String getSecondPhoto() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        String photo = sp.getString("secondPhoto", null);
        return photo;
    }

    //保存第三张图片
    public void setThirdPhoto(String photo) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("thirdPhoto", photo);
        editor.commit();
    }

    public String getThirdPhoto() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        String photo = sp.getString("thirdPhoto", null);
        return photo;
    }

    //更新用户性别
    public void setUserSex(int sex) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only 1 and 2 are written. Any other value leaves the stored sex unchanged: for example,
        // setUserSex(0) after setUserSex(2) still reads back 2, and commit then saves nothing new.
        if (sex == 1) {
            editor.putInt("userSex", 1);
        } else if (sex == 2) {
            editor.putInt("userSex", 2);
        }
        editor.commit();
    }

    public int getUserSex() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Returns 1 when nothing has been stored, which is the same value setUserSex(1) writes, so
        // the two cases cannot be told apart.
        int sex = sp.getInt("userSex", 1);
        return sex;
    }

    //记录是否进入搜索状态
    public void setEnterSearchState(boolean enterSearchState) {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("enterSearchState", enterSearchState);
        editor.commit();
    }

    public boolean getEnterSearchState() {
        SharedPreferences sp = context.getSharedPreferences("352_Air", Context.MODE_PRIVATE);
        // Defaults to true until setEnterSearchState(false) has been stored.
        boolean enterSearchState = sp.getBoolean("enterSearchState", true);
        return enterSearchState;
    }
}
