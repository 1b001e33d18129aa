/*
 * Maps jump mode strings to the ITargetOperation that carries each one out. A static ArrayMap is
 * filled once in the static initializer, before any static method here can run. getOperation looks
 * a mode up and falls back to a fresh OperationEmpty, and addOperation registers or replaces a
 * handler at runtime. Each registered handler is one instance reused for every lookup of its mode,
 * and some keys share an instance while others get separate instances of the same class. A caller
 * fetches the operation by a bean's mode and calls apply with a Context and that TargetBean.
 */
package com.allavio.mall.common.target;

import android.util.ArrayMap;

import com.allavio.mall.common.target.operation.OperationAlert;
import com.allavio.mall.common.target.operation.OperationAlert425;
import com.allavio.mall.common.target.operation.OperationAlertBottom;
import com.allavio.mall.common.target.operation.OperationAlertCustom;
import com.allavio.mall.common.target.operation.OperationAlertImageText;
import com.allavio.mall.common.target.operation.OperationAlertImageTextMix;
import com.allavio.mall.common.target.operation.OperationAlertInvite;
import com.allavio.mall.common.target.operation.OperationAlertPage;
import com.allavio.mall.common.target.operation.OperationAlertWeb;
import com.allavio.mall.common.target.operation.OperationAlertWebClose;
import com.allavio.mall.common.target.operation.OperationBack;
import com.allavio.mall.common.target.operation.OperationBuyPropDialog;
import com.allavio.mall.common.target.operation.OperationCPSuccessDialog;
import com.allavio.mall.common.target.operation.OperationCallPhone;
import com.allavio.mall.common.target.operation.OperationComposeBrandDialog;
import com.allavio.mall.common.target.operation.OperationCopy;
import com.allavio.mall.common.target.operation.OperationDownLoadApp;
import com.allavio.mall.common.target.operation.OperationEditService;
import com.allavio.mall.common.target.operation.OperationEmpty;
import com.allavio.mall.common.target.operation.OperationGoCircle;
import com.allavio.mall.common.target.operation.OperationGoIndex;
import com.allavio.mall.common.target.operation.OperationGoTools;
import com.allavio.mall.common.target.operation.OperationInviteFriend;
import com.allavio.mall.common.target.operation.OperationMerchantTypeSelect;
import com.allavio.mall.common.target.operation.OperationOpenMiniProgram;
import com.allavio.mall.common.target.operation.OperationOperateAlert;
import com.allavio.mall.common.target.operation.OperationPersonalCenter;
import com.allavio.mall.common.target.operation.OperationPickUpDialog;
import com.allavio.mall.common.target.operation.OperationPropAttrDialog;
import com.allavio.mall.common.target.operation.OperationPropCompoundDialog;
import com.allavio.mall.common.target.operation.OperationPropList;
import com.allavio.mall.common.target.operation.OperationPropListDialog;
import com.allavio.mall.common.target.operation.OperationPropSell;
import com.allavio.mall.common.target.operation.OperationPropUse;
import com.allavio.mall.common.target.operation.OperationPublishSelectDialog;
import com.allavio.mall.common.target.operation.OperationRefreshPage;
import com.allavio.mall.common.target.operation.OperationRepairProp;
import com.allavio.mall.common.target.operation.OperationRequest;
import com.allavio.mall.common.target.operation.OperationScanCode;
import com.allavio.mall.common.target.operation.OperationSelectPetDialog;
import com.allavio.mall.common.target.operation.OperationShare;
import com.allavio.mall.common.target.operation.OperationShareDialog;
import com.allavio.mall.common.target.operation.OperationSignReward;
import com.allavio.mall.common.target.operation.OperationTargetList;
import com.allavio.mall.common.target.operation.OperationToast;
import com.allavio.mall.common.target.operation.OperationToastContent;
import com.allavio.mall.common.target.operation.OperationUpGrade;
import com.allavio.mall.common.target.operation.OperationVideoPlay;
import com.allavio.mall.common.target.operation.OperationViewImage;
import com.allavio.mall.common.target.operation.OperationWeb;
import com.allavio.mall.common.target.operation.OperationWechatCustomerService;
import com.allavio.mall.common.target.operation.OpreationReceiveGiftsReplyDialog;
import com.allavio.mall.common.target.operation_router.OperationBindPhone;
import com.allavio.mall.common.target.operation_router.OperationLoginOneKey;
import com.allavio.mall.common.target.operation_router.OperationLoginPhone;
import com.allavio.mall.common.target.operation_router.OperationMessage;
import com.allavio.mall.common.target.operation_router.OperationPersonHome;
import com.allavio.mall.common.target.operation_router.OperationPetAdd;
import com.allavio.mall.common.target.operation_router.OperationSingleParam;

