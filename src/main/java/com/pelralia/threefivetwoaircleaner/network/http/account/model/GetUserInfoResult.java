/*
 * Gson target for the profile answer: the HttpResult flags plus one nested data object with the
 * user's fields, read-only once parsed. data is null when the answer has none, so callers check it
 * before reading the profile.
 */
package com.pelralia.threefivetwoaircleaner.network.http.account.model;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

/**
 * Answer of getUserInfo: the user's profile.
 */
public class GetUserInfoResult extends HttpResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String phone;
        private String email;
        private String imageName;
        private String nickName;
        /**
         * sex and age are ints, so a missing value reads 0 and can't be told from a real 0.
         */
        private int sex;
        private String job;
        private int age;
        private String address;

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getImageName() {
            return imageName;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public String getJob() {
            return job;
        }

        public int getAge() {
            return age;
        }

        public String getAddress() {
            return address;
        }
    }
}
