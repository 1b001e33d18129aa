/*
 * Holds the string and int constants shared across the publish module. These cover article and
 * content type values, request parameter keys for publishing and topic matching, option operation
 * types, an intent extra key and activity request codes. The ARTICLE_TYPE and CONTENT_TYPE groups
 * reuse the same strings "pic", "video" and "text". A value alone therefore does not tell which
 * group it came from.
 */
package com.allavio.bone.publish.common;

public class PublishConstant {
    /** 文章类型-全部 */
    public static final String ARTICLE_TYPE_ALL = "all";

    /** 文章类型-图文 */
    public static final String ARTICLE_TYPE_PIC = "pic";

    /** 文章类型-视频 */
    public static final String ARTICLE_TYPE_VIDEO = "video";

    /** 文章类型-文字 */
    public static final String ARTICLE_TYPE_TEXT = "text";

    //标签类型-图片
    public static final String CONTENT_TYPE_PIC = "pic";

    //标签类型-视频
    public static final String CONTENT_TYPE_VIDEO = "video";

    //标签类型-提醒
    public static final String CONTENT_TYPE_REMIND = "remind";

    //标签类型-链接
    public static final String CONTENT_TYPE_LINK = "link";

    //标签类型-记账
    public static final String CONTENT_TYPE_KEEP_ACCOUNT = "keep_account";

    //标签类型-文本
    public static final String CONTENT_TYPE_TEXT = "text";

    /**
     * The REQUEST_PARAM_KEY constants below are the field names written into request parameter
     * maps. Changing a value changes what is sent, not only the Java name.
     */
    public static final String REQUEST_PARAM_KEY_TYPE = "type";

    public static final String REQUEST_PARAM_KEY_TOPICS = "topics";

    public static final String REQUEST_PARAM_KEY_WALK_ID = "walk_id";

    public static final String REQUEST_PARAM_KEY_AT_FRIEND_LIST = "at_friend_list";

    public static final String REQUEST_PARAM_KEY_FROM = "from";

    public static final String REQUEST_PARAM_KEY_PRIVACY_ID = "privacy_id";

    public static final String REQUEST_PARAM_KEY_PICS = "pics";

    /**
     * "pids" is also the value of REQUEST_SUBMIT_PARAM_KEY_PID below, so both constants write to
     * the same request field.
     */
    public static final String REQUEST_PARAM_KEY_PIDS = "pids";

    public static final String REQUEST_PARAM_KEY_CONTENT = "content";

    public static final String REQUEST_PARAM_KEY_VIDEO_ID = "video_id";

    public static final String REQUEST_PARAM_KEY_PIC_DATE = "pic_date";

    public static final String REQUEST_PARAM_KEY_REMIND_NAME = "remind_name";

    public static final String REQUEST_PARAM_KEY_REMIND_TYPE = "remind_type";

    public static final String REQUEST_PARAM_KEY_LINK_PARAM = "link_param";

    public static final String REQUEST_PARAM_KEY_LAST_REMIND_TIME = "last_remind_time";

    public static final String REQUEST_PARAM_KEY_REMIND_INTERVAL_DAY = "remind_interval_day";

    public static final String REQUEST_PARAM_KEY_REMIND_INTERVAL_MONTH = "remind_interval_month";

    public static final String REQUEST_PARAM_KEY_ACCOUNT_TIME = "account_time";

    public static final String REQUEST_PARAM_KEY_ACCOUNT_TYPE = "account_type";

    public static final String REQUEST_PARAM_KEY_ACCOUNT_AMOUNT = "account_amount";

    public static final String REQUEST_SUBMIT_PARAM_KEY_PID = "pids";

    /**
     * Shares the value "content" with REQUEST_PARAM_KEY_CONTENT. In a single parameter map the two
     * would overwrite each other.
     */
    public static final String REQUEST_PARAM_KEY_MATCH_TOPIC_CONTENT = "content";

    /**
     * The exclude and exist id lists travel with the content above as separate keys in the
     * topic-match request.
     */
    public static final String REQUEST_PARAM_KEY_MATCH_TOPIC_EXCLUDE_TOPIC_IDS = "exclude_topic_ids";

    public static final String REQUEST_PARAM_KEY_MATCH_TOPIC_EXIST_TOPIC_IDS = "exist_topic_ids";

    /** 表单验证的view类型-内容编辑 */
    public static final String CONTENT_VERIFICATION_VIEW_TYPE_CIRCLE_TEXT_EDIT = "circle_text_edit";

    public static final String REQUEST_PARAM_KEY_ADDRESS = "address";

    public static final String REQUEST_PARAM_KEY_LAT = "lat";

    public static final String REQUEST_PARAM_KEY_LNG = "lng";

    public static final String REQUEST_PARAM_KEY_SERVICE_ID = "service_id";

    /**
     * Used as a cache key rather than a request field.
     */
    public static final String CACHE_KEY_PUBLISH_VIDEO = "publish_video";

    /**
     * OPTION_OPERATION_TYPE values are compared as plain strings. "link" matches the value of
     * CONTENT_TYPE_LINK.
     */
    public static final String OPTION_OPERATION_TYPE_LINK = "link";

    public static final String OPTION_OPERATION_TYPE_TIP = "tip";

    public static final String OPTION_OPERATION_TYPE_ALBUM = "album";

    public static final String OPTION_OPERATION_TYPE_BOOKING = "booking";

    /**
     * The constant name is singular, but the extra key itself is "pet_ids".
     */
    public static final String INTENT_PARAM_PET_ID = "pet_ids";

    /**
     * The codes 0 to 4 are all distinct, so a returning result can be matched to the screen that
     * was started. A new code must not reuse one of them.
     */
    public static final int INTENT_REQUEST_CODE_LINK = 0;
    public static final int INTENT_REQUEST_CODE_ADDRESS = 1;
    public static final int INTENT_REQUEST_CODE_PRIVACY = 2;
    public static final int INTENT_REQUEST_CODE_ADD_TIP = 3;
    public static final int INTENT_REQUEST_CODE_ADD_BOOKING = 4;
}
