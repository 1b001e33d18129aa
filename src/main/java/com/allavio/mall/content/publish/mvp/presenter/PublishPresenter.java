/*
 * Holds the post being composed and handles the publish page's server calls. initPage loads the
 * page configuration, copies its default privacy and pre-checked pets into the post bean, and
 * hands the parsed page to the view, or null when the reply is empty or fails. publishContent
 * turns uploaded images into a JSON list and adds the shared fields from the post bean. It then
 * reports success, an image-check failure or a plain failure back to the view. Picking an image
 * starts its upload here and passes the new item to the view.
 */
package com.allavio.mall.content.publish.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ActionBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.content.publish.mvp.bean.ImageCheckBean;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;
import com.allavio.mall.content.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.content.publish.mvp.bean.PublishPostBean;
import com.allavio.mall.content.publish.mvp.bean.TimeBean;
import com.allavio.mall.content.publish.mvp.contract.IPublishContract;
import com.allavio.mall.content.publish.mvp.model.PublishModel;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PublishPresenter extends MvpPresenter<IPublishContract.View> {

    private PublishModel mPublishModel;
    /**
     * Created once in the constructor, so getUploadImageTimeItem returns this same instance on
     * every call.
     */
    private PublishItemBean mUploadImageTimeItem;

    /**
     * Stays null until initPage succeeds with data; getPageHint uses its default text while it is
     * null.
     */
    private PublishPageBean pageBean;
    private ArrayList<BaseBean> mImages;
    /**
     * The single post bean shared through getPostBean; getCommonParams reads every field it sends
     * from it.
     */
    private PublishPostBean mPostBean;

    public PublishPresenter() {
        mPublishModel = new PublishModel();
        mImages = new ArrayList<>();
        // The list starts with one placeholder item from createImageAddItem.
        mImages.add(createImageAddItem());

        mPostBean = new PublishPostBean();
        initUploadImageTimeItem();
    }

    public void initPage() {
        mPublishModel.initPage("circleV3/article.html?do=getPostItems", "circleV3/article.html?do=getPostItems", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean berBean) {
                String dataStr = berBean.getData();
                // An empty string, "[]" or "{}" counts as no data, and the view gets null.
                if (TextUtils.isEmpty(dataStr) || "[]".equals(dataStr) || "{}".equals(dataStr)) {
                    getView().handlerInitPage(null);
                    return false;
                }

                pageBean = new PublishPageBean(JSON.parseObject(dataStr));
                // 设置权限
                mPostBean.setPrivacy(((PublishItemBean) pageBean.getItemMap().get("privacy")).getValue());
                PublishItemBean item = (PublishItemBean) pageBean.getItemMap().get("my_pets");
                if (item != null) {
                    // Checked pets become the initial pids; for example, checked ids 4 and 9 give
                    // "4,9".
                    mPostBean.setPids(getCheckImageIds(item.getMyPets()));
                }
                getView().handlerInitPage(pageBean);
                return false;
            }

            @Override
            public boolean onError(String requestUrl, ReponseResultBean berBean) {
                getView().handlerInitPage(null);
                return super.onError(requestUrl, berBean);
            }
        });
    }

    public void publishContent(List<BaseBean> mImages) {

        JSONArray array = new JSONArray();
        // Only items of item type 1 are cast to UploadFileBean and sent; other entries, such as
        // the add placeholder, are skipped. Example: two uploaded images plus the placeholder give
        // two objects and type "pic", while no images give an empty array and type "text".
        if (mImages != null && !mImages.isEmpty()) {
            for (BaseBean baseBean : mImages) {
                if (baseBean.getItemType() == 1) {
                    UploadFileBean imageBean = (UploadFileBean) baseBean;
                    JSONObject object = new JSONObject();
                    object.put("src", imageBean.getUrl());
                    array.add(object);
                }
            }
        }

        int length = array.size();
        TreeMap<String, Object> params = getCommonParams();
        params.put("type", length > 0 ? "pic" : "text");
        params.put("pics", array.toJSONString());

        mPublishModel.publishContent("circleV3/article.html?do=postV3", "circleV3/article.html?do=postV3", params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean berBean) {
                getView().handlerPublishComplete(true);
                return false;
            }

            @Override
            public boolean onError(String requestUrl, ReponseResultBean berBean) {
                ActionBean actionBean = berBean.getAction();
                // An img_check error carries a list of strings in its data, which goes to
                // handlerPublishCheckImageFail. Without that list, or for any other code, the view
                // just gets a failed publish.
                if ("img_check".equals(actionBean.getCode())) {
                    EpetToast.getInstance().show(actionBean.getMsg());
                    String dataStr = actionBean.getData();
                    if (!TextUtils.isEmpty(dataStr) && !"[]".equals(dataStr) && !"{}".equals(dataStr)) {
                        ArrayList<String> failList = (ArrayList<String>) JSON.parseArray(dataStr, String.class);
                        getView().handlerPublishCheckImageFail(failList);
                    } else {
                        getView().handlerPublishComplete(false);
                    }
                } else {
                    getView().handlerPublishComplete(false);
                }
                return false;
            }
        });
    }

    private TreeMap<String, Object> getCommonParams() {
        // A TreeMap keeps the parameters ordered by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("content", mPostBean.getContent());
        params.put("pids", mPostBean.getPids());
        params.put("privacy_id", mPostBean.getPrivacy());
        LocationBean locationBean = mPostBean.getLocationBean();
        // 服务
        params.put("service_id", mPostBean.getServiceId());
        // 图片日期
        if (mPostBean.getMode() == 2) {
            params.put("pic_date", mPostBean.getTime());
        }

        // lng, lat and address are sent together, and only when the chosen location has a
        // non-empty name.
        if (locationBean != null && !TextUtils.isEmpty(locationBean.getName())) {
            params.put("lng", locationBean.getLongitude());
            params.put("lat", locationBean.getLatitude());
            params.put("address", locationBean.getName());
        }
        return params;
    }

    public void changePublishImage() {
        // The view receives a new placeholder item each time.
        getView().handlerChangeImages(createImageAddItem());
    }

    public void addImageItem(String path, OnSingleFileUploadListener listener) {
        // The upload is started before the view is told, and its progress goes to the given
        // listener.
        UploadFileBean imageBean = new UploadFileBean(path, "pic");
        imageBean.setViewType(1);
        imageBean.setUpLoadType(HttpMediaRequset.UpLoadType.CIRCLE);
        imageBean.setOnSingleFileUploadListener(listener);
        imageBean.startUpload();
        getView().handlerChangeImages(imageBean);
    }

    public BaseBean createImageAddItem() {
        return new BaseBean();
    }

    @Override
    public void destroy() {

    }

    private String getCheckImageIds(ArrayList<ImageCheckBean> petList) {
        StringBuilder stringBuilder = new StringBuilder();
        // Example: checked ids 3 and 7 build "3,7,", and the trailing comma is cut to give "3,7";
        // nothing checked gives an empty string. The list must not be null.
        for (ImageCheckBean imageCheckBean : petList) {
            if (imageCheckBean.isChecked()) {
                stringBuilder.append(imageCheckBean.getId()).append(",");
            }
        }
        // 去掉末尾的逗号
        return stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
    }

    public void setPids(ArrayList<ImageCheckBean> mTagList) {
        // Uses the same comma-joined form that initPage builds from the page's pets.
        mPostBean.setPids(getCheckImageIds(mTagList));
    }

    private void initUploadImageTimeItem() {
        mUploadImageTimeItem = new PublishItemBean();
        // A view-type-2 item whose time bean carries the hint for choosing a photo time.
        mUploadImageTimeItem.setViewType(2);
        TimeBean timeBean = new TimeBean();
        timeBean.setHint("选择照片时间");
        mUploadImageTimeItem.setTime(timeBean);
    }


    public PublishItemBean getUploadImageTimeItem() {
        return mUploadImageTimeItem;
    }

    public PublishPostBean getPostBean() {
        return mPostBean;
    }

    public String getPageHint(){
        // The server's placeholder is used only when the page has loaded and the text is
        // non-empty.
        if (pageBean != null && !TextUtils.isEmpty(pageBean.getPlaceholder())) {
            return pageBean.getPlaceholder();
        }
        return "想和朋友们分享点什么";
    }
}