/**
 * 跳转类型
 */
public class TargetFactory {

    /**
     * Key under which a jump's mode is expected in its JSON; the factory itself looks handlers up
     * by the mode value, not by this key.
     */
    public static final String TARGET_MODE = "mode";

    /**
     * Same literal key that TargetBean.getParam and getParamStr read, and that RequestTarget reads
     * a second time inside the param object.
     */
    public static final String TARGET_PARAM = "param";

    /**
     * Package-private and static, so the map is shared by every caller in the process, and classes
     * in this package can also reach it directly rather than only through addOperation. It is
     * assigned in the static block below, not here.
     */
    static ArrayMap<String, ITargetOperation> operationMap;

    //运营商弹窗
    public static final String TARGET_OPERATE_ALERT = "operate_alert";

    //选择运营商
    public static final String TARGET_OPERATE_MERCHANT_TYPE_SELECT = "merchant_type_select";

    //文案复制
    public static final String TARGET_OPERATE_TEXT_COPY = "text_copy";
    //请求
    public static final String TARGET_OPERATE_REQUEST = "operate_request";

    //充值政策
    public static final String TARGET_OPERATE_SIGN_REWARD_DIALOG = "sign_reward_dialog";
    //刷新页面
    public static final String TARGET_REFRESH_PAGE = "refresh_page";
    /**
     * 服务信息弹窗
     */
    public static final String TARGET_TOAST = "toast";
    /**
     * Registered to OperationToastContent, a different handler from the plain "toast" mode's
     * OperationToast, so the two modes are not interchangeable.
     */
    public static final String TARGET_TOAST_CONTENT = "content_toast";
    /**
     * 普通弹窗
     */
    public static final String TARGET_ALERT = "alert";
    /**
     * 带判定的弹窗
     */
    public static final String TARGET_ALERT_CALLBACK = "alert_callback";
    /**
     * 上下带按钮事件的弹窗
     */
    public static final String TARGET_ALERT_TARGET = "alert_target";
    /**
     * 圆角H5弹窗
     */
    public static final String TARGET_ALERT_WEB = "alert_web";
    /**
     * 带关闭按钮的H5弹窗
     */
    public static final String TARGET_CLOSE_WEB = "close_activity_alert";
    /**
     * 底部弹窗
     */
    public static final String TARGET_SHEET = "sheet";

    /**
     * 大图弹窗
     */
    public static final String TARGET_ALERT_UPGRADE = "alert_upgrade";

    /**
     * package:SEND特殊弹窗
     */
    public static final String TARGET_DIALOG_425 = "dialog_425";
    /**
     * package:SEND特殊弹窗_带跳转
     */
    public static final String TARGET_DIALOG_PIC_TEXT = "pop_v1";
    /**
     *广告位
     */
    public static final String TARGET_DIALOG_PAGE = "img_button_dialog";
    //返回
    public static final String TARGET_BACK = "back";
    //查看大图
    public static final String TARGET_IMAGE = "image";
    //开店主营
    public static final String TARGET_OPEN_STORE = "open_store";
    //打电话
    public static final String TARGET_PHONE = "call_phone";
    //播放视频
    public static final String TARGET_VIDEO_PLAY = "video_play";
    //webViewActivity
    public static final String TARGET_WEB = "web";
    //首页
    public static final String TARGET_INDEX = "app_index";
    //岛屿广播
    public static final String TARGET_INDEX_ISLAND_BROADCAST = "island_broadcast";
    //个人中心
    public static final String TARGET_USER_CENTER = "user_center";
    //跳转小程序
    public static final String TARGET_MINI_OPEN_PROGRAM = "mini_program";
    //CP关系弹窗
    public static final String TARGET_MODE_CP_DIALOG = "cp_dialog";
    //添加共养
    public static final String TARGET_MODE_SYSTEM_TO_CP_DIALOG = "system_to_cp_dialog";
    /**CP祝福中标签跳转，
     * param: mode: target_list
     */
    public static final String TARGET_MODE_TARGET_LIST = "target_list";
    //添加会员专属客服
    public static final String TARGET_SHOP_MEMBER = "show_shop_member";
    //添加会员专属跳转客服
    public static final String TARGET_SERVICE = "to_ke_fu";
    //处理增加或者减少订单处理费事件
    public static final String EPET_PATH_ORDER_CHANGE_SUM_MONEY = "order_change_sum_money";
    //处理增加或者减少平台优惠事件
    public static final String EPET_PATH_ORDER_ADD_DISCOUNT = "order_add_discount";
    //提交订单回传给首页结果，根据结果进入天天测弹窗
    public static final String EPET_PATH_DAY_TEST_RESULT = "recommend_to_cp_dialog";
    //提交订单返回给首页会员类型，会员则进入天天测弹窗
    public static final String EPET_PATH_DAY_TEST = "recommend_member_dialog";

