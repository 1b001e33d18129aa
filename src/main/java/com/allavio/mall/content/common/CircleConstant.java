/*
 * Shared string constants for the circle content module. They cover page names, Intent extra keys,
 * template identifiers, broadcast action names and cache keys. The values are used as plain
 * strings on both the sending and receiving sides, so changing one changes every place that
 * matches on it.
 */
package com.allavio.mall.content.common;

public class CircleConstant {

    /**
     * 页面名称
     */
    public static final String PAGE_NAME_CIRCLE = "circle_list";//圈子
    /**
     * Page-name values identify the circle screens, such as the follow feed, the comment page and
     * the topic, PK and personal pages.
     */
    public static final String PAGE_NAME_CIRCLE_FRIEND = "circle_list_friend";//圈子-关注
    public static final String PAGE_NAME_CIRCLE_COMMENT = "circle_comment";//圈子评论页
    public static final String PAGE_NAME_CIRCLE_DETAIL = "circle_detail";//心情&攻略详情页
    public static final String PAGE_NAME_CIRCLE_DETAIL_TOPIC = "circle_detail_topic";//话题详情页
    public static final String PAGE_NAME_CIRCLE_DETAIL_TOPIC_CHILD = "circle_detail_topic_child";//子话题详情页
    public static final String PAGE_NAME_CIRCLE_DETAIL_PK = "circle_detail_pk"; // pk详情页
    public static final String PAGE_NAME_PERSONAL_HOME = "person_home";//个人主页

    /**
     * Extra and argument keys. AID is the key CircleBroadcastReceiver uses for the circle id in
     * every event it sends and reads.
     */
    public static final String TEMPLATE_ID = "templateId";
    public static final String PAGE_NAME = "page_name";
    public static final String AID = "aid";
    public static final String GROUP_ID = "groupId";

    /**
     * 圈子对应的模板ID
     */
    public static final String TEMPLATE_1001_TEXT_1 = "template_1001_txt_1";//心情图文发布，无图文混排
    /**
     * The 1001 family uses descriptive "template_1001_..." values, while the other templates use
     * bare numeric codes.
     */
    public static final String TEMPLATE_1001_TEXT_2 = "template_1001_txt_2";//心情图文发布，含图文混排
    public static final String TEMPLATE_1001_PIC_1 = "template_1001_pic_1";//心情图文发布，只用作显示一张图
    public static final String TEMPLATE_1001_PIC_2 = "template_1001_pic_2";//心情图文发布，只用作显示两张图
    public static final String TEMPLATE_1001_PIC_3 = "template_1001_pic_3";//心情图文发布，只用作显示三张图
    public static final String TEMPLATE_1001_VIDEO_1 = "template_1001_video_1";//心情视频发布，只用作显示一条视频
    public static final String TEMPLATE_1001_VIDEO_2 = "template_1001_video_2";//心情视频发布，只用作显示两条视频
    public static final String TEMPLATE_1001_VIDEO_3 = "template_1001_video_3";//心情视频发布，只用作显示三条视频
    /**
     * The numeric template codes name server-side operations such as deleting, liking, commenting
     * and editing profile fields.
     */
    public static final String TEMPLATE_1003 = "1003";//删除评论
    public static final String TEMPLATE_1005 = "1005";//点赞/取消点赞
    public static final String TEMPLATE_1006 = "1006";//发表评论/回复
    public static final String TEMPLATE_1007 = "1007";//攻略图文发布
    public static final String TEMPLATE_1008 = "1008";//心情图文编辑
    public static final String TEMPLATE_1014 = "1014";//攻略图文编辑
    public static final String TEMPLATE_1015 = "1015";//攻略视频编辑
    public static final String TEMPLATE_1016 = "1016";//心情视频编辑
    public static final String TEMPLATE_1017 = "1017";//删除圈子(心情/攻略)
    public static final String TEMPLATE_1019 = "1019";//修改昵称
    public static final String TEMPLATE_1020 = "1020";//修改签名
    public static final String TEMPLATE_1021 = "1021";//修改性别
    public static final String TEMPLATE_1022 = "1022";//关注,取消关注
    public static final String TEMPLATE_3000 = "3000";//修改出生年月
    public static final String TEMPLATE_3015 = "3015";//修改头像

    /**
     * Suffixed variants of 1003 separate an emptied or deleted comment, a comment-like notice and
     * a reply notice.
     */
    public static final String TEMPLATE_1003_EMPTY = "1003_empty";//评论删除

    public static final String TEMPLATE_1003_LIKE = "1003_like";//通知评论点赞
    public static final String TEMPLATE_1003_REPLY = "1003_reply";//通知评论回复

    //事件
    public static final String ACTION_LIKE_CIRCLE = "action_like_circle";
    /**
     * CircleBroadcastReceiver filters on six of these actions: publish, delete, like, comment,
     * comment delete and reply create. The reward action is not among them.
     */
    public static final String ACTION_COMMENT_CIRCLE = "action_comment_circle";
    /**
     * This is the same string as the private ACTION_REWARD_SUCCEED in
     * CircleRewardBroadcastReceiver, which uses its own copy rather than this field.
     */
    public static final String ACTION_REWARD_SUCCEED = "action_reward_succeed";
    public static final String ACTION_DELETE_CIRCLE = "action_delete_circle";
    public static final String ACTION_COMMENT_DELETE = "action_comment_delete";
    public static final String ACTION_PUBLISH_CIRCLE = "action_publish_circle";
    public static final String ACTION_REPLY_CREATE = "action_reply_create";

    /**
     * Cache keys: each string names one cached data set, such as the published circle, user
     * details, follow state or comment details.
     */
    public static final String CACHE_KEY_PUBLISH_CIRCLE = "circle_publish_circle";
    public static final String CACHE_KEY_USER_DETAIL = "circle_user_message";
    public static final String CACHE_KEY_USER_FOLLOW = "circle_user_follow";
    public static final String CACHE_KEY_COMMENT_DETAIL = "circle_comment_detail";
    public static final String KEY_YEAR = "year";
}
