/*
 * Uploads images and audio to Alibaba Cloud OSS with temporary STS credentials. uploadImage and
 * uploadAudio build an object key. checkOSSToken then reuses the STS reply cached in preferences
 * or fetches a new one through httpRequestOSSToken, and upload sends the file asynchronously,
 * reporting progress and results on the current activity's UI thread. The parsed credentials live
 * in the ossSTSInfo field, which each check overwrites and upload reads, so that field must be set
 * before upload runs. Privacy uploads have their own cached reply and request type.
 */
package com.allavio.mall.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.bean.OssSTSInfoBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.network.utils.Applications;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

public class HttpMediaRequset {
    //当前Token 信息
    private OssSTSInfoBean ossSTSInfo;

    /**
     * 单例
     */
    private static class HttpMediaRequsetHolder {
        /**
         * The holder class creates the single instance the first time getInstance runs.
         */
        private static final HttpMediaRequset requset = new HttpMediaRequset();
    }

    /**
     * 单例
     */
    public static HttpMediaRequset getInstance() {
        return HttpMediaRequsetHolder.requset;
    }

    /**
     * sdk上传图片文件类型
     */
    public enum UpLoadType {
        /**
         * 宠物
         */
        PET,
        /**
         * 用户
         */
        USER,
        /**
         * 交易订单评论
         */
        ORDERCOMMENT,
        /**
         * 商品评论
         */

        GOODSCOMMENT,
        /**
         * 聊天
         */

        CHAT,
        /**
         * 圈子
         */

        CIRCLE,
        /**
         * 隐私
         */

        PRIVACY,
        /**
         * 其它
         */

        OTHER,
        /**
         * 相册
         */
        GALLERY,
        /**
         * 语音
         */
        AUDIO
    }

    /**
     * 上传
     *
     * @param context  上下文
     * @param upload   上传文件类型
     * @param filePath 本地文件路径
     * @param callback 图片上传回调
     */
    public void uploadImage(Context context, UpLoadType upload, String filePath, MediaRequsetCallBack callback) {
        String mChildPath;
        // Each type maps to a prefix followed by getUserId's hour directory and user id. PRIVACY
        // sits outside image/albums. AUDIO has no case of its own and falls to the default, which
        // gives plain "image".
        switch (upload) {
            case USER:
                mChildPath = "image/albums/user/" + getUserId();
                break;
            case PET:
                mChildPath = "image/albums/pet/" + getUserId();
                break;
            case ORDERCOMMENT:
                mChildPath = "image/albums/comment/order/" + getUserId();
                break;
            case GOODSCOMMENT:
                mChildPath = "image/albums/comment/goods/" + getUserId();
                break;
            case CHAT:
                mChildPath = "image/albums/chat/" + getUserId();
                break;
            case CIRCLE:
                mChildPath = "image/albums/circle/" + getUserId();
                break;
            case PRIVACY:
                mChildPath = "image/privacy/" + getUserId();
                break;
            case GALLERY:
                mChildPath = "image/albums/gallery/" + getUserId();
                break;
            case OTHER:
                mChildPath = "image/albums/other/" + getUserId();
                break;
            default:
                mChildPath = "image";
                break;
        }

        //文件名拼接时间戳和随机字符串
        String fileName = getFileName() + StringUtils.getRandomString(4) + ".jpg";
        checkOSSToken(filePath, upload, mChildPath + "/" + fileName, callback);
    }

    /**
     * 上传文件
     *
     * @param audioPath 本地文件路径
     * @param callback  图片上传回调
     */
    public void uploadAudio(String audioPath, String audioProfile, MediaRequsetCallBack callback) {
        //目录
        String mChildPath = "audio/" + getUserId();
        //文件名拼接时间戳和随机字符串
        String fileName = mChildPath + "/" + getFileName() + StringUtils.getRandomString(4) + "." + audioProfile;
        // Unlike uploadImage, the extension comes from audioProfile, so "amr" gives a .amr key
        // under audio/ plus the hour directory and uid.
        checkOSSToken(audioPath, UpLoadType.AUDIO, fileName, callback);
    }

    /**
     * 上传
     *
     * @param upload         上传文件类型
     * @param filePath       文件路径
     * @param fileName       文件名
     * @param mediaRequsetCallBack 上传文件回调
     */
    private void checkOSSToken(String filePath, UpLoadType upload, String fileName, MediaRequsetCallBack mediaRequsetCallBack) {
        String userToken;
        // Privacy uploads and all other uploads cache separate STS replies, matching the type 2
        // and type 1 requests in httpRequestOSSToken.
        if (upload == UpLoadType.PRIVACY) {
            userToken = EpetPrePreferences.newInstance().getStringDate("image_privacy_token");
        } else {
            userToken = EpetPrePreferences.newInstance().getStringDate("image_token");
        }

        if (TextUtils.isEmpty(userToken)) {
            //更新token
            httpRequestOSSToken(upload, filePath, fileName, mediaRequsetCallBack);
        } else {
            //服务器返回expiration 和 当前时间判断是否过期
            ossSTSInfo = getOSSStsInfo(userToken);
            // The cached token is reused only while the current time is strictly before the
            // expiration that DateUtils parses. At or past that time, a new token is fetched.
            if (ossSTSInfo != null && System.currentTimeMillis() < DateUtils.getStringDateToLong(ossSTSInfo.getExpiration())) {
                //token 没有过期进行上传
                upload(filePath, fileName, mediaRequsetCallBack);
            } else {
                //更新token
                httpRequestOSSToken(upload, filePath, fileName, mediaRequsetCallBack);
            }
        }
    }

