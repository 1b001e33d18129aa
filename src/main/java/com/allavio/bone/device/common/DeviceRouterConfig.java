/*
 * Registers the device module's pages and operations. init maps URI paths to activity classes on
 * the router it is given, all under one fixed scheme and host. It then adds named target
 * operations to TargetFactory. None of these pages or operations can be reached by path or key
 * until init has run. Adding a page or operation means adding a line here, and its path or key
 * must match the string that callers use. Route paths and operation keys are separate namespaces:
 * the same feature can have both, with different strings.
 */
package com.allavio.bone.device.common;

import com.allavio.bone.device.activity.DeviceCNConfigActivity;
import com.allavio.bone.device.activity.DeviceCNGuideActivity;
import com.allavio.bone.device.activity.DeviceCNReDistNetActivity;
import com.allavio.bone.device.activity.DeviceInfoActivity;
import com.allavio.bone.device.activity.DeviceListActivity;
import com.allavio.bone.device.activity.DeviceSettingActivity;
import com.allavio.bone.device.activity.QuestionActivity;
import com.allavio.bone.device.common.target.CloseLongLifeTarget;
import com.allavio.bone.device.common.target.ConfigNetGuideTarget;
import com.allavio.bone.device.common.target.ConfigNetTarget;
import com.allavio.bone.device.common.target.ConfigRedistNetTarget;
import com.allavio.bone.device.common.target.DeviceOfflineTarget;
import com.allavio.bone.device.common.target.ScanDeviceCodeTarget;
import com.allavio.bone.device.feed.Feed4GActivity;
import com.allavio.bone.device.feed.FeedAudioActivity;
import com.allavio.bone.device.feed.FeedCapacityActivity;
import com.allavio.bone.device.feed.FeedDetailActivity;
import com.allavio.bone.device.feed.FeedEveningActivity;
import com.allavio.bone.device.feed.FeedLongActivity;
import com.allavio.bone.device.feed.FeedLoveActivity;
import com.allavio.bone.device.feed.FeedNoticeActivity;
import com.allavio.bone.device.feed.FeedPlantActivity;
import com.allavio.bone.device.feed.FeedPlantAddActivity;
import com.allavio.bone.device.feed.FeedPlantDayActivity;
import com.allavio.bone.device.feed.FeedTravelActivity;
import com.allavio.bone.device.feed.FeedVolumeActivity;
import com.allavio.bone.device.feed.FeedWeightActivity;
import com.allavio.mall.common.target.TargetFactory;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * 设备相关，需要的路由配置信息
 */
public class DeviceRouterConfig {
    /**
     * Each register call passes the scheme "epet", the host "app", a path, the activity class, and
     * the router's exported flag. That flag is false for every route here.
     */
    public static void init(UriAnnotationHandler router) {
        //设备列表页面
        router.register("epet", "app", "jjd_product_list", DeviceListActivity.class, false);
        //设备详情
        router.register("epet", "app", "jjd_device_main", FeedDetailActivity.class, false);
        //录音需要单独放到这里
        router.register("epet", "app", "device_feeder_audio", FeedAudioActivity.class, false);
        //配置页面
        router.register("epet", "app", "feeder_setting", DeviceSettingActivity.class, false);
        //设置计划投喂
        router.register("epet", "app", "device_feeder_plan", FeedPlantActivity.class, false);
        //添加投喂计划
        router.register("epet", "app", "feeder_plant_add", FeedPlantAddActivity.class, false);
        //设置某一天的具体计划
        router.register("epet", "app", "feeder_plant_today", FeedPlantDayActivity.class, false);
        //设备信息页
        router.register("epet", "app", "device_detail_info", DeviceInfoActivity.class, false);
        //设备消息提醒
        router.register("epet", "app", "device_feeder_warn", FeedNoticeActivity.class, false);
        //常见问题页面
        router.register("epet", "app", "device_fqa", QuestionActivity.class, false);
        //喜好设置页面
        router.register("epet", "app", "device_feeder_love", FeedLoveActivity.class, false);
        //音量设置页面
        router.register("epet", "app", "device_feeder_volume", FeedVolumeActivity.class, false);
        //出差模式
        router.register("epet", "app", "device_feeder_travel_mode", FeedTravelActivity.class, false);
        //盛食盒容量
        router.register("epet", "app", "device_feeder_capacity", FeedCapacityActivity.class, false);
        //夜间防打扰
        router.register("epet", "app", "device_feeder_night_mode", FeedEveningActivity.class, false);
        //4G设备配置
        router.register("epet", "app", "device_feeder_4g", Feed4GActivity.class, false);
        //长效保鲜
        router.register("epet", "app", "device_feeder_long_life", FeedLongActivity.class, false);
        //重量校准
        router.register("epet", "app", "device_feeder_weight", FeedWeightActivity.class, false);
        //配网页面
        router.register("epet", "app", "device_config_network_1", DeviceCNGuideActivity.class, false);
        // The three network-configuration steps use paths ending in 1, 2 and 3. They map, in
        // order, to the guide, config and redistribution activities.
        router.register("epet", "app", "device_config_network_2", DeviceCNConfigActivity.class, false);
        router.register("epet", "app", "device_config_network_3", DeviceCNReDistNetActivity.class, false);

        //扫码绑定设备
        TargetFactory.addOperation("jjd_device_blind", new ScanDeviceCodeTarget());
        //设备下线
        TargetFactory.addOperation("jjd_device_offline", new DeviceOfflineTarget());
        //关闭长效保鲜确认
        TargetFactory.addOperation("close_long_life_confirm", new CloseLongLifeTarget());
        //配网操作
        TargetFactory.addOperation("config_network", new ConfigNetTarget());
        // config_network_guide and redist_network are TargetFactory keys, not route paths. The
        // guide activity, for example, is reached by route through device_config_network_1. Each
        // key gets its own target instance created during init.
        TargetFactory.addOperation("config_network_guide", new ConfigNetGuideTarget());
        TargetFactory.addOperation("redist_network", new ConfigRedistNetTarget());
    }
}
