/*
 * Handles the network work for the album detail screen. It keeps parameters copied from the
 * launching Intent in one sorted map, loads the album detail, and posts layout updates, new
 * primary photos and name changes. Each write request copies that map and adds its own field, so
 * the shared map keeps only the Intent values. Every request shows loading when it starts and
 * dismisses it when it completes. uploadPhoto leads into addPrimaryPhotoBatch once the upload
 * succeeds. initParam has to run first, because every request and getAlbumId read the map.
 */
package com.sytera.gallery.album.detail;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.TreeMap;

public class PetPhotoAlbumDetailPresenter extends BaseEpetPresenter<PetPhotoAlbumDetailView> {
    private final PetPhotoAlbumDetailModel model = new PetPhotoAlbumDetailModel();
    /**
     * These are the base parameters sent with every request, filled only by initParam.
     */
    private final TreeMap<String, Object>  param = new TreeMap<>();
    /**
     * This stays false until a detail response sets it.
     */
    public boolean isSelf;


    public PetPhotoAlbumDetailPresenter() {
    }

    public void initParam(Intent intent) {
        JSONHelper.putParamsByIntent(param, intent);
    }

    public String getAlbumId() {
        // A missing key gives the string "null", because String.valueOf receives a null Object.
        return String.valueOf(param.get("album_id"));
    }

    public void httpRequestDetailList() {
        doGet("album/main.html?do=albumDetail", "album/main.html?do=albumDetail", param
                , getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        // If the data object is null or empty, no view method runs here and only
                        // loading is dismissed.
                        JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                        if (null != jsonObject && !jsonObject.isEmpty()) {
                            isSelf = jsonObject.getBooleanValue("is_self");
                            // The model is parsed before the view reads model.getData(), and
                            // isSelf is set before initSucceed receives it.
                            model.parse(jsonObject);
                            getView().initSucceed(isSelf);
                            getView().handledDetailList(model.getData());

                            // Preview is true only when is_preview is the string "1", and any
                            // other value or a missing key gives false.
                            getView().changePreview("1".equals(jsonObject.getString("is_preview")), isSelf);
                            getView().changeAlbumName(jsonObject.getString("album_name"));
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });
    }

    public void httpRequestUpdatePhoto(String photoData) {
        // This local copy hides the field, so pages_data never enters the shared map or later
        // detail requests.
        TreeMap<String, Object> param = new TreeMap<>();
        param.putAll(this.param);
        param.put("pages_data", photoData);

        doPost("album/operate.html?do=UpdatePhoto", "album/operate.html?do=UpdatePhoto", param,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        EpetLogger.d(reponseResultBean.getData());
                        getView().saveSuccess();
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });
    }

    public void uploadPhoto(String path) {
        final UploadFileBean bean = new UploadFileBean(path, "pic");
        bean.setUpLoadType(HttpMediaRequset.UpLoadType.GALLERY);
        bean.setOnSingleFileUploadListener(new OnSingleFileUploadListener() {
            @Override
            public void onSingleProgress(String filePath, String fileExtra, long totalProgress, long totalCount, float percent) {

            }

            @Override
            public void onSingleSucceed(String filePath, String fileExtra, String urlKey, String path) {
                addPrimaryPhotoBatch(urlKey, bean.getImageSize());
            }

            @Override
            public void onSingleFailed(String filePath, String fileExtra, int errorCode, String errorMsg) {

            }
        });
        bean.startUpload();
    }

    public void addPrimaryPhotoBatch(String primaryPhoto, String photoSize) {
        TreeMap<String, Object> param = new TreeMap<>();
        param.putAll(this.param);
        param.put("photo", primaryPhoto);
        param.put("photo_size", photoSize);
        doPost("album/operate.html?do=addPrimaryPhoto",
                "album/operate.html?do=addPrimaryPhoto",
                param, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        String result = reponseResultBean.getData();
                        // Empty data and "{}" skip parsing, and the view receives list_data, which
                        // is null when that key is absent.
                        if (!TextUtils.isEmpty(result) && !"{}".equals(result)) {
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (null != jsonObject) {
                                getView().addPrimaryPhotoResult(jsonObject.getJSONObject("list_data"));
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });

    }

    public void httpPostUpdateGalleryName(String galleryName){
        TreeMap<String, Object> param = new TreeMap<>();
        param.putAll(this.param);
        param.put("album_name", galleryName);
        doPost("album/main.html?do=updateAlbumName", "album/main.html?do=updateAlbumName", param,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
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

                    // The response is not read, and the view is not told the new name here.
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
