package com.allavio.bone.index.common;

/**
 * Tab type strings are compared with MenuBean.getType(). The circle tab is "recommend" and the
 * recommend tab is "select_recommend", so the two are easy to swap. Both pk templates share "pk".
 */
public class IndexConfig {

    //模块常量
    /**
     * 岛屿模板标签 推荐
     */
    public static final String INDEX_TAB_NAME_RECOMMEND = "select_recommend";
    /**
     * 岛屿模板标签 关注
     */
    public static final String INDEX_TAB_NAME_FRIEND = "follow";
    /**
     * 岛屿模板标签 圈子
     */
    public static final String INDEX_TAB_NAME_CIRCLE = "recommend";
    /**
     * 岛屿模板标签 活动
     */
    public static final String INDEX_TAB_NAME_ACTIVE = "activity_list";
    /**
     * 岛屿模板标签 话题
     */
    public static final String INDEX_TAB_NAME_TOPIC = "topic_list";
    /**
     * 岛屿模板标签 排行榜
     */
    public static final String INDEX_TAB_NAME_RANK = "agg_rank";

    /**
     * 话题模板 pk
     */
    public static final String INDEX_TOPIC_TEMPLATE_PK = "pk";
    /**
     * 话题模板 话题
     */
    public static final String INDEX_TOPIC_TEMPLATE_TOPIC = "topic";

    /**
     * 活动模板 pk
     */
    public static final String INDEX_ACTIVE_TEMPLATE_PK = "pk";
    /**
     * 活动模板 铲屎
     */
    public static final String INDEX_ACTIVE_TEMPLATE_SHIT = "pick_dung";
}
