/*
 * Runs the preselected gallery screen: it lists saved photos page by page, uploads photos picked
 * on the device, and sends add, submit and delete requests. Intent extras are stored once in
 * mPageParam; the list request adds page and pageSize to that same map, and every other request
 * copies the whole map into its own parameters. A local photo moves through several steps: the
 * model wraps it, it is inserted into the recycler, it is uploaded, and the server's saved record
 * is then copied back into the same row. Most calls reach the view through getView(), both when a
 * request is built and in its callbacks.
 */
package com.sytera.gallery.preselection.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.preselection.mvp.bean.PreselectGalleryItemBean;
import com.sytera.gallery.preselection.mvp.contract.IPreselectGalleryContract;
import com.sytera.gallery.preselection.mvp.model.PreSelectGalleryModel;
import com.sytera.gallery.widget.recycler.GalleryRecyclerView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * <p>description：预选相册</p>
 */
public class PreselectGalleryPresenter extends BaseEpetPresenter<IPreselectGalleryContract.IPreselectGalleryView>{

    /**
     * Holds the shared base parameters; it outlives single requests, so any key put here goes out
     * with every later request.
     */
    private PreSelectGalleryModel mModel = new PreSelectGalleryModel();
    /***分页*/
    private PaginationBean mPaginationBean = new PaginationBean();
    /***请求预选相册列表参数*/
    private TreeMap<String,Object> mPageParam = new TreeMap<>();
    /**
     * Each extra is read with getString, so an extra that is not a String is stored as null under
     * its key.
     */
    public void parseIntentParam(Intent intent) {
        if(intent != null){
            Bundle args = intent.getExtras();
            if(args!=null && !args.isEmpty()){
                for (String key : args.keySet()) {
                    mPageParam.put(key, args.getString(key));
                }
            }
        }
    }

