/*
 * Resolves a web page URL to a fixed display title by looking up its path in a table. The
 * constructor copies the path/title pairs into urlMap, and getTitleForUrl takes the text after the
 * first "com/", stops it at any "?", and looks that path up. If there is no exact match, it falls
 * back to a prefix test for one row of the table. The result is an empty string rather than null
 * when nothing matches.
 */
package com.allavio.mall.common.sensors;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SensorsWebUtils {

    /**
     * Each row is {path after "com/" with no query string, title}. Row 14 must stay the
     * order-detail entry because the prefix fallback in getTitleForUrl reads it by index.
     */
    String urlDatas [][]={
            {"app/pgroup","拼团列表页"},
            {"app/Pgroup/goodsDetail","拼团详情页"},
            {"app/activity/cleargoods","清仓特价页"},
            {"app/pettool/index","能不能吃工具页"},
            {"app/tools/diseasePet","疾病自查工具页"},
            {"app/tools/protectPet","驱虫选药工具页"},
            {"app/opgc/knowledgeBase","知识库列表页"},
            {"app/opgc/experienceDetail","文章详情页"},
            {"app/videoDetails/details","视频详情页"},
            {"m/mould/activity","活动详情页"},
            {"m/mould/redemption/mainNew","超值换购页"},
            {"ditch/invitefriends/main","随手送礼页"},
            {"app/user","我的国际页"},
            {"app/order/index","国际订单列表页"},
            {"app/order/detail","国际订单详情页"},
            {"vip/luck/Main.html","0元转盘页"},
            {"user/sign/UserSign","每日签到页"},
            {"app/experience/index","0元体验页"},

    };


    Map<String,String> urlMap ;

    /**
     * Field initializers run before this body, so urlDatas is already filled when the loop copies
     * it.
     */
    public SensorsWebUtils() {
        urlMap=new HashMap<>();
        for (String[] urlData : urlDatas) {
            urlMap.put(urlData[0],urlData[1]);
        }

    }


    private static SensorsWebUtils sensorsWebUtils;

    /**
     * Creates the shared object on the first call, and the class lock stops concurrent first calls
     * from building two of them.
     */
    public synchronized static SensorsWebUtils instance() {

        if (sensorsWebUtils == null) {
            sensorsWebUtils = new SensorsWebUtils();
        }
        return sensorsWebUtils;
    }



    public String getTitleForUrl(String url){
        if(!TextUtils.isEmpty(url)){
            String[] paramsUrl = url.split("com/|\\?");
            if(paramsUrl.length>1){
                String title = urlMap.get(paramsUrl[1]);
                if(title != null){
                    return title;
                }
            }
        }
        // order detail urls carry extra path segments, so match by prefix
        if(!TextUtils.isEmpty(url)){
            String[] paramsUrl = url.split("com/");
            if(paramsUrl.length>1){
                if(paramsUrl[1].startsWith(urlDatas[14][0])){
                    return urlDatas[14][1];
                }
            }
        }
        return "";
    }






}
