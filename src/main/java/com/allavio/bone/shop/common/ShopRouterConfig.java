package com.allavio.bone.shop.common;

import com.allavio.bone.shop.apply.ApplyShopFormActivity;
import com.allavio.bone.shop.apply.ApplyShopStep3Activity;
import com.allavio.bone.shop.apply.ShopGuideActivity;
import com.allavio.bone.shop.apply.WheelCityActivity;
import com.allavio.bone.shop.details.ShopDetailsActivity;
import com.allavio.bone.shop.dynamic.ShopDynamicActivity;
import com.allavio.bone.shop.order.FosterPetCalendarActivity;
import com.allavio.bone.shop.order.PersonActivity;
import com.allavio.bone.shop.order.PersonAddActivity;
import com.allavio.bone.shop.order.SelectPetActivity;
import com.allavio.bone.shop.order.TheDoorCalendarActivity;
import com.allavio.bone.shop.order.TravelCalendarActivity;
import com.allavio.bone.shop.service.create.ShopServiceMainActivity;
import com.allavio.bone.shop.service.management.ShopIntroductionActivity;
import com.allavio.bone.shop.service.management.ShopServiceManagementActivity;
import com.allavio.bone.shop.service.management.ShopServiceOrderDetailsActivity;
import com.allavio.bone.shop.service.management.ShopServiceSettingActivity;
import com.allavio.bone.shop.service.newservice.ShopNewServiceActivity;
import com.allavio.bone.shop.service.newservice.ShopNewServiceFosterActivity;
import com.allavio.bone.shop.service.newservice.ShopNewServiceTravelActivity;
import com.allavio.bone.shop.service.newservice.ShopNewServiceTypeActivity;
import com.allavio.bone.shop.service.newservice.activity.PhotographyServiceTimeActivity;
import com.allavio.bone.shop.service.newservice.activity.SelectTimePointActivity;
import com.allavio.bone.shop.service.newservice.activity.ShopServiceSetGroupDateStockActivity;
import com.allavio.bone.shop.service.newservice.activity.ShotTimeActivity;
import com.allavio.bone.shop.service.relation.RelationServiceActivity;
import com.allavio.bone.shop.service.result.ServiceResultActivity;
import com.allavio.bone.shop.shoplist.ShopCollectsActivity;
import com.allavio.bone.shop.shoplist.ShopMainActivity;
import com.allavio.bone.shop.shoplist.map.ShopMapModeActivity;
import com.allavio.bone.shop.shoptype.ShopTypeActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Static-only holder for the route table; nothing here is instantiated or stored, so the
 * registrations live entirely in whichever handler init is given.
 */
public class ShopRouterConfig {

    /**
     * Must run on the handler before any of these URIs is dispatched, or they will not resolve to
     * these screens. Paths are plain strings that callers must match exactly. For example
     * "service_detail" opens ShopDynamicActivity and "app_form" opens ApplyShopFormActivity, so
     * the path alone does not always name the screen it opens. A new screen needs one more
     * register line with an unused path.
     */
    public static void init(UriAnnotationHandler handler) {
        // 跳转到门店列表
        handler.register("epet", "app", "jmd_shop_list", ShopMainActivity.class, false);
        // 跳转到收藏门店列表
        handler.register("epet", "app", "favourite_shop_list", ShopCollectsActivity.class, false);
        // 跳转到服务详情
        handler.register("epet", "app", "service_detail", ShopDynamicActivity.class, false);
        // 跳转到门店详情
        handler.register("epet", "app", "shop_detail", ShopDetailsActivity.class, false);
        // 跳转到拍摄结果展示
        handler.register("epet", "app", "photography_view_photo", ServiceResultActivity.class, false);
        // 修改拍摄时间
        handler.register("epet", "app", "edit_photography_time", PhotographyServiceTimeActivity.class, false);
        // 选择拍摄时间点
        handler.register("epet", "app", "time_point", SelectTimePointActivity.class, false);
        // 拍摄时间
        handler.register("epet", "app", "shot_time", ShotTimeActivity.class, false);
        // 代养-选择入住日期
        handler.register("epet", "app", "shop_foster_pet_calendar", FosterPetCalendarActivity.class, false);
        // 上门-选择入住日期
        handler.register("epet", "app", "shop_the_door_calendar", TheDoorCalendarActivity.class, false);
        // 出行-选择入住日期
        handler.register("epet", "app", "shop_travel_calendar", TravelCalendarActivity.class, false);
        // 出行-入住人
        handler.register("epet", "app", "shop_travel_person", PersonActivity.class, false);
        // 出行-宠物
        handler.register("epet", "app", "shop_travel_select_pet", SelectPetActivity.class, false);
        // 订单结算
        handler.register("epet", "app", "order_account", ShopServiceMainActivity.class, false);
        // 出行-新增入住人
        handler.register("epet", "app", "shop_add_person", PersonAddActivity.class, false);
        // 选择门店类型
        handler.register("epet", "app", "shop_apply_select", ShopTypeActivity.class, false);
        // 开店认证结果
        handler.register("epet", "app", "shop_apply_auth_result", ApplyShopStep3Activity.class, false);
        // 开店引导
        handler.register("epet", "app", "shop_apply_guide", ShopGuideActivity.class, false);
        // 开店申请表单
        handler.register("epet", "app", "app_form", ApplyShopFormActivity.class, false);
        // 选择银行城市
        handler.register("epet", "app", "bank_city_select", WheelCityActivity.class, false);

        // ---------------------------服务新增商品-----------------------------
        // 代养
        handler.register("epet", "app", "shop_service_news_foster", ShopNewServiceFosterActivity.class, false);
        // 出行
        handler.register("epet", "app", "shop_service_news_travel", ShopNewServiceTravelActivity.class, false);
        // 除代养、出行外其他
        handler.register("epet", "app", "shop_service_news_common", ShopNewServiceActivity.class, false);
        // 出行-编辑日期库存
        handler.register("epet", "app", "shop_service_travel_stocks", ShopServiceSetGroupDateStockActivity.class, false);
        // 新增服务类型
        handler.register("epet", "app", "service_type", ShopNewServiceTypeActivity.class, false);
        // 门店服务管理
        handler.register("epet", "app", "jmd_service_manager", ShopServiceManagementActivity.class, false);
        // 门店设置
        handler.register("epet", "app", "shop_setting", ShopServiceSettingActivity.class, false);
        // 关联服务
        handler.register("epet", "app", "relation_service", RelationServiceActivity.class, false);
        // 评价订单详情
        handler.register("epet", "app", "service_order_comment_list", ShopServiceOrderDetailsActivity.class, false);
        // 门店简介
        handler.register("epet", "app", "shop_introduction", ShopIntroductionActivity.class, false);
        // 门店地图模式
        handler.register("epet", "app", "shop_map", ShopMapModeActivity.class, false);
    }
}
