/*
 * Constants for the network layer: the pet type parameter key, the preference keys for the OSS
 * image tokens, the STS token path and tag, and the base urls for each server environment.
 * getDomain maps the mode from ServerTypeHelper to a base url: 1 gives development, 2 gives
 * pre-release, and any other value gives production.
 */
package com.allavio.mall.common.network;

import com.allavio.mall.common.common.hide.ServerTypeHelper;

/**
 *  网络地址
 */
public class NetConfig {
    //枚举类型
    public static final String COMMON_PARAM_PET_TYPE = "pet_type";


    //Oss Token Key
    public static final String OSS_IMAGE_TOKEN_SHARE_KEY = "image_token";                    //图片Token_创建各种分享
    public static final String OSS_IMAGE_TOKEN_SHARE_PRIVACY_KEY = "image_privacy_token";    //图片Token_创建问卷

    //Oss UploadURL
    public static String getOssUploadUrl(String uploadUrl) {
        // Uses the given string as the subdomain of the Hangzhou OSS endpoint and ends with a
        // slash, so an object key can be appended directly.
        return "http://" + uploadUrl + ".oss-cn-hangzhou.aliyuncs.com/";
    }

    //Oss StsToken URL
    public static final String OSS_STSTOKEN_URL = "upload/main.html?do=getSts";
    public static final String OSS_STSTOKEN_TAG = "oss_sts_token";

    //开发环境
    public static final String URL_HEAD_HTTP_DEV = "http://mallapi.dev.example/v5/";
    //预发布
    public static final String URL_HEAD_HTTP_GRAY = "http://release.mallapi.example/v5/";
    //正式环境
    public static final String URL_HEAD_HTTPS_ONLINE = "https://mallapi.example/v5/";
    /**
     * Chosen by HttpRequest.getDomain whenever the requestWechat parameter is present.
     */
    public static final String URL_HEAD_WECHAT = "https://api.weixin.qq.com/";
    public static final String URL_HEAD_HTTPS_CDN = "https://mallcdn.api.example/v5/";

    /**
     * 请求地址：根据不同的模式话获取不同的baseUrl
     *
     * @return 公共域名
     */
    public static String getDomain() {
        int netMode = ServerTypeHelper.getNetworkMode();
        switch (netMode) {
            case 1:
                return URL_HEAD_HTTP_DEV;
            case 2:
                return URL_HEAD_HTTP_GRAY;
            // Unknown modes, including 0 and negative values, fall through to the production host.
            default:
                return URL_HEAD_HTTPS_ONLINE;
        }
    }
}
