/*
 * Registers the pet-life module's navigation entries in two tables: named target operations with
 * TargetFactory, and URI routes with the UriAnnotationHandler passed in. Each target key maps to
 * one ITargetOperation instance whose apply opens a dialog or page from a target's JSON params.
 * Each URI route maps a path under scheme "epet" and host "app" to an activity class. init has to
 * run before any target or URI with these keys is dispatched, or the lookups find nothing for
 * them. Some keys and paths share one destination.
 */
package com.allavio.pet.life.common;

import com.allavio.mall.common.target.TargetFactory;
import com.allavio.pet.life.charm.CollectionListActivity;
import com.allavio.pet.life.charm.PetHomeActivity;
import com.allavio.pet.life.charm.PsychicUpgradeActivity;
import com.allavio.pet.life.common.target.OperationCPInvitation;
import com.allavio.pet.life.common.target.OperationCPMatchDialog;
import com.allavio.pet.life.common.target.OperationCPSystemRecommendDialog;
import com.allavio.pet.life.common.target.OperationDayTestDialog;
import com.allavio.pet.life.common.target.OperationDayTestResultDialog;
import com.allavio.pet.life.common.target.OperationMathCPStep1;
import com.allavio.pet.life.common.target.OperationSkillDialog;
import com.allavio.pet.life.common.target.OperationWishTreeDialog;
import com.allavio.pet.life.cp.activity.CPActionStep1Activity;
import com.allavio.pet.life.cp.activity.CPActionStep2Activity;
import com.allavio.pet.life.cp.activity.CPExclusiveReturnVisitActivity;
import com.allavio.pet.life.cp.activity.CPGrowUpAlbumActivity;
import com.allavio.pet.life.cp.activity.CPLuckGuideMaskActivity;
import com.allavio.pet.life.cp.activity.CPLuckyDayActivity;
import com.allavio.pet.life.cp.activity.CPRecordActivity;
import com.allavio.pet.life.cp.activity.CPSelectPetCpActivity;
import com.allavio.pet.life.cp.activity.CPSquareActivity;
import com.allavio.pet.life.cp.activity.CPTheFateActivity;
import com.allavio.pet.life.cp.activity.CPTimeHourglassActivity;
import com.allavio.pet.life.cp.activity.CPUnmatchedActivity;
import com.allavio.pet.life.smell.SmellRecordActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class PetLifeRouterConfig {
    /**
     * Only entry point of this class. uriHandler is used directly with no null check, so callers
     * must pass a live handler. Exactly one operation object is created per target key here, so
     * whatever TargetFactory does with it, every dispatch of that key reaches the same instance.
     * The operations shown keep no per-call fields.
     */
    public static void init(UriAnnotationHandler uriHandler){
        //基础Target跳转代码注册
        TargetFactory.addOperation("register_gift_dialog",new OperationWishTreeDialog());
        TargetFactory.addOperation("recommend_member_dialog",new OperationDayTestDialog());
        TargetFactory.addOperation("recommend_to_cp_dialog",new OperationDayTestResultDialog());
        // The string "match_select_pet" is used twice: here as a target key, and below as a URI
        // path. Changing one does not change the other.
        TargetFactory.addOperation("match_select_pet",new OperationMathCPStep1());
        TargetFactory.addOperation("cp_match_dialog",new OperationCPMatchDialog());
        TargetFactory.addOperation("system_to_cp_dialog", new OperationCPSystemRecommendDialog());
        TargetFactory.addOperation("cp_share",new OperationCPInvitation());
        TargetFactory.addOperation("skills_dialog",new OperationSkillDialog());

        //基于uri跳转代码注册
        uriHandler.register("epet","app","match_select_pet", CPSelectPetCpActivity.class,false);//CP匹配第一步页面
        uriHandler.register("epet","app","cp_info_save", CPActionStep1Activity.class,false);//CP爱情宣言第一步
        uriHandler.register("epet","app","cp_action_step_2", CPActionStep2Activity.class,false);//CP爱情宣言第二步
        uriHandler.register("epet","app","cp_logs", CPRecordActivity.class,false); //CP信息页面
        // Both "cp_logs" and "cp_interact_cp_logs" open CPRecordActivity.
        uriHandler.register("epet","app","cp_interact_cp_logs", CPRecordActivity.class,false); //CP信息页面
        uriHandler.register("epet","app","cp_interact_luck_mark", CPLuckyDayActivity.class,false);//CP幸运日列表记录页
        uriHandler.register("epet","app","cp_interact_album_detail", CPGrowUpAlbumActivity.class,false);//CP成长相册
        uriHandler.register("epet","app","cp_interact_visit_gift", CPExclusiveReturnVisitActivity.class,false);//CP专属回访
        uriHandler.register("epet","app","cp_square", CPSquareActivity.class,false);//CP广场
        uriHandler.register("epet","app","cp_hourglass", CPTimeHourglassActivity.class,false);//CP时间沙漏
        uriHandler.register("epet","app","cp_fate_detail", CPTheFateActivity.class,false);//CP我们的命运
        uriHandler.register("epet","app","article_smell_list", SmellRecordActivity.class,false);//气味记录
        uriHandler.register("epet","app","luck_props_list", CollectionListActivity.class,false);//道具记录
        uriHandler.register("epet","app","cp_detail", CPUnmatchedActivity.class,false);//cp攻略
        uriHandler.register("epet","app","luck_value_detail", PetHomeActivity.class,false);//幸运值
        // "luck_value_detail" and "pet_detail" both open PetHomeActivity. The class alone
        // therefore does not say which of the two paths led there.
        uriHandler.register("epet","app","pet_detail", PetHomeActivity.class,false);//个人魅力
        uriHandler.register("epet","app","psychic_upgrade", PsychicUpgradeActivity.class,false);//灵击升级
        uriHandler.register("epet","app","cp_interact_imprint_guide", CPLuckGuideMaskActivity.class,false);//cp遇见新印记蒙版
    }
}
