/*
 * Declares a subclass of BaseBean that adds no fields or methods.
 */
package com.allavio.bone.shop.order.bean;

import com.allavio.mall.common.android.BaseBean;

public class PersonBean extends BaseBean {
}
