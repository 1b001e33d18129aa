package com.allavio.bone.order.detail.common;

/***
 *
 * @name OrderDetailConfig
 */
public class OrderDetailConfig {
    /***
     * 状态信息
     */
    public static final int ITEM_LAYOUT_TYPE_STATE = 0;
    /***
     * 商品信息
     */
    public static final int ITEM_LAYOUT_TYPE_SERVICE_GOODS = 101;
    /***
     * 温馨提示
     */
    public static final int ITEM_LAYOUT_TYPE_ADDITION = 102;
    /***
     * 中间的信息
     */
    public static final int ITEM_LAYOUT_TYPE_LABEL_VALUE = 103;
    /**
     * 地址信息
     */
    public static final int ITEM_LAYOUT_TYPE_ADDRESS = 104;
    /**
     * 盒子信息
     */
    public static final int ITEM_LAYOUT_TYPE_BOX_GOODS = 105;

    /***
     * 底部的空间
     */
    public static final int ITEM_LAYOUT_TYPE_BOTTOM_SPACE = 4;
}