    //极光邀请好友的通知
    public static final String TARGET_INVITE_TOAST = "invite_toast";
    /**
     * Registered to OperationInviteFriend, while "invite_toast" goes to OperationAlertInvite; the
     * two constants differ only by the trailing 2 but reach different handlers.
     */
    public static final String TARGET_INVITE_TOAST2 = "invite_toast2";

    //圈子列表
    public static final String TARGET_ARTICLE_LIST = "circle_list";
    //圈子发布选择弹窗
    public static final String TARGET_ARTICLE_PUBLISH_DIALOG = "article_publish_dialog";
    //盲盒商品详情
    public static final String TARGET_BOX_GOODS_DETAIL = "blind_box_goods_detail";

    //我的工具
    public static final String TARGET_MY_TOOLS = "appliances_list";
    //扫码
    public static final String TARGET_SCAN_CODE = "scan_code";
    //扫码点亮共养弹窗
    public static final String TARGET_MODE_REGISTER_GIFT_DIALOG = "register_gift_dialog";

    //点亮盲盒
    public static final String TARGET_BOX_BIND_GIFT = "alert_blind_box_gift";
    //属性列表
    public static final String TARGET_PROP_LIST_DIALOG = "prop_list_dialog";
    //道具使用弹窗
    public static final String TARGET_MODE_PROP_USE_DIALOG = "prop_use_dialog";
    //查看道具属性
    public static final String TARGET_PROP_ATTR_DIALOG = "prop_attr_dialog";
    //道具出售弹窗
    public static final String TARGET_MODE_PROP_SELL_DIALOG = "prop_sale_dialog";
    //道具购买弹窗
    public static final String TARGET_DIALOG_BUY_PROP = "prop_buy_dialog";
    //我的道具
    public static final String TARGET_MY_PROP = "my_props";
    //共生道具
    public static final String TARGET_ALBUM_DIALOG = "prop_wear_dialog";

    //去领取道具提示
    public static final String TARGET_PROP_REPAIR_DIALOG = "prop_repair_dialog";
    //道具合成
    public static final String TARGET_PROP_COMPOUND_DIALOG = "prop_compound_dialog";
    //微信客服
    public static final String TARGET_WECHAT_CUSTOMER_SERVICE = "wechat_consult";
    //分享
    public static final String TARGET_SHARE_DIALOG = "share_dialog";
    //分享岛屿位置
    public static final String TARGET_OCCUPY_TERRITORY = "alert_sign";
    //掉落旗帜物品
    public static final String TARGET_PICK_UP_DIALOG = "prop_pick_dialog";
    //选择宠物弹窗
    public static final String TARGET_SELECT_PET_DIALOG = "select_pet_dialog";

    //私聊进入，搜索会员进入画室
    public static final String TARGET_SEARCH_MEMBER = "search_member";

    //送礼回赠弹窗
    public static final String TARGET_RECEIVE_GIFTS_REPLY_DIALOG = "reply_dialog";

    //共养破冰接口
    public static final String TARGET_CAMP_CP_GIFT_DIALOG = "cp_interact_cp_gift_dialog";
    //恋爱使用卡券
    public static final String TARGET_CAMP_CP_USE_TICKET_DIALOG = "fate_ticket_use_dialog";
    //恋爱获取卡券
    public static final String TARGET_CAMP_CP_TICKET_GET_DIALOG = "fate_ticket_get_dialog";

    //求偶页面--poke弹窗
    public static final String TARGET_CAMP_INVITE_DIALOG = "camp_invite";

    //破冰弹窗
    public static final String TARGET_CAMP_SAY_HELLO_DIALOG = "camp_say_hello";

    //进行中的弹窗
    public static final String TARGET_CAMP_ING_DIALOG = "camp_ing_dialog";

    //求偶之恋繁育页面-click：游戏等待开始弹窗
    public static final String TARGET_CAMP_GAME_WAIT_BEGIN_DIALOG = "camp_game_wait_begin_dialog";

    //求偶之恋繁育页面-click：游戏等待刷新弹窗
    public static final String TARGET_CAMP_GAME_WAIT_REFRESH_DIALOG = "camp_game_wait_refresh_dialog";

