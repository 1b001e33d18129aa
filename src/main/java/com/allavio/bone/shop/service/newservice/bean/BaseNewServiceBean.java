/*
 * Holds a service being edited. initServiceData loads server JSON into the name, text, main photo
 * and two photo lists. The UI then changes photos through chooseMainPhoto, chooseDescPhotos and
 * deleteDescPhotos and uploads them. checkAvailable decides whether everything is filled in and
 * uploaded. The main photo and the description photos are tracked as UploadFileBean objects, whose
 * upload state feeds both checkAvailable and getDescUrls. The subclasses shown extend
 * initServiceData, initExtendsData and checkAvailable and call the base version first.
 * servicePrice and limitNum hold labels that the label and spacing helpers compare by length.
 */
package com.allavio.bone.shop.service.newservice.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.MLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * 新的服务基类
 */
public class BaseNewServiceBean {
    protected String service_id;
    protected String service_name;
    protected String text_content;
    /**
     * Server-side images as parsed from the "photos" array. Only initServiceData writes this list,
     * so it does not follow later local picks or deletes.
     */
    protected final List<ImageBean> photos;
    /**
     * Editable description photos: the server photos plus local picks. Validation, counting and
     * getDescUrls use this list, not photos.
     */
    protected final List<UploadFileBean> photos_;
    protected String main_photo;
    protected final ServiceExtendItemBean servicePrice;
    protected final ServiceExtendItemBean limitNum;
    /**
     * Upload tracker for the main photo. It is created once and reused, so choosing or loading a
     * main photo overwrites its state instead of replacing the object.
     */
    protected final UploadFileBean mainPhoto;
    protected String footer_tip;

    public BaseNewServiceBean() {
        servicePrice = new ServiceExtendItemBean();
        limitNum = new ServiceExtendItemBean();
        photos = new ArrayList<>();
        photos_ = new ArrayList<>();
        mainPhoto = new UploadFileBean();
        mainPhoto.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
    }

