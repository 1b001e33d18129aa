/*
 * Runs a monthly calendar of daily draws. A shared LuckyDayModel holds the current month, and
 * changeDate moves it back or forward and then refetches. httpRequestData fetches the month's
 * MarkDetail data, parses it into the model and pushes the tip, day states, marks, button state
 * and zodiac data to the view. httpGetLucky performs a draw through getMark and passes the raw
 * JSON to the view. The request parameters start with the model's month, take any Intent extras,
 * get the month rewritten before each MarkDetail request and lose it before getMark.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.pet.life.cp.mvp.iview.ICPLuckyDayView;
import com.allavio.pet.life.cp.mvp.model.LuckyDayModel;

import java.util.TreeMap;

public class CPLuckyDayPresenter extends BaseEpetPresenter<ICPLuckyDayView> {

    public final boolean ENABLE_DEBUG = false;

    /**
     * Public so the view can read the parsed state; parse and formatDayList here update it in
     * place.
     */
    public final LuckyDayModel model;

    private final TreeMap<String, Object> mRequestParam = new TreeMap<>();

    public CPLuckyDayPresenter() {
        model = new LuckyDayModel();
        // Seeds the month so the parameters hold it from construction; httpRequestData rewrites it
        // before every request anyway.
        mRequestParam.put("month", model.getDate());
    }

    public void initParam(Intent intent) {

        if(intent != null){

            Bundle bundle = intent.getExtras();

            if(bundle != null && !bundle.isEmpty()){

                for(String key : bundle.keySet()){

                    // An extra named "month" would replace the seeded value, but only until the
                    // next httpRequestData call.
                    mRequestParam.put(key, bundle.getString(key));

                }

            }

        }

    }

    /**
     * Moves the model one month, redraws the date header at once, then loads that month's data.
     */
    public void changeDate(boolean nextDate){
        if(nextDate){
            //向后改变日期实体类
            model.nextMonth();
        }else {
            //向前改变日期实体类
            model.lastMonth();
        }
        //切换完成，刷新日期视图
        getView().handledDateView(model.getDate());

        //执行请求去请求，对应月份的数据
        httpRequestData("");

    }

    public void httpRequestData(final String type){

        // Restores the month from the model, undoing any removal by httpGetLucky or any value from
        // the extras.
        mRequestParam.put("month", model.getDate());

        String path = "cp/interact.html?do=MarkDetail";
        // The path is also the request tag. In onSuccess the tag arrives as requestTag, so the
        // "type" compared there is httpRequestData's own argument captured by this callback.
        doGet(path, path, mRequestParam, getView().getRxLifecycle(), new HttpRequestCallBack(){

            @Override
            public void onStart(String type) {
                super.onStart(type);
                //显示加载并刷新日期视图
                getView().showLoading();
                // The date header is redrawn when loading starts as well as in changeDate, so it
                // matches the model's month even on a first load.
                getView().handledDateView(model.getDate());
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();

            }

            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean bean) {
                //返回成功，格式化数据
                model.parse(JSON.parseObject(bean.getData()));

                //数据格式化完成，进行数据排列
                model.formatDayList();

                //刷新顶部提示
                getView().handledTopTipView(model.tipBean);

                //抽签完成时只刷新当天，其他情况刷新日期状态
                if("luck_complete".equals(type)){
                    //让当前抽签日期更新为已抽签状态
                    getView().refreshCurrentDay();
                }else {
                    //其他操作时，根据情况改变日期
                    getView().switchDaysDateStatus();
                }

                //刷新抽签标记
                getView().handledMarks(model.markBeans);

                //判断是否还需要显示【马上抽签】按钮
                getView().handledButtonStatus(!model.toDayIsGet);

                //设置下拉刷新结束
                getView().handledRefreshComplete(type);

                //设置生肖数据
                getView().handledChineseAnimal(model.chineseAnimals);

                return false;
            }

        });

    }

    public void httpGetLucky(){
        //接口不需要月份参数，请求前去掉
        mRequestParam.remove("month");

        String path = "cp/interact.html?do=getMark";

        // After this request the parameters lack "month" until the next httpRequestData call puts
        // it back.
        doGet(path, path, mRequestParam, getView().getRxLifecycle(), new HttpRequestCallBack(){

            @Override
            public void onStart(String type) {
                super.onStart(type);
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean bean) {
                JSONObject object = JSON.parseObject(bean.getData());

                // The parsed JSON object goes to the view as is; turning it into fields is left to
                // the view.
                getView().handledGetLuckySucceed(object);


                return false;
            }

        });

    }

    @Override
    public void destroy() {

    }
}
