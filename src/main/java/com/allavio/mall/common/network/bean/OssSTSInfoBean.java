/*
 * Plain holder for temporary upload credentials and the bucket, with getters and setters only.
 */
package com.allavio.mall.common.network.bean;

/**
 * Temporary OSS upload credentials (the "Credentials" object of the token answer) plus the bucket.
 */
public class OssSTSInfoBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    /**
     * Kept as the raw text; this class neither parses nor compares it.
     */
    private String Expiration;
    private String bucket;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        // The capitalized field differs in case from the parameter, so no "this." is needed to
        // assign it.
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
