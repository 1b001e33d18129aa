/*
 * Loads a user's circle feed page by page in two directions, "up" and "down", and passes parsed
 * templates to the view. fragmentParam supplies who is requested, circlePageHelper keeps page
 * numbers and the last_ymd dates copied from each response, and mDataParse holds the parsed list.
 * A request made with needPrePage can trigger one delayed "up" load through mHandler on the main
 * looper. destroy clears the parsed data, removes pending runs and drops the handler.
 */
package com.allavio.bone.home.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.bean.PHChildFragmentParam;
import com.allavio.bone.home.mvp.HomeCirclePageHelper;
import com.allavio.bone.home.mvp.PersonalHomeCircleParse;
import com.allavio.bone.home.mvp.contract.IPersonalHomeCircleContract;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.content.circle.mvp.presenter.BaseCirclePresenter;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.TreeMap;

public class PersonalHomeCirclePresenter extends BaseCirclePresenter<IPersonalHomeCircleContract> {
    /**
     * Reused between calls and cleared only on first-page requests, so keys such as direction,
     * last_ymd or ones from paramMap stay across load-more calls until the next refresh.
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();
    public final PersonalHomeCircleParse mDataParse = new PersonalHomeCircleParse();
    public final PHChildFragmentParam fragmentParam = new PHChildFragmentParam();
    public final HomeCirclePageHelper circlePageHelper = new HomeCirclePageHelper();

    /**
     * Direction values sent to the server and given to circlePageHelper; the refresh path passes
     * an empty string instead, which is never sent because first-page requests skip the direction
     * key.
     */
    public final String direction_up = "up";
    public final String direction_down = "down";
    //用于支持向上连续加载
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void initParam(String param){
        if (!TextUtils.isEmpty(param)){
            // A null or empty param leaves fragmentParam as it was.
            fragmentParam.parse(JSON.parseObject(param));
        }
    }

    public boolean isDoLoad(){
        return fragmentParam.isDoLoadData();
    }
    public void setPid(String pid){
        fragmentParam.setPid(pid);
    }

    public String getPageName(){
        return fragmentParam.getName();
    }

    public boolean isSelf(){
        return fragmentParam.isSelf();
    }

    /**
     * 是否需要显示年份
     * @return
     */
    public boolean showYear(){
        // Years are shown only when circlePageHelper reports a non-zero count for the first page.
        return circlePageHelper.getFirstPageCount() > 0;
    }
    /**
     * 连续加载上一页
     */
    public void continuityLoadPrePage(){
        // Waits 500 ms on the main thread, then requests one more "up" page with needPrePage
        // false, so the follow-up request schedules no further load.
        mHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                httpRequestData(false,direction_up,null,false);
                // mHandler may already be null here once destroy has run.
                if (null != mHandler) mHandler.removeCallbacks(this);
            }
        }, 500);
    }
    /**
     * 刷新
     */
    public final void httpNormalRefresh(){
        httpRequestData(true,"",null,false);
    }
    /**
     * 加载更多
     */
    public final void httpNormalLoadMore(String direction){
        httpRequestData(false,direction,null,false);
    }
    /**
     * 请求动态列表数据
     * @param isFirstPage
     * @param direction
     * @param paramMap
     * @param needPrePage  true:首页加载完成后链接获取上一页的数据
     */
    public final void httpRequestData(final boolean isFirstPage, String direction, JSONObject paramMap, final boolean needPrePage){
        // Clearing only here means a refresh drops every key added by earlier calls.
        if (isFirstPage){
            mParams.clear();
        }
        mParams.put("uid",fragmentParam.getUid());
        mParams.put("from",fragmentParam.getFrom());
        mParams.put("page",isFirstPage ? "1" : String.valueOf(circlePageHelper.getNextPage(direction)));
        // Extra params from fragmentParam are merged after the base keys, then direction and
        // last_ymd for load-more, and paramMap last.
        JSONHelper.putParamByJson(mParams,fragmentParam.getParams());
        if (!isFirstPage){
            mParams.put("direction",direction);
            mParams.put("last_ymd",circlePageHelper.getLastYmd(direction));
        }
        JSONHelper.putParamByJson(mParams,paramMap);
        doGet("circleV3/user.html?do=list", "circleV3/user.html?do=list", mParams, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack(){
            @Override
            public void onStart(String result) {
                super.onStart(result);
            }

            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                if(isViewAttached()) {
                    getView().handledDataComplete(result);
                }
            }

            @Override
            public boolean onSuccess(String result, ReponseResultBean bean) {
                if(isViewAttached()){
                    //复制分页状态
                    circlePageHelper.copyPageData(isFirstPage,bean.getPagination(),direction);
                    JSONObject jsonObject = JSON.parseObject(bean.getData());
                    if (jsonObject == null){
                        return false;
                    }
                    //记录加载方向对应的日期
                    if (circlePageHelper.isDirectionUp()){
                        circlePageHelper.setLastYmdUp(jsonObject.getString("last_ymd_up"));
                    }else if (circlePageHelper.isDirectionDown()){
                        circlePageHelper.setLastYmd(jsonObject.getString("last_ymd"));
                    }else {
                        circlePageHelper.setLastYmdUp(jsonObject.getString("last_ymd_up"));
                        circlePageHelper.setLastYmd(jsonObject.getString("last_ymd"));
                    }
                    // Account summary and remind data go to the view only for a first page, as
                    // judged by the helper after the copy above.
                    if (circlePageHelper.isFirstPage()){
                        getView().handledAccountData(jsonObject.getJSONObject("account_summary"));
                        getView().handledRemindData(jsonObject.getJSONObject("remind_obj"));
                    }
                    mDataParse.parseListData(true,jsonObject.getJSONArray("list"));
                    // An empty parse shows the empty view with the server's tip; the footer space
                    // is added only to a non-empty list.
                    if (mDataParse.isEmpty()){
                        getView().handledEmptyView(circlePageHelper,jsonObject.getString("tip"),mDataParse.getData());
                    }else {
                        //添加页脚
                        addTemplateBottomSpace(circlePageHelper,mDataParse);
                        getView().handledTemplateData(circlePageHelper,mDataParse.getData());
                    }
                    // The delayed up load runs only when the caller asked for it with needPrePage
                    // and the helper reports earlier data.
                    if (needPrePage && circlePageHelper.isHasPreviousData()){
                        continuityLoadPrePage();
                    }
                }
                return false;
            }
        });
    }
    //页脚处理
    private void addTemplateBottomSpace(HomeCirclePageHelper pageHelper, PersonalHomeCircleParse jsonParse) {
        // The footer space goes only on the user's own page, when the load was not upward and the
        // helper reports no further next data; in the only call shown, pageHelper and
        // circlePageHelper are the same object.
        if (fragmentParam.isSelf() && !pageHelper.isDirectionUp() && !circlePageHelper.isHasNextData()){
            jsonParse.addSpaceItem(getPageName());
        }
    }
    @Override
    public void destroy() {
        // Parsed items are dropped so no list data stays held after destroy.
        mDataParse.clear();
        // Pending delayed runs are removed before the handler is cleared.
        if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
