/*
 * Modes for TheDoorCalendarRLayout, which only singles out SET_NOT_RECEIVE_ORDER.
 */
package com.allavio.bone.shop.widget;

public enum TheDoorCalendarType {
    SET_NOT_RECEIVE_ORDER,  //服务暂停

    CHOOSE_THE_DOOR_CALENDAR, // 选择接送时间
}