    public void initServiceData(JSONObject serviceData) {
        setService_id(serviceData.getString("service_id"));
        setService_name(serviceData.getString("service_name"));
        setText_content(serviceData.getString("text_content"));
        setMain_photo(serviceData.getString("main_photo"));
        setFooterTip(serviceData.getString("footer_tip"));
        // Must follow setMain_photo, since it reads the field just assigned and feeds that URL
        // into the main photo tracker.
        mainPhoto.initOnLineData(main_photo);

        // Both lists are cleared together and rebuilt in step, so right after loading, index i in
        // photos and in photos_ refers to the same server image. A missing or empty "photos" array
        // leaves both lists empty.
        photos.clear();
        photos_.clear();
        JSONArray array = serviceData.getJSONArray("photos");
        int size = array == null ? 0 : array.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ImageBean bean = new ImageBean().parserJson4(array.getJSONObject(i));
                UploadFileBean fil = new UploadFileBean();
                fil.initOnLineData(bean.getUrl());
                photos.add(bean);
                photos_.add(fil);
            }
        }
    }

    /**
     * Empty hook; TravelDataBean overrides it to load its traffic mode options.
     */
    public void initExtendsData(JSONObject data) {
    }

    /**
     * Afterwards the URL is empty, so isMainPhotoExamined returns true while it stays empty.
     */
    public void chooseMainPhoto(String path) {
        //本地数据已存在，进行覆盖，然后标记未完成
        mainPhoto.setState(0);
        mainPhoto.setNewPath(path);
        mainPhoto.setUrl("");
    }

    /**
     * 选择描述图片的处理
     */
    public void chooseDescPhotos(List<String> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        // Each local path is appended after the existing entries. photos is not touched, so the
        // two lists stop matching by index.
        for (String path : list) {
            UploadFileBean bean = new UploadFileBean(path, "pic");
            bean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
            photos_.add(bean);
        }
    }

    /**
     * 删除描述图片
     */
    public void deleteDescPhotos(int position) {
        // An out-of-range position is ignored rather than thrown on.
        if (photos_.isEmpty() || position < 0 || position >= photos_.size()) {
            return;
        }
        photos_.remove(position);
    }

    /**
     * 检查当前信息是否完整，可以提交服务信息
     */
    public boolean checkAvailable() {
        // Every check runs, and each failing one overwrites tip, so the logged message names only
        // the last failure. The result is false if any check failed. For example, a missing name
        // together with no description photos logs only the description-photo message.
        boolean isOk = true;
        String tip = "基本属性已经完善！";
        if (TextUtils.isEmpty(service_name)) {
            tip = "请输入服务名称！";
            isOk = false;
        }
        if (!mainPhoto.isUploadSucceed()) {
            tip = "请选择并上传服务主图！";
            isOk = false;
        }
        if (TextUtils.isEmpty(text_content)) {
            tip = "请输入服务名称！";
            isOk = false;
        }
        // An empty description list fails just like a list holding a photo that has not finished
        // uploading.
        if (photos_ != null && !photos_.isEmpty()) {
            boolean find = false;//是否存在未上传完成的图片
            for (UploadFileBean uploadFileBean : photos_) {
                if (!uploadFileBean.isUploadSucceed()) {
                    find = true;
                    break;
                }
            }
            if (find) {
                tip = "请上传描述图片！";
                isOk = false;
            }
        } else {
            tip = "请选择并上传描述图片！";
            isOk = false;
        }

        MLog.d("检查服务内容结果：" + tip);
        return isOk;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public void setMain_photo(String main_photo) {
        this.main_photo = main_photo;
    }

    public void setMainPhotoUploadListener(OnSingleFileUploadListener listener) {
        mainPhoto.setOnSingleFileUploadListener(listener);
    }

    /**
     * 开始上传主图
     */
    public void startUploadMainPhoto() {
        mainPhoto.startUpload();
    }

    public String getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getText_content() {
        return text_content;
    }

    public String getMain_photo() {
        return main_photo;
    }

    public UploadFileBean getMainPhoto() {
        return mainPhoto;
    }

    public List<ImageBean> getPhotos() {
        return photos;
    }

    public List<UploadFileBean> getPhotos_() {
        return photos_;
    }

    /**
     * Counts local picks that are not uploaded yet as well as server photos.
     */
    public int getDescPhotoSize() {
        return photos_.size();
    }

    public ServiceExtendItemBean getServicePrice() {
        return servicePrice;
    }

    public ServiceExtendItemBean getLimitNum() {
        return limitNum;
    }

    public String getFooterTip() {
        return footer_tip;
    }

    public void setFooterTip(String footer_tip) {
        this.footer_tip = footer_tip;
    }

    //单价、限购显示的最大属性
    public String getMaxLabel() {
        // Returns the longer of the two labels, and on equal lengths limitNum wins. With a price
        // label of length 2 and a limit label of length 4, the limit label is returned. If both
        // are empty, limitNum's label is returned as it is.
        if (servicePrice != null && limitNum != null) {
            if (!TextUtils.isEmpty(servicePrice.getLabel()) && !TextUtils.isEmpty(limitNum.getLabel())) {
                if (servicePrice.getLabel().length() > limitNum.getLabel().length()) {
                    return servicePrice.getLabel();
                } else {
                    return limitNum.getLabel();
                }
            } else if (!TextUtils.isEmpty(servicePrice.getLabel())) {
                return servicePrice.getLabel();
            } else {
                return limitNum.getLabel();
            }
        } else if (servicePrice != null) {
            return servicePrice.getLabel();
        } else {
            return limitNum.getLabel();
        }
    }

    //单价空格
    public String getPriceSpace() {
        // Returns the tail of the longer limitNum label, P characters long, where P is the
        // price label length. Example: limit label of length 4 and price label of length 2 gives
        // substring(2), which is 2 characters.
        if (null != servicePrice && null != limitNum
                && !TextUtils.isEmpty(servicePrice.getLabel()) && !TextUtils.isEmpty(limitNum.getLabel())) {
            if (limitNum.getLabel().length() > servicePrice.getLabel().length()) {
                return limitNum.getLabel().substring(limitNum.getLabel().length() - servicePrice.getLabel().length());
            } else {
                return "";
            }
        }
        return "";
    }

    //限购空格
    public String getNumSpace() {
        // Mirror of getPriceSpace. With a price label of length 5 and a limit label of length 3,
        // it returns the last 3 characters of the price label; otherwise it returns the empty
        // string.
        if (null != servicePrice && null != limitNum
                && !TextUtils.isEmpty(servicePrice.getLabel()) && !TextUtils.isEmpty(limitNum.getLabel())) {
            if (servicePrice.getLabel().length() > limitNum.getLabel().length()) {
                return servicePrice.getLabel().substring(servicePrice.getLabel().length() - limitNum.getLabel().length());
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 获取描述图片的路径
     */
    public final String getDescUrls() {
        // Only uploaded photos are joined, each followed by a comma, so two uploaded URLs a and b
        // give "a,b,". Pending photos are skipped.
        if (photos_ != null && !photos_.isEmpty()) {
            StringBuilder url = new StringBuilder();
            for (UploadFileBean uploadFileBean : photos_) {
                if (uploadFileBean.isUploadSucceed()) {
                    url.append(uploadFileBean.getUrl()).append(",");
                }
            }
            return url.toString();
        }
        return "";
    }

    //主图路径出现在列表中时返回false
    public boolean isMainPhotoExamined(ArrayList<String> wordsList) {
        // An empty URL counts as passed. Otherwise the path part without its leading slash is
        // compared by exact match against each entry, so a URL whose path is /img/a.jpg matches
        // the entry img/a.jpg.
        final String url = getMainPhoto().getUrl();
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String adjustUrl = URI.create(url).getPath().substring(1);
        for (String word : wordsList) {
            if (word.equals(adjustUrl)) {
                return false;
            }
        }
        return true;
    }
}
