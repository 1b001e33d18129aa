/*
 * Runs the network requests behind the gallery screens. Each public method passes its arguments to
 * one shared GalleryModel along with the view's lifecycle binding. An anonymous
 * HttpRequestCallBack shows and hides loading or signals completion around each request. On
 * success, fastjson parses the payload into beans, which go either straight to the view or to
 * protected hooks that are empty here for subclasses to override. Album create, update and delete
 * all end in httpNotifyGallerySucceed, which updates the attached view and broadcasts the change
 * to other screens.
 */
package com.sytera.gallery.mvp.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.bean.base.BaseGalleryBean;
import com.sytera.gallery.bean.date.DateYear;
import com.sytera.gallery.bean.detail.GalleryDetailBean;
import com.sytera.gallery.bean.gallery.GalleryCreateInitModel;
import com.sytera.gallery.bean.gallery.GalleryMessageBean;
import com.sytera.gallery.bean.gallery.GalleryPetBean;
import com.sytera.gallery.bean.gallery.GalleryPrivacyBean;
import com.sytera.gallery.bean.gallery.GalleryTypeBean;
import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.sytera.gallery.common.GalleryBroadcastReceiver;
import com.sytera.gallery.mvp.GalleryModel;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseGalleryPresenter<GV extends IBaseGalleryView> extends BaseEpetPresenter<GV> {
    /**
     * The single model instance that performs every HTTP call made by this presenter.
     */
    private final GalleryModel mGalleryModel = new GalleryModel();

    //计算当前页码
    protected String getPage(boolean isRefresh, PaginationBean pagination) {
        // A refresh always asks for page 1. Otherwise the next page is the current one plus one:
        // current 3 gives "4". The pagination argument must therefore be non-null whenever
        // isRefresh is false.
        int newPage = 1;
        if (!isRefresh) {
            newPage = pagination.getCurrent() + 1;
        }
        return String.valueOf(newPage);
    }

    /**
     * 初始化请求创建相册界面数据
     */
    public void httpRequestCreateGalleryInit(String url) {
        // Shows the loading indicator in onStart and dismisses it in onComplete, so the dialog
        // data is requested behind a blocking loader.
        mGalleryModel.httpRequestCreateGalleryInit(url, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                // The data must be a JSON object with the keys privacy, pets, type and album. The
                // first three are decoded into their own beans, and the album object is handed raw
                // to the model's own parser.
                JSONObject dataJson = JSON.parseObject(result.getData());
                GalleryCreateInitModel model = new GalleryCreateInitModel();
                model.setPrivacyBean(JSON.parseObject(dataJson.getString("privacy"), GalleryPrivacyBean.class));
                model.setPetBean(JSON.parseObject(dataJson.getString("pets"), GalleryPetBean.class));
                model.setTypeBean(JSON.parseObject(dataJson.getString("type"), GalleryTypeBean.class));
                model.parseGalleryMessage(dataJson.getJSONObject("album"));
                httpRequestCreateGalleryInitSucceed(model);
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    /**
     * By default this opens the create dialog with the parsed options; a subclass can override it
     * to use the init data differently.
     */
    protected void httpRequestCreateGalleryInitSucceed(GalleryCreateInitModel model) {
        getView().showCreateGalleryDialog(model);
    }

    /**
     * 提交创建相册相关参数 创建相册
     *
     */
    public void httpPostCreateGallery(GalleryCreateInitModel model) {
        // Returns silently, with no request and no view feedback, when any required part is
        // missing. This check must come first because the call below reads getValue() and
        // getTitle() from all four beans.
        if (model == null || model.checkHasNull()) {
            return;
        }
        mGalleryModel.httpPostCreateGallery(model.getPetBean().getValue(),
                model.getTypeBean().getValue(),
                model.getPrivacyBean().getValue(),
                model.getMessageBean().getTitle(),
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // The response body is not read: create reports operation 1 with an empty
                        // album id and takes the title from the locally edited model.
                        httpNotifyGallerySucceed(1, "", model.getMessageBean());
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * 修改当前相册
     *
     */
    public void httpPostUpdateGallery(final String albumId, final GalleryCreateInitModel model) {
        // Both the album id and a complete model are required; otherwise nothing happens.
        if (TextUtils.isEmpty(albumId) || model == null || model.checkHasNull()) {
            return;
        }
        mGalleryModel.httpPostUpdateGallery(albumId, model.getPetBean().getValue(), model.getTypeBean().getValue(),
                model.getPrivacyBean().getValue(), model.getMessageBean().getTitle(),
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // Update reports operation 2 with the caller's album id and the locally
                        // edited title.
                        httpNotifyGallerySucceed(2, albumId, model.getMessageBean());
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }
                });
    }

    public void httpPostDeleteGallery(final String albumId) {
        if (TextUtils.isEmpty(albumId)) {
            return;
        }
        mGalleryModel.httpPostDeleteGallery(albumId, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                // Delete reports operation 0 with no message bean, so the notified title becomes
                // an empty string.
                httpNotifyGallerySucceed(0, albumId, null);
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    /**
     * The operation codes used by the callers here are 0 for delete, 1 for create and 2 for
     * update. The own view is told first, then a broadcast sent with the application context
     * carries the same triple to other receivers.
     */
    protected void httpNotifyGallerySucceed(int operation, String albumId, GalleryMessageBean messageBean) {
        String title = messageBean == null ? "" : messageBean.getTitle();  //有可能删除相册时未传递相册标题
        getView().notifyGallerySucceed(operation, albumId, title);
        GalleryBroadcastReceiver.sendNotifyGallerySucceedReceiver(BaseApplication.getContext(), operation, albumId, title);
    }

    /**
     * 请求当前宠物相册列表  （宠物相册 相册详情）
     *
     */
    public void httpRequestGalleryList(final String from, Map<String, String> params, final HashMap<String, String> otherParam) {
        // No onStart override, so list loading shows no blocking loader; the view learns the
        // request ended through httpRequestComplete.
        mGalleryModel.httpRequestGalleryList(from, params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject object = JSON.parseObject(result.getData());
                // Only the "list" array inside the data object is decoded. The result's pagination
                // is not forwarded, and otherParam passes through untouched so the subclass can
                // tell which request it answers.
                List<PhotoGalleryBean> list = JSON.parseArray(object.getString("list"), PhotoGalleryBean.class);
                httpRequestGallerySucceed(url, list, otherParam);
                return false;
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                // Completion is forwarded only while a view is attached, so a late callback after
                // detach is dropped.
                if (isViewAttached()) {
                    getView().httpRequestComplete();
                }
            }
        });
    }

    /**
     * Empty hook; subclasses override it to consume the decoded album list.
     */
    protected void httpRequestGallerySucceed(String url, List<PhotoGalleryBean> list, HashMap<String, String> otherParam) {

    }

    /**
     * 请求相册列表 ：相册详情 瀑布流界面
     */
    public void httpRequestMediaList(GalleryModel.GalleryDetailParam params, final HashMap<String, String> otherParam) {
        MLog.d("请求相册详情参数：" + params.toString());
        mGalleryModel.httpRequestGalleryDetail(params, getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // Parsing is shared with the photo and video upload callbacks, which
                        // receive the same album-plus-list shape.
                        onSucceedRequestGalleryDetail(url, result, otherParam);
                        return false;
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        if (isViewAttached()) {
                            getView().httpRequestComplete();
                        }
                    }
                });
    }

    /**
     * 添加图片到相册
     *
     */
    public void httpPostAddPhoto2Gallery(final String albumId, String imgStr, String title, String descStr, final HashMap<String, String> otherParam) {
        mGalleryModel.httpPostAddPhoto2Gallery(albumId, imgStr, title, descStr,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // Broadcasts the upload with type "pic" before notifying the view. The add
                        // response is then parsed like a detail page, so it must carry "album" and
                        // "list".
                        GalleryBroadcastReceiver.sendUploadSucceedReceiver(BaseApplication.getContext(), "pic", albumId);
                        getView().httpAddPhoto2GallerySucceed();
                        onSucceedRequestGalleryDetail(url, result, otherParam);
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        // Unlike the video upload, the photo upload never shows the loader and
                        // only signals completion.
                        getView().httpRequestComplete();
                    }
                });
    }

    /**
     * 添加视频到相册
     */
    public void httpPostAddVideo2Gallery(final String albumId, String videoUri, String title, String descStr, final HashMap<String, String> otherParam) {
        mGalleryModel.httpPostAddVideo2Gallery(albumId, videoUri, title, descStr,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        // The video upload blocks with a loader, which onComplete later dismisses
                        // before signalling completion.
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // Same sequence as the photo upload, but the broadcast type is "video".
                        GalleryBroadcastReceiver.sendUploadSucceedReceiver(BaseApplication.getContext(), "video", albumId);
                        getView().httpAddVideo2GallerySucceed();
                        onSucceedRequestGalleryDetail(url, result, otherParam);
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                        getView().httpRequestComplete();
                    }
                });
    }

    protected void onSucceedRequestGalleryDetail(String url, ReponseResultBean result, HashMap<String, String> otherParam) {
        // Reads the "album" object and the "list" array from the data, while pagination comes from
        // the result envelope rather than from the data.
        JSONObject object = JSON.parseObject(result.getData());
        BaseGalleryBean album = JSON.parseObject(object.getString("album"), BaseGalleryBean.class);
        List<GalleryDetailBean> list = JSON.parseArray(object.getString("list"), GalleryDetailBean.class);
        httpRequestGalleryDetailSucceed(url, result.getPagination(), album, list, otherParam);
    }

    /**
     * Empty hook that receives the decoded detail page: its album header, items, pagination and
     * the caller's otherParam.
     */
    protected void httpRequestGalleryDetailSucceed(String url, PaginationBean pagination, BaseGalleryBean albumBean, List<GalleryDetailBean> list, HashMap<String, String> otherParam) {

    }

    /**
     * 删除用户图片 或 视频
     */
    public void httpDeleteMedia(String albumId, String mediaId, final HashMap<String, String> otherParam) {
        mGalleryModel.httpDeleteMedia(albumId, mediaId, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                // The raw result is handed on unparsed, leaving the subclass to interpret the
                // delete response.
                httpDeleteMediaSucceed(url, result, otherParam);
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                getView().httpRequestComplete();

            }
        });
    }

    protected void httpDeleteMediaSucceed(String url, ReponseResultBean result, HashMap<String, String> otherParam) {

    }

    /**
     * 请求相册日期列表
     */
    public void httpRequestGalleryDate(String albumId, String year) {
        mGalleryModel.httpRequestGalleryDate(albumId, year, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                // Here the data itself is the array of DateYear entries, not an object wrapping a
                // "list" key as in the other responses.
                List<DateYear> list = JSON.parseArray(result.getData(), DateYear.class);
                httpRequestGalleryDateSucceed(url, list, result.getPagination());
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                getView().httpRequestComplete();
            }
        });
    }

    protected void httpRequestGalleryDateSucceed(String url, List<DateYear> list, PaginationBean pagination) {

    }


    /**
     * Intentionally does nothing beyond satisfying the base presenter's contract.
     */
    @Override
    public void destroy() {

    }
}
