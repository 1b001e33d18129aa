package com.allavio.mall.content.publish.config;

/**
 * 列表的类型
 */
public class PublishItemTagConfig {
    //地址标签
    public static final String ITEM_TYPE_ADDRESS = "address";
    //时间轴标签
    public static final String ITEM_TYPE_PIC_DATE = "pic_date";
    //我的宠物标签
    public static final String ITEM_TYPE_MY_PETS = "my_pets";
    //话题标签
    public static final String ITEM_TYPE_TOPIC = "topic";
    //谁可以看标签
    public static final String ITEM_TYPE_PRIVACY = "privacy";
    //topic(话题) + @(两个都写)
    public static final String ITEM_TYPE_TOPIC_FRIEND = "topic_and_at";
    //@好友
    public static final String ITEM_TYPE_TOPIC_FRIEND_FRIEND = "article_at_friend_select";
    //查看话题
    public static final String ITEM_TYPE_TOPIC_FRIEND_TOPIC = "article_topic_select";
    //关联服务
    public static final String ITEM_TYPE_RELATION_SERVICE = "relation_service";
}
