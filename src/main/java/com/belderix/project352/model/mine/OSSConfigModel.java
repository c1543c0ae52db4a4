/*
 * Holds the upload target from getOssConfig: the bucket, the endpoint and a nested set of
 * temporary credentials. Gson fills all of them by field name.
 */
package com.belderix.project352.model.mine;

/**
 * Where pictures are uploaded: OSS bucket, endpoint and temporary credentials.
 */
public class OSSConfigModel {
    private String bucket_name;
    private String endpoint;
    private Credentials credentials;

    public String getBucket_name() {
        return bucket_name;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public static class Credentials {
        /**
         * These names keep the capitalised keys of the answer, because Gson matches on the exact
         * field name; renaming them makes the getters return null.
         */
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }
    }
}
