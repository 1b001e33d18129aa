/*
 * Presenter for picking a photography slot: getTimeList fetches the free times for a service and
 * an optional date, and setTime saves the chosen date and time. Both calls reuse one mParam map,
 * so keys set by one call stay in it for the next. Results reach the view through handlerTimeList
 * and handlerSetTime, on error as well as on success.
 */
package com.allavio.bone.shop.service.newservice.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.service.newservice.bean.ShotTimeBean;
import com.allavio.bone.shop.service.newservice.mvp.view.ShotTimeView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.TreeMap;

public class ShotTimePresenter extends BaseEpetPresenter<ShotTimeView> {
    private TreeMap<String, Object> mParam = null;

    public ShotTimePresenter(){
        super();
        mParam = new TreeMap<>();
    }

    @Override
    public void destroy() {

    }
    /**
     * 获取时间列表数据
     * **/
    public void getTimeList(final String service_id, String date){
        mParam.put("service_id", service_id);
        // An empty date leaves any earlier date in mParam, and a time put there by setTime also
        // remains, so both go out with this request.
        if(!TextUtils.isEmpty(date)) {
            mParam.put("date", date);
        }
        doGet("order/photography.html?do=getTimeList", "order/photography.html?do=getTimeList", mParam, getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String message, ReponseResultBean data) {
                String timeListDara = data.getData();
                // An empty body or "{}" gives the view no selected day and an empty list.
                if(TextUtils.isEmpty(timeListDara) || "{}".equals(timeListDara)){
                    getView().handlerTimeList(null, new ArrayList<ShotTimeBean>());
                    return false;
                }
                JSONObject jsonObject = JSON.parseObject(timeListDara);
                // When selected_day is absent, the view gets null for it alongside the parsed
                // list.
                String selectDay = jsonObject.getString("selected_day");
                //获取日期字符和列表字符串
                //转成时间列表数据
                ArrayList<ShotTimeBean> shotTimeBeans = new ArrayList<>();
                // A missing or empty stock_list yields an empty list rather than null.
                if(!TextUtils.isEmpty(jsonObject.getString("stock_list"))){
                    shotTimeBeans.addAll((ArrayList<ShotTimeBean>) JSON.parseArray(jsonObject.getString("stock_list"), ShotTimeBean.class));
                }
                getView().handlerTimeList(selectDay, shotTimeBeans);
                return false;
            }

            @Override
            public boolean onError(String message, ReponseResultBean data) {
                // On error the view gets a null list, unlike the empty list of an empty success,
                // so it can tell a failure from having no slots.
                getView().handlerTimeList(null, null);
                return super.onError(message, data);
            }
        });
    }


    /**
     * 保存选中的日期和时间
     * **/
    public void setTime(final String service_id, final String date, final String time){
        // Overwrites all three keys, so values left by an earlier getTimeList are replaced.
        mParam.put("service_id", service_id);
        mParam.put("date", date);
        mParam.put("time", time);
        doPost("order/photography.html?do=setTime", "order/photography.html?do=setTime", mParam, getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String message, ReponseResultBean data) {
                // The boolean tells the view whether the slot was saved; on error false is
                // reported first, and then the base handler runs.
                getView().handlerSetTime(true);
                return false;
            }

            @Override
            public boolean onError(String message, ReponseResultBean data) {
                getView().handlerSetTime(false);
                return super.onError(message, data);
            }
        });
    }
}
