/*
 * Shared keys for the device module. It holds the loading-animation ids, the work-mode codes, and
 * the feeder device type used in device list requests. It also holds the target names for online,
 * offline, call-pet and food-output events in the feeder workflow.
 */
package com.allavio.bone.device.common;

/**
 * 相关常量设置
 */
public class DeviceConstants {
    /**
     * 加载动画需要用到的ID标志
     */
    public static final String LOADING_FEED_OUT = "feed_out";
    public static final String LOADING_FEED_SETTING_CHANGE = "feed_setting_change";
    public static final String LOADING_FEED_WEIGHT_CHECK = "feed_feeder_weight_check";
    public static final String LOADING_FEED_WEIGHT_2_0 = "feed_feeder_weight_20";
    public static final String LOADING_FEED_PLANT_UPDATE = "feed_plant_update";
    public static final String LOADING_FEED_PLANT_ADD = "feed_plant_add";
    public static final String LOADING_FEED_PLANT_DELETE = "feed_plant_delete";
    public static final String LOADING_FEED_VOLUME_SETTING = "feed_volume_setting";
    public static final String LOADING_FEED_LOVE_SETTING = "feed_setting_love";
    public static final String LOADING_FEED_CAPACITY_SETTING = "feed_setting_capacity";
    public static final String LOADING_FEED_EVENING_SETTING = "feed_setting_evening";
    public static final String LOADING_FEED_AUDIO_PLAY = "feed_audio_play";
    public static final String LOADING_FEED_AUDIO_SAVE = "feed_audio_save";
    public static final String LOADING_FEED_OPEN_LONG_LIFE = "feed_open_long_life";


    //设备工作模式设置
    public static final String FEED_WORK_MODE_0 = "0";
    /**
     * Work modes are the strings "0" to "4", not ints, so they must be compared with equals rather
     * than ==.
     */
    public static final String FEED_WORK_MODE_1 = "1";
    public static final String FEED_WORK_MODE_2 = "2";
    public static final String FEED_WORK_MODE_3 = "3";
    public static final String FEED_WORK_MODE_4 = "4";

    /**
     * 设备列表请求使用的设备类型为：智能投食器
     */
    public static final int DEVICE_TYPE_FEEDER = 1;


    /**
     * 出食与投食器交互工作流程定义
     */
    public static String TARGET_DEVICE_ONLINE = "jjd_device_online";
    /**
     * This value is the same string as the operation key that DeviceRouterConfig registers for
     * DeviceOfflineTarget.
     */
    public static String TARGET_DEVICE_OFFLINE = "jjd_device_offline";
    public static String TARGET_FEEDER_CALL_PET_RESULT = "jjd_feeder_call_pet_result";
    public static String TARGET_FEEDER_OUT_FOOD_SUCCESS = "jjd_feeder_out_food_success";
    public static String TARGET_FEEDER_OUT_FOOD_FINISHED = "jjd_feeder_out_food_finished";
}
