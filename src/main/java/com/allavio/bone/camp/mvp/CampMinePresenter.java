/*
 * Runs the camp mine page: it loads the ore and tree area, sends chop and dig actions, and keeps
 * their countdowns. mPageParam holds the page parameters, and every entry added to it is mirrored
 * into mFertilizerBean. A PageCountDownSupport is registered with BaseApplication as a per-second
 * listener from construction until destroy, and when it notifies its listener the page is reloaded
 * through oreAreaInfo. A full load replaces all timers, while a single action adds a timer only
 * for the stack it changed.
 */
package com.allavio.bone.camp.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.fertilizer.CampFertilizerBean;
import com.allavio.bone.camp.bean.mine.MemberPowerBean;
import com.allavio.bone.camp.bean.mine.MinePageData;
import com.allavio.bone.camp.bean.mine.OreStackBean;
import com.allavio.bone.camp.bean.mine.TreeBean;
import com.allavio.bone.camp.support.PageCountDownSupport;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mvp.MvpPresenter;

import java.util.TreeMap;

public class CampMinePresenter extends MvpPresenter<ICampMineContract.ICampMineView> {

    /**传递过来的页面参数*/
    private final TreeMap<String ,Object> mPageParam = new TreeMap<>();
    /*该页面请求的数据Model*/
    private final CampMineModel mMineModel = new CampMineModel();
    /**整个页面的计时器*/
    private final PageCountDownSupport mCountDownSupport = new PageCountDownSupport();
    /**肥料的数据*/
    private final CampFertilizerBean mFertilizerBean;

    public CampMinePresenter(){
        mCountDownSupport.setOnPageCountDownListener(this::oreAreaInfo);
        mFertilizerBean = new CampFertilizerBean();
        //将时间监听的观察中, 此监听应该只有一个
        BaseApplication.addOnSecondListener(mCountDownSupport);
    }
    /**
     * Without this removal, the application-level listener registered in the constructor would
     * stay registered after the page is gone.
     */
    @Override
    public void destroy() {
        //页面消失将计时器中移除
        BaseApplication.removeOnSecondListener(mCountDownSupport);
    }

    /**
     * 设置传递过来的页面参数
     * @param key key
     * @param object 值
     */
    public void addPageParam(String key,Object object){
        // Empty keys and null values are dropped, so both the page map and the fertilizer bean
        // only receive non-null entries.
        if (TextUtils.isEmpty(key)){
            return;
        }
        if (object == null){
            return;
        }
        //将参数添加到肥料请求中
        mFertilizerBean.addPageParam(key,object);
        //将参数添加到此页面中
        mPageParam.put(key,object);
    }

    /**
     * 获取页面传递过来的参数
     */
    public TreeMap<String ,Object> getPageParam(){
        // Returns the live map, so later requests see any changes made through it.
        return mPageParam;
    }

    /**
     * 获取我的首页数据
     */
    public void oreAreaInfo(){
        String url = "camp/oreArea.html?do=index";
        // Passes mPageParam itself rather than a copy, unlike the chop and dig requests.
        mMineModel.oreAreaInfo(url, url, mPageParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                // An empty reply leaves the view, the fertilizer data and the timers untouched.
                if (JSONHelper.isEmpty(jsonObject)){
                    return false;
                }
                MinePageData bean = new MinePageData();
                bean.parse(jsonObject);
                getView().handlerOreAreaInfo(bean);
                //处理肥料数据
                mFertilizerBean.parse(jsonObject.getJSONObject("fertile"));
                getView().handledFertilizerData(mFertilizerBean);
                //计时器更新
                mCountDownSupport.clear();
                // Because the timers are cleared first, after a load the countdown holds the ore
                // stacks and trees of this reply and none from earlier loads.
                mCountDownSupport.addTimes(bean.getOreStackList());
                mCountDownSupport.addTimes(bean.getTreeList());
                return false;
            }
        });
    }

    /**
     * Sends a chop action for one tree. The request uses a copy of the page parameters, handed to
     * JSONHelper.putParamByJson together with treeTime, so nothing specific to this action stays
     * in mPageParam. stack_id is read up front so the error callback can tell the view which stack
     * to stop: for {"stack_id":"7"} it is "7", and for a null treeTime it is the empty string.
     */
    public void lumbering(JSONObject treeTime){

        String url = "camp/oreArea.html?do=play";
        String stackId = treeTime==null?"":treeTime.getString("stack_id");
        TreeMap<String ,Object> params = new TreeMap<>(mPageParam);
        JSONHelper.putParamByJson(params,treeTime);
        mMineModel.lumbering(url, url, params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onError(String url, ReponseResultBean result) {
                //当操作失败后, 需要停止当前动画
                getView().handlerLumberingErrorCallback(stackId);
                return super.onError(url, result);
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                if (JSONHelper.isEmpty(jsonObject)){
                    return false;
                }
                TreeBean treeBean = new TreeBean();
                // The chopped tree's new state comes from "stack_item" and is added to the shared
                // countdown without clearing the other timers.
                treeBean.parse(jsonObject.getJSONObject("stack_item"));
                //树木需要公用的倒计时
                mCountDownSupport.addTime(treeBean);
                //体力值的传递
                MemberPowerBean powerBean = new MemberPowerBean();
                powerBean.parse(jsonObject.getJSONObject("member_power"));
                getView().handlerLumberingSuccess(treeBean,powerBean);

                return false;
            }
        });
    }

    /**
     * Follows the same flow as lumbering for an ore stack: same URL, copied parameters and POST.
     * Errors are reported by stack_id through handlerMiningErrorCallback, and a successful reply
     * is parsed as an OreStackBean whose timer joins the shared countdown.
     */
    public void mining(JSONObject treeTime){
        String url = "camp/oreArea.html?do=play";
        String stackId = treeTime==null?"":treeTime.getString("stack_id");
        TreeMap<String ,Object> params = new TreeMap<>(mPageParam);
        JSONHelper.putParamByJson(params,treeTime);
        mMineModel.lumbering(url, url, params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onError(String url, ReponseResultBean result) {
                getView().handlerMiningErrorCallback(stackId);
                return super.onError(url, result);
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                if (JSONHelper.isEmpty(jsonObject)){
                    return false;
                }
                OreStackBean oreBean = new OreStackBean();
                oreBean.parse(jsonObject.getJSONObject("stack_item"));
                //矿的挖掘需要倒计时, 将当前这个挖掘矿的对象添加到倒计中
                mCountDownSupport.addTime(oreBean);
                //体力值的传递
                MemberPowerBean powerBean = new MemberPowerBean();
                powerBean.parse(jsonObject.getJSONObject("member_power"));
                getView().handlerMiningSuccess(oreBean,powerBean);
                return false;
            }
        });
    }
}
