/*
 * Maps a form item's type string to the click operation that handles it. One shared instance per
 * type is registered when the class loads.
 */
package com.allavio.mall.content.publish.operation.click;

import android.util.ArrayMap;

/**
 * ================================================
 * 获取type对应的具体操作类
 * ================================================
 */
public class ItemClickOperationFactory {
    /**
     * Filled only in the static block and shared by all callers. None of the registered operations
     * has fields, so one instance per type can serve every click.
     */
    static ArrayMap<String , IPublishItemClickOperation> operationMap = new ArrayMap<>();

    static {
        //操作绑定
        operationMap.put("address" , new AddressClickOperation());//视频位置信息
        operationMap.put("privacy" , new PrivacyClickOperation());//谁可以看
        operationMap.put("pic_date" , new PicDateClickOperation());//拍照时间
        operationMap.put("relation_service" , new ServiceClickOperation());//关联服务
        operationMap.put("article_topic_select" , new TopicAndAtToTopicClickOperation());//话题
        operationMap.put("article_at_friend_select" , new TopicAndAtToAtClickOperation());//@好友
    }

    public static IPublishItemClickOperation getOperation(String type){
        // Unknown types, including null, return null, so callers must check the result before
        // calling apply.
        if(operationMap.containsKey(type)){
            return operationMap.get(type);
        }
        return null;
    }
}
