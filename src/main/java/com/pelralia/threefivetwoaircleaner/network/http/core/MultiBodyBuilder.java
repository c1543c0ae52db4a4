/*
 * Collects multipart parts for an upload call. create() starts an empty list, addText and addFile
 * append parts in call order, and build() hands that list over.
 */
package com.pelralia.threefivetwoaircleaner.network.http.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用于创建 MultipartBody Part 对象，
 * 相比 FormData, 可以上传文件；
 */
public class MultiBodyBuilder {

    private List<MultipartBody.Part> parts = new ArrayList<>();

    /**
     * The constructor is private, so instances come only from create().
     */
    private MultiBodyBuilder() {

    }

    public static MultiBodyBuilder create() {
        return new MultiBodyBuilder();
    }

    // 用于添加普通表单字段
    public MultiBodyBuilder addText(String key, String value) {
        MultipartBody.Part body = MultipartBody.Part.createFormData(key, value);
        parts.add(body);
        return this;
    }

    // 用于添加文件字段
    public MultiBodyBuilder addFile(String key, String fileName, File file) {
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/png"),
                        file
                );
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part formData =
                MultipartBody.Part.createFormData(key, fileName, requestFile);

        // The media type is image/png whatever the file holds. fileName is the filename the part
        // carries, independent of the file's own name.
        parts.add(formData);
        return this;
    }



    /**
     * Returns the builder's own list, not a copy, so parts added afterwards also appear in it.
     */
    public List<MultipartBody.Part> build() {
        return parts;
    }
}
