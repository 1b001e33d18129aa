/*
 * Registers the blind-box screens and target operations with the app's routers, so that links and
 * targets can open them by name.
 */
package com.allavio.bone.mall.common;

import com.allavio.bone.mall.activity.JMMallBoxDetailActivity;
import com.allavio.bone.mall.activity.JMMallBuyBoxActivity;
import com.allavio.bone.mall.activity.JMMallBuyLogActivity;
import com.allavio.bone.mall.activity.JMMallOpenBoxActivity;
import com.allavio.bone.mall.activity.JMMallSendGiftActivity;
import com.allavio.bone.mall.activity.JMMallShopMainActivity;
import com.allavio.bone.mall.common.target.BlindBoxGiftOperation;
import com.allavio.bone.mall.common.target.BoxGoodsDetailTarget;
import com.allavio.mall.common.target.TargetFactory;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class MallRouterConfig {
    /**
     * Every path sits under scheme "epet" and host "app"; for example, path "blind_box_list" opens
     * JMMallShopMainActivity. This must run before any of these links are routed.
     */
    public static void init(final UriAnnotationHandler handler) {
        handler.register("epet", "app", "blind_box_detail", JMMallBoxDetailActivity.class, false);
        handler.register("epet", "app", "send_box_gift", JMMallSendGiftActivity.class, false);
        handler.register("epet", "app", "blind_box_account", JMMallBuyBoxActivity.class, false);
        handler.register("epet", "app", "blind_open_box", JMMallOpenBoxActivity.class, false);
        handler.register("epet", "app", "blind_box_trade_list", JMMallBuyLogActivity.class, false);
        handler.register("epet", "app", "blind_box_list", JMMallShopMainActivity.class, false);

        // Each target name maps to one shared operation instance that is reused for every matching
        // target, so these operations must keep no per-call state.
        TargetFactory.addOperation("blind_box_goods_detail", new BoxGoodsDetailTarget());
        TargetFactory.addOperation("alert_blind_box_gift", new BlindBoxGiftOperation());
    }
}
