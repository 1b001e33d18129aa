/*
 * Loads pages of a user's albums and hands them to the view. httpRequestData fills the shared
 * mParams from fragmentParam and the stored pagination, then issues a GET bound to the fragment's
 * view lifecycle. On success it rebuilds a list of PHGalleryBean items and parses the top buttons.
 * mPaginationBean carries page state between calls, so load-more relies on an earlier successful
 * response having been copied into it.
 */
package com.allavio.bone.home.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.bean.PHChildFragmentParam;
import com.allavio.bone.home.bean.gallery.PHGalleryBean;
import com.allavio.bone.home.mvp.contract.IPersonHomeGalleryContract;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PersonHomeGalleryPresenter extends BaseEpetPresenter<IPersonHomeGalleryContract> {
    //是否允许添加相册
    public boolean isCanAddGallery = false;
    /**
     * Supplies uid, pid, from and the self flag for every request.
     */
    public final PHChildFragmentParam fragmentParam = new PHChildFragmentParam();

    /**
     * Overwritten from each successful response and read to pick the next page number.
     */
    protected final PaginationBean mPaginationBean = new PaginationBean();
    /**
     * Reused across calls; each request puts the same four keys, so values from an earlier page
     * are replaced.
     */
    public final TreeMap<String, Object> mParams = new TreeMap<>();
    public boolean isSelf(){
        return fragmentParam.isSelf();
    }
    public void httpRequestData(boolean isRefresh){
        mParams.put("uid", fragmentParam.getUid());
        // A null or empty pid is sent as "0".
        mParams.put("pid", TextUtils.isEmpty(fragmentParam.getPid()) ? "0" : fragmentParam.getPid());
        mParams.put("from", fragmentParam.getFrom());
        // Refresh always asks for page 1; otherwise the page number comes from the pagination
        // copied from the last response.
        mParams.put("page", isRefresh ? "1" : String.valueOf(mPaginationBean.getNextPage()));

        doGet("album/main.html?do=index", "album/main.html?do=index",
                mParams, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW,
                new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String result) {
                        super.onComplete(result);
                        // The load-finished signal is sent from onComplete, apart from the data
                        // callback in onSuccess.
                        getView().handledLoadComplete();
                    }

                    @Override
                    public boolean onSuccess(String result, ReponseResultBean bean) {
                        // Pagination is copied first so the first-page check below reflects this
                        // response rather than the isRefresh flag of the request.
                        mPaginationBean.copy(bean.getPagination());
                        List<PHGalleryBean> list = new ArrayList<>();
                        if (isCanAddGallery && fragmentParam.isSelf() && mPaginationBean.isFirstPage()) {//第一个是新建相册
                            // Placeholder item of type 0 at the head of the first page, only when
                            // adding is allowed and the page is the user's own; albums parsed
                            // below use type 1.
                            list.add(new PHGalleryBean(0));
                        }
                        JSONObject object = JSON.parseObject(bean.getData());
                        // With a null or empty data object neither handledGalleryData nor
                        // handledButton is called, although the pagination has already been
                        // updated.
                        if (object != null && !object.isEmpty()) {
                            JSONArray array = object.getJSONArray("album_list");
                            int size = array == null ? 0 : array.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    PHGalleryBean galleryBean = new PHGalleryBean(1);
                                    galleryBean.parse(array.getJSONObject(i));
                                    list.add(galleryBean);
                                }
                            }
                            // The view gets the server's is_self flag here, not
                            // fragmentParam.isSelf().
                            boolean isSelf = object.getBooleanValue("is_self");
                            getView().handledGalleryData(isSelf,mPaginationBean,list);
                            //解析顶部按钮
                            List<ButtonBean> listButton = JSONHelper.parseButtonBeans(object == null ? null : object.getJSONArray("top_buttons"));
                            getView().handledButton(listButton);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
