/*
 * Registers three item trade pages with the router so that URIs under scheme epet and host app
 * open them: the trade center, the trade detail page and the trade record list.
 */
package com.allavio.bone.equity.common;

import com.allavio.bone.equity.EquityDetailActivity;
import com.allavio.bone.equity.MyEquityActivity;
import com.allavio.bone.equity.record.EquityRecordActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class EquityRouterConfig {
    public static void init(UriAnnotationHandler handler) {
        //交易中心
        handler.register("epet", "app", "prop_trade_center", MyEquityActivity.class, false);
        //交易详情页
        handler.register("epet", "app", "prop_trade_detail", EquityDetailActivity.class, false);
        //交易记录
        handler.register("epet", "app", "my_prop_trade", EquityRecordActivity.class, false);
    }
}
