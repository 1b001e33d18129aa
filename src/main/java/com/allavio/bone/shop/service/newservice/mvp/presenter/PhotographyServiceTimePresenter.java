/*
 * Loads and saves the bookable time settings of a photography service. initPage stores the service
 * id in both the parameter map and a PostBean, fetches the current settings, parses them into the
 * bean and tells the view whether the load worked. The view reads and edits the bean through
 * getPostBean. saveTime posts its fields only when all five required values are non-empty. mParam
 * is shared by both requests and never cleared, so the service_id put by initPage stays in the map
 * that saveTime sends.
 */
package com.allavio.bone.shop.service.newservice.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.service.newservice.mvp.view.PhotographyServiceView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

public class PhotographyServiceTimePresenter extends BaseEpetPresenter<PhotographyServiceView> {
    /**
     * A TreeMap keeps the parameter keys in sorted order, and its entries persist from one request
     * to the next.
     */
    private TreeMap<String, Object> mParam = new TreeMap<>();//网络请求参数容器
    //提交bean
    private PostBean mPostBean = new PostBean();
    /**
     * 初始化页面
     * @param serviceId 服务项目id
     */
    public void initPage(String serviceId){
        mParam.put("service_id", serviceId);
        // The id is also kept in the bean because isPost requires a non-empty serviceId and
        // saveTime reads the id from the bean.
        mPostBean.setServiceId(serviceId);//设置ID
        doGet("merchant/service/photography.html?do=InitServiceTime",
                "merchant/service/photography.html?do=InitServiceTime",
                mParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    /**
                     * 数据请求成功
                     *
                     * @param server 服务
                     * @param bean   返回数据
                     * @return 是否消化掉数据加载
                     */
                    @Override
                    public boolean onSuccess(String server, ReponseResultBean bean) {
                        //解析json
                        JSONObject jsonObject = JSON.parseObject(bean.getData());
                        // If the data parses to null, parse returns without changing the bean, but
                        // the view is still told that initialization succeeded.
                        mPostBean.parse(jsonObject);//解析json，封装到mPostBean中
                        getView().handlerInitPage(true);//回调视图层，初始化成功
                        return false;
                    }

                    /**
                     * 请求失败
                     *
                     * @param server 服务名称
                     * @param bean   请求结果数据
                     * @return 返回值为true，表示拦截了错误结果，并且不会执行后面的回调。  返回为false，继续执行后续回调
                     */
                    @Override
                    public boolean onError(String server, ReponseResultBean bean) {
                        // The view is told about the failure first; the superclass result then
                        // decides whether later error callbacks still run.
                        getView().handlerInitPage(false);//回调视图层，初始化失败
                        return super.onError(server, bean);
                    }
                }
        );
    }

    /**
     * 保存时间
     */
    public void saveTime(){
        // When a field is missing, the method returns silently and the view gets no submit
        // callback.
        if(!mPostBean.isPost()){
            return;
        }
        // isPost has already confirmed every field is non-empty, so the getters here return the
        // raw values and not their "" fallback.
        mParam.put("service_id", mPostBean.getServiceId());
        mParam.put("begin_time", mPostBean.getBeginTime());
        mParam.put("end_time", mPostBean.getEndTime());
        mParam.put("interval_time", mPostBean.getIntervalTime());
        mParam.put("max_stock_num", mPostBean.getMaxStockNum());
        doPost("merchant/service/photography.html?do=saveServiceTime",
                "merchant/service/photography.html?do=saveServiceTime",
                mParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    /**
                     * 数据请求成功
                     *
                     * @param server 服务
                     * @param bean   返回数据
                     * @return 是否消化掉数据加载
                     */
                    @Override
                    public boolean onSuccess(String server, ReponseResultBean bean) {
                        // The view is only notified of the result; the bean is not reloaded after
                        // a save.
                        getView().handlerSubmit(true);//回调视图层，提交成功
                        return false;
                    }

                    /**
                     * 请求失败
                     *
                     * @param server 服务名称
                     * @param bean   请求结果数据
                     * @return 返回值为true，表示拦截了错误结果，并且不会执行后面的回调。  返回为false，继续执行后续回调
                     */
                    @Override
                    public boolean onError(String server, ReponseResultBean bean) {
                        // As in initPage, the view hears of the failure before default error
                        // handling runs.
                        getView().handlerSubmit(false);//回调视图层，提交失败
                        return super.onError(server, bean);
                    }
                }
        );
    }

    /**
     * 获取数据
     * @return 返回数据
     */
    public PostBean getPostBean() {
        return mPostBean;
    }

    @Override
    public void destroy() {

    }

    /**
     * An inner class that holds the time settings as strings exactly as the server and the form
     * supply them; it is the single state that the view and saveTime share.
     */
    public class PostBean {
        private String serviceId;
        private String beginTime;
        private String endTime;
        private String intervalTime;
        private String maxStockNum;
        private String title;
        /**
         * parse never sets serviceId, so the id stored by initPage survives a reload. A key that
         * is absent sets its field to null.
         */
        public void parse(JSONObject jsonObject){
            if(jsonObject == null){
                return;
            }
            setTitle(jsonObject.getString("page_title"));
            setBeginTime(jsonObject.getString("begin_time"));
            setEndTime(jsonObject.getString("end_time"));
            setIntervalTime(jsonObject.getString("interval_time"));
            setMaxStockNum(jsonObject.getString("max_stock_num"));
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getBeginTime() {
            // The getters turn null into "" so the view can show a value directly. isPost checks
            // the raw fields instead.
            return TextUtils.isEmpty(beginTime) ? "" : beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return TextUtils.isEmpty(endTime) ? "" : endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIntervalTime() {
            return TextUtils.isEmpty(intervalTime) ? "" : intervalTime;
        }

        public void setIntervalTime(String intervalTime) {
            // An exact "0" is stored as empty. For example, a server value of "0" shows a blank
            // field and keeps isPost false until the user types another value; "00" would be kept
            // as it is.
            this.intervalTime = "0".equals(intervalTime) ? "" : intervalTime;
        }

        public String getMaxStockNum() {
            return TextUtils.isEmpty(maxStockNum) ? "" : maxStockNum;
        }

        public void setMaxStockNum(String maxStockNum) {
            // Same rule as the interval: a maximum stock of exactly "0" is treated as not set.
            this.maxStockNum = "0".equals(maxStockNum) ? "" :maxStockNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * title is not required; the other five fields must all be non-null and non-empty.
         */
        public boolean isPost(){
            return !(TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(intervalTime) || TextUtils.isEmpty(maxStockNum));
        }
    }
}
