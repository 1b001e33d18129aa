/*
 * Returns an image URL with its OSS processing query removed, leaving the source path; null or
 * empty input gives an empty string.
 */
package com.allavio.mall.common.util.image;

import android.text.TextUtils;

public class ImagePathUtils {
    /**
     * 获取原始的图片路径
     * @param url 可能添加了oss的图片数据
     * @return 去掉OSS的处理部分信息、剩下的就是原始的数据路径
     */
    public static String getSourceImageUri(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        // Example: "a.jpg?x-oss-process=image/resize" matches at index 5 and yields "a.jpg"; a URL
        // without the marker comes back unchanged.
        final int pos = url.indexOf("?x-oss-process");
        if(pos!=-1){
            return url.substring(0, pos);
        }else{
            return url;
        }
    }
}
