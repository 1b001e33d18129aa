/*
 * Builds a MessageBean for one message-list item, choosing how to fill it by item_type. Types 1
 * and 2 get their own extends bean parsed from item_extends, and type 3 gets none. Items without
 * an item_extends object, or of any other type, yield null, so callers must drop null results.
 */
package com.allavio.bone.message.helper;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.bean.main.MessageItemType1ExtendsBean;
import com.allavio.bone.message.bean.main.MessageItemType2ExtendsBean;

/**
 * description 消息列表ITEMBean处理的工厂类
 */
public class MessageItemBeanParseHelper {
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;

    public static MessageBean createMessageItemBean(JSONObject jsonObject) {
        JSONObject extends_json = jsonObject.getJSONObject("item_extends");
        if (null == extends_json) {
            return null;
        }
        MessageBean messageBean = null;
        // getIntValue gives 0 when item_type is absent, which matches no constant, so such an item
        // returns null.
        int item_type = jsonObject.getIntValue("item_type");
        if (ITEM_TYPE_1 == item_type) {
            messageBean = new MessageBean(jsonObject);
            ((MessageBean<MessageItemType1ExtendsBean>) messageBean).setItemExtends(new MessageItemType1ExtendsBean(extends_json));
        } else if (ITEM_TYPE_2 == item_type) {
            messageBean = new MessageBean(jsonObject);
            ((MessageBean<MessageItemType2ExtendsBean>) messageBean).setItemExtends(new MessageItemType2ExtendsBean(extends_json));
        } else if (ITEM_TYPE_3 == item_type) {
            // Type 3 is still rejected above when item_extends is missing, even though its
            // contents are not read.
            messageBean = new MessageBean(jsonObject);
        }
        return messageBean;
    }
}