    /**
     * page and pageSize are written into the shared map, so after the first list load they are
     * also sent with every add, submit and delete request.
     */
    public void getGalleryList(boolean isFirstPage){
        mPageParam.put("page", getPage(isFirstPage));
        mPageParam.put("pageSize", "100");

        String request = "album/main.html?do=primaryPhotoList";
        mModel.preSelectGalleryList(request, request, mPageParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String loadTag) {
                super.onStart(loadTag);
                if(isFirstPage){
                    getView().showLoading();
                }
            }

            @Override
            public boolean onSuccess(String loadTag, ReponseResultBean bean) {
                // Pagination is copied before the view receives the bean, matching getPage's use
                // of the current page on the next call.
                mPaginationBean.copy(bean.getPagination());
                getView().preSelectGalleryListResult(mModel.getData(bean.getData()));
                return false;
            }

            @Override
            public void onComplete(String loadTag) {
                super.onComplete(loadTag);
                if(isFirstPage) {
                    getView().dismissLoading();
                }
                getView().preSelectGalleryListComplete();
            }
        });
    }

    /**
     * 添加本地相册图片到预选相册
     * @param paths 本地相册图片列表
     */
    public void addLocationGallery(List<String> paths) {
        // Returns at once for null or empty paths, so nothing is inserted and nothing is uploaded.
        ArrayList<PreselectGalleryItemBean> data = mModel.addLocationGallery(paths);
        if(data == null || data.isEmpty()){
            return;
        }
        GalleryRecyclerView galleryRecycler = getView().getGalleryRecycler();
        // The new rows are inserted starting at 2, and each row's index below is worked out with
        // the same +2 offset: the third picked photo, i = 2, is refreshed as row 4.
        galleryRecycler.addData(2, data);
        for (int i = 0; i < data.size(); i++) {
            final int finalI = i;
            PreselectGalleryItemBean item = data.get(i);
            UploadFileBean bean = item.getBean();
            // State 0 is set before the row is refreshed and before the upload starts, so the row
            // shows the item as not yet uploaded.
            bean.setState(0);

            galleryRecycler.notifyDataSetChanged(finalI+2);
            // The listener captures this item and its index, so when the upload succeeds the
            // server's record fills the right row.
            bean.setOnSingleFileUploadListener(new OnSingleFileUploadListener() {
                @Override
                public void onSingleProgress(String type, String url, long current, long total, float progress) {

                }

                @Override
                public void onSingleSucceed(String type, String url, String size, String path) {
                    // The callback's size string is passed as the photo argument and the bean's
                    // image size as photo_size; the item and index let the row be refreshed once
                    // the photo is saved.
                    addPrimaryPhotoBatch(size, bean.getImageSize(), item, finalI + 2);
                }

                @Override
                public void onSingleFailed(String type, String url, int errorCode, String errorMsg) {

                }
            });
            // Uploads are started one after another in the loop and finish independently, so the
            // single-photo requests can arrive in any order.
            bean.startUpload();
        }


    }

    /**
     * 预选照片批量操作
     * @param photos json数组格式, 每项包含 url、w、h
     */
    public void addPrimaryPhotoBatch(JSONArray photos){
        TreeMap<String, Object> param = new TreeMap<>();
        // The base parameters are copied before the empty check, but an empty or null array still
        // returns without sending a request.
        addPageParamToParam(param);

        if (photos == null || photos.size() == 0) {
            return;
        }
        // The array is sent as one JSON string, e.g. [{"url":"...","w":"800","h":"600"}].
        param.put("photos", photos.toJSONString());
        String request = "album/operate.html?do=addPrimaryPhotoBatch";
        mModel.addPrimaryPhotoBatch(request, request, param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String loadTag) {
                super.onStart(loadTag);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String loadTag, ReponseResultBean bean) {
                // The view is told only that the batch finished; no response data is read.
                getView().addPrimaryPhotoBatchResult();
                return false;
            }

            @Override
            public void onComplete(String loadTag) {
                super.onComplete(loadTag);
                getView().dismissLoading();
            }
        });
    }

    /**
     * 添加照片到预选相册
     * @param photoUrl 图片地址
     * @param photoSize '宽x高'
     */
    public void addPrimaryPhotoBatch(String photoUrl, String photoSize, PreselectGalleryItemBean item, final int index){
        // Despite the name, this sends a single addPrimaryPhoto request for one uploaded photo.
        TreeMap<String,Object> param = new TreeMap<>();
        addPageParamToParam(param);

        param.put("photo", photoUrl);
        param.put("photo_size", photoSize);
        String request = "album/operate.html?do=addPrimaryPhoto";
        mModel.addPrimaryPhoto(request, request, param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String loadTag) {
                super.onStart(loadTag);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String loadTag, ReponseResultBean bean) {
                String data = bean.getData();
                // Empty or "{}" data leaves the row as it is and does not call
                // addPrimaryPhotoResult.
                if(!TextUtils.isEmpty(data) && !"{}".equals(data)){
                    JSONObject object = JSON.parseObject(data);
                    // The saved record is read from "list_data"; copy moves its server fields into
                    // the existing row item, so the row keeps its upload bean and view type.
                    PreselectGalleryItemBean savedItem = new PreselectGalleryItemBean(object.getJSONObject("list_data"));
                    item.copy(savedItem);
                    // Refreshes the row index captured when the upload began; if rows were
                    // inserted or removed meanwhile, that index may point to a different row.
                    getView().getGalleryRecycler().notifyDataSetChanged(index);
                    getView().addPrimaryPhotoResult(savedItem);
                }
                return false;
            }

            @Override
            public void onComplete(String loadTag) {
                super.onComplete(loadTag);
                getView().dismissLoading();
            }
        });
    }

    /**
     * 提交选中的图片id
     */
    public void addPhotosBatch(){
        // The selection is read when the request is built, and getPrimaryIds casts every selected
        // item to PreselectGalleryItemBean.
        GalleryRecyclerView galleryRecycler = getView().getGalleryRecycler();
        /**primary_ids就为1,2,3,4这种拼接样式*/
        String primaryIds = mModel.getPrimaryIds(galleryRecycler.getSelectedList());
        TreeMap<String,Object> param = new TreeMap<>();
        addPageParamToParam(param);
        // If nothing is selected, primary_ids is sent as an empty string; unlike the other
        // operations, this one has no early return.
        param.put("primary_ids", primaryIds);
        String request = "album/operate.html?do=AddPhotosBatch";
        mModel.addPhotosBatch(request, request, param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String loadTag) {
                super.onStart(loadTag);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String loadTag, ReponseResultBean bean) {
                // A successful submit calls no view method; the view only sees the loading
                // indicator hidden in onComplete.
                return false;
            }

            @Override
            public void onComplete(String loadTag) {
                super.onComplete(loadTag);
                getView().dismissLoading();
            }
        });
    }

    /**
     * 删除预选相册图片
     * @param photoIds 图片id,格式:1,2,3
     */
    public void deletePrimaryPhoto(String photoIds){
        // A null or empty id string returns without a request, so deletePrimaryPhotoResult is
        // never called for it.
        if(TextUtils.isEmpty(photoIds)){
            return;
        }
        TreeMap<String,Object> param = new TreeMap<>();
        addPageParamToParam(param);
        param.put("photo_ids", photoIds);
        String request = "album/operate.html?do=delPrimaryPhoto";
        mModel.deletePrimaryPhoto(request, request, param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String loadTag) {
                super.onStart(loadTag);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String loadTag, ReponseResultBean bean) {
                // The view receives the same string that was sent, not ids read from the response.
                getView().deletePrimaryPhotoResult(photoIds);
                return false;
            }

            @Override
            public void onComplete(String loadTag) {
                super.onComplete(loadTag);
                getView().dismissLoading();
            }
        });
    }

    /**
     * 添加分页参数信息到参数中
     * @param param 要添加到的参数集合
     */
    private void addPageParamToParam(TreeMap<String,Object> param){
        // Nothing is copied when no extras were stored and the list has never been loaded.
        if(mPageParam == null || mPageParam.isEmpty()){
            return;
        }
        for (String key : mPageParam.keySet()) {
            // Shared keys are copied before each method adds its own, so a request-specific key
            // with the same name replaces the shared value.
            param.put(key, mPageParam.get(key));
        }
    }

    private int getPage(boolean isFirstPage){
        // Same rule as the cloud presenter: page 1 for a first load, otherwise current + 1, e.g.
        // current 2 requests page 3.
        return isFirstPage?1:1+ mPaginationBean.getCurrent();
    }

    public boolean isFirst(){
        return mPaginationBean.isFirstPage();
    }

    @Override
    public void destroy() {

    }
}
