/*
 * Lets a screen keep a loaded copy and a working copy of the profile side by side. updateFromSp
 * fills one from SpStore and set copies one into another. isChanged or isPortraitChanged then
 * compare the two to decide whether there is anything to save. Stored coordinates arrive as
 * strings and are parsed to doubles, with 0 for an empty or unparsable value.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.data;

import android.text.TextUtils;

import com.pelralia.threefivetwoaircleaner.store.SpStore;

/**
 * The user's profile as edited on the user info screen; read from and compared with the stored
 * copy in SpStore.
 */
public class UserInfo {

    private String phone;
    private String email;
    private String portrait;
    private String nickname;
    /** 1 male, 2 female. */
    private int sex = 1;
    private String profession;
    private int age;
    private String address;
    private double lng;
    private double lat;

    /** Copies every field of {@code info}. */
    public void set(UserInfo info) {
        // Strings are immutable, so copying references still leaves the two objects independent; a
        // later setter on either does not touch the other.
        phone = info.phone;
        email = info.email;
        portrait = info.portrait;
        nickname = info.nickname;
        sex = info.sex;
        profession = info.profession;
        age = info.age;
        address = info.address;
        lng = info.lng;
        lat = info.lat;
    }

    /** Loads the stored profile. */
    public void updateFromSp() {
        SpStore sp = SpStore.get();
        phone = sp.getPhone();
        email = sp.getEmail();
        portrait = sp.getPortrait();
        nickname = sp.getNickName();
        sex = sp.getSex();
        profession = sp.getProfession();
        age = sp.getAge();
        address = sp.getAddress();
        // For example, "116.39" gives 116.39, while "" or "abc" gives 0.
        lng = parse(sp.getLng());
        lat = parse(sp.getLat());
    }

    private static double parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether an email is bound. */
    public boolean isBounded() {
        // A null or empty email counts as not bound.
        return !TextUtils.isEmpty(email);
    }

    /** Whether anything the user can save differs from {@code other}. */
    public boolean isChanged(UserInfo other) {
        // Phone and email are left out of this comparison. Coordinates are compared exactly, so
        // any difference in the parsed doubles counts as a change.
        return isPortraitChanged(other)
                || !same(nickname, other.nickname)
                || sex != other.sex
                || !same(profession, other.profession)
                || age != other.age
                || !same(address, other.address)
                || lng != other.lng
                || lat != other.lat;
    }

    public boolean isPortraitChanged(UserInfo other) {
        return !same(portrait, other.portrait);
    }

    /** Null and "" count as the same empty value. */
    private static boolean same(String a, String b) {
        // Nothing is trimmed, so a nickname of " " against "" still counts as different.
        return TextUtils.equals(a == null ? "" : a, b == null ? "" : b);
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
