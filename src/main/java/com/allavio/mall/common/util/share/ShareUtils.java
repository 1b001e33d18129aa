/*
 * Converts share channel keys into integer type codes and copies a ShareBean's title, content, url
 * and image into a new ShareBuilder. parseShareTypes splits a comma-separated key list and sends
 * each key through judgeType. When the list is empty it falls back to a fixed list of six codes.
 */
package com.allavio.mall.common.util.share;

import android.text.TextUtils;

import com.allavio.third.share.ShareBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {


    public static Integer judgeType(String value) {

        //默认：微信好友
        Integer type = 100;
        // Switching on a null String throws NullPointerException, so value must be non-null.
        switch (value) {
            //邀请/微信朋友圈
            case "weixin_ring":
                type = 101;
                break;
            //邀请/QQ好友
            case "qq":
                type = 200;
                break;
            //邀请/QQ空间（QQ朋友圈）
            case "qzone":
                type = 201;
                break;
            //邀请/新浪微博
            case "sina":
                type = 300;
                break;
            //邀请/复制链接
            case "copy":
                type = 1000;
                break;
            //文本分享
            case "password":
                type = 400;
                break;
            //海报分享
            case "poster":
                type = 500;
                break;
            // Any key not listed keeps the default 100, including keys with spaces around them, so
            // "qq, sina" gives [200, 100].
            default:
                break;
        }
        return type;

    }

    /**
     * 将分享类型进行换算
     */
    public static List<Integer> parseShareTypes(String typesStr) {
        List<Integer> types = new ArrayList<>();
        if (TextUtils.isEmpty(typesStr)) {
            // Null or empty input yields the codes 100, 101, 200, 201, 300 and 1000 in that order;
            // the text (400) and poster (500) codes are not in this default list.
            return new ArrayList<Integer>() {{
                add(100);  //微信好友
                add(101);   //微信朋友圈
                add(200);
                add(201);
                add(300);   //微博
                add(1000); //复制链接
            }};
        }
        // split drops trailing empty entries, so "qq," gives [200], while an inner empty entry
        // maps to the default: "qq,,sina" gives [200, 100, 300].
        String[] typeStrings = typesStr.split(",");
        for (String typeString : typeStrings) {
            types.add(judgeType(typeString));
        }
        return types;
    }

    public static ShareBuilder parseTarget(ShareBean bean) {
        ShareBuilder builder = new ShareBuilder();
        builder.setTitle(bean.getTitle())
                .setDescription(bean.getContent())
                .setTextOrWebUrl(bean.getUrl())
                .setThumb(bean.getImage());
        return builder;
    }
}
