/*
 * Turns one raw order-list entry into an OrderListItemBean whose extension type depends on
 * "item_type".
 */
package com.allavio.bone.order.list.bean.helper;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.bone.order.list.bean.extendsdata.OrderListItemExtendsServiceInfoBean;
import com.allavio.mall.common.android.bean.box.BoxInfoBean;

public class OrderListItemBeanParseHelper {
    //订单类型：1 服务，2 盒子
    public static final String ITEM_TYPE_SERVICE = "1";
    public static final String ITEM_TYPE_BOX = "2";

    /**
     * Returns null when "extend_data" is missing, and also for any item type other than "1" or
     * "2", so callers must skip null results. For example, item_type "2" with extend_data gives an
     * OrderListItemBean holding a BoxInfoBean with view type 1. Service entries keep whatever view
     * type BaseBean starts with.
     */
    public static OrderListItemBean createOrderListItemBean(JSONObject data) {
        final JSONObject extendsData=data.getJSONObject("extend_data");
        if(null==extendsData){
            return null;
        }
        OrderListItemBean bean=null;
        final String orderItemType = data.getString("item_type");
        if(ITEM_TYPE_SERVICE.equals(orderItemType)){
            //处理订单类型为 1的
            bean=new OrderListItemBean<OrderListItemExtendsServiceInfoBean>(data);
            bean.setExtendData(new OrderListItemExtendsServiceInfoBean(extendsData));
        }else if(ITEM_TYPE_BOX.equals(orderItemType)){
            //处理订单类型为 2的
            bean=new OrderListItemBean<BoxInfoBean>(data);
            bean.setExtendData(new BoxInfoBean(extendsData));
            bean.setViewType(1);
        }
        return bean;
    }
}
