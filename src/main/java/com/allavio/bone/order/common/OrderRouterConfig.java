/*
 * Registers the order module's routes with a WMRouter UriAnnotationHandler. Thirteen paths under
 * scheme "epet" and host "app" each open an order-list, evaluation, detail, settlement, refund or
 * logistics activity. Some activities are shared: jmd_order_list and jmd_order_manager both open
 * OrderMainActivity, and order_reply and order_reply_detail both open EvaluationActivity. After
 * the routes, two named operations are added to TargetFactory. A URI is only matched once init has
 * run with the handler in use.
 */
package com.allavio.bone.order.common;

import com.allavio.bone.order.common.target.OperationAddDiscount;
import com.allavio.bone.order.common.target.OperationChangeSumMoney;
import com.allavio.bone.order.detail.OrderDetailActivity;
import com.allavio.bone.order.evaluation.EvaluationActivity;
import com.allavio.bone.order.list.OrderMainActivity;
import com.allavio.bone.order.other.activity.LogisticsFollowingActivity;
import com.allavio.bone.order.refund.OrderRefundAgreeActivity;
import com.allavio.bone.order.refund.OrderRefundApplyActivity;
import com.allavio.bone.order.refund.OrderRefundApplyListActivity;
import com.allavio.bone.order.refund.OrderRefundRecordActivity;
import com.allavio.bone.order.refund.OrderRefundRefuseActivity;
import com.allavio.bone.order.refund.OrderRefundScheduleActivity;
import com.allavio.bone.order.settlement.SettlementActivity;
import com.allavio.mall.common.target.TargetFactory;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class OrderRouterConfig {
    public static void init(UriAnnotationHandler uriAnnotationHandler) {

        // The final argument is WMRouter's exported flag, and false registers each of these routes
        // as not exported.
        uriAnnotationHandler.register("epet", "app", "jmd_order_list", OrderMainActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "jmd_order_manager", OrderMainActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "order_reply", EvaluationActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "order_reply_detail", EvaluationActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "jmd_order_detail", OrderDetailActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "merchant_account_detail", SettlementActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "refund_apply_progress", OrderRefundScheduleActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "refund_apply_list", OrderRefundApplyListActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "order_refund_shop_refuse", OrderRefundRefuseActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "order_refund_record", OrderRefundRecordActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "refund_apply", OrderRefundApplyActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "order_refund_shop_agree", OrderRefundAgreeActivity.class, false);

        uriAnnotationHandler.register("epet", "app", "delivery_trace", LogisticsFollowingActivity.class, false);

        // These two are keyed by plain names rather than URI paths. They are added through the
        // static TargetFactory.addOperation only when init runs.
        TargetFactory.addOperation("order_add_discount", new OperationAddDiscount());
        TargetFactory.addOperation("order_change_sum_money", new OperationChangeSumMoney());
    }
}
