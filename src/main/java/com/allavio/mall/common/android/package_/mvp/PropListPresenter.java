/*
 * Drives the prop list screen with three GETs. httpRequestData(PropListBean) loads the whole list,
 * and the response's is_self flag decides whether items become paged groups or a flat list. The
 * silver bone data, an optional lock locker image, and for one's own list the recommended props
 * and default page follow. httpRequestData(boolean) pages through the flat list and reports an
 * empty first page. httpRequestPropDetail requests one prop's detail. Both list requests share
 * mListParam and paginationBean, so keys and pagination set by one carry over to the other.
 */
package com.allavio.mall.common.android.package_.mvp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.android.package_.bean.bone.PropBoneBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.json.JSONUtils;

import java.util.TreeMap;

public class PropListPresenter extends BaseEpetPresenter<IPropListView> {
    /**
     * Fixed at construction and decides whether the model gets a make list. It is separate from
     * the is_self flag each response carries.
     */
    public final boolean mIsSelf;
    private final TreeMap<String, Object> mListParam;
    private final TreeMap<String, Object> mDetailParam;
    private final PaginationBean paginationBean;
    private final PropGroupModel mGroupModel;

    public PropListPresenter(boolean isSelf){
        this.mIsSelf = isSelf;
        this.mListParam = new TreeMap<>();
        this.mDetailParam = new TreeMap<>();
        this.paginationBean = new PaginationBean().simulation();
        this.mGroupModel = new PropGroupModel(mIsSelf);
    }

    public void initParams(Intent intent){
        JSONHelper.putParamsByIntent(this.mListParam, intent);
    }

    public void httpRequestData(PropListBean propListBean){
        // A null bean still sends both keys, as empty strings.
        mListParam.put("id", propListBean == null ? "" : propListBean.getId());
        mListParam.put("prop_id", propListBean == null ? "" : propListBean.getPropId());

        doGet("member/propDetails.html?do=propList", "member/propDetails.html?do=propList", mListParam,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().handledListComplete();
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        // This pagination object is shared with the paged overload, so a full-list
                        // response also changes the next page that overload will request.
                        paginationBean.copy(reponseResultBean.getPagination());

                        JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());

                        // getBooleanValue yields false when is_self is missing, so the list is
                        // then treated as another user's.
                        boolean isSelf = jsonObject.getBooleanValue("is_self");

                        int size;
                        JSONArray newArr = jsonObject.getJSONArray("lists");
                        if(newArr == null){
                            size = 0;
                        }else{
                            size = newArr.size();
                        }

                        // The same flag picks the parser, the view callback, and whether make data
                        // and page selection are sent further down.
                        if(isSelf){
                            mGroupModel.parse1(newArr, size);
                            getView().handledDataMe(mGroupModel.getGroupBeans(), paginationBean);
                        }else{
                            mGroupModel.parse3(newArr, size);
                            getView().handledDataTA(mGroupModel.getPropListBeans(), paginationBean);
                        }

                        getView().handlerSilverBone(isSelf, new PropBoneBean(jsonObject));

                        String lockLockerStr = jsonObject.getString("lock_locker");
                        // The locker image is parsed and delivered only when the field holds a
                        // non-empty object. Otherwise handlerLockLocker is not called.
                        if(JSONUtils.isNotEmptyObject(lockLockerStr)){
                            ImageBean imageBean = new ImageBean();
                            imageBean.parserJson4(JSON.parseObject(lockLockerStr));
                            getView().handlerLockLocker(imageBean);
                        }

                        if(isSelf){
                            mGroupModel.parseMakeData(jsonObject.getJSONArray("recommend_props"));
                            getView().handledMakeData(mGroupModel.getPropMakeBeans());
                        }

                        // Passes -1 when no page had a new-tip item, which includes every list of
                        // 16 or fewer.
                        if(isSelf) getView().handledViewPagerSelected(mGroupModel.getDefaultSelectedGroup());
                        return false;
                    }
                });
    }

    /**
     * One page of the flat prop list; a refresh asks for the first page.
     */
    public void httpRequestData(boolean isRefresh){
        // The page key stays in mListParam afterwards, so a later full-list request sends it as
        // well.
        mListParam.put("page", isRefresh ? "1" : String.valueOf(paginationBean.getNextPage()));

        doGet("member/propDetails.html?do=propList", "member/propDetails.html?do=propList", mListParam,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().handledListComplete();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        paginationBean.copy(reponseResultBean.getPagination());
                        JSONArray newArr = JSON.parseObject(reponseResultBean.getData()).getJSONArray("lists");
                        mGroupModel.parse3(newArr, newArr == null ? 0 : newArr.size());
                        // An empty first page goes to handledEmptyStatus instead of handledDataTA.
                        // An empty later page is still delivered as data.
                        if(paginationBean.isFirstPage() && mGroupModel.getPropListBeans().isEmpty()){
                            getView().handledEmptyStatus();
                        }else{
                            getView().handledDataTA(mGroupModel.getPropListBeans(), paginationBean);
                        }
                        return false;
                    }
                });
    }

    public void httpRequestPropDetail(PropListBean bean){
        // Sends no request for a null bean or for a bean without a prop.
        if(bean == null || !bean.hasProp())return;
        // Drops any prop_num left from an earlier call before this bean's parameters are merged
        // in.
        mDetailParam.remove("prop_num");
        mDetailParam.put("prop_id", bean.getPropId());
        JSONHelper.putParamByJson(mDetailParam, bean.getParam());

        doGet("member/propDetails.html?do=detail", "member/propDetails.html?do=detail",
                mDetailParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
