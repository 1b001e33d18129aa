/*
 * Builds WeChat SendMessageToWX requests for text, image, music, video, web page and mini-program
 * shares and sends them through the given IWXAPI. Image and text messages are sent synchronously.
 * Mini-program shares with a remote icon, and the music, video and web cases, send from an
 * ImageLoaderUtil callback, so sendReq can run after the method returns. Thumbnails are scaled to
 * a THUMB_SIZE square and encoded with Utils.bmpToByteArray; where a thumbnail goes through
 * bitmapToBytes, the bundled pay_icon_logo replaces a missing bitmap. Each request's transaction
 * is its type name followed by the current millisecond time.
 */
package com.allavio.pay.core.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.allavio.pay.R;
import com.allavio.pay.bean.ShareBean;
import com.allavio.pay.bean.ShareMiniProgramBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 微信分享工厂类
 */

public class WxShareUtils {
    /**
     * 分享缩略图的边长
     **/
    public static final int THUMB_SIZE = 350;

    /**
     * 分享小程序
     */
    public static void shareMiniProgramToWX(final Context context, final IWXAPI api, final int shareScene, ShareMiniProgramBean miniProgramBean) {
        final WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = miniProgramBean.webPageUrl; // 兼容低版本的网页链接
        miniProgramObject.miniprogramType = miniProgramBean.type;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = miniProgramBean.userName;     // 小程序原始id
        miniProgramObject.path = miniProgramBean.path;            //小程序页面路径

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = miniProgramBean.title;                    // 小程序消息title
        msg.description = miniProgramBean.desc;               // 小程序消息desc
        // The icon picks one of three paths. A null or empty icon uses the bundled logo. A value
        // starting with "http:" or "https:" is loaded asynchronously. Anything else, such as a
        // file path, is read from disk.
        if (TextUtils.isEmpty(miniProgramBean.icon)) {
            msg.thumbData = resImage2Bytes(context, R.drawable.pay_icon_logo);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = shareScene;
            api.sendReq(req);
        } else if (miniProgramBean.icon.startsWith("http:") || miniProgramBean.icon.startsWith("https:")) {
            // msg is final so the callback can fill thumbData and send the request; nothing
            // reaches WeChat until the loader reports back.
            ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil("url", miniProgramBean.icon, 0);
            imageLoaderUtil.setOnImageLoadListener(new ImageLoaderUtil.onImageLoadListener() {
                @Override
                public void imageLoaded(Bitmap url, String path) {
                    // If the loader delivers a null bitmap, bitmapToBytes falls back to the logo,
                    // so the share is still sent.
                    msg.thumbData = bitmapToBytes(context, url);   // 小程序消息封面图片，小于128k
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    req.scene = shareScene;
                    api.sendReq(req);
                }
            });
            imageLoaderUtil.startLoad(context);
        } else {
            // A missing or unreadable file also ends in the logo thumbnail, through
            // localImage2Bytes.
            msg.thumbData = localImage2Bytes(context, miniProgramBean.icon);   // 小程序消息封面图片，小于128k
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = shareScene;
            api.sendReq(req);
        }
    }

    /**
     * 分享
     */
    public static void sendObjectToWX(final Context context, final IWXAPI api, final int shareScene, ShareBean bean) {
        // A single request object is created here and captured by whichever callback runs, so it
        // is filled only on the path actually taken.
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Types 0 and 1 send immediately, while 2, 3 and 4 send once their icon loads. Any other
        // value sends nothing, so the listener stored by WXUtils.share receives no response for
        // it.
        switch (bean.getShareType()) {
            case 0://分享文字
                WXMediaMessage textMsg = WxShareUtils.createTextMessage(bean.getDesc());
                req.transaction = buildTransaction("text");
                req.message = textMsg;
                req.scene = shareScene;
                api.sendReq(req);
                break;
            case 1://分享图片
                // imagePath is read as a local file both for the image object and for its
                // thumbnail.
                WXMediaMessage imageMsg = WxShareUtils.createImageMessage(bean.getImagePath(), bean.getTitle(), bean.getDesc());// url为本地图片path
                req.transaction = buildTransaction("img");
                req.message = imageMsg;
                req.scene = shareScene;
                api.sendReq(req);
                break;
            case 4://分享网页
                final WXMediaMessage webMessage = WxShareUtils.createWebMessage(bean.getUrl(), bean.getTitle(), bean.getDesc());

                // The bean's icon type, icon and resource id are passed to the loader unchanged;
                // the loaded bitmap becomes the thumbnail.
                ImageLoaderUtil web_image_helper = new ImageLoaderUtil(bean.getIconType(), bean.getIcon(), bean.getIconRes());
                web_image_helper.setOnImageLoadListener(new ImageLoaderUtil.onImageLoadListener() {
                    @Override
                    public void imageLoaded(Bitmap url, String path) {
                        lastStepShare(context, api, webMessage, req, shareScene, url, "webpage");
                    }
                });
                web_image_helper.startLoad(context);
                break;
            case 2://分享音乐
                final WXMediaMessage musicMsg = WxShareUtils.createMusicMessage(bean.getUrl(), bean.getTitle(), bean.getDesc());

                ImageLoaderUtil music_image_helper = new ImageLoaderUtil(bean.getIconType(), bean.getIcon(), bean.getIconRes());
                music_image_helper.setOnImageLoadListener(new ImageLoaderUtil.onImageLoadListener() {
                    @Override
                    public void imageLoaded(Bitmap url, String path) {
                        lastStepShare(context, api, musicMsg, req, shareScene, url, "music");
                    }
                });
                music_image_helper.startLoad(context);
                break;
            case 3://分享视频
                final WXMediaMessage videoMsg = WxShareUtils.createVideoMessage(bean.getUrl(), bean.getTitle(), bean.getDesc());

                ImageLoaderUtil video_image_helper = new ImageLoaderUtil(bean.getIconType(), bean.getIcon(), bean.getIconRes());
                video_image_helper.setOnImageLoadListener(new ImageLoaderUtil.onImageLoadListener() {
                    @Override
                    public void imageLoaded(Bitmap url, String path) {
                        lastStepShare(context, api, videoMsg, req, shareScene, url, "video");
                    }
                });
                video_image_helper.startLoad(context);
                break;
        }
    }

