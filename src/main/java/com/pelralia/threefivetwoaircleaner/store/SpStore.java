/*
 * Keeps account, profile and score values plus device-setup state in one process-wide object, and
 * mirrors the account and profile values to the private SharedPreferences file "air352".
 * retrieve() loads the saved keys into the fields, so getters show saved data only after it has
 * run. store(), the two bulk updaters and exit() write groups of keys back, while the profile
 * setters each write their own key at once through the static set overloads. The MAC, SSID,
 * present-location, schedule-list, add-tag and add-device-type fields are never read from or
 * written to preferences, so they last only while the process lives.
 */
package com.pelralia.threefivetwoaircleaner.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.http.account.model.GetUserInfoResult;
import com.pelralia.threefivetwoaircleaner.ui.me.data.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SpStore {

    /**
     * Created lazily by get() and shared by every caller for the life of the process.
     */
    private static SpStore instance = null;

    private int scoreTotal;
    private int scoreRank;
    private boolean attendance;
    private String phone, pwd, pin, token, email, portrait,
            nickName, profession, locate, address, ssid, addMac,
            mac, shareMac, deleteMac, displayMac;
    private int sex;
    private int age;
    private String lat, lng;
    private String sensor;
    private boolean hasSetPassword;
    private boolean addTag;

    private boolean push;
    private boolean openPush;

    private double presentLatitude;
    private double presentLongitude;
    private String presentProvince;
    private String presentCity;
    private String presentDistrict;

    private int addDeviceType;

    private List<OnOffMachineGroup> mOnOffMachineGroups;

    private List<String> mCheckedWeek;

    /**
     * The second null check inside the lock keeps two threads that both saw null from building two
     * instances. A new instance holds only Java defaults (null, 0, false) until retrieve() fills
     * it.
     */
    public static SpStore get() {
        if (instance == null) {
            synchronized (SpStore.class) {
                if (instance == null) {
                    instance = new SpStore();
                }
            }
        }
        return instance;
    }

    /**
     * When nothing has been set, this returns a fresh empty list that is not kept, so items added
     * to it are lost. After a set call it returns the caller's own list object, so changes made
     * through either reference are shared.
     */
    public List<OnOffMachineGroup> getOnOffMachineGroups(){
        if(mOnOffMachineGroups == null){
            return new ArrayList<>();
        }
        return mOnOffMachineGroups;
    }

    public void setOnOffMachineGroups(List<OnOffMachineGroup> onOffMachineGroups){
        mOnOffMachineGroups = onOffMachineGroups;
    }

    /**
     * Same rule as getOnOffMachineGroups: a throwaway empty list until a list has been set, then
     * the stored reference itself.
     */
    public List<String> getCheckedWeek(){
        if(mCheckedWeek == null){
            return new ArrayList<>();
        }
        return mCheckedWeek;
    }

    public void setCheckedWeek(List<String> checkedWeek){
        mCheckedWeek = checkedWeek;
    }

    /**
     * Longitude comes first here, the reverse of the latitude-then-longitude getter order, so
     * arguments must be passed in that order.
     */
    public void setPresentLocation(double longitude, double latitude){
        this.presentLongitude = longitude;
        this.presentLatitude = latitude;
    }

    public void setPresentAddress(String provice, String city, String district){
        this.presentProvince = provice;
        this.presentCity = city;
        this.presentDistrict = district;
    }

    public void setAddDeviceType(int addDeviceType){
        this.addDeviceType = addDeviceType;
    }

    public int getAddDeviceType(){
        return addDeviceType;
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public SpStore setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public void setAddMac(String mac){
        this.addMac = mac;
    }

    public String getAddMac(){
        return addMac;
    }

    public void setDisplayMac(String displayMac){
        this.displayMac = displayMac;
    }

    public void setShareMac(String shareMac){
        this.shareMac = shareMac;
    }

    public void setDeleteMac(String deleteMac){
        this.deleteMac = deleteMac;
    }

    public String getDisplayMac(){
        return displayMac;
    }

    public String getShareMac(){
        return shareMac;
    }

    public String getDeleteMac(){
        return deleteMac;
    }

    public String getPresentCity(){
        return presentCity;
    }

    public String getPresentDistrict(){
        return presentDistrict;
    }

    public double getPresentLatitude() {
        return presentLatitude;
    }

    public double getPresentLongitude() {
        return presentLongitude;
    }

    public String getPresentProvince() {
        return presentProvince;
    }

    public String getAddress(){
        return address;
    }

    public boolean isPush() {
        return push;
    }

    public int getAge() {
        return age;
    }

    public String getEmail() {
        return email;
    }

    public boolean isHasSetPassword() {
        return hasSetPassword;
    }

    /**
     * Unlike get(), this never creates the instance and returns null if get() has not yet been
     * called.
     */
    public static SpStore getInstance() {
        return instance;
    }

    public String getLocate() {
        return locate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getProfession() {
        return profession;
    }

    public String getPwd() {
        return pwd;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public boolean isAttendance() {
        return attendance;
    }

    public int getScoreRank() {
        return scoreRank;
    }

    public int getScoreTotal() {
        return scoreTotal;
    }

    public boolean isOpenPush() {
        return openPush;
    }

    public String getPin() {
        return pin;
    }

    public String getMac() {
        return mac;
    }

    public void setAddTag(boolean addTag) {
        this.addTag = addTag;
    }

    public boolean isAddTag() {
        return addTag;
    }

    /**
     * Missing keys fall back to these defaults: null for strings, sex 1, age and scores 0,
     * hasSetPassword true, push false, attendance false and openPush true. So on a fresh install
     * hasSetPassword and openPush read as true. The in-memory-only fields are left as they are.
     */
    public void retrieve() {
        SharedPreferences pref = Air352App.get().getSharedPreferences("air352", Context.MODE_PRIVATE);
        phone = pref.getString("phone", null);
        pwd = pref.getString("pwd", null);
        pin = pref.getString("pin", null);
        token = pref.getString("token", null);
        email = pref.getString("email", null);
        portrait = pref.getString("portrait", null);
        nickName = pref.getString("nickName", null);
        sex = pref.getInt("sex", 1);
        profession = pref.getString("profession", null);
        age = pref.getInt("age", 0);
        locate = pref.getString("locate", null);
        address = pref.getString("address", null);
        hasSetPassword = pref.getBoolean("hasSetPassword", true);
        push = pref.getBoolean("push", false);
        scoreRank = pref.getInt("scoreRank", 0);
        scoreTotal = pref.getInt("scoreTotal", 0);
        attendance = pref.getBoolean("attendance", false);
        openPush = pref.getBoolean("openPush", true);
        lat = pref.getString("lat", null);
        lng = pref.getString("lng", null);
    }

    /**
     * Writes back the keys that retrieve() reads, except lat and lng. commit() writes synchronously on the
     * calling thread. A null string passed to putString removes that key, so the next retrieve()
     * reads null again.
     */
    public void store() {
        SharedPreferences pref = Air352App.get().getSharedPreferences("air352", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("phone", phone);
        editor.putString("pwd", pwd);
        editor.putString("pin", pin);
        editor.putString("token", token);
        editor.putString("email", email);
        editor.putString("portrait", portrait);
        editor.putString("nickName", nickName);
        editor.putInt("sex", sex);
        editor.putString("profession", profession);
        editor.putInt("age", age);
        editor.putString("locate", locate);
        editor.putString("address", address);
        editor.putBoolean("hasSetPassword", hasSetPassword);
        editor.putBoolean("push", push);
        editor.putInt("scoreTotal", scoreTotal);
        editor.putInt("scoreRank", scoreRank);
        editor.putBoolean("attendance", attendance);
        editor.putBoolean("openPush", openPush);
        editor.commit();
    }


    /**
     * Overwrites eight profile fields from the server data and commits only those eight keys in
     * one write. Token, pin, pwd, lat and lng stay as they were. result.getData() must not be
     * null, or the first getter call throws.
     */
    public void storeByGetUserInfo(GetUserInfoResult result) {
        GetUserInfoResult.Data data = result.getData();
        this.phone = data.getPhone();
        this.email = data.getEmail();
        this.portrait = data.getImageName();
        this.nickName = data.getNickName();
        this.sex = data.getSex();
        this.profession = data.getJob();
        this.age = data.getAge();
        this.address = data.getAddress();

        SharedPreferences pref = Air352App.get().getSharedPreferences("air352", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("phone", phone);
        editor.putString("email", email);
        editor.putString("portrait", portrait);
        editor.putString("nickName", nickName);
        editor.putInt("sex", sex);
        editor.putString("profession", profession);
        editor.putInt("age", age);
        editor.putString("address", address);
        editor.commit();
    }

    /**
     * Like storeByGetUserInfo, but it also saves location, turning each double into text with
     * Double.toString. For example, a longitude of 116.4 is stored as "116.4", which getLng()
     * returns and which a caller must parse back.
     */
    public void storeByUpdateUserInfo(UserInfo userInfo) {
        this.phone = userInfo.getPhone();
        this.email = userInfo.getEmail();
        this.portrait = userInfo.getPortrait();
        this.nickName = userInfo.getNickname();
        this.sex = userInfo.getSex();
        this.profession = userInfo.getProfession();
        this.age = userInfo.getAge();
        this.address = userInfo.getAddress();
        this.lng = Double.toString(userInfo.getLng());
        this.lat = Double.toString(userInfo.getLat());

        SharedPreferences pref = Air352App.get().getSharedPreferences("air352", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("phone", phone);
        editor.putString("email", email);
        editor.putString("portrait", portrait);
        editor.putString("nickName", nickName);
        editor.putInt("sex", sex);
        editor.putString("profession", profession);
        editor.putInt("age", age);
        editor.putString("address", address);
        editor.putString("lng", lng);
        editor.putString("lat", lat);
        editor.commit();
    }

    /**
     * Resets the session and profile fields in memory and in preferences with one commit. Strings
     * are set to "" rather than null, so the next retrieve() reads "" instead of falling back to
     * its null default. Phone, locate and openPush are not touched.
     */
    public void exit() {
        this.pwd = "";
        this.pin = "";
        this.email = "";
        this.portrait = "";
        this.nickName = "";
        this.token = "";
        // These match retrieve()'s defaults (sex 1, hasSetPassword true, push false), so a cleared
        // profile reads the same as a never-saved one for these keys.
        this.sex = 1;
        this.profession = "";
        this.age = 0;
        this.address = "";
        // Double.toString(0) widens the int to a double and yields "0.0", the same text
        // storeByUpdateUserInfo would write for a zero coordinate.
        this.lng = Double.toString(0);
        this.lat = Double.toString(0);
        this.scoreRank = 0;
        this.scoreTotal = 0;
        this.attendance = false;

        this.hasSetPassword = true;
        this.push = false;

        SharedPreferences pref = Air352App.get().getSharedPreferences("air352", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("pwd", pwd);
        editor.putString("pin", pin);
        editor.putString("email", email);
        editor.putString("portrait", portrait);
        editor.putString("nickName", nickName);
        editor.putInt("sex", sex);
        editor.putString("profession", profession);
        editor.putInt("age", age);
        editor.putString("address", address);
        editor.putString("lng", lng);
        editor.putString("token", token);
        editor.putString("lat", lat);
        editor.putInt("scoreRank", scoreRank);
        editor.putInt("scoreTotal", scoreTotal);
        editor.putBoolean("attendance", attendance);
        editor.putBoolean("hasSetPassword", hasSetPassword);
        editor.putBoolean("push", push);
        editor.commit();
    }


    /**
     * Each profile setter below updates the field first and then commits the same key through
     * set(). The in-memory value and the file therefore agree after each call, at the cost of one
     * synchronous disk write per field.
     */
    public void setAddress(String address) {
        this.address = address;
        set("address", address);
    }

    public void setAge(int age) {
        this.age = age;
        set("age", age);
    }

    public void setEmail(String email) {
        this.email = email;
        set("email", email);
    }

    public void setHasSetPassword(boolean hasSetPassword) {
        this.hasSetPassword = hasSetPassword;
        set("hasSetPassword", hasSetPassword);
    }

    public void setLocate(String locate) {
        this.locate = locate;
        set("locate", locate);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        set("nickName", nickName);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        set("phone", phone);
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
        set("portrait", portrait);
    }

    public void setPin(String pin) {
        this.pin = pin;
        set("pin", pin);
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
        set("pwd", pwd);
    }

    public void setProfession(String profession) {
        this.profession = profession;
        set("profession", profession);
    }

    public void setSex(int sex) {
        this.sex = sex;
        set("sex", sex);
    }

    /**
     * Unlike its neighbouring setters, this keeps mac only in memory, so it resets to null when
     * the process restarts.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToken(String token) {
        this.token = token;
        set("token", token);
    }

    public void setPush(boolean push) {
        this.push = push;
        set("push", push);
    }

    public void setLat(String lat) {
        this.lat = lat;
        set("lat", lat);
    }

    public void setLng(String lng) {
        this.lng = lng;
        set("lng", lng);
    }

    public void setAttendance(boolean attendance) {
        this.attendance = attendance;
        set("attendance", attendance);
    }

    /**
     * Writes to the key "scoreTotal", the same key that retrieve() and store() use.
     */
    public void setScoreTotal(int scoreTatal) {
        this.scoreTotal = scoreTatal;
        set("scoreTotal", scoreTatal);
    }

    public void setScoreRank(int scoreRank) {
        this.scoreRank = scoreRank;
        set("scoreRank", scoreRank);
    }

    public void setOpenPush(boolean openPush) {
        this.openPush = openPush;
        set("openPush", openPush);
    }

    /**
     * Each overload opens its own editor and commits one key, so a failed commit affects only that
     * key. Calling it from a setter on the main thread blocks until the write ends.
     */
    public static void set(String key, String value) {
        SharedPreferences pref = Air352App.get().getSharedPreferences("air352", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Boolean counterpart of set(String, String), with the same per-call commit.
     */
    public static void set(String key, boolean value) {
        SharedPreferences pref = Air352App.get().getSharedPreferences("air352", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Int counterpart, used for sex, age and the two scores.
     */
    public static void set(String key, int value) {
        SharedPreferences pref = Air352App.get().getSharedPreferences("air352", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

}