    //繁育弹窗
    public static final String TARGET_CAMP_BREEDING_DIALOG = "cp_breeding_dialog";
    /**
     * 吊诡的添加target，在ArrayMap添加一条数据即可完成一次跳转事件的添加，
     * TargetBean为跳转碎片的bean对象
     */
    static {
        // Created once when the class is initialized; every put below runs in order at that
        // moment, and no two of them use the same key, so none replaces another.
        operationMap = new ArrayMap<>();
        // The toast, alert, sheet and special dialog modes each get their own handler object.
        operationMap.put(TARGET_TOAST, new OperationToast());
        operationMap.put(TARGET_TOAST_CONTENT, new OperationToastContent());
        operationMap.put(TARGET_ALERT, new OperationAlert());
        operationMap.put(TARGET_SHEET, new OperationAlertBottom());
        operationMap.put(TARGET_DIALOG_425, new OperationAlert425());
        operationMap.put(TARGET_DIALOG_PIC_TEXT, new OperationAlertImageText());
        operationMap.put(TARGET_DIALOG_PAGE, new OperationAlertPage());
        // Handlers for going back, web dialogs, image viewing, calling, video and web pages
        // follow, one instance per mode.
        operationMap.put(TARGET_BACK, new OperationBack());
        operationMap.put(TARGET_ALERT_WEB, new OperationAlertWeb());
        operationMap.put(TARGET_CLOSE_WEB, new OperationAlertWebClose());
        operationMap.put(TARGET_IMAGE, new OperationViewImage());
        operationMap.put(TARGET_PHONE, new OperationCallPhone());
        operationMap.put(TARGET_VIDEO_PLAY, new OperationVideoPlay());
        // "web" opens the page handler, while "alert_web" and "close_activity_alert" above use the
        // two web dialog handlers.
        operationMap.put(TARGET_WEB, new OperationWeb());
        operationMap.put(TARGET_INDEX, new OperationGoIndex());
        operationMap.put(TARGET_USER_CENTER, new OperationPersonalCenter());
        operationMap.put(TARGET_MINI_OPEN_PROGRAM, new OperationOpenMiniProgram());
        // Keyed by TARGET_MODE_CP_DIALOG, whose value is "cp_dialog"; the separate
        // "system_to_cp_dialog" constant gets no entry here and so falls to OperationEmpty.
        operationMap.put(TARGET_MODE_CP_DIALOG, new OperationCPSuccessDialog());
        // TARGET_ALERT_TARGET is served by the image-and-text mix handler rather than
        // OperationAlert, which only serves "alert".
        operationMap.put(TARGET_ALERT_TARGET, new OperationAlertImageTextMix());
        // This key and the next are served by two separate OperationAlertCustom objects of the
        // same class; the TargetBean passed to apply still carries whichever mode was used.
        operationMap.put(TARGET_SHOP_MEMBER, new OperationAlertCustom());
        operationMap.put(TARGET_SERVICE, new OperationAlertCustom());
        // TARGET_OPEN_STORE is served by OperationDownLoadApp.
        operationMap.put(TARGET_OPEN_STORE, new OperationDownLoadApp());
        operationMap.put(TARGET_INVITE_TOAST, new OperationAlertInvite());
        operationMap.put(TARGET_INVITE_TOAST2, new OperationInviteFriend());
        // "target_list" entries are handled by OperationTargetList.
        operationMap.put(TARGET_MODE_TARGET_LIST, new OperationTargetList());
        // Item sale, use and buy dialogs each have their own handler, registered under the
        // constant values "prop_sale_dialog", "prop_use_dialog" and "prop_buy_dialog".
        operationMap.put(TARGET_MODE_PROP_SELL_DIALOG, new OperationPropSell());
        operationMap.put(TARGET_MODE_PROP_USE_DIALOG, new OperationPropUse());
        operationMap.put(TARGET_DIALOG_BUY_PROP, new OperationBuyPropDialog());
        operationMap.put(TARGET_SCAN_CODE, new OperationScanCode());
        operationMap.put(TARGET_SHARE_DIALOG, new OperationShareDialog());

        // "circle_list" and "appliances_list" go to OperationGoCircle and OperationGoTools.
        operationMap.put(TARGET_ARTICLE_LIST, new OperationGoCircle());
        operationMap.put(TARGET_MY_TOOLS, new OperationGoTools());

        // 消息类列表共用同一个处理实例
        OperationMessage message = new OperationMessage();
        // Because these five keys hold the very same object, any field OperationMessage keeps
        // between calls is seen by all of them.
        operationMap.put("fans_list", message);

        operationMap.put("follow_list", message);

        operationMap.put("friend_list", message);

        operationMap.put("like_list", message);

        operationMap.put("visit_list", message);

        // Keyed by a literal with no constant; it and "cp_private_detail" below get two separate
        // OperationSingleParam instances.
        operationMap.put("private_detail", new OperationSingleParam());

        operationMap.put("cp_private_detail", new OperationSingleParam());

        // Modes from here to "edit_service" are registered as bare strings, so they can only be
        // found by those exact spellings.
        operationMap.put("personal_homepage", new OperationPersonHome());

        // "login" goes to the one-key login handler, while the two phone-login spellings below
        // each get their own OperationLoginPhone.
        operationMap.put("login", new OperationLoginOneKey());

        operationMap.put("account_login", new OperationLoginPhone());

        // Same class as "account_login" with the words in the other order; either spelling reaches
        // phone login.
        operationMap.put("login_account", new OperationLoginPhone());

        operationMap.put("bind_phone", new OperationBindPhone());

        // "add_pet" is served by OperationPetAdd.
        operationMap.put("add_pet", new OperationPetAdd());

        operationMap.put("edit_service", new OperationEditService());

        // The operate_* constants and text copy each map to one handler.
        operationMap.put(TARGET_OPERATE_ALERT, new OperationOperateAlert());

        operationMap.put(TARGET_OPERATE_MERCHANT_TYPE_SELECT, new OperationMerchantTypeSelect());

        operationMap.put(TARGET_OPERATE_TEXT_COPY, new OperationCopy());

        // TARGET_OPERATE_SIGN_REWARD_DIALOG maps to OperationSignReward.
        operationMap.put(TARGET_OPERATE_SIGN_REWARD_DIALOG, new OperationSignReward());

        // TARGET_ALERT_UPGRADE is served by OperationUpGrade.
        operationMap.put(TARGET_ALERT_UPGRADE, new OperationUpGrade());

        // Same mode string that RequestTarget.request checks for; RequestTarget builds that HTTP
        // call itself without consulting this map, while lookups here get OperationRequest.
        operationMap.put(TARGET_OPERATE_REQUEST, new OperationRequest());

        //分享
        operationMap.put("share", new OperationShare());
        //微信客服
        operationMap.put(TARGET_WECHAT_CUSTOMER_SERVICE, new OperationWechatCustomerService());
        //拆礼物
        operationMap.put(TARGET_RECEIVE_GIFTS_REPLY_DIALOG, new OpreationReceiveGiftsReplyDialog());
        // The item list, attribute, repair and compound dialogs each get their own handler.
        operationMap.put(TARGET_PROP_LIST_DIALOG, new OperationPropListDialog());

        operationMap.put(TARGET_PROP_ATTR_DIALOG, new OperationPropAttrDialog());

        operationMap.put(TARGET_PROP_REPAIR_DIALOG, new OperationRepairProp());

        operationMap.put(TARGET_PROP_COMPOUND_DIALOG, new OperationPropCompoundDialog());

        // TARGET_REFRESH_PAGE maps to OperationRefreshPage.
        operationMap.put(TARGET_REFRESH_PAGE, new OperationRefreshPage());

        // The pick-up and pet-selection dialogs map to their own handlers.
        operationMap.put(TARGET_PICK_UP_DIALOG, new OperationPickUpDialog());

        operationMap.put(TARGET_SELECT_PET_DIALOG, new OperationSelectPetDialog());

        // TARGET_ARTICLE_PUBLISH_DIALOG is served by OperationPublishSelectDialog.
        operationMap.put(TARGET_ARTICLE_PUBLISH_DIALOG, new OperationPublishSelectDialog());

        // Registered as a bare literal; there is no constant for "brand_dialog".
        operationMap.put("brand_dialog", new OperationComposeBrandDialog());

        // TARGET_MY_PROP ("my_props") opens the item list through OperationPropList, which is
        // separate from the "prop_list_dialog" handler above.
        operationMap.put(TARGET_MY_PROP, new OperationPropList());

    }

    /**
     * 获取对应模式的跳转方法
     * @param mode 模式名
     * @return 跳转方法
     */
    public static ITargetOperation getOperation(String mode){
        // Checks the key before fetching, so a mode explicitly mapped to null through addOperation
        // returns null here instead of the fallback.
        if (operationMap.containsKey(mode)) {
            return operationMap.get(mode);
        }
        // Any mode with no entry gets a new OperationEmpty on each call, so callers receive an
        // object rather than null and the miss is not cached in the map.
        return new OperationEmpty();
    }

    /**
     * put replaces any existing handler for that mode, built-in ones included, and since the map
     * is static the change applies to every later getOperation call in the process.
     */
    public static void addOperation(String mode, ITargetOperation operation){
        operationMap.put(mode,operation);
    }
}
