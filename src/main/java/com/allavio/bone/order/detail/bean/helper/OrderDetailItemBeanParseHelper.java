/*
 * Maps one entry of the order-detail list to a typed model. The "type" number picks which bean
 * parses the entry's "data" object. The result is wrapped in an OrderDetailItemTemplateBean, which
 * reads type, type name and view type from the same entry. Five types are handled: service goods,
 * tip section, label-value block, address and box goods. Any other type yields null.
 */
package com.allavio.bone.order.detail.bean.helper;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.bone.order.detail.bean.OrderDetailAdditionBean;
import com.allavio.bone.order.detail.bean.OrderDetailLabelValueBean;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.common.OrderDetailConfig;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.android.bean.box.BoxInfoBean;

/***
 * 通用性的数据解析帮助类
 * @name OrderDetailItemBeanParseHelper
 */
public class OrderDetailItemBeanParseHelper {
    /***
     * 根据json数据获取对应的bean
     * @param rootJO 根数据
     * @return 返回json数据对应的bean
     */
    public static OrderDetailItemTemplateBean createOrderDetailItemBean(JSONObject rootJO) {
        int type = rootJO.getIntValue("type");
        // dataInfo is null when "data" is missing and is passed unchanged to the chosen bean's
        // constructor. OrderDetailAdditionBean and OrderDetailLabelValueBean call methods on it
        // directly, so for those two types a missing "data" throws NullPointerException.
        JSONObject dataInfo = rootJO.getJSONObject("data");
        if (type == OrderDetailConfig.ITEM_LAYOUT_TYPE_SERVICE_GOODS) {
            OrderDetailItemTemplateBean serviceBean = new OrderDetailItemTemplateBean(rootJO);
            GoodInfoBean serviceGoods = new GoodInfoBean(dataInfo);
            serviceBean.setData(serviceGoods);
            return serviceBean;
        } else if (type == OrderDetailConfig.ITEM_LAYOUT_TYPE_ADDITION) {
            OrderDetailItemTemplateBean additionBean = new OrderDetailItemTemplateBean(rootJO);
            OrderDetailAdditionBean addition = new OrderDetailAdditionBean(dataInfo);
            additionBean.setData(addition);
            return additionBean;
        } else if (type == OrderDetailConfig.ITEM_LAYOUT_TYPE_LABEL_VALUE) {
            OrderDetailItemTemplateBean labelValueBean = new OrderDetailItemTemplateBean(rootJO);
            OrderDetailLabelValueBean labelValueInfo = new OrderDetailLabelValueBean(dataInfo);
            labelValueBean.setData(labelValueInfo);
            return labelValueBean;
        } else if (type == OrderDetailConfig.ITEM_LAYOUT_TYPE_ADDRESS) {
            OrderDetailItemTemplateBean addressBean = new OrderDetailItemTemplateBean(rootJO);
            AddressBean address = new AddressBean(dataInfo);
            addressBean.setData(address);
            return addressBean;
        }else if (type == OrderDetailConfig.ITEM_LAYOUT_TYPE_BOX_GOODS) {
            OrderDetailItemTemplateBean boxInfoBean = new OrderDetailItemTemplateBean(rootJO);
            BoxInfoBean addressBean = new BoxInfoBean(dataInfo);
            boxInfoBean.setData(addressBean);
            return boxInfoBean;
        }
        // Types outside the five branches reach this line and return null. Examples are
        // ITEM_LAYOUT_TYPE_STATE (0) and ITEM_LAYOUT_TYPE_BOTTOM_SPACE (4), so callers building a
        // list have to drop null results themselves.
        return null;
    }
}
