/*
 * Holds int constants that pick what content to share and which target to share it to.
 */
package com.allavio.pay.interfase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareConfig {
   /**
    * This marker has source retention, so it is dropped at compile time and does not limit which
    * ints a caller passes.
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface SHARE_TYPE{}
    /**分享文本**/
    public static final int SHARE_TEXT = 0 ;
    /**分享图片**/
    public static final int SHARE_IMAGE = 1 ;
    /**分享音乐**/
    public static final int SHARE_MUSIC = 2 ;
    /**分享视频**/
    public static final int SHARE_VIDEO = 3 ;
    /**分享网页**/
    public static final int SHARE_WEB = 4 ;

   /**
    * Target codes are grouped by hundreds: 1xx is WeChat, 2xx is QQ and 300 is Weibo. Non-app
    * actions start at 400, and copying a link is 1000, so they never clash with the content types
    * 0 to 4.
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface SHARE_TARGET{}
    /**分享微信好友**/
    public static final int TARGET_WX = 100 ;
    /**分享朋友圈**/
    public static final int TARGET_WX_CIRCLE = 101 ;
    /**分享微信收藏**/
    public static final int TARGET_WX_COLLECT = 102 ;
    /**分享微信小程序**/
    public static final int TARGET_WX_MINI_PROGRAM = 103 ;
    /**分享QQ**/
    public static final int TARGET_QQ = 200 ;
    /**分享QQ空间**/
    public static final int TARGET_QZONE = 201 ;
    /**分享微博**/
    public static final int TARGET_WEIBO = 300 ;
    /**分享口令**/
    public static final int PASSWORD = 400 ;
    /**分享海报**/
    public static final int POSTER = 500 ;
    /**复制链接**/
    public static final int COPY_URL = 1000 ;
}
