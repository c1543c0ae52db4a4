/*
 * Builds a signed multipart form for a submission. Each fluent setter adds a text part to the
 * MultiBodyBuilder and puts the same value into a map used only for signing. images() adds file
 * parts but never touches the map, so files stay outside the signature. build() appends a "sign"
 * text part computed by MySignature.UrlGetSign over that map, then returns the part list, so every
 * signed setter must be called before build().
 */
package com.pelralia.threefivetwoaircleaner.network.http.server.model;

import com.pelralia.threefivetwoaircleaner.network.http.core.MultiBodyBuilder;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.threefivetwoaircleaner.widget.PictureWall;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class SubmitRequest {
    private MultiBodyBuilder builder;

    // 参与签名的请求参数
    private final Map<String, Object> map;

    public static SubmitRequest create() {
        return new SubmitRequest();
    }

    private SubmitRequest() {
        builder = MultiBodyBuilder.create();
        map = new HashMap<>();
    }

    /**
     * The sign part is skipped only when no signed setter was called, for example a request built
     * from images() alone. Calling a setter again with the same key overwrites the map entry but
     * adds a second text part to the builder.
     */
    public List<MultipartBody.Part> build() {
        if (!map.isEmpty())
            // 生成签名
            builder.addText("sign", MySignature.UrlGetSign(map));

        return builder.build();
    }

    public SubmitRequest token(String token) {
        builder.addText("token", token);
        map.put("token", token);
        return this;
    }

    public SubmitRequest macAddress(String macAddress) {
        builder.addText("macAddress", macAddress);
        map.put("macAddress", macAddress);
        return this;
    }

    public SubmitRequest time(long time) {
        builder.addText("time", Long.toString(time));
        map.put("time", time);
        return this;
    }

    /**
     * Joins the entries with commas, so ["a","b"] becomes "a,b". An empty list yields "" and is
     * still sent and signed.
     */
    public SubmitRequest faultTypes(List<String> faultTypes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < faultTypes.size(); i++) {
            if (i != 0) sb.append(',');
            sb.append(faultTypes.get(i));
        }

        builder.addText("faultTypes", sb.toString());
        map.put("faultTypes", sb.toString());
        return this;
    }

    public SubmitRequest username(String username) {
        builder.addText("username", username);
        map.put("username", username);
        return this;
    }

    public SubmitRequest phone(String phone) {
        builder.addText("phone", phone);
        map.put("phone", phone);
        return this;
    }

    public SubmitRequest address(String address) {
        builder.addText("address", address);
        map.put("address", address);
        return this;
    }

    public SubmitRequest remark(String remark) {
        // An empty remark is neither sent nor signed, so the signature only includes remark when
        // the part is present.
        if (!StringUtil.isEmpty(remark)) {
            builder.addText("remark", remark);
            map.put("remark", remark);
        }
        return this;
    }

    public SubmitRequest images(List<PictureWall.Source> files) {
        for (int i = 0; i < files.size(); i++) {
            PictureWall.Source source = files.get(i);

            // 仅上传类型为3的图片
            if (source.getType() == 3) {
                // The upload file name is the last path segment, and every selected image is sent
                // under the same part name "uploadImages".
                File file = new File(source.getPath());
                builder.addFile("uploadImages", file.getName(), file);
            }
        }

        return this;
    }
}
