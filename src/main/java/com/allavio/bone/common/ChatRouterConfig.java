/*
 * Registers this module's navigation entries. Page routes go on the given URI handler, each
 * mapping a path under scheme epet and host app to an activity. Named operations go on the shared
 * TargetFactory. The routes cover private and CP chat, the user's own and other users' camp pages,
 * system and interaction message lists, and the camp level, comfort, setting, match, matching and
 * active-reward pages. The operations cover gift, fate ticket, CP breeding and camp dialogs plus
 * the camp main entry. Everything happens in one static call, so the routes and operations exist
 * only after init has run.
 */
package com.allavio.bone.common;

import com.allavio.bone.camp.CampActiveRankActivity;
import com.allavio.bone.camp.CampDetailActivity;
import com.allavio.bone.camp.CampLevelActivity;
import com.allavio.bone.camp.CampMatchActivity;
import com.allavio.bone.camp.CampMatchingActivity;
import com.allavio.bone.camp.CampSettingActivity;
import com.allavio.bone.camp.CampVitalityActivity;
import com.allavio.bone.camp.OtherCampActivity;
import com.allavio.bone.chat.activity.CPChatActivity;
import com.allavio.bone.chat.activity.ChatActivity;
import com.allavio.bone.common.target.OperationCampInvitation;
import com.allavio.bone.common.target.OperationCampRefreshOreDialog;
import com.allavio.bone.common.target.OperationCampRewardReceive;
import com.allavio.bone.common.target.OperationSayHelloDialog;
import com.allavio.bone.message.InteractionActivity;
import com.allavio.bone.message.SystemMessageActivity;
import com.allavio.bone.target.OperationCampLoadingDialog;
import com.allavio.bone.target.OperationCampMain;
import com.allavio.bone.target.OperationCpBreedingDialog;
import com.allavio.bone.target.OperationFateCouponDialog;
import com.allavio.bone.target.OperationGivingFateCouponDialog;
import com.allavio.bone.target.OperationGivingGiftDialog;
import com.allavio.mall.common.target.TargetFactory;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * init uses the handler supplied by its caller and keeps no state of its own. Every register call
 * passes false as its last argument.
 */
public class ChatRouterConfig {
    /**
     * 注册模块的路由
     *
     * 该文件是专门给每个模块定义路由使用的
     *
     * 路由的scheme为epet，host为app
     */
    public static void init(UriAnnotationHandler handler) {
        /**
         * 对外提供的页面
         */
        //跳转私聊页面
        handler.register("epet", "app", "private_detail", ChatActivity.class,false);
        //跳转CP私聊页面
        handler.register("epet", "app", "cp_private_detail", CPChatActivity.class,false);
        //跳转自己的阵营首页
        handler.register("epet", "app", "camp_main_me", CampDetailActivity.class,false);
        //跳转其他用户的阵营首页
        handler.register("epet", "app", "camp_main_other", OtherCampActivity.class,false);
        //跳转系统消息页
        handler.register("epet", "app", "remind_list", SystemMessageActivity.class,false);
        //跳转互动消息页
        handler.register("epet", "app", "interaction_list", InteractionActivity.class,false);
        //跳转阵营等级页面
        handler.register("epet", "app", "camp_level_detail", CampLevelActivity.class,false);
        //跳转阵营舒适值页面
        handler.register("epet", "app", "camp_comfort_detail", CampVitalityActivity.class,false);
        //跳转阵营设置页面
        handler.register("epet", "app", "camp_setting", CampSettingActivity.class,false);
        //跳转阵营匹配页面
        handler.register("epet", "app", "camp_match_dialog", CampMatchActivity.class,false);
        //跳转阵营匹配中页面
        handler.register("epet", "app", "camp_ing_page", CampMatchingActivity.class,false);
        //跳转阵营活跃度奖励列表页面
        handler.register("epet", "app", "camp_active_reward_page", CampActiveRankActivity.class,false);
        /**
         * 对外提供的操作元
         */
        TargetFactory.addOperation("cp_interact_cp_gift_dialog",new OperationGivingGiftDialog());
        // Each operation object is created once here and stored under its string key. The two fate
        // ticket keys map to two different operation classes.
        TargetFactory.addOperation("fate_ticket_use_dialog",new OperationGivingFateCouponDialog());
        TargetFactory.addOperation("fate_ticket_get_dialog",new OperationFateCouponDialog());
        // camp_main is an operation key, separate from the camp_main_me and camp_main_other page
        // routes registered above.
        TargetFactory.addOperation("camp_main",new OperationCampMain());
        TargetFactory.addOperation("cp_breeding_dialog",new OperationCpBreedingDialog());
        TargetFactory.addOperation("camp_ing_dialog",new OperationCampLoadingDialog());
        TargetFactory.addOperation("camp_invite",new OperationCampInvitation());
        TargetFactory.addOperation("camp_active_reward_dialog",new OperationCampRewardReceive());
        TargetFactory.addOperation("camp_say_hello",new OperationSayHelloDialog());
        // The begin-wait and refresh-wait keys both map to OperationCampRefreshOreDialog, each
        // with its own new instance, so both keys run the same class of operation.
        TargetFactory.addOperation("camp_game_wait_begin_dialog",new OperationCampRefreshOreDialog());
        TargetFactory.addOperation("camp_game_wait_refresh_dialog",new OperationCampRefreshOreDialog());
    }
}
