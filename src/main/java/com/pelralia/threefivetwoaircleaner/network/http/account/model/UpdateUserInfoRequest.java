/*
 * Builds the multipart body for a user-info update and keeps a parallel map of the same text
 * fields for signing. getSign signs that map and appends a sign part, and build returns the
 * collected parts. Text setters must therefore run before getSign, because fields added after it
 * are sent but left out of the signature.
 */
package com.pelralia.threefivetwoaircleaner.network.http.account.model;

import com.pelralia.threefivetwoaircleaner.network.http.core.MultiBodyBuilder;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class UpdateUserInfoRequest {
    public static UpdateUserInfoRequest create() {
        return new UpdateUserInfoRequest();
    }

    private MultiBodyBuilder builder;
    /**
     * Holds only the text fields added so far, under the same keys as the body; neither the
     * optional file nor the sign value enters it. sex and age are stored as Integer here, but lng
     * and lat are stored as strings.
     */
    private final Map<String, Object> tempMap;

    private UpdateUserInfoRequest() {
        builder = MultiBodyBuilder.create();
        tempMap = new HashMap<>();
    }

    public UpdateUserInfoRequest token(String token) {
        builder.addText("token", token);
        tempMap.put("token", token);
        return this;
    }

    public UpdateUserInfoRequest sex(int sex) {
        builder.addText("sex", Integer.toString(sex));
        tempMap.put("sex", sex);
        return this;
    }

    public UpdateUserInfoRequest age(int age) {
        builder.addText("age", Integer.toString(age));
        tempMap.put("age", age);
        return this;
    }

    public UpdateUserInfoRequest job(String job) {
        // When StringUtil.isEmpty reports job empty, it is left out of both the body and the
        // signed map; nickName, address and imageName follow the same rule.
        if (!StringUtil.isEmpty(job)) {
            builder.addText("job", job);
            tempMap.put("job", job);
        }

        return this;
    }

    public UpdateUserInfoRequest nickName(String nickName) {
        if (!StringUtil.isEmpty(nickName)) {
            builder.addText("nickName", nickName);
            tempMap.put("nickName", nickName);
        }
        return this;
    }

    public UpdateUserInfoRequest address(String address) {
        if (!StringUtil.isEmpty(address)) {
            builder.addText("address", address);
            tempMap.put("address", address);
        }
        return this;
    }

    public UpdateUserInfoRequest imageName(String imageName) {
        if (!StringUtil.isEmpty(imageName)) {
            builder.addText("imageName", imageName);
            tempMap.put("imageName", imageName);
        }
        return this;
    }

    public UpdateUserInfoRequest locate(double lng, double lat) {
        builder.addText("lng", Double.toString(lng));
        builder.addText("lat", Double.toString(lat));
        tempMap.put("lng", Double.toString(lng));
        tempMap.put("lat", Double.toString(lat));
        return this;
    }

    /**
     * 获取签名
     */
    public UpdateUserInfoRequest getSign() {
        // If no text field was set, no sign part is added at all.
        if (!tempMap.isEmpty()) {
            builder.addText("sign", MySignature.UrlGetSign(tempMap));
        }
        return this;
    }

    public UpdateUserInfoRequest file(String path) {
        //可选图片
        File file = new File(path);
        // A path to a missing file adds nothing and raises no error, while a null path throws
        // NullPointerException from the File constructor.
        if (file.exists()) {
            builder.addFile("file", file.getName(), file);
        }

        return this;
    }

    public List<MultipartBody.Part> build() {
        return builder.build();
    }
}
