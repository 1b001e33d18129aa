/*
 * Drives the paged reward record screen: setParam fixes aid, uid, page size and a starting
 * pagination, then each httpRefreshData call fetches a page from the circleV3 rewardRecord
 * endpoint. Each response is turned into RewardRecordItemBean rows and RewardRecordDetailItemBean
 * gift entries appended to two shared lists, plus a RewardListTopBean taken from the first page
 * only. The view shows a loader for the request's duration, is told to redraw once both lists are
 * updated, and reads results back through the getters.
 */
package com.allavio.mall.content.reward.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.reward.bean.RewardListTopBean;
import com.allavio.mall.content.reward.bean.RewardRecordDetailItemBean;
import com.allavio.mall.content.reward.bean.RewardRecordItemBean;
import com.allavio.mall.content.reward.mvp.view.IRewardRecordView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RewardRecordPresenter  extends BaseEpetPresenter<IRewardRecordView> {


    /**
     * Query parameters reused across requests; each call overwrites page while aid, uid and
     * pageSize persist.
     */
    private TreeMap<String,Object> mParam;
    private PaginationBean paginationBean;
    private List<RewardRecordItemBean> dataList = new ArrayList<>();
    private List<RewardRecordDetailItemBean> detailList = new ArrayList<>();
    private RewardListTopBean topBean = null;

    public RewardRecordPresenter() {
        mParam = new TreeMap<>();
    }

    /**
     * Must run before httpRefreshData, which dereferences paginationBean; calling it again resets
     * pagination to current 0 but keeps the rows already loaded.
     */
    public void setParam(String aid, String uid) {
        mParam.put("aid", aid);
        mParam.put("uid", uid);
        mParam.put("pageSize", "20");
        paginationBean = new PaginationBean().simulation();
        paginationBean.setCurrent(0);
    }

    /**
     * Page is current+1 while the pagination reports a next page, else 1: after setParam current
     * is 0, so if hasNext holds the first call asks for page 1; if a response then reports current
     * 3 with more to come, the next call asks for 4.
     */
    public void httpRefreshData() {
        int page = 1;
        if (paginationBean.hasNext()) {
            page = paginationBean.getCurrent() + 1;
        }
        mParam.put("page", page);
        doGet("circleV3/article.html?do=rewardRecord",
                "circleV3/article.html?do=rewardRecord",
                mParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String context) {
                        super.onComplete(context);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean successResult) {
                        // The server's pagination replaces the local one, so the next call
                        // computes its page from this response.
                        paginationBean =  successResult.getPagination();

                        JSONObject data = JSON.parseObject(successResult.getData());
                        // Only the first page supplies the header; later pages leave topBean as it
                        // was.
                        if(paginationBean.isFirstPage()){
                            topBean = new RewardListTopBean(data);
                        }
                        // With null data neither list changes and the view is not notified.
                        if (data != null) {
                            JSONArray list = data.getJSONArray("list");
                            for (int i = 0; list != null && i < list.size(); i++) {
                                JSONObject item = list.getJSONObject(i);
                                RewardRecordItemBean itemBean = new RewardRecordItemBean();
                                itemBean.setNickname(item.getString("nickname"));
                                itemBean.setUid(item.getString("uid"));
                                itemBean.setTime(item.getString("time"));
                                itemBean.setText(item.getString("text"));
                                ImageBean avatar = new ImageBean();
                                avatar.parserJson4(item.getJSONObject("avatar"));
                                itemBean.setAvatar(avatar);
                                dataList.add(itemBean);
                            }
                            JSONArray detail = data.getJSONArray("detail");
                            for (int i = 0; detail != null && i < detail.size(); i++) {
                                JSONObject item = detail.getJSONObject(i);
                                RewardRecordDetailItemBean itemBean = new RewardRecordDetailItemBean();
                                itemBean.setNum(item.getString("num"));
                                ImageBean icon = new ImageBean();
                                icon.parserJson4(item.getJSONObject("icon"));
                                itemBean.setIcon(icon);
                                // The target is built from the string form of the target value
                                // rather than from a nested object.
                                itemBean.setTarget(new EpetTargetBean(item.getString("target")));
                                detailList.add(itemBean);
                            }
                            // One notify covers both lists, after every row of this page is
                            // appended.
                            getView().notifyDataSetChanged();
                        }
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }

    /**
     * Returns the live list each successful response appends to, not a copy.
     */
    public List<RewardRecordItemBean> getDataList() {
        return dataList;
    }

    public List<RewardRecordDetailItemBean> getDetailList(){
        return detailList;
    }

    public PaginationBean getPaginationBean() {
        return paginationBean;
    }

    public RewardListTopBean getTopBean() {
        return topBean;
    }
}
