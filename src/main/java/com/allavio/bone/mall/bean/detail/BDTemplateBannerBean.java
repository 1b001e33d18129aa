/*
 * Holds a banner block's title and its list of images, parsed from a JSON object.
 * JSONHelper.parseImageBeans turns banner_photos into ImageBean objects, and the base constructor
 * receives the fixed value 1.
 */
package com.allavio.bone.mall.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

public class BDTemplateBannerBean extends BaseTemplateBean {

    /** 轮播图标题 */
    public String title;
    /** 轮播图列表 */
    public List<ImageBean> bannerPhotos;

    public BDTemplateBannerBean() {
        super(1);
    }

    /**
     * A null object leaves title and bannerPhotos unchanged.
     */
    public void parse(final JSONObject objectBean){
        if(null!=objectBean){
            setTitle(objectBean.getString("title"));
            bannerPhotos = JSONHelper.parseImageBeans(objectBean.getJSONArray("banner_photos"));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<ImageBean> getBannerPhotos() {
        return bannerPhotos;
    }
}
