/*
 * Extends the shared gallery item with the server fields of a preselected photo: id, url, width
 * and height as strings, and a scaled image with int sizes. parse first lets the superclass read
 * its own keys, then reads this type's keys, then attaches an upload bean built from the url and a
 * "WxH" size string so the item shows as an already uploaded picture. copy moves only the server
 * fields from another item. The presenter uses it to fill a locally added row once the server has
 * saved the photo.
 */
package com.sytera.gallery.preselection.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;

/**
 * <p>description：预选的相册图片列表</p>
 */
public class PreselectGalleryItemBean extends GalleryItemBean {
    private String id;
    private String url;
    private String width;
    private String height;
    /***自动裁剪后的url*/
    private String scaleImg;
    /***自动裁剪后的宽度*/
    private int scaleW;
    /**
     * Height paired with scaleW; read from "scale_h".
     */
    private int scaleH;
    public PreselectGalleryItemBean() {
    }

    public PreselectGalleryItemBean(JSONObject object) {
        super(object);
    }

    /**
     * Runs super.parse first, so the superclass fields are set before this type's fields and
     * before the upload bean is built.
     */
    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        setId(object.getString("id"));
        setUrl(object.getString("url"));
        // Width and height are read from the short keys "w" and "h" and stored unchanged as
        // strings.
        setW(object.getString("w"));
        setH(object.getString("h"));
        setScaleImg(object.getString("scale_img"));
        // getIntValue gives 0 when "scale_w" or "scale_h" is missing, so the scaled sizes are
        // never null.
        setScaleW(object.getIntValue("scale_w"));
        setScaleH(object.getIntValue("scale_h"));

        String url = getUrl();
        // The size string is formatted from the stored strings, e.g. w "800" and h "600" give
        // "800x600"; if either key was missing, the word "null" appears in its place.
        UploadFileBean bean = new UploadFileBean(url, String.format("%sx%s", getW(), getH()), "pic");
        // Uses state 2, which differs from the state 0 the presenter sets on a freshly added local
        // photo just before it uploads.
        bean.setState(2);
        setBean(bean);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(String width) {
        this.width = width;
    }

    public void setH(String height) {
        this.height = height;
    }

    public void setScaleImg(String scaleImg) {
        this.scaleImg = scaleImg;
    }

    public void setScaleW(int scaleW) {
        this.scaleW = scaleW;
    }

    public void setScaleH(int scaleH) {
        this.scaleH = scaleH;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getW() {
        return width;
    }

    public String getH() {
        return height;
    }

    public String getScaleImg() {
        return scaleImg;
    }

    public int getScaleW() {
        return scaleW;
    }

    public int getScaleH() {
        return scaleH;
    }

    /**
     * Copies only the seven fields declared here; the upload bean, view type and other superclass
     * fields of this item stay as they were, so a row built from a local upload keeps its own
     * upload bean.
     */
    public void copy(PreselectGalleryItemBean bean) {
        this.setId(bean.id);
        this.setUrl(bean.url);
        this.setH(bean.height);
        this.setW(bean.width);
        this.setScaleImg(bean.scaleImg);
        this.setScaleW(bean.scaleW);
        this.setScaleH(bean.scaleH);
    }
}
