/*
 * Builds javascript: URLs that call a named function with string arguments.
 */
package com.allavio.webview.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * A null or empty name gives an empty string. Each parameter is wrapped in double quotes
     * unchanged, so name f with a and b gives javascript:f("a" , "b").
     */
    public static String formatJavaScriptName(String name , String...params){
        if (TextUtils.isEmpty(name)){
            return "";
        }
        if (params == null || params.length == 0){
            return String.format("javascript:%s()" , name);
        }else{
            return String.format("javascript:%s(%s)", name , formatJavaScriptParam(params));
        }
    }

    public static String formatJavaScriptParam(String... param){
        StringBuilder builder = new StringBuilder();
        for (int i = 0 ; i < param.length  ;i++){
            builder.append("\"").append(param[i]).append("\"");
            if (i != param.length -1){
                builder.append(" , ");
            }
        }
        return builder.toString();
    }

}
