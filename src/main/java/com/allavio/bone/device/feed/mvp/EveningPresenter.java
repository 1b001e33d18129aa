/*
 * Loads and saves a feeder's night-mode window as an on/off flag plus a start hour and an end
 * hour. The constructor builds two fixed lists of hour options, and each list keeps at most one
 * entry checked through selectValue. A server load or a user pick updates that checked entry, and
 * the view is then handed whichever entry getSelected finds. httpSetEnable reads those two
 * selections back out to build the save request, so it sends nothing until both lists have a
 * checked entry.
 */
package com.allavio.bone.device.feed.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.bean.DeviceValueBean;
import com.allavio.bone.device.feed.bean.EveningTipBuilder;
import com.allavio.bone.device.feed.mvp.contract.IEveningView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 *  投喂器-> 夜间模式
 */
public class EveningPresenter extends BaseDevicePresenter<BaseFeedModel, IEveningView> {
    /**
     * 开始时间列表
     */
    public final List<DeviceValueBean> startTimes = new ArrayList<>();
    /**
     * 结束时间列表
     */
    public final List<DeviceValueBean> endTimes = new ArrayList<>();

    /**
     * The option lists are filled once, here, and are never rebuilt; later code only changes which
     * entry is checked.
     */
    public EveningPresenter() {
        super(new BaseFeedModel());
        // 初始化时间
        for (int i=18; i<=24; i++) {
            // Adds seven start options for hours 18 through 24 inclusive; i=20 gives label "20时"
            // and value "20", which is the string compared against the server's night_mode_start.
            startTimes.add(new DeviceValueBean(String.format("%s时", i), String.valueOf(i)));
        }
        for (int i=6; i<=12; i++) {
            // Adds seven end options for hours 6 through 12 inclusive, built the same way as the
            // start options.
            endTimes.add(new DeviceValueBean(String.format("%s时", i), String.valueOf(i)));
        }
    }
    public void httpRequestData(){
        mModel.httpRequestEveningData(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public void onStart(String loadingTag) {
                super.onStart(loadingTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String loadingTag) {
                super.onComplete(loadingTag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String loadingTag, ReponseResultBean bean) {
                // A null parse result stops handling, so the view receives neither init nor time
                // callbacks.
                JSONObject json = JSON.parseObject(bean.getData());
                if(null == json){
                    return false;
                }
                // Only the exact string "1" counts as enabled; a missing key or any other value
                // gives false.
                boolean filed = "1".equals(json.getString("night_mode"));
                String startTime = json.getString("night_mode_start");
                String endTime = json.getString("night_mode_end");

                // Matches server strings against option values, e.g. "20" checks the third start
                // option; a missing value or one outside 18..24 leaves every entry unchecked, so
                // the view below receives null.
                selectValue(startTimes,startTime);
                selectValue(endTimes, endTime);
                // Missing times reach the tip builder as empty strings rather than null.
                getView().handledInit(filed, new EveningTipBuilder(null == startTime ? "" : startTime, null == endTime ? "" : endTime));
                getView().handledStartTime(getSelected(startTimes));
                getView().handledEndTime(getSelected(endTimes));
                return false;
            }
        });
    }

    /**
     * 设置开始时间
     * @param position 位置
     */
    public void setStartTime(int position){
        // The position indexes startTimes directly; a position outside 0..6 unchecks every entry,
        // and the view then gets null.
        selectValue(startTimes,position);
        getView().handledStartTime(getSelected(startTimes));
    }

    /**
     * 设置结束时间
     * @param position 对应的position
     */
    public void setEndTime(int position){
        selectValue(endTimes,position);
        getView().handledEndTime(getSelected(endTimes));
    }

    /**
     * 选择对应position的值
     * @param list 值对应的列表
     * @param position 选择的position
     */
    private void selectValue(List<DeviceValueBean> list, int position){
        // Checks only the entry whose index equals position and unchecks all others, which keeps
        // the list single-select.
        if(null == list || list.isEmpty()){
            return;
        }
        int size = list.size();
        for(int i = 0; i < size;++i){
            list.get(i).setCheck(i == position);
        }
    }
    /**
     * Value-based form of the same single-select rule; a null value unchecks every entry.
     */
    private void selectValue(List<DeviceValueBean> list, String value){
        if(null == list || list.isEmpty()){
            return;
        }
        for(DeviceValueBean deviceValueBean:list) {
            deviceValueBean.setCheck(null != value && value.equals(deviceValueBean.getValue()));
        }
    }

    /**
     * 获取选择的对象
     * @param list 值对应的列表
     * @return 选中的对象，没有选中时为null
     */
    private DeviceValueBean getSelected(List<DeviceValueBean> list){
        if(null == list || list.isEmpty()){
            return null;
        }
        // Returns the first checked entry, which is the only one while every change goes through
        // selectValue.
        for(DeviceValueBean bean:list){
            if(bean.isChecked()){
                return bean;
            }
        }
        return null;
    }

    /**
     * 设置功能的启用状态
     */
    public void httpSetEnable(boolean fValue){
        DeviceValueBean startBean = getSelected(startTimes);
        DeviceValueBean endBean = getSelected(endTimes);
        // With either hour unselected, the method returns without a request or any view callback.
        if(null == startBean || null == endBean){
            return;
        }
        TreeMap<String, Object> params = cloneParams();
        // The enable flag travels as "1" or "0", the same encoding the load reads back.
        params.put("night_mode",fValue?"1":"0");
        params.put("night_mode_start",String.valueOf(startBean.getValue()));
        params.put("night_mode_end",String.valueOf(endBean.getValue()));

        mModel.httpEveningSettingData(params,getView().getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public void onStart(String loadingTag) {
                super.onStart(loadingTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String loadingTag) {
                super.onComplete(loadingTag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String loadingTag, ReponseResultBean bean) {
                // The response data is parsed into a loading bean under the "feed_setting_evening"
                // key and shown in a sync dialog, rather than updating local state directly.
                BaseLoadingBean loading = new BaseLoadingBean("feed_setting_evening");
                loading.parse(bean.getData());
                loading.setTitle("正在同步");
                getView().showSynchronizationDataDialog(loading);
                return false;
            }
        });
    }
}
