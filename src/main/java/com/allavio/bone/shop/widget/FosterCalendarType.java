/*
 * Calendar modes passed to FosterCalendarRLayout, whose drawing only tells SET_NOT_RECEIVE_ORDER
 * apart from the rest.
 */
package com.allavio.bone.shop.widget;

public enum FosterCalendarType {
    SET_NOT_RECEIVE_ORDER,  //服务暂停
    SELECT_NOT_RECEIVE_ORDER,//选择入住离店日期-不接单
    SELECT_FOSTER_CALENDAR,  //选择入住离店时间
    CHOOSE_FOSTER_CALENDAR,
    CHOOSE_REQUEST_CALENDAR,
    CHOOSE_DEFAULT
}