    /**
     * 请求上传的token
     *
     * @param upload         上传文件类型
     * @param path           文件路径
     * @param urlName        文件名
     * @param mediaRequsetCallBack 上传文件回调
     */
    private void httpRequestOSSToken(UpLoadType upload, String path, String urlName, MediaRequsetCallBack mediaRequsetCallBack) {
        TreeMap<String, Object> mapData = new TreeMap<>();
        //隐私的上传工具
        if (upload == UpLoadType.PRIVACY) {
            // The server picks the credential kind from this type value: 2 for privacy, 1 for
            // everything else.
            mapData.put("type", 2);
        } else {
            mapData.put("type", 1);
        }

        new HttpRequest.Builder(BaseApplication.getRxLifecycle()).setParameters(mapData)
                .setRequestTag("oss_sts_token")
                .setUrl("upload/main.html?do=getSts")
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {
                        // 图片上传类型
                        String data = resultBean.getData();
                        if (upload == UpLoadType.PRIVACY) {
                            // The raw reply is cached so later uploads of the same kind can skip
                            // this request until it expires.
                            EpetPrePreferences.newInstance().putStringDate("image_privacy_token", data);
                        } else {
                            EpetPrePreferences.newInstance().putStringDate("image_token", data);
                        }
                        ossSTSInfo = getOSSStsInfo(data);
                        // The upload continues only from this success path, once ossSTSInfo holds
                        // the new credentials.
                        upload(path, urlName, mediaRequsetCallBack);
                        return false;
                    }
                }).builder().httpGet();
    }

    /**
     * 直接上传
     *
     * @param filePath             文件路径
     * @param fileName             文件名
     * @param mediaRequsetCallBack 上传文件回调
     */
    private void upload(String filePath, String fileName, final MediaRequsetCallBack mediaRequsetCallBack) {
        /*初始化配置信息类*/
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossSTSInfo.getAccessKeyId(), ossSTSInfo.getAccessKeySecret(), ossSTSInfo.getSecurityToken());
        // Each upload builds a new client from the current credentials, with 15-second connect and
        // socket timeouts, up to 5 concurrent requests and 2 retries.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(1000 * 15); // 连接超时，默认15秒
        conf.setSocketTimeout(1000 * 15); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        OSS oss = new OSSClient(Applications.context(), "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
        PutObjectRequest put = new PutObjectRequest(ossSTSInfo.getBucket(), fileName, filePath);
        put.setProgressCallback(mediaRequsetCallBack);
        // Progress is posted to the current activity's UI thread so the callback can touch views.
        // onUploading takes the total size first, then the bytes sent so far.
        put.setProgressCallback((request, currentSize, totalSize) -> AppManager.newInstance().currentActivity().runOnUiThread(() -> {
            if (mediaRequsetCallBack != null) {
                mediaRequsetCallBack.onUploading(totalSize, currentSize);
            }
        }));
        // Completion goes through the same UI-thread hop; with a null callback, the upload still
        // runs but reports nothing.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                AppManager.newInstance().currentActivity().runOnUiThread(() -> {
                    if (mediaRequsetCallBack != null) {
                        // The returned address is NetConfig's base for the bucket with the object
                        // key appended.
                        mediaRequsetCallBack.onSucceed("上传成功", NetConfig.getOssUploadUrl(ossSTSInfo.getBucket()) + request.getObjectKey());
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                AppManager.newInstance().currentActivity().runOnUiThread(() -> {
                    // A client-side exception, such as a network error, takes precedence over a
                    // service exception, and only its message reaches the callback.
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        if (mediaRequsetCallBack != null) {
                            mediaRequsetCallBack.onFailure(clientExcepion.getMessage());
                        }
                    } else if (serviceException != null) {
                        if (mediaRequsetCallBack != null) {
                            mediaRequsetCallBack.onFailure(serviceException.getMessage());
                        }
                    }
                });
            }
        });

    }

    /**
     * 解析 token 数据
     *
     * @param data json字符串
     */
    private OssSTSInfoBean getOSSStsInfo(String data) {
        // Expects a JSON object holding a Credentials object and a bucket string. The Credentials
        // fields fill OssSTSInfoBean, and the bucket is set on it separately.
        OssSTSInfoBean ossSTSInfo = null;
        try {
            //json 解析
            JSONObject jObject = JSON.parseObject(data);
            //取出 Credentials 对象
            String credentials = jObject.getString("Credentials");
            // Credentials must be a nested object, so an empty value or one not starting with a
            // brace leaves the result unset.
            if (!TextUtils.isEmpty(credentials) && credentials.startsWith("{")) {
                //序列化 Credentials 对象
                ossSTSInfo = JSON.parseObject(credentials, OssSTSInfoBean.class);
                //添加Bucket
                ossSTSInfo.setBucket(jObject.getString("bucket"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            //其它解析异常时返回已解析的结果或空对象
        }

        // Never returns null: any parse failure yields an empty OssSTSInfoBean.
        if (ossSTSInfo == null) {
            ossSTSInfo = new OssSTSInfoBean();
        }
        return ossSTSInfo;
    }

    /**
     * 获取按时间目录拼接的用户Id
     *
     * @return 对象存储路径
     */
    public String getUserId() {
        // Returns the hour directory followed by the account uid, with no trailing slash after the
        // uid.
        return createDir() + AccountServiceImpl.getInstance().getUid();
    }


    /**
     * 获取图片名称（此处以时间戳命名）
     *
     * @return 图片名称
     */
    private static String getFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The name has one-second resolution, so files made in the same second differ only by the
        // random suffix the callers add.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(date);
    }

    /**
     * 按 年/月/日/时 生成存储路径
     *
     * @return 生成的路径
     */
    private String createDir() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so index 2 becomes 3. Values are not zero-padded (9, not
        // 09), and the hour is 0–23 in device local time.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return String.format("%s/%s/%s/%s/", year, month, day, hour);
    }
}
