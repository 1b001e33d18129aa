/*
 * Edits and saves a feeder's "love" feeding plan, made of a number of outputs, an amount per
 * output and an interval. A load parses the plan into loveBean and refills the two option lists,
 * whose checked entries are kept in line with loveBean by resetItemSelect. Local setters change
 * loveBean and re-render the view without a request. httpSetEnable sends the current plan to the
 * server, and the result is shown as a sync dialog.
 */
package com.allavio.bone.device.feed.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.bean.love.LoveBean;
import com.allavio.bone.device.feed.bean.love.LoveHeadTipBuilder;
import com.allavio.bone.device.feed.bean.love.LoveValueBean;
import com.allavio.bone.device.feed.mvp.contract.ILoveView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 投喂器 -> 投喂爱心
 */
public class LovePresenter extends BaseDevicePresenter<BaseFeedModel , ILoveView> {
    /**
     * 爱心投喂数据
     */
    public final LoveBean loveBean = new LoveBean();
    /**
     * 投喂次数列表
     */
    private final List<LoveValueBean> outTimesList = new ArrayList<>();
    /**
     * 投喂间隔
     */
    private final List<LoveValueBean> intervalTimeList = new ArrayList<>();
    public LovePresenter() {
        super(new BaseFeedModel());
    }

    public boolean isEnable(){
        // Reflects the switch state from the most recently parsed data; it is the default from
        // LoveBean until a load succeeds.
        return loveBean.isSwitchState();
    }

    public void httpRequestData(){
        mModel.httpRequestLoveData(cloneParams(), getView().getRxLifecycle(),new HttpRequestCallBack(){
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
                JSONObject data = JSON.parseObject(bean.getData());
                if(JSONHelper.isEmpty(data)){
                    return false;
                }
                loveBean.parse(data);
                // Both option lists are refilled from the server arrays in the same response as
                // the plan.
                JSONHelper.parseArray(outTimesList,true,data.getJSONArray("out_times_list"), LoveValueBean.class);
                JSONHelper.parseArray(intervalTimeList,true,data.getJSONArray("interval_time_list"), LoveValueBean.class);
                // This runs after the plan and both lists are parsed, so the check marks match the
                // fresh values.
                resetItemSelect();
                // The third argument is true on a server load and false on every local edit below.
                getView().handledData(loveBean, new LoveHeadTipBuilder(loveBean),true);
                return false;
            }
        });
    }

    /**
     * 获取投喂间隔列表
     * @return 列表
     */
    public List<LoveValueBean> getDurations(){
        // Returns the live list, so the check marks seen by the caller change when resetItemSelect
        // runs.
        return intervalTimeList;
    }

    /**
     * 获取投喂次数列表
     * @return 频数列表
     */
    public List<LoveValueBean> getCounts(){
        return outTimesList;
    }

    /**
     * 设置投喂间隔
     * @param selected 选择的数据
     */
    public void setDuration(int selected){
        // An index outside the list is ignored, with no state change and no view update.
        if(selected >= 0 && selected < intervalTimeList.size()){
            loveBean.setIntervalTime(intervalTimeList.get(selected).getValue());
            resetItemSelect();
            getView().handledData(loveBean,new LoveHeadTipBuilder(loveBean),false);
        }
    }

    /**
     * 设置投喂的数量
     * @param num 投喂数量
     */
    public void setNumber(int num){
        // The amount is not range-checked and is not tied to either list, so no check marks need
        // resetting.
        loveBean.setOutNum(num);
        getView().handledData(loveBean,new LoveHeadTipBuilder(loveBean),false);
    }

    /**
     * 设置投喂次数
     * @param selected 选择的索引
     */
    public void setCount(int selected){
        // Same bounds rule as setDuration, applied to the output-count list.
        if(selected >= 0 && selected < outTimesList.size()){
            loveBean.setOutTimes(outTimesList.get(selected).getValue());
            resetItemSelect();
            getView().handledData(loveBean,new LoveHeadTipBuilder(loveBean),false);
        }
    }

    /**
     * 设置启用状态
     * @param enable 是否启用
     */
    public void httpSetEnable(boolean enable){
        TreeMap<String, Object> params = cloneParams();
        // When disabling, only the base parameters from cloneParams are sent; no plan fields and
        // no explicit switch field are added.
        if(enable) {
            params.put("out_times", String.valueOf(loveBean.getOutTimes()));
            params.put("out_num", String.valueOf(loveBean.getOutNum()));
            params.put("interval_time", String.valueOf(loveBean.getIntervalTime()));
        }
        httpSetLoveData(params);
    }

    /**
     * 请求服务器，提交数据
     * @param params 请求参数
     */
    private void httpSetLoveData(TreeMap<String, Object> params) {
        mModel.httpLoveSettingData(params, getView().getRxLifecycle(), new HttpRequestCallBack(){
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
                // Success opens a sync dialog under the "feed_setting_love" key rather than
                // changing loveBean.
                BaseLoadingBean loading = new BaseLoadingBean("feed_setting_love");
                loading.parse(bean.getData());
                loading.setTitle("正在同步");
                getView().showSynchronizationDataDialog(loading);
                return false;
            }
        });
    }

    /**
     * 重置选中的信息
     */
    public void resetItemSelect(){
        // Called after any change to interval or output count, so each list shows the entry
        // matching loveBean.
        selectValue(intervalTimeList, loveBean.getIntervalTime());
        selectValue(outTimesList,loveBean.getOutTimes());
    }

    /**
     * 选中对应的信息
     * @param beans 列表
     * @param value 选中id
     */
    private void selectValue(List<LoveValueBean> beans ,int value){
        if(null == beans || beans.isEmpty()){
            return;
        }
        for(LoveValueBean bean:beans){
            // Values are compared as ints; with an interval of 30 and list values 10, 30, 60, only
            // the second entry is checked, and a value not in the list leaves none checked.
            bean.setCheck(bean.getValue() == value);
        }
    }
}
