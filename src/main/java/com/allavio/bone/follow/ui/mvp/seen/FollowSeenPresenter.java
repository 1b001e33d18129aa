/*
 * Loads the paged list of visitors and the recent visit counts, keeping a list that accumulates
 * across pages. Each successful response updates the shared pagination. parseJson then clears and
 * refills state on the first page and appends on later pages. The view then gets the visit counts,
 * followed by either the empty status or the whole accumulated list.
 */
package com.allavio.bone.follow.ui.mvp.seen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.follow.ui.bean.FollowSeenItemBean;
import com.allavio.bone.follow.ui.bean.FollowSeenVisitNumBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FollowSeenPresenter extends BaseEpetPresenter<IFollowSeenView> {
    /**
     * Never cleared; only the page key is written, so each call overwrites it.
     */
    private final TreeMap<String, Object> parameter = new TreeMap<>();
    public final List<FollowSeenItemBean> followBeanList = new ArrayList<>();
    public final FollowSeenVisitNumBean visitNumBean = new FollowSeenVisitNumBean();
    private final PaginationBean paginationBean = new PaginationBean().simulation();

    /**
     * 获取访问数据列表
     * @param firstPage 判断当前请求是不是获取的第一页
     */
    public void httpGetVisitData(final boolean firstPage){
        // A load-more call sends getNextPage() from the stored pagination, while a refresh sends
        // the string 1.
        parameter.put("page", firstPage ? "1" : paginationBean.getNextPage());
        doGet("member/relation.html?do=getVisitList", "member/relation.html?do=getVisitList", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                paginationBean.copy(bean.getPagination());
                // The reset decision comes from the copied server pagination, not from the
                // firstPage argument.
                parseJson(JSON.parseObject(bean.getData()), paginationBean.isFirstPage());
                getView().showVisitNumber(visitNumBean);
                // 判断当前请求结束之后，当前数据是否为空
                if(followBeanList.isEmpty()){
                    getView().showEmptyStatus(paginationBean);
                }else{
                    // The view receives the full accumulated list, not just this page's rows; for
                    // example, two pages of 10 give 20.
                    getView().initVisitData(followBeanList, paginationBean);
                }
                return false;
            }

            @Override
            public void onComplete(String result) {
                super.onComplete(result);
                getView().handledLoadComplete();
            }
        });
    }

    /**
     * 解析第一页的当前访问列表以及相应的最近访问数据
     * @param jsonObject    当前接口返回的数据
     * @param firstPage     返回结果是不是第一页，如果是要清除缓存数据
     */
    private void parseJson(JSONObject jsonObject, boolean firstPage) {
        // A null payload changes nothing, so the previous rows and counts stay in place.
        if(jsonObject != null){
            if(firstPage){
                followBeanList.clear();
                // Visit counts are reparsed only on the first page; later pages keep the values
                // read from it.
                visitNumBean.parseData(jsonObject.getJSONObject("visit_num"));
            }
            final JSONArray jsonArray = jsonObject.getJSONArray("list");
            // A missing list array counts as zero rows, so nothing is appended.
            final int listNum = jsonArray == null ? 0 : jsonArray.size();
            if(listNum > 0){
                for (int i = 0; i < listNum; i++) {
                    followBeanList.add(new FollowSeenItemBean(jsonArray.getJSONObject(i)));
                }
            }
        }
    }

    @Override
    public void destroy() {

    }
}
