/*
 * Wraps each feeder server endpoint in one method. Each method adds that call's own fields to a
 * caller-supplied TreeMap and hands the map, lifecycle provider and callback to the inherited
 * doGet or doPost. Every read goes through doGet with no guard. Many writes first call
 * filterRepeatHttp() and return silently when it is false, so nothing is sent and the callback is
 * never invoked. The model keeps no state of its own. Callers own the map, which is changed in
 * place, so reusing one map carries earlier keys into later requests. As a TreeMap, it orders
 * parameters by key whatever the order of the puts.
 */
package com.allavio.bone.device.feed.mvp;

import android.text.TextUtils;

import com.allavio.bone.device.feed.bean.plant.FeedPlantParam;
import com.allavio.bone.device.mvp.BaseDeviceModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class BaseFeedModel extends BaseDeviceModel {
    
    /**
     * 发送出粮的HTTP请求
     */
    public void httpPostFeedRequest(int outNum, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // When filterRepeatHttp() refuses, the method returns before touching the map, so the
        // caller's map stays unchanged and no callback fires.
        if (!filterRepeatHttp()) {
            return;
        }
        // The portion count is sent as text, e.g. outNum 3 becomes unit_num "3". Any earlier
        // unit_num in the map is overwritten.
        map.put("unit_num", String.valueOf(outNum));
        this.doPost("jjdDevice/feeder/outFood.html?do=doOut", "jjdDevice/feeder/outFood.html?do=doOut", map, provider, callBack);
    }

    /**
     * 获取音频列表
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpAudioList(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // No fields are added; the list is fetched with exactly the caller's map, and no repeat
        // check applies.
        this.doGet("jjdDevice/feeder/audio.html?do=list", "jjdDevice/feeder/audio.html?do=list", map, provider, callBack);
    }

    /**
     * 保存音频文件
     * @param audioSrc
     * @param time_length
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpAudioSave(String audioSrc, String time_length, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }
        // audio_src and time_length replace any earlier values under the same keys in the caller's
        // map.
        map.put("audio_src", audioSrc);
        map.put("time_length", time_length);
        this.doPost("jjdDevice/feeder/audio.html?do=save", "jjdDevice/feeder/audio.html?do=save", map, provider, callBack);
    }

    /**
     * 选中音频
     * @param audioId
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpAudioSelect(String audioId, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }
        // The id is sent unchanged as audio_id. Only the map passed in, not the presenter's shared
        // params, receives it.
        map.put("audio_id", audioId);
        this.doPost("jjdDevice/feeder/audio.html?do=selected", "jjdDevice/feeder/audio.html?do=selected", map, provider, callBack);
    }

    /**
     * 删除音频
     * @param audioIds
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpAudioDelete(String audioIds, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }
        // audioIds goes out unchanged as one audio_ids string. However many ids it holds, it is a
        // single parameter.
        map.put("audio_ids", audioIds);
        this.doPost("jjdDevice/feeder/audio.html?do=delete", "jjdDevice/feeder/audio.html?do=delete", map, provider, callBack);
    }

    /**
     * 播放音频呼叫宠物
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpAudioPlay(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // Calling the pet adds no fields of its own but still passes through the
        // filterRepeatHttp() gate.
        if (!filterRepeatHttp()) {
            return;
        }
        this.doPost("jjdDevice/feeder/audio.html?do=CallPet", "jjdDevice/feeder/audio.html?do=CallPet", map, provider, callBack);
    }
    /**
     * 保存出粮计划
     * @param param
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPlantSave(FeedPlantParam param, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }

        // A null param throws NullPointerException here, after the repeat check but before any
        // request is made.
        map.put("plan_name", param.planName);
        map.put("plan_hour", param.planHour);
        map.put("plan_minute", param.planMinute);
        map.put("plan_num", param.planNum);
        map.put("week", param.week);
        // callPet is the only plan field converted, becoming "1" for true and "0" for false; the
        // others are stored as they are.
        map.put("call_pet", param.callPet?"1":"0");

        this.doPost("jjdDevice/feeder/plan.html?do=savePlan", "jjdDevice/feeder/plan.html?do=savePlan", map, provider, callBack);
    }

    /**
     * 获取计划列表
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPlantList(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // The plan list, today's list and plan detail reads add nothing to the map and are not
        // gated.
        this.doGet("jjdDevice/feeder/plan.html?do=List", "jjdDevice/feeder/plan.html?do=List", map, provider, callBack);
    }

    /**
     * 获取今日计划列表
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPlantListToday(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doGet("jjdDevice/feeder/plan.html?do=todayList", "jjdDevice/feeder/plan.html?do=todayList", map, provider, callBack);
    }

    /**
     * 设置计划的状态
     * @param planId
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPlantUpdate(String planId, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }
        // plan_id is the only field added before posting to the closePlan action.
        map.put("plan_id", planId);

        this.doPost("jjdDevice/feeder/plan.html?do=closePlan", "jjdDevice/feeder/plan.html?do=closePlan", map, provider, callBack);
    }

    /**
     * 多计划删除
     * @param planIds
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPlantDelete(String planIds, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }
        // planIds is sent unchanged as a single plan_ids value.
        map.put("plan_ids", planIds);

        this.doPost("jjdDevice/feeder/plan.html?do=delPlan", "jjdDevice/feeder/plan.html?do=delPlan", map, provider, callBack);
    }

    /**
     * 计划详情
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPlanDetail(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doGet("jjdDevice/feeder/plan.html?do=detail", "jjdDevice/feeder/plan.html?do=detail", map, provider, callBack);
    }


    /**
     * 请求警报设备
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpRequestWarnSetting(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // Ungated read that sends the caller's map as is.
        this.doGet("jjdDevice/feeder/setting.html?do=list", "jjdDevice/feeder/setting.html?do=list", map, provider, callBack);
    }

    /**
     * 保存设备开关设置
     * @param switchName
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpRequestSetting(String switchName, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }
        // Only switch_name is added; anything else in the post comes from the caller's map.
        map.put("switch_name", switchName);
        this.doPost("jjdDevice/feeder/setting.html?do=setSwitchState", "jjdDevice/feeder/setting.html?do=setSwitchState", map, provider, callBack);
    }

    /**
     * 获取安心设置
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpRequestLoveData(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doGet("jjdDevice/feeder/setting.html?do=CareModeData", "jjdDevice/feeder/setting.html?do=CareModeData", map, provider, callBack);
    }

    /**
     * 保存安心设置
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpLoveSettingData(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }
        // The care-mode save posts only what the caller's map already holds, after the repeat
        // check.
        this.doPost("jjdDevice/feeder/setting.html?do=SetCareModeState", "jjdDevice/feeder/setting.html?do=SetCareModeState", map, provider, callBack);
    }

    /**
     * 读取音量
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpVolumeInit(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doGet("jjdDevice/feeder/setting.html?do=VolumeList", "jjdDevice/feeder/setting.html?do=VolumeList", map, provider, callBack);
    }

    /**
     * 设置音量
     * @param map
     * @param volume
     * @param provider
     * @param callBack
     */
    public void httpVolumeSetting(TreeMap<String, Object> map, int volume, LifecycleProvider provider, HttpRequestCallBack callBack){
        // Unlike the gated writes, volume has no filterRepeatHttp() check, so every call posts.
        // For example, volume 70 is sent as "70".
        map.put("volume", String.valueOf(volume));
        this.doPost("jjdDevice/feeder/setting.html?do=setVolume", "jjdDevice/feeder/setting.html?do=setVolume", map, provider, callBack);
    }

    /**
     * 获取设置数据
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpTravelInit(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doGet("jjdDevice/feeder/setting.html?do=TravelModeData", "jjdDevice/feeder/setting.html?do=TravelModeData", map, provider, callBack);
    }

    /**
     * 保存远行
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpTravelSaveStatus(TreeMap<String, Object> map, String foodType, LifecycleProvider provider, HttpRequestCallBack callBack){
        // TextUtils.isEmpty treats null and "" alike. In both cases food_type is not added, and
        // any food_type already in the map is sent as it stands.
        if(!TextUtils.isEmpty(foodType)){
            map.put("food_type", foodType);
        }
        this.doPost("jjdDevice/feeder/setting.html?do=SetTravelModeState", "jjdDevice/feeder/setting.html?do=SetTravelModeState", map, provider, callBack);
    }

    /**
     * 设置粮食类型
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpSettingFoodType(TreeMap<String, Object> map, String foodType, LifecycleProvider provider, HttpRequestCallBack callBack){
        // food_type is put unconditionally. A null foodType is stored as a null value, which
        // TreeMap permits for values.
        map.put("food_type", foodType);
        this.doPost("jjdDevice/feeder/setting.html?do=SetFoodType", "jjdDevice/feeder/setting.html?do=SetFoodType", map, provider, callBack);
    }


    /**
     * 读取存粮
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpRequestLData(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doGet("jjdDevice/feeder/setting.html?do=granaryCapacity", "jjdDevice/feeder/setting.html?do=granaryCapacity", map, provider, callBack);
    }

    /**
     * 保存存粮
     * @param map
     * @param number
     * @param provider
     * @param callBack
     */
    public void httpSaveFeedLData(TreeMap<String, Object> map, String number, LifecycleProvider provider, HttpRequestCallBack callBack){
        // number is sent as granary_capacity without conversion and without a repeat check.
        map.put("granary_capacity", number);
        this.doPost("jjdDevice/feeder/setting.html?do=setGranaryCapacity", "jjdDevice/feeder/setting.html?do=setGranaryCapacity", map, provider, callBack);
    }

    /**
     * 获取夜间模式数据
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpRequestEveningData(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // Night-mode read; only its save below is gated.
        this.doGet("jjdDevice/feeder/setting.html?do=nightModel", "jjdDevice/feeder/setting.html?do=nightModel", map, provider, callBack);
    }

    /**
     * 保存夜间模式
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpEveningSettingData(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        if (!filterRepeatHttp()) {
            return;
        }
        // Posts the night-mode settings from the caller's map once filterRepeatHttp() allows it.
        this.doPost("jjdDevice/feeder/setting.html?do=setNightModel", "jjdDevice/feeder/setting.html?do=setNightModel", map, provider, callBack);
    }

    /**
     * 清除异常
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpClearException(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // Ungated post with no fields of its own.
        this.doPost("jjdDevice/main.html?do=clearException", "jjdDevice/main.html?do=clearException", map, provider, callBack);
    }

    /**
     * 获取4G信息
     */
    public void httpRequest4GInit(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // Ungated read of the 4G data using the caller's map.
        this.doGet("jjdDevice/feeder/setting.html?do=networkDays", "jjdDevice/feeder/setting.html?do=networkDays", map, provider, callBack);
    }

    /**
     * 获取更换sim卡提示数据
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpRequest4GChangeInfo(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doGet("jjdDevice/resource/exchange.html?do=exchangeInfo", "jjdDevice/resource/exchange.html?do=exchangeInfo", map, provider, callBack);
    }

    /**
     * 提交更换sim处理
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPost4GChange(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // The SIM change post adds nothing and has no repeat check, so each call sends a request.
        this.doPost("jjdDevice/resource/exchange.html?do=exchange", "jjdDevice/resource/exchange.html?do=exchange", map, provider, callBack);
    }

    /**
     * 获取长续航的基本信息
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpRequestLongLifeInfo(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doGet("jjdDevice/feeder/setting.html?do=longLifeMode", "jjdDevice/feeder/setting.html?do=longLifeMode", map, provider, callBack);
    }

    /**
     * 打开长续航模式
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPostOpenLongLife(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // Opening and closing long-life mode are both ungated posts with only the caller's fields.
        this.doPost("jjdDevice/feeder/setting.html?do=openLongLifeMode", "jjdDevice/feeder/setting.html?do=openLongLifeMode", map, provider, callBack);
    }

    /**
     * 长续航关闭
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPostOFFLongLife(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doPost("jjdDevice/feeder/setting.html?do=closeLongLifeMode", "jjdDevice/feeder/setting.html?do=closeLongLifeMode", map, provider, callBack);
    }

    /**
     * 重量校准->归零
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPostWeight20(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // The zeroing and check steps of weight calibration each post the caller's map with no
        // added fields.
        this.doPost("jjdDevice/feeder/setting.html?do=WeightSensorZero", "jjdDevice/feeder/setting.html?do=WeightSensorZero", map, provider, callBack);
    }

    /**
     * 重量校准->检测
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpPostWeightCheck(TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        this.doPost("jjdDevice/feeder/setting.html?do=WeightSensorAdj", "jjdDevice/feeder/setting.html?do=WeightSensorAdj", map, provider, callBack);
    }

    /**
     * 获取设备绑定wify的链接
     * @param deviceSn
     * @param map
     * @param provider
     * @param callBack
     */
    public void httpGetConfigNetTarget(String deviceSn, TreeMap<String, Object> map, LifecycleProvider provider, HttpRequestCallBack callBack){
        // device_sn is written into the caller's map and stays there after this call returns.
        map.put("device_sn", deviceSn);
        this.doGet("jjdDevice/network.html?do=distNetworkTarget", "jjdDevice/network.html?do=distNetworkTarget", map, provider, callBack);
    }

    /**
     * 刷新设备配网信息
     * @param token
     * @param deviceSn
     * @param provider
     * @param callBack
     */
    public void httpGetConfigNetResult(String token, String deviceSn, LifecycleProvider provider, HttpRequestCallBack callBack){
        // A fresh map holds only device_sn and token, so no shared presenter params go with this
        // request.
        final TreeMap<String, Object> map = new TreeMap<>();
        map.put("device_sn", deviceSn);
        map.put("token", token);
        this.doGet("jjdDevice/network.html?do=distNetworkState", "jjdDevice/network.html?do=distNetworkState", map, provider, callBack);
    }
}
