/*
 * Routes the app to its screens, to web pages, and to system or WeChat pages through static
 * helpers. Most helpers fill the shared static map mRequestParam with string parameters and hand
 * it, with one of the path constants, to RouterHelper.start. The rest build an Intent directly,
 * call WXUtils, or pass control to the video player, the image browser or an operation class. Each
 * helper that uses mRequestParam clears it before filling it, so its contents last only until the
 * next such call. JSON input is flattened into that map through parseJsonParam.
 */
package com.allavio.mall.common.util.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.video.VideoPlayerActivity;
import com.allavio.mall.common.android.activity.EeptWebViewActivity;
import com.allavio.mall.common.android.activity.SimpleWebViewActivity;
import com.allavio.mall.common.android.activity.VideoRecorderActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.MediaMenuBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.pay.bean.PayParamBean;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.target.operation.OperationAlertInvite;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pay.bean.PayBeanWx;
import com.allavio.pay.bean.ShareMiniProgramBean;
import com.allavio.pay.core.wx.WXUtils;
import com.allavio.pay.interfase.OnMiniListener;
import com.allavio.util.util.StringUtils;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EpetRouter {
    public final static String EPET_SCHEME = "epet";
    public final static String EPET_HOST = "app";
    /**
     * Holds "backtohome", the same literal that goMainActivity passes to RouterHelper.start.
     */
    public final static String EPET_PATH_INDEX_MAIN_ACTIVITY = "backtohome";
    public final static String EPET_PATH_PET_TYPE = "pet_type_select";//宠物分类选择界面
    public final static String EPET_PATH_PET_TYPE_NEW = "pet_type";//宠物分类选择界面
    public final static String EPET_PATH_EDIT_PET_NAME = "edit_pet_name";//修改宠物名字
    public final static String EPET_PATH_EDIT_PET_SIGN = "edit_pet_sign";//修改宠物签名
    public final static String EPET_PATH_EDIT_PET_INFO = "edit_pet";//修改宠物资料
    public final static String EPET_PATH_PET_DETAIL = "pet_detail";//宠物详情
    public final static String EPET_PATH_PET_CREDENTIAL = "pet_card_info";//宠物证件
    public final static String EPET_PATH_ADD_PET = "add_pet";//添加/编辑宠物
    public final static String EPET_PATH_ARCHIVES_SHARE = "archive_share";
    public final static String EPET_PATH_PET_FILE_BAG = "pet_file_bag";//宠物档案袋
    public final static String EPET_PATH_PET_SMELL_RECORD = "article_smell_list";
    public final static String EPET_PATH_PET_CP_DETAIL = "cp_detail";
    public final static String EPET_PATH_PET_CP_SQUARE = "cp_square";
    public final static String EPET_PATH_PET_CP_LUCKY_DAY = "cp_interact_luck_mark";
    public final static String EPET_PATH_PET_CP_ALBUM_DETAIL = "cp_interact_album_detail";
    public final static String EPET_PATH_PET_CP_INTERACT_VISIT_GIFT = "cp_interact_visit_gift";
    public final static String EPET_PATH_PET_CP_ACTION_STEP1 = "cp_info_save";//cp养成第一步
    public final static String EPET_PATH_PET_CP_SELECT_PET = "match_select_pet";
    public final static String EPET_PATH_PET_CP_ACTION_STEP2 = "cp_action_step_2";//cp养成第二步
    public final static String EPET_PATH_PET_CP_RECORD_INTERACT = "cp_interact_cp_logs";//cp互动印记列表
    public final static String EPET_PATH_PET_CP_RECORD = "cp_logs";//cp记录
    public final static String EPET_PATH_MY_PETS = "myPet";//我的宠物
    public final static String EPET_PATH_ADD_PET_STEP1 = "add_pet_step1";
    public final static String EPET_PATH_ADD_PET_STEP2 = "add_pet_step2";
    public final static String EPET_PATH_CP_THE_FATE = "cp_fate_detail";
    public final static String EPET_PATH_CP_HOURGLASS = "cp_hourglass";
    public final static String EPET_PATH_DEVICE_LIST = "jjd_product_list";//设备列表
    public final static String EPET_PATH_DEVICE_INFO = "device_detail_info";//进入设备详情
    public final static String EPET_PATH_DEVICE_FQA = "device_fqa";//进入设备FQA
    public final static String EPET_PATH_DEVICE_FEED_MAIN = "jjd_device_main";//智能主人 主页
    public final static String EPET_PATH_DEVICE_FEED_L_SETTING = "device_feeder_capacity";//智能主人 容量设置
    public final static String EPET_PATH_DEVICE_FEED_WEIGHT = "device_feeder_weight";//称重
    public final static String EPET_PATH_DEVICE_FEED_SETTING = "feeder_setting";//智能设备 
    public final static String EPET_PATH_DEVICE_FEED_4G = "device_feeder_4g";//4g
    public final static String EPET_PATH_DEVICE_FEED_AUDIO = "device_feeder_audio";//音量
    /**
     * EPET_PATH_DEVICE_FEED_AUDIO and EPET_PATH_DEVICE_VOLUME carry the same trailing comment but
     * different path strings, so one cannot stand in for the other.
     */
    public final static String EPET_PATH_DEVICE_VOLUME = "device_feeder_volume";//音量
    public final static String EPET_PATH_DEVICE_FEED_NOTICE = "device_feeder_warn";//防打扰
    public final static String EPET_PATH_DEVICE_FEED_LONG = "device_feeder_long_life";//加长保鲜
    public final static String EPET_PATH_DEVICE_FEED_EVENING = "device_feeder_night_mode";//夜间模式
    public final static String EPET_PATH_DEVICE_FEED_LOVE = "device_feeder_love";//宠爱模式
    public final static String EPET_PATH_DEVICE_FEEDER_TRAVEL = "device_feeder_travel_mode";
    public final static String EPET_PATH_DEVICE_FEED_PLANT = "device_feeder_plan";//投喂计划
    public final static String EPET_PATH_DEVICE_FEED_PLANT_ADD= "feeder_plant_add";//投喂计划添加
    public final static String EPET_PATH_DEVICE_FEED_PLANT_TODAY= "feeder_plant_today";//今日投喂计划

    public final static String EPET_PATH_DEVICE_CONFIG_NET = "device_config_network_1";//第一步
    public final static String EPET_PATH_DEVICE_CONFIG_NET_2 = "device_config_network_2";//第二步
    public final static String EPET_PATH_DEVICE_CONFIG_NET_3 = "device_config_network_3";//第三步
    public final static String EPET_PATH_ADD_BOOKING = "publish_add_booking";
    public final static String EPET_PATH_ADD_TIP = "publish_add_tip";

    public final static String EPET_PATH_BANK_CITY_SELECT = "bank_city_select";
    public final static String EPET_PATH_CAMP_DETAIL_OTHER = "camp_main_other";
    public final static String EPET_PATH_CAMP_DETAIL_ME = "camp_main_me";
    public final static String EPET_PATH_CAMP_DETAIL = "camp_main";
    public final static String EPET_PATH_CAMP_LEVEL = "camp_level_detail";
    public final static String EPET_PATH_CAMP_VITALITY = "camp_comfort_detail";
    public final static String EPET_PATH_CAMP_RANK = "camp_active_reward_page";
    public final static String EPET_PATH_CAMP_RANK_RECEIVE = "camp_active_reward_dialog";
    public final static String EPET_PATH_CAMP_SETTING = "camp_setting";
    public final static String EPET_PATH_CHOOSE_CITY = "choose_city";
    public final static String EPET_PATH_CLAIM_IMAGE_RESULT = "claim_result";
    public final static String EPET_PATH_CRASH_LOG = "jmd_crash_log";
    public final static String EPET_PATH_DELIVERY_TRACE = "delivery_trace";

    public final static String EPET_PATH_EDIT_BIRTHDAY = "edit_user_brithday";
    public final static String EPET_PATH_EDIT_SERVICE = "edit_service";
    public final static String EPET_PATH_EDIT_USER_NAME = "edit_user_name";
    public final static String EPET_PATH_EDIT_USER_SIGN = "edit_user_sign";
    public final static String EPET_PATH_LINK_WARN = "outside_web";
    public final static String EPET_PATH_LOCATION_SELECT = "location_select";
    public final static String EPET_PATH_PLACE_HOLDER = "jmd_error";
    public final static String EPET_PATH_PLAY_JMD = "play_jmd";
    public final static String EPET_PATH_PET_POWER_UP = "psychic_upgrade";
    public final static String EPET_PATH_RECYCLE_IN_HOME = "recycle_bin";
    public final static String EPET_PATH_TRADE_CENTER = "prop_trade_center";
    public final static String EPET_PATH_TRADE_DETAIL = "prop_trade_detail";
    public final static String EPET_PATH_TRADE_MY_TRADE = "my_prop_trade";
    public final static String EPET_PATH_USER_EXPERIENCE = "experience_detail";
    public final static String EPET_PATH_SHARE_CONTAIN_FRIEND_LIST = "share_contain_friend_list";

    public final static String EPET_PATH_PRIVATE_DETAIL = "private_detail";
    public final static String EPET_PATH_CP_PRIVATE_DETAIL = "cp_private_detail";
    public final static String EPET_PATH_COMMON_INPUT_PAGE = "jmd_common_input_page";
    public final static String EPET_PATH_PROP_MINE = "my_props";
    public final static String EPET_PATH_PROP_TA = "ta_props";
    public final static String EPET_PATH_PROP_DETAIL = "member_prop";
    public final static String EPET_PATH_PROP_COMPOSE = "prop_compose";
    public final static String EPET_PATH_PROP_ATLAS = "prop_map";
    /**
     * Unlike the other paths, this one contains a slash; goUnionBind passes it unchanged.
     */
    public final static String EPET_PATH_PERSON_UNION_BIND= "my/union_bind";//我的-联合登录入口
    public final static String EPET_PATH_SHARE = "share";
    public final static String EPET_PATH_MINI_PROGRAM_SHARE = "program_share";
    /**
     * Differs from EPET_INDEX_ISLAND_BEAST_DIALOG only by the trailing underscore, so the two are
     * separate strings and must not be swapped.
     */
    public final static String EPET_INDEX_ATTACK_DIALOG = "gold_beast_attack_";
    public static final String EPET_INDEX_ISLAND_BEAST_DIALOG = "gold_beast_attack";
    public static final String EPET_INDEX_ISLAND_CHALLENGE_LOG = "challenge_log";
    public static final String EPET_INDEX_ISLAND = "jmd_island";

    public static final String EPET_PATH_GALLERY_PRE_IMAGE = "preview_image";
    public static final String EPET_PATH_GALLERY_PRE_ALBUM = "pre_album";
    public static final String EPET_PATH_GALLERY_LIST = "my_album_list";
    public static final String EPET_PATH_GALLERY_DETAIL = "album_detail";
    public static final String EPET_PATH_GALLERY_CLOUD_ALBUM = "cloud_album";
    public static final String EPET_PATH_GALLERY_ALBUM_TYPE_LIST = "album_type_list" ;



    public static final String EPET_PATH_NEW_TASK = "task_detail";
    public static final String EPET_PATH_INTERACT_MASK = "cp_interact_imprint_guide";
    public static final String EPET_PATH_COMMON_BUY_BOX_RESULT = "blind_box_order_success";
    public static final String EPET_PATH_OPEN_BOX = "blind_open_box";
    public static final String EPET_PATH_BUY_BOX_LOG = "blind_box_trade_list";
    public static final String EPET_PATH_MALL_BOX_LIST = "blind_box_list";
    public static final String EPET_PATH_MALL_BOX_DETAIL = "blind_box_detail";
    public static final String EPET_PATH_SKILL_DIALOG = "skills_dialog";
    public static final String EPET_PATH_ACTIVITY_TRASH_DETAIL = "activity_trash_detail";
    public static final String EPET_PATH_CP_INVITATION = "cp_share";
    /**
     * EPET_PATH_CP_MATCH_DIALOG and EPET_PATH_PET_CP_MATCH_DIALOG hold the same string
     * "cp_match_dialog", so either constant reaches the same route.
     */
    public static final String EPET_PATH_CP_MATCH_DIALOG = "cp_match_dialog";
    public static final String EPET_PATH_CAMP_ING_PAGE = "camp_ing_page";
    public static final String EPET_PATH_CAMP_MATCH_DIALOG = "camp_match_dialog";
    public static final String EPET_PATH_PET_CP_MATCH_DIALOG = "cp_match_dialog";
    public static final String EPET_PATH_ACTIVITY_DUNG_BARREL = "dung_activity_detail";
    public static final String EPET_PATH_ACTIVITY_DUNG_TASK = "dung_activity_bag_task";
    public static final String EPET_PATH_BROWSER_MODE = "browser_mode";
    public static final String EPET_PATH_CHARM_LIST = "luck_props_list";
    public static final String EPET_PATH_CHARM_DETAIL = "luck_value_detail";
    public static final String EPET_PATH_SHOP_COLLECT_S = "favourite_shop_list";
    public static final String EPET_PATH_SHOP_APPLY = "app_form";
    public static final String EPET_PATH_SHOP_APPLY_STEP_1 = "shop_apply_select";
    public static final String EPET_PATH_SHOP_APPLY_GUIDE = "shop_apply_guide";
    public static final String EPET_PATH_SHOP_APPLY_STEP_3 = "shop_apply_auth_result";
    public static final String EPET_PATH_SHOP_TIME_POINT = "time_point";
    public static final String EPET_PATH_SHOP_RELATION_SERVICE = "relation_service";
    public static final String EPET_PATH_SHOP_MAIN = "jmd_shop_list";
    public static final String EPET_PATH_SHOP_SERVICE_MANAGEMENT = "jmd_service_manager";
    public static final String EPET_PATH_SHOP_SERVICE_TYPE = "service_type";
    public static final String EPET_PATH_SHOP_SERVICE_NEWS_FOSTER = "shop_service_news_foster";
    public static final String EPET_PATH_SHOP_SERVICE_NEWS_TRAVEL = "shop_service_news_travel";
    public static final String EPET_PATH_SHOP_SERVICE_NEWS_COMMON = "shop_service_news_common";
    public static final String EPET_PATH_SHOP_SERVICE_TRAVEL_STOCK_LIST = "shop_service_travel_stocks";
    public static final String EPET_PATH_SHOP_SHOT_TIME = "shot_time";
    public static final String EPET_PATH_SHOP_SERVICE_SETTING = "shop_setting";
    public static final String EPET_PATH_SHOP_INTRODUCTION = "shop_introduction";
    public static final String EPET_PATH_SHOP_MAP = "shop_map";
    public static final String EPET_PATH_SHOP_DETAILS = "shop_detail";
    public static final String EPET_PATH_SHOP_DYNAMIC = "service_detail";
    public static final String EPET_PATH_SHOP_SERVICE = "order_account";
    public static final String EPET_PATH_SHOP_ADD_PERSON = "shop_add_person";
    public static final String EPET_PATH_SHOP_THE_DOOR_CALENDAR = "shop_the_door_calendar";
    public static final String EPET_PATH_SHOP_TRAVEL_CALENDAR = "shop_travel_calendar";
    public static final String EPET_PATH_SHOP_FOSTER_PET_CALENDAR = "shop_foster_pet_calendar";
    public static final String EPET_PATH_SHOP_PHOTOGRAPHY_TIME = "edit_photography_time";
    public static final String EPET_PATH_SHOP_TRAVEL_PERSON = "shop_travel_person";
    public static final String EPET_PATH_SHOP_TRAVEL_SELECT_PET = "shop_travel_select_pet";
    public static final String EPET_PATH_SHOP_SERVICE_RESULT = "photography_view_photo";
    public static final String EPET_PATH_SHOP_SERVICE_ORDER_DETAILS = "service_order_comment_list";
    public static final String EPET_PATH_PERSONAL_SYSTEM_SETTING = "system_setting";
    public static final String EPET_PATH_PERSONAL_PET_BOOK = "pet_book";
    
    public static final String EPET_PATH_PERSONAL_LOGIN_ACCOUNT = "login_account";
    public static final String EPET_PATH_PERSONAL_BIND_PHONE = "bind_phone";
    /**
     * EPET_PATH_PERSONAL_ACCOUNT is "account_login" and EPET_PATH_PERSONAL_LOGIN_ACCOUNT is
     * "login_account". The same two words in reverse order make two distinct paths, and
     * goLoginAccountPhone uses the latter.
     */
    public static final String EPET_PATH_PERSONAL_ACCOUNT = "account_login";
    public static final String EPET_PATH_PERSONAL_LOG_OFF = "log_off";
    public static final String EPET_PATH_PERSONAL_LOG_OFF_TIPS = "log_off_tips";
    public static final String EPET_PATH_PERSONAL_LOGIN_ACTIVITY = "login";
    public static final String EPET_PATH_PERSONAL_MODIFY_LOGIN_PASSWORD = "userSaveCenter";
    public static final String EPET_PATH_PERSONAL_WHO_ARE_WE = "who_are_we";
    public static final String EPET_PATH_PERSONAL_SETTING = "setting_info";
    /**
     * goUserInfo routes to this "account" path, with the user id under "uid".
     */
    public static final String EPET_PATH_PERSONAL_SETTING_ACCOUNT = "account";
    public static final String EPET_PATH_PERSONAL_SETTING_ABOUT = "about";
    public static final String EPET_PATH_PERSONAL_SETTING_SUGGEST = "suggest";
    public static final String EPET_PATH_SYSTEM_SETTING_PRIVACY = "system_setting_privacy";
    public static final String EPET_PATH_SYSTEM_SETTING_PRIVACY_LIST = "system_setting_privacy_list";
    public static final String EPET_PATH_ORDER_SETTLEMENT = "merchant_account_detail";
    public static final String EPET_PATH_MY_WALLET = "my_wallet";
    public static final String EPET_PATH_REMIND_SMS_DETAIL = "remind_sms_detail";
    public static final String EPET_PATH_ORDER_GO_PAY = "go_pay";
    public static final String EPET_PATH_RESPONSE_SHOW_DIALOG = "showDialog";
    public static final String EPET_PATH_ORDER_EVALUATION = "order_reply";
    public static final String EPET_PATH_ORDER_EVALUATION_DETAIL = "order_reply_detail";
    public static final String EPET_PATH_ORDER_REFUND_APPLY = "refund_apply";
    public static final String EPET_PATH_ORDER_REFUND_APPLY_LIST = "refund_apply_list";
    public static final String EPET_PATH_ORDER_REFUND_APPLY_PROGRESS = "refund_apply_progress";

    public static final String EPET_PATH_ORDER_REFUND_AGREE = "order_refund_shop_agree";
    public static final String EPET_PATH_ORDER_REFUND_REFUSE = "order_refund_shop_refuse";
    public static final String EPET_PATH_ORDER_REFUND_RECORD = "order_refund_record";

    public static final String EPET_PATH_ORDER_MANAGER_ORDER_LIST = "jmd_order_manager";
    public static final String EPET_PATH_ORDER_MY_ORDER_LIST = "jmd_order_list";
    public static final String EPET_PATH_ORDER_DETAIL = "jmd_order_detail";

    public static final String EPET_PATH_CIRCLE_ZAN_LIST = "circle_zan";
    public static final String EPET_PATH_CIRCLE_FANS_LIST = "fans_list";
    public static final String EPET_PATH_CIRCLE_FOLLOW_LIST = "follow_list";
    public static final String EPET_PATH_CIRCLE_FOLLOW_LIKE = "like_list";
    public static final String EPET_PATH_CIRCLE_FRIEND = "friend_list";
    public static final String EPET_PATH_INVITE_PHONE = "invite_phone";
    public static final String EPET_PATH_INVITE_CODE = "invite_code_page";
    public static final String EPET_PATH_CIRCLE_VISIT_LIST = "visit_list";
    public static final String EPET_PATH_CIRCLE_COMMENT_REPLY = "comment_reply";

    public static final String EPET_PATH_CIRCLE_QUICK_REPLY = "circle_quick_reply";

    public static final String EPET_PATH_INTERACTION_LIST = "interaction_list";
    public static final String EPET_PATH_CIRCLE_MAP = "circle_map";
    public static final String EPET_PATH_MEDIA_MENU = "media_menu_activity";
    public static final String EPET_PATH_SYSTEM_MESSAGE = "remind_list";

    /**
     * goMessageFriend sends this path. goFollowMain, goVisitRecord, goFollowList and goFansList
     * all end here through it, and differ only in the type value.
     */
    public static final String EPET_PATH_MESSAGE_FRIEND_VISIT = "notify_index";

    public static final String EPET_PATH_CIRCLE_LIST = "article_list";
    public static final String EPET_PATH_CIRCLE_DETAIL = "article_detail";
    public static final String EPET_PATH_CIRCLE_DETAIL_ACTIVE = "activity_detail";

    public static final String EPET_PATH_CIRCLE_PERSON = "personal_homepage";
    public static final String EPET_PATH_CIRCLE_SHARE = "circle_share";
    public static final String EPET_PATH_CIRCLE_PUBLISH = "circle_article_publish";
    public static final String EPET_PATH_CIRCLE_SELECT_LINK = "circle_publish_select_link";
    public static final String EPET_PATH_TOPIC_ALL = "all_topic";
    public static final String EPET_PATH_TOPIC_DETAIL = "article_topic";
    public static final String EPET_PATH_TOPIC_DETAIL_PK = "article_pk";
    public static final String EPET_PATH_TOPIC_EDIT_PK = "pk_game_edit";
    public static final String EPET_PATH_TOPIC_ROUND_LIST_PK = "pk_round_list";
    public static final String EPET_PATH_TOPIC_VOTE_VIEW_PK = "pk_vote_view";


    public static final String EPET_INDEX_LEADERBOARD = "agg_rank";
    public static final String EPET_PATH_COMMON_ADDRESS_EDIT = "jmd_address_edit";
    public static final String EPET_PATH_COMMON_ADDRESS_LIST = "jmd_address_list";
    public static final String EPET_PATH_LOGIN_CALENDAR = "sign_detail";
    public static final String EPET_PATH_MALL_BUY_BOX = "blind_box_account";
    public static final String EPET_PATH_MALL_SEND_BOX = "send_box_gift";

    /**
     * Preference key for the main screen's tab position. goHome writes MAIN_INDEX_HOME_CENTER (0)
     * under it before finishing all activities.
     */
    public static final String EPET_JUMP_INDEX_POSITION = "jump_index_position";
    public static final String EPET_INDEX_ACTIVITY_LIST = "activity_list";
    /**
     * Tab positions 0 to 4, meant to be stored under EPET_JUMP_INDEX_POSITION. Only
     * MAIN_INDEX_HOME_CENTER is written in this class.
     */
    public static final int MAIN_INDEX_HOME_CENTER = 0;
    public static final int MAIN_INDEX_ISLAND = 1;
    public static final int MAIN_INDEX_CIRCLE_LIST = 2;
    public static final int MAIN_INDEX_MESSAGE = 3;
    public static final int MAIN_INDEX_TOOLS = 4;


    /**
     * Shared parameter map reused by most helpers below. Each of them clears it before putting its
     * own keys, which keeps an earlier screen's keys, such as an old "pid", out of the next route.
     * Every such call hands this same instance to RouterHelper.start, and the next helper call
     * changes its contents.
     */
    public static final HashMap<String , String> mRequestParam = new HashMap<>();
    /**
     * Copies every top-level entry of jsonObject into param, reading each value with getString.
     * For example, {"pid":5} puts "pid" -> "5". A null or empty object leaves param untouched. A
     * key already in param is overwritten. A nested object arrives as a single JSON text value and
     * is not flattened.
     */
    public static void parseJsonParam(JSONObject jsonObject , HashMap<String , String> param){
        if(jsonObject != null && !jsonObject.isEmpty()){
            for(String key : jsonObject.keySet()){
                param.put(key , jsonObject.getString(key));
            }//end for jsonObject
        }//end if notNull
    }



    /**
     * Path-only route: no parameters are sent, and mRequestParam is neither read nor cleared.
     */
    public static void goPage(Context context, String path) {
        RouterHelper.start(context, path);
    }

    /**
     * Passes the caller's map as given; mRequestParam is not touched, so the caller decides every
     * key.
     */
    public static void goPage(Context context, String path, HashMap<String, String> param) {
        RouterHelper.start(context, path, param);
    }

    /**
     * This overload does not clear any map. goCommonInput relies on that: it fills mRequestParam
     * first and then calls this overload, so its keys reach the page along with requestCode.
     */
    public static void goPage(Context context, String path, int requestCode, HashMap<String, String> param) {
        RouterHelper.start(context, path, requestCode, param);
    }

    public static void goPage(Context context, String path, JSONObject param){
        // Clearing before parsing means the page gets only the keys of param. A null or empty
        // param therefore starts the page with an empty map.
        mRequestParam.clear();
        parseJsonParam(param,mRequestParam);
        RouterHelper.start(context,path,mRequestParam);
    }

    public static void goWeb(Context context, String url) {
        // A null or empty url starts nothing, so callers need no check of their own. The url
        // travels as the "url" extra.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, EeptWebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }


    public static void goSimpleWeb(Context context, String url) {
        // Same empty-url guard and "url" extra as goWeb, but it opens SimpleWebViewActivity
        // instead of EeptWebViewActivity.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, SimpleWebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    public static void goWebWithSystemBrowser(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The url is parsed as-is into a VIEW intent and wrapped in a chooser, so the page
            // opens in an outside app picked by the user rather than in the in-app web views
            // above. An empty url starts nothing.
            Uri uri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, "请选择浏览器打开"));
        }

    }

    public static void goImageBrowser(Context context, List<ImageBean> imageDataList, int clickPosition) {
        // Only the url of each bean is kept, in list order, so clickPosition points at the same
        // element in paths as in imageDataList. With three beans and clickPosition 2, the browser
        // opens on the third url. A null or empty list opens nothing.
        if (imageDataList != null && !imageDataList.isEmpty()) {
            List<String> paths = new ArrayList<>(imageDataList.size());
            for (ImageBean imageBean : imageDataList) {
                paths.add(imageBean.getUrl());
            }
            ImageBrowserHelper.startImageBrowser(context, paths, clickPosition);
        }
    }

    public static void goImageBrowser(Context context, ImageBean imageBean) {
        if(imageBean != null){
            // A single image is shown as a one-element list opened at position 0; a null bean
            // opens nothing.
            List<String> paths = new ArrayList<>(1);
            paths.add(imageBean.getUrl());
            ImageBrowserHelper.startImageBrowser(context, paths, 0);
        }
    }

    public static void goMediaMenu(Context context, MediaMenuBean menuBean) {
        // menuBean must be non-null, because its toJSONObject is called here. The bean travels as
        // JSON text under "menu_bean".
        mRequestParam.clear();
        mRequestParam.put("menu_bean", menuBean.toJSONObject().toString());
        RouterHelper.start(context, EpetRouter.EPET_PATH_MEDIA_MENU, mRequestParam);
    }

    public static void goVideoPlayer(Context context, String title, ImageBean imageBean) {
        JSONObject params = new JSONObject();
        // A null bean gives an empty path and an empty params object, and the player is still
        // started. Otherwise the bean's width and height go into params beside its url.
        String videoPath = imageBean == null ? "" : imageBean.getUrl();
        if (imageBean != null) {
            params.put("width", imageBean.getWidth());
            params.put("height", imageBean.getHeight());
        }
        VideoPlayerActivity.goVideoPlayer(context, title, videoPath, params);
    }

    public static void downloadVideo2Gallery(Context context, String videoLink) {
        // Reuses the media menu with type "video". The calls chain because each setter returns the
        // bean.
        goMediaMenu(context, new MediaMenuBean().setUrl(videoLink).setType("video"));
    }

    public static void goAppDetail(Context context) {
        // The "package:" URI built from this app's package name points the system
        // application-details settings screen at this app.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(localIntent);
    }

    /**
     * 管理器内容页跳转
     *
     * @param context 上下文
     * @param target  目标地址
     */
    public static void goMainActivity(Context context, String target) {
        // The target goes to the main-activity route as a plain string under "target".
        mRequestParam.clear();
        mRequestParam.put("target", target);
        RouterHelper.start(context, "backtohome", mRequestParam);
    }

    public static void goHome(EpetTargetBean targetBean) {
        // The target is written only when it is present. It goes as JSON into the existing intent
        // of the main activity; no new screen is started. getMainActivity must return an activity
        // here, since getIntent is called on it.
        if (targetBean != null && !targetBean.isEmpty()) {
            Activity homeActivity = AppManager.newInstance().getMainActivity();
            Intent homeIntent = homeActivity.getIntent();
            if (homeIntent != null) {
                homeIntent.putExtra("target", targetBean.getJsonObject());
            }
        }
        // This preference write comes before finishAllActivity and runs even for a null or empty
        // target, so every call resets the stored tab position to 0.
        EpetPrePreferences.newInstance().putIntDate(EPET_JUMP_INDEX_POSITION, MAIN_INDEX_HOME_CENTER);
        AppManager.newInstance().finishAllActivity();
    }

    public static void goOrderDetail(Context context, String orderId) {
        // The literal "jmd_order_detail" equals EPET_PATH_ORDER_DETAIL; the order id goes under
        // "oid".
        mRequestParam.clear();
        mRequestParam.put("oid", orderId);
        RouterHelper.start(context, "jmd_order_detail", mRequestParam);
    }


    public static void goCirclePerson(Context context, String userId, int fromIndex) {
        // fromIndex is sent as its decimal text under "fromWay"; for example, 2 becomes "2".
        mRequestParam.clear();
        mRequestParam.put("uid", userId);
        mRequestParam.put("fromWay", String.valueOf(fromIndex));
        RouterHelper.start(context, EPET_PATH_CIRCLE_PERSON, mRequestParam);
    }

    public static void goCircleDetail(Context context, String articleId) {
        mRequestParam.clear();
        // The article id goes under "aid", the same key the comment and share helpers below use
        // for their first id.
        mRequestParam.put("aid", articleId);
        RouterHelper.start(context, EPET_PATH_CIRCLE_DETAIL, mRequestParam);
    }

    public static void goCommentReply(Context context, String commentId) {
        // Delegates with an empty pid, so the reply page receives "id" as "" rather than no "id"
        // key at all.
        goCommentReply(context, commentId, "");
    }

    public static void goCommentReply(Context context, String commentId, String pid) {
        mRequestParam.clear();
        // commentId goes under "aid" and pid under "id". The nickname overload below uses the same
        // two keys and adds "nickName".
        mRequestParam.put("aid", commentId);
        mRequestParam.put("id", pid);
        RouterHelper.start(context, "comment_reply", mRequestParam);
    }

    public static void goCommentReply(Context context, String aid, String id, String nickname
    ) {
        // Same route and keys as the overload above, plus "nickName". In this argument list aid
        // comes before id.
        mRequestParam.clear();
        mRequestParam.put("id", id);
        mRequestParam.put("aid", aid);
        mRequestParam.put("nickName", nickname);
        RouterHelper.start(context, "comment_reply", mRequestParam);
    }

    public static void goShareCircle(Context context, String aid) {
        mRequestParam.clear();
        // The share page for one article gets only that article's id under "aid".
        mRequestParam.put("aid", aid);
        RouterHelper.start(context, "circle_share", mRequestParam);
    }

    public static void goPublishCircle(Context context, String from) {
        // The short form sends empty strings for "pet_ids" and "taskId", so the publish page
        // always receives both keys.
        goPublishCircle(context, from, "", "");
    }

    public static void goPublishCircle(Context context, String from, String pets, String taskId) {
        mRequestParam.clear();
        mRequestParam.put("from", from);
        mRequestParam.put("pet_ids", pets);
        mRequestParam.put("taskId", taskId);
        RouterHelper.start(context, "circle_article_publish", mRequestParam);
    }

    public static void goPublishCircle(Context context, HashMap<String, String> requestParam) {
        // The caller's map goes out unchanged, and mRequestParam is left alone.
        RouterHelper.start(context, "circle_article_publish", requestParam);
    }

    public static void goSearchFriend(Context context) {
        mRequestParam.clear();
        // Opens the invite-phone screen with page_mode "search" and the SMS button flag "1".
        // goChooseFriend below uses the same screen with page_mode "invite" and the flag "0".
        mRequestParam.put("page_mode", "search");
        mRequestParam.put("page_title", "查找好友");
        mRequestParam.put("show_sms_button", "1");
        RouterHelper.start(context, EPET_PATH_INVITE_PHONE, mRequestParam);
    }

    public static void goChooseFriend(Context context, int requestCode, JSONObject jsonObject) {
        mRequestParam.clear();
        mRequestParam.put("page_mode", "invite");
        mRequestParam.put("page_title", "查找好友");
        mRequestParam.put("show_sms_button", "0");
        // The caller's JSON is merged in only after the three fixed keys are set. requestCode is
        // passed to RouterHelper.start along with the map.
        JSONHelper.putParamByJson(mRequestParam, jsonObject);
        RouterHelper.start(context, EpetRouter.EPET_PATH_INVITE_PHONE, requestCode, mRequestParam);
    }

    public static void goGalleryPreAlbum(Context context, int requestCode, String albumId, String selectedNumber) {
        mRequestParam.clear();
        mRequestParam.put("album_id", albumId);
        // isReplace is always "1" here, and selectedNumber is passed through as text under
        // "maxCount".
        mRequestParam.put("isReplace", "1");
        mRequestParam.put("maxCount", selectedNumber);
        RouterHelper.start(context, EPET_PATH_GALLERY_PRE_ALBUM, requestCode, mRequestParam);
    }

    public static void goLogin(Context context) {
        RouterHelper.start(context, EPET_PATH_PERSONAL_LOGIN_ACTIVITY);
    }

    public static void goLoginAccountPhone(Context context) {
        mRequestParam.clear();
        // The only parameter sent is login_way, fixed to "code".
        mRequestParam.put("login_way", "code");
        RouterHelper.start(context, EPET_PATH_PERSONAL_LOGIN_ACCOUNT, mRequestParam);
    }

    public static void goBindPhone(Context context) {
        RouterHelper.start(context, EPET_PATH_PERSONAL_BIND_PHONE);
    }

    public static void goModifyLoginPassword(Context context, JSONObject jsonObject) {
        mRequestParam.clear();
        // A null jsonObject still opens the page, with an empty map because the map was just
        // cleared.
        if(jsonObject != null){
            parseJsonParam(jsonObject , mRequestParam);
        }
        RouterHelper.start(context, EPET_PATH_PERSONAL_MODIFY_LOGIN_PASSWORD, mRequestParam);
    }

    public static void goChat(Context context, String userId) {
        mRequestParam.clear();
        // goChat and goCPChat send the same "chat_id" key and differ only in path.
        mRequestParam.put("chat_id", userId);
        RouterHelper.start(context, EPET_PATH_PRIVATE_DETAIL, mRequestParam);
    }

    public static void goCPChat(Context context, String userId) {
        mRequestParam.clear();
        mRequestParam.put("chat_id", userId);
        RouterHelper.start(context, EPET_PATH_CP_PRIVATE_DETAIL, mRequestParam);
    }

    public static void goPetType(Context context, int requestCode, int type) {
        mRequestParam.clear();
        // The int type is sent as decimal text under "type", and requestCode is passed along to
        // RouterHelper.start.
        mRequestParam.put("type", String.valueOf(type));
        RouterHelper.start(context, EPET_PATH_PET_TYPE,requestCode, mRequestParam);
    }

    public static void goEditPet( Context context, String petId,String showAddress) {
        mRequestParam.clear();
        // showAddress is passed through as given under "show_address", next to the pet id under
        // "pid".
        mRequestParam.put("pid", petId);
        mRequestParam.put("show_address", showAddress);
        RouterHelper.start(context, EPET_PATH_EDIT_PET_INFO,mRequestParam);
    }

    public static void goAddPet(Context context, String id) {
        // Routing happens only when checkLogin returns true. Otherwise the method does nothing
        // more, and mRequestParam is not cleared.
        if (AccountServiceImpl.getInstance().checkLogin(context)) {
            mRequestParam.clear();
            mRequestParam.put("pid", id);
            RouterHelper.start(context, EPET_PATH_ADD_PET_STEP1, mRequestParam);
        }
    }

    public static void goAddPetByNewsUser(Context context) {
        if (AccountServiceImpl.getInstance().checkLogin(context)) {
            mRequestParam.clear();
            // Same step-one page as goAddPet, behind the same login check, but with an empty "pid"
            // and "is_new_user" set to "1".
            mRequestParam.put("pid", "");
            mRequestParam.put("is_new_user", "1");
            RouterHelper.start(context, EPET_PATH_ADD_PET_STEP1, mRequestParam);
        }
    }

    public static void goShowDialogByTarget(Context context, String content) {
        // Null or empty content opens nothing; otherwise the raw text goes under "content".
        if (!TextUtils.isEmpty(content)) {
            mRequestParam.clear();
            mRequestParam.put("content", content);
            RouterHelper.start(context, EPET_PATH_RESPONSE_SHOW_DIALOG, mRequestParam);
        }
    }



    public static void callPhone(Context context, String phone) {
        try {
            // ACTION_DIAL with a "tel:" URI fills in the dialer without placing the call. For
            // phone "12345" the URI is "tel:12345".
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phone)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            EpetToast.getInstance().show("请打开拨号权限！");
        }
    }

    public static void goWeChat(Context context, String weChat) {
        if (!TextUtils.isEmpty(weChat)) {
            // The id is put on the clipboard before WeChat is opened. WeChat is opened even when
            // weChat is null or empty.
            StringUtils.copyText(context, weChat);
        }
        WXUtils.getInstance(context).open(context);
    }

    public static void goCamera(Activity context, int type, int requestCode) {
        // Takes an Activity because startActivityForResult is used. The recorder's result comes
        // back to that activity under requestCode, and type goes as the int extra "mode".
        Intent intent = new Intent(context, VideoRecorderActivity.class);
        intent.putExtra("mode", type);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goUserInfo(Context context, String userId){
        mRequestParam.clear();
        mRequestParam.put("uid", userId);
        RouterHelper.start(context, EPET_PATH_PERSONAL_SETTING_ACCOUNT, mRequestParam);
    }


    public static void goShopDynamic(Context context, String serviceId, String shopId) {
        mRequestParam.clear();
        mRequestParam.put("service_id", serviceId);
        // shopId is sent under "backtrack", beside the service id under "service_id".
        mRequestParam.put("backtrack", shopId);
        RouterHelper.start(context, EPET_PATH_SHOP_DYNAMIC, mRequestParam);
    }

    public static void goShopService(Context context, String id) {
        mRequestParam.clear();
        // The service id goes under "service_id", the same key the other shop-service helpers use.
        mRequestParam.put("service_id", id);
        RouterHelper.start(context, EpetRouter.EPET_PATH_SHOP_SERVICE, mRequestParam);
    }

    public static void goShopSelectPerson(Context context, String serviceId, String type, String date) {
        mRequestParam.clear();
        mRequestParam.put("service_id", serviceId);
        // The person picker sends type under "contact_type", while the pet picker below sends the
        // same argument under "contactType". Both send date under "data".
        mRequestParam.put("contact_type", type);
        mRequestParam.put("data", date);
        RouterHelper.start(context, EPET_PATH_SHOP_TRAVEL_PERSON, mRequestParam);
    }

    public static void goShopSelectSelectPet(Context context, String serviceId, String type, String date) {
        mRequestParam.clear();
        mRequestParam.put("service_id", serviceId);
        mRequestParam.put("contactType", type);
        mRequestParam.put("data", date);
        RouterHelper.start(context, EPET_PATH_SHOP_TRAVEL_SELECT_PET, mRequestParam);
    }

    public static void goShopAddPerson(Context context, String type, String contactId, String memberName, String IDCard, String phone) {
        mRequestParam.clear();
        // IDCard goes under "card_number", and the other arguments go under keys that match their
        // own names.
        mRequestParam.put("contact_type", type);
        mRequestParam.put("contact_id", contactId);
        mRequestParam.put("member_name", memberName);
        mRequestParam.put("card_number", IDCard);
        mRequestParam.put("phone", phone);
        RouterHelper.start(context, EPET_PATH_SHOP_ADD_PERSON, mRequestParam);
    }

    public static void goShareByShareObject(Context context, String shareString, String fromPage) {
        // A null context or empty text does nothing. Parse errors, and any exception thrown
        // further down the share path, are caught and printed, so the caller never sees them.
        if (context != null && !TextUtils.isEmpty(shareString)) {
            try {
                goShareByShareObject(context, JSON.parseObject(shareString), fromPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void goShareByShareObject(Context context, JSONObject shareObject, String fromPage) {
        if (shareObject != null && !shareObject.isEmpty()) {
            // share_type decides the branch. "mini" builds a WeChat mini-program share. Any other
            // value, including a missing one, goes to the general share page with the type passed
            // as given.
            String type = shareObject.getString("share_type");
            if ("mini".equals(type)) {
                ShareMiniProgramBean shareMiniProgramBean = new ShareMiniProgramBean();
                // The "param" field holds JSON text, so it is parsed a second time, and its
                // "weixin_mini" object supplies path, userName and type. Without that object the
                // path is never set here, and goShareMiniProgram starts nothing when the path is
                // empty.
                JSONObject params = JSON.parseObject(shareObject.getString("param"));
                if (params != null && params.containsKey("weixin_mini")) {
                    JSONObject paramObject = params.getJSONObject("weixin_mini");
                    shareMiniProgramBean.setPath(paramObject.getString("path"));
                    shareMiniProgramBean.setUserName(paramObject.getString("userName"));
                    shareMiniProgramBean.setType(paramObject.getIntValue("type"));
                }
                shareMiniProgramBean.setIcon(shareObject.getString("image"));
                shareMiniProgramBean.setTitle(shareObject.getString("title"));
                shareMiniProgramBean.setDesc(shareObject.getString("content"));
                shareMiniProgramBean.setWebPageUrl(shareObject.getString("url"));
                shareMiniProgramBean.setCallBackCensus(true);

                goShareMiniProgram(context, shareMiniProgramBean, fromPage);

            } else {
                // Eight keys are always set, taken from the object or fixed. default_share_way and
                // report are added only when the object contains them.
                HashMap<String, String> paramMaps = new HashMap<>(7);
                paramMaps.put("type", type);
                paramMaps.put("from_page", fromPage);
                paramMaps.put("title", shareObject.getString("title"));
                paramMaps.put("dialog_title", shareObject.getString("dialog_title"));
                paramMaps.put("desc", shareObject.getString("content"));
                paramMaps.put("url", shareObject.getString("url"));
                // icon_type is always "url", and icon carries the object's "image" value.
                paramMaps.put("icon_type", "url");
                paramMaps.put("icon", shareObject.getString("image"));
                if (shareObject.containsKey("default_share_way")) {
                    paramMaps.put("default_share_way", shareObject.getString("default_share_way"));
                }
                if (shareObject.containsKey("report")) {
                    paramMaps.put("report", shareObject.getString("report"));
                }
                // When JSONUtils.isNotEmptyObject accepts inside_share, the value is forwarded and
                // the share page with a friend list opens. Otherwise the plain share page opens.
                String insideSharePoster = shareObject.getString("inside_share");
                if (JSONUtils.isNotEmptyObject(insideSharePoster)) {
                    paramMaps.put("inside_share", insideSharePoster);
                    goShareContainFriendList(context, paramMaps);
                } else {
                    goShare(context, paramMaps);
                }
            }
        }
    }

    public static void goShare(Context context, HashMap<String, String> param) {
        // goShare and goShareContainFriendList both pass the caller's map as given, without
        // clearing mRequestParam.
        RouterHelper.start(context, EPET_PATH_SHARE, param);
    }

    public static void goShareContainFriendList(Context context, HashMap<String, String> param) {
        RouterHelper.start(context, EPET_PATH_SHARE_CONTAIN_FRIEND_LIST, param);
    }

    public static void goShareMiniProgram(Context context, ShareMiniProgramBean shareMiniProgramBean, String fromPage) {
        // Starts nothing unless the bean has a non-empty path. The bean travels as its toString
        // text under "share_bean", with fromPage under "from_page".
        if (shareMiniProgramBean != null && !TextUtils.isEmpty(shareMiniProgramBean.path)) {
            mRequestParam.clear();
            mRequestParam.put("share_bean", shareMiniProgramBean.toString());
            mRequestParam.put("from_page", fromPage);
            RouterHelper.start(context, EPET_PATH_MINI_PROGRAM_SHARE, mRequestParam);

        }
    }

    public static void goMiniProgram(Context context, JSONObject params) {
        // Requires a "src_id" key. "page" may be absent, and a missing "type" reads as 0 through
        // getIntValue.
        if (params != null && params.containsKey("src_id")) {
            WXUtils.getInstance(context).openMiniProgram(context,
                    params.getString("src_id"),
                    params.getString("page"),
                    params.getIntValue("type"));
        }
    }

    public static void goMiniProgram(Context context, JSONObject params, OnMiniListener onMiniListener) {
        // Same checks and fields as the overload above, with onMiniListener passed on to WXUtils.
        if (params != null && params.containsKey("src_id")) {
            WXUtils.getInstance(context).openMiniProgram(context,
                    params.getString("src_id"),
                    params.getString("page"),
                    params.getIntValue("type"), onMiniListener);
        }
    }

    public static void goShopServiceNewsFoster(Context context, String serviceId, String categoryId) {
        // The three service-news helpers send the same keys, with categoryId under "type", and
        // differ only in path.
        mRequestParam.clear();
        mRequestParam.put("service_id", serviceId);
        mRequestParam.put("type", categoryId);
        RouterHelper.start(context, EpetRouter.EPET_PATH_SHOP_SERVICE_NEWS_FOSTER, mRequestParam);
    }

    public static void goShopServiceNewsTravel(Context context, String serviceId, String categoryId) {
        mRequestParam.clear();
        mRequestParam.put("service_id", serviceId);
        mRequestParam.put("type", categoryId);
        RouterHelper.start(context, EpetRouter.EPET_PATH_SHOP_SERVICE_NEWS_TRAVEL, mRequestParam);
    }

    public static void goShopServiceCommon(Context context, String serviceId, String categoryId) {
        mRequestParam.clear();
        mRequestParam.put("service_id", serviceId);
        mRequestParam.put("type", categoryId);
        RouterHelper.start(context, EpetRouter.EPET_PATH_SHOP_SERVICE_NEWS_COMMON, mRequestParam);
    }

    public static void goShopServiceNewsTravelStocks(Context context, String serviceId) {
        mRequestParam.clear();
        // Only the service id is sent; unlike the news helpers, no "type" key is added.
        mRequestParam.put("service_id", serviceId);
        RouterHelper.start(context, EpetRouter.EPET_PATH_SHOP_SERVICE_TRAVEL_STOCK_LIST, mRequestParam);
    }


    public static void goPay(Context context, PayParamBean payParamBean) {
        mRequestParam.clear();
        // The whole pay bean goes as one JSON string under "param"; payParamBean must be non-null.
        mRequestParam.put("param", payParamBean.toJSONObject().toJSONString());
        RouterHelper.start(context, EpetRouter.EPET_PATH_ORDER_GO_PAY, mRequestParam);
    }

    public static void goRefundAgree(Context context, String refundId, String refundPrice) {
        mRequestParam.clear();
        mRequestParam.put("refund_id", refundId);
        // refundPrice is sent under "order_price", beside the refund id under "refund_id". The
        // refuse helper below sends only "refund_id".
        mRequestParam.put("order_price", refundPrice);
        RouterHelper.start(context, EPET_PATH_ORDER_REFUND_AGREE, mRequestParam);
    }

    public static void goRefundRefuse(Context context, String refundId) {
        mRequestParam.clear();
        mRequestParam.put("refund_id", refundId);
        RouterHelper.start(context, EPET_PATH_ORDER_REFUND_REFUSE, mRequestParam);
    }

    public static void goCircleMap(Context context, String lat, String lng, String address) {
        mRequestParam.clear();
        mRequestParam.put("lat", lat);
        mRequestParam.put("lng", lng);
        mRequestParam.put("address", address);
        RouterHelper.start(context, EPET_PATH_CIRCLE_MAP, mRequestParam);
    }

    public static void goNotification(Context context) {
        Intent intent = new Intent();
        // From API 26 on, the public notification-settings action is used with EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Below API 21 the app details page opens instead, built from a "package" URI.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goCpSelectPet(Context context, String type) {
        mRequestParam.clear();
        // type is sent under "data", the same key goCpActionStep1 uses for petId.
        mRequestParam.put("data", type);
        RouterHelper.start(context, EPET_PATH_PET_CP_SELECT_PET, mRequestParam);

    }

    public static void goCpActionStep1(Context context, String petId) {
        mRequestParam.clear();
        mRequestParam.put("data", petId);
        RouterHelper.start(context, EpetRouter.EPET_PATH_PET_CP_ACTION_STEP1, mRequestParam);
    }

    public static void goTargetInvite(Context context) {
        // Runs the invite operation directly with the target "invite_toast" instead of routing
        // through RouterHelper.
        OperationAlertInvite operationAlertInvite = new OperationAlertInvite();
        operationAlertInvite.apply(context, new TargetBean("invite_toast"));
    }

    public static void goCommonInput(Context context, String titleString, String hint
            , String iniContent, int requestCode) {
        // Clears and fills mRequestParam, then calls the goPage overload that does not clear, so
        // title, hint and content reach the page together with requestCode.
        mRequestParam.clear();
        mRequestParam.put("title", titleString);
        mRequestParam.put("hint", hint);
        mRequestParam.put("content", iniContent);
        EpetRouter.goPage(context, EpetRouter.EPET_PATH_COMMON_INPUT_PAGE, requestCode, mRequestParam);
    }

    /**
     * The pet's archive card to share; the pet id goes under "pid".
     */
    public static void goArchivesShare(Context context, String pid) {
        mRequestParam.clear();
        mRequestParam.put("pid", pid);
        RouterHelper.start(context, EPET_PATH_ARCHIVES_SHARE, mRequestParam);
    }

    /**
     * The friends-and-messages screen opened on the tab named by type ("friend", "like_my",
     * "my_like", "visit"; anything else opens the message tab).
     */
    public static void goMessageFriend(Context context, String type) {
        mRequestParam.clear();
        mRequestParam.put("type", type);
        RouterHelper.start(context, EPET_PATH_MESSAGE_FRIEND_VISIT, mRequestParam);
    }

    public static void goFollowMain(Context context, String type) {
        // Forwards type unchanged, so the caller picks the tab value itself.
        goMessageFriend(context, type);
    }

    /**
     * Who visited the user: the friends-and-messages screen on its "visit" tab.
     */
    public static void goVisitRecord(Context context, String uid) {
        goMessageFriend(context, "visit");
    }

    /**
     * Same tab as the "follow_list" target opens.
     */
    public static void goFollowList(Context context, String uid) {
        goMessageFriend(context, "visit");
    }

    /**
     * Same tab as the "fans_list" target opens.
     */
    public static void goFansList(Context context, String uid) {
        goMessageFriend(context, "friend");
    }

    /**
     * The system reminders of one chat; chatId goes under "chat_id", with the other params beside it.
     */
    public static void goRemindList(Context context, String chatId, JSONObject param) {
        mRequestParam.clear();
        // chat_id is put after the JSON is copied, so it replaces any "chat_id" inside param. For
        // example, param {"chat_id":"1","page":"2"} with chatId "7" gives chat_id "7" and page
        // "2".
        parseJsonParam(param, mRequestParam);
        mRequestParam.put("chat_id", chatId);
        RouterHelper.start(context, EPET_PATH_SYSTEM_MESSAGE, mRequestParam);
    }

    /**
     * The blind-box shop, opened from the foreground screen with the target's params.
     */
    public static void goMainBoxShop(EpetTargetBean targetBean) {
        mRequestParam.clear();
        // A null target, or one without params, opens the shop with an empty map. The foreground
        // activity from AppManager serves as the context.
        parseJsonParam(targetBean == null ? null : targetBean.getParam(), mRequestParam);
        RouterHelper.start(AppManager.newInstance().currentActivity(), EPET_PATH_MALL_BOX_LIST, mRequestParam);
    }

    /**
     * Binding a third-party login to a phone or account: the login id under "moid" and the
     * platform's name under "oauthType".
     */
    public static void goUnionBind(Context context, String moid, String oauthType) {
        mRequestParam.clear();
        mRequestParam.put("moid", moid);
        // The two ids are passed as given, and the route is the slash-containing
        // EPET_PATH_PERSON_UNION_BIND.
        mRequestParam.put("oauthType", oauthType);
        RouterHelper.start(context, EPET_PATH_PERSON_UNION_BIND, mRequestParam);
    }

    /**
     * WeChat pay of an order the server already placed: the pay screen in "wchat_pay" mode.
     */
    public static void goPayByVX(Context context, PayBeanWx payBeanWx) {
        // Wraps the toString text of the WeChat pay bean in a PayParamBean of type PAY_TYPE_WX and
        // reuses goPay, so it follows the same "param" JSON route.
        goPay(context, new PayParamBean().setPayType(PayParamBean.PAY_TYPE_WX).setChartPayParam(payBeanWx.toString()));
    }

}
