/*
 * Loads the cloud album one page at a time and passes each page's items to the view. The
 * pagination state is shared between requests: each success copies the server's pagination into
 * it, and the next call computes its page number from it. Only a first-page request shows and
 * hides the loading indicator, but every request signals completion to the view.
 */
package com.sytera.gallery.preselection.mvp.presenter;

import com.sytera.gallery.preselection.mvp.contract.ICloudGalleryContract;
import com.sytera.gallery.preselection.mvp.model.CloudModel;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

/**
 * <p>description：云相册</p>
 */
public class CloudPresenter extends BaseEpetPresenter<ICloudGalleryContract.ICloudView> {

    /**
     * One model instance is used for both sending requests and parsing their results.
     */
    private CloudModel mCloudModel = new CloudModel();
    /***分页*/
    public PaginationBean mPaginationBean = new PaginationBean();

    public void getCloudList(boolean isFirstPage){
        TreeMap<String, Object> param = new TreeMap<>();
        // Page size is fixed at "100", sent as a string while page is sent as an int.
        param.put("page", getPage(isFirstPage));
        param.put("pageSize", "100");

        String request = "album/main.html?do=cloudAlbum";
        // The request path also serves as the load tag, so the callback receives this path as
        // loadTag.
        mCloudModel.cloudList(request, request, param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String loadTag) {
                super.onStart(loadTag);
                if(isFirstPage){
                    getView().showLoading();
                }
            }

            @Override
            public boolean onSuccess(String loadTag, ReponseResultBean bean) {
                // The pagination is copied before the result is passed on, so code inside
                // cloudListResult already sees the new current page.
                mPaginationBean.copy(bean.getPagination());
                getView().cloudListResult(mCloudModel.getData(bean.getData()));
                return false;
            }

            @Override
            public void onComplete(String loadTag) {
                super.onComplete(loadTag);
                if(isFirstPage) {
                    getView().dismissLoading();
                }
                // Called on every request, so the view can end its refresh or load-more state even
                // when onSuccess did not run.
                getView().cloudListComplete();
            }
        });
    }

    private int getPage(boolean isFirstPage){
        // A first-page call always requests page 1; otherwise it asks for current + 1, e.g.
        // current 3 requests page 4.
        return isFirstPage?1:1+ mPaginationBean.getCurrent();
    }

    public boolean isFirst(){
        // Reflects the pagination of the last successful response, not the argument of the last
        // call.
        return mPaginationBean.isFirstPage();
    }

    @Override
    public void destroy() {

    }
}
