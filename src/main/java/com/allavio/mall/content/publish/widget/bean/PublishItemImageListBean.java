/*
 * Image list form item sent under pics. The list starts with one entry from createImageAddItem, so
 * it holds at least one entry and counts as having images only when its size exceeds one. When
 * posted, entries whose item type is 1 are cast to UploadFileBean and sent as a JSON array.
 */
package com.allavio.mall.content.publish.widget.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;

import java.util.ArrayList;

public class PublishItemImageListBean extends BasePublishItemBean{

    private ArrayList<BaseBean> imageBeans;
    private ArrayList<String> linkageItemParamNames;

    private String articleType;

    public PublishItemImageListBean() {
        setItemType(FORM_ITEM_TYPE_IMAGES);
        setShow(true);
        setParamName("images");
        setRequestParamName("pics");
        ArrayList<BaseBean> list = new ArrayList<>();
        list.add(createImageAddItem());
        setImageBeans(list);
        linkageItemParamNames = new ArrayList<>();
        // Lists topic_and_at as the one linked item param name by default.
        linkageItemParamNames.add("topic_and_at");
    }

    @Override
    public Object getRequestParamValue() {
        return getImagesArray();
    }

    private JSONArray getImagesArray() {
        JSONArray array = new JSONArray();
        if (imageBeans != null && ! imageBeans.isEmpty()) {
            for (BaseBean imageBean : imageBeans) {
                // Only entries with item type 1 are read, and they are cast to UploadFileBean; for
                // example two such uploads give two objects holding src and size, whatever else
                // the list holds.
                if (imageBean.getItemType() == 1) {
                    //图片
                    JSONObject object = new JSONObject();
                    UploadFileBean uploadFileBean = (UploadFileBean) imageBean;
                    object.put("src", uploadFileBean.getUrl());
                    object.put("size", uploadFileBean.getImageSize());
                    array.add(object);
                }
            }
        }
        return array;
    }

    @Override
    public boolean isPost() {
        // Posted only when visible and holding more than the initial entry.
        if (isExistImageData() && isShow()) {
            return true;
        }
        return super.isPost();
    }

    @Override
    public boolean isExistImageData() {
        // Counts on the entry added in the constructor: size 1 counts as no images, size 3 as
        // holding data. The list must not be set to null, since its size is read here.
        return getImageBeans().size() > 1;
    }

    public BaseBean createImageAddItem() {
        return new BaseBean();
    }

    public ArrayList<BaseBean> getImageBeans() {
        return imageBeans;
    }

    public void setImageBeans(ArrayList<BaseBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public ArrayList<String> getLinkageItemParamNames() {
        return linkageItemParamNames;
    }

    public void setLinkageItemParamNames(ArrayList<String> linkageItemParamNames) {
        this.linkageItemParamNames = linkageItemParamNames;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }
}