    /**
     * This is the common last step for the web, music and video cases: it sets the thumbnail,
     * transaction, message and scene, then sends. It runs from a loader callback.
     */
    private static void lastStepShare(final Context context, final IWXAPI api, final WXMediaMessage msg,
                                      final SendMessageToWX.Req req, final int shareScene, Bitmap temp, String type) {
        msg.thumbData = bitmapToBytes(context, temp);

        req.transaction = buildTransaction(type);
        req.message = msg;
        req.scene = shareScene;
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * 构建唯一标识
     */
    public static String buildTransaction(final String type) {
        // For example, type "webpage" at time 12345 gives "webpage12345", while a null or empty
        // type gives "12345". Two calls in the same millisecond with the same type give the same
        // value.
        return (TextUtils.isEmpty(type)) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 创建分享文本消息对象。
     *
     * @param text 要分享的文本
     * @return 微信媒体消息对象。
     */
    public static WXMediaMessage createTextMessage(String text) {
        // 初始化一个 WXTextObject 对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(textObj);
        // The text is also copied into description, so the message carries it twice.
        msg.description = text;

        return msg;
    }

    public static WXMediaMessage createImageMessage(String imagePath, String title, String desc) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imagePath);

        // The no-argument constructor is followed by setting mediaObject, which has the same
        // effect as passing the object in.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        msg.title = title;
        msg.description = desc;

        // This thumbnail is the decoded image scaled to THUMB_SIZE like the other paths.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        // decodeFile returns null for a missing or undecodable file. The message is then returned
        // without thumbData, because this path has no logo fallback.
        if (bmp != null) {
            // Scaling ignores aspect ratio, so a 1000x500 image becomes 350x350. The source bitmap
            // is recycled only after encoding.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
            bmp.recycle();
        }

        return msg;

    }

    /**
     * Music, video and web messages are returned without thumbData; lastStepShare adds it after
     * the icon loads.
     */
    public static WXMediaMessage createMusicMessage(String url, String title, String desc) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = url;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = desc;

        return msg;
    }

    public static WXMediaMessage createVideoMessage(String url, String title, String desc) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = desc;

        return msg;
    }

    public static WXMediaMessage createWebMessage(String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        return msg;
    }

    /**
     * Decodes the resource at full size, scales it to the THUMB_SIZE square, encodes it, then
     * recycles the decoded source.
     */
    public static byte[] resImage2Bytes(Context context, int resId) {
        //——1、从资源图片获取信息和byte[]的方法:
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        byte[] result = Utils.bmpToByteArray(thumbBmp, true);
        bmp.recycle();
        return result;
    }

    /**
     * If the file is missing, bmp stays null; decodeStream also yields null for data it cannot
     * decode. Either way bitmapToBytes substitutes the logo. The stream is closed in finally
     * whether decoding succeeded or not.
     */
    public static byte[] localImage2Bytes(Context context, String imagePath) {
        Bitmap bmp = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagePath);
            bmp = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmapToBytes(context, bmp);
    }

    /**
     * A null bitmap is replaced by the logo. The bitmap passed in is recycled after encoding, so
     * callers must not draw it afterwards.
     */
    public static byte[] bitmapToBytes(Context context, Bitmap bmp) {
        byte[] result;

        if (null == bmp) {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.pay_icon_logo);
        }

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        result = Utils.bmpToByteArray(thumbBmp, true);

        bmp.recycle();
        return result;
    }

}
