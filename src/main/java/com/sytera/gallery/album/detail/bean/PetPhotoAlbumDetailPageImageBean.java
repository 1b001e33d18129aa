/*
 * Holds one photo placed on an album page: its area corners, its crop offset, scale and rotation,
 * its sizes and urls, and an ImageBean for display. parseAreas reads an area entry's corners and
 * sort index, then its "photo_attr" crop values, from which it builds a rotation-only Matrix.
 * Last, it hands the nested "photo" object to parse. parse copies the page-relative size and both
 * urls, and points imageBean at "scale_img" rather than "url". toString writes the crop state back
 * under the same keys it was read from.
 */
package com.sytera.gallery.album.detail.bean;

import android.graphics.Matrix;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 相册数据对象
 */
public class PetPhotoAlbumDetailPageImageBean extends BaseBean {
    /**
     * Created up front so that parse can set its size and url without a null check.
     */
    ImageBean imageBean = new ImageBean();
    /**
     * Stays null until initMatrix, getMatrix or setMatrix creates it.
     */
    Matrix matrix;

    private boolean isPreview = false;

    //crop_x
    float transX = 0;
    //crop_y
    float transY = 0;
    //缩放比例
    float scale = 0;
    //角度
    int rotation = 0;

    //图片原始尺寸
    int scale_h = 0;
    int scale_w = 0;

    //页面中图片的尺寸信息
    int w = 0;
    int h = 0;
    //页面中图片位置信息
    int sx = 0;
    int sy = 0;
    int ex = 0;
    int ey = 0;

    //页面ID
    String page_id = "";
    //排序字段
    String sort_index = "";

    //图片原始图片
    String scale_img = "";

    //当前图片
    String url = "";

    /**
     * 是否需要执行切图改变
     */
    private boolean needChange = false;

    /**
     * A null object returns and leaves every field as it was. With fastjson, missing int keys read
     * as 0 and missing strings read as null.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) return;
        setScale_h(jsonObject.getIntValue("scale_h"));
        setScale_w(jsonObject.getIntValue("scale_w"));
        setScale_img(jsonObject.getString("scale_img"));
        setH(jsonObject.getIntValue("h"));
        setW(jsonObject.getIntValue("w"));
        setUrl(jsonObject.getString("url"));
        // The display bean takes w and h, the size within the page, not the original scale_w and
        // scale_h.
        imageBean.setHeight(getH());
        imageBean.setWidth(getW());
        //对象中获取设置图片地址使用原始图片地址
        imageBean.setUrl(jsonObject.getString("scale_img"));
    }

    /**
     * The crop values are set before initMatrix because it reads rotation. The nested photo is
     * parsed last. Without a "photo_attr" object, the crop fields keep their defaults and no
     * matrix is built here.
     */
    public void parseAreas(JSONObject jsonObject) {
        if (jsonObject == null) return;
        setSx(jsonObject.getIntValue("sx"));
        setSy(jsonObject.getIntValue("sy"));
        setEx(jsonObject.getIntValue("ex"));
        setEy(jsonObject.getIntValue("ey"));
        setSort_index(jsonObject.getString("sort_index"));
        //photo_attr
        JSONObject photoAttr = jsonObject.getJSONObject("photo_attr");
        if (photoAttr != null) {
            setRotation(photoAttr.getIntValue("crop_rotate"));
            // setScale raises values below 1 to 1. For example, a scale_rate of 0.5, or a missing
            // one that reads as 0, is stored as 1.
            setScale(photoAttr.getFloatValue("scale_rate"));
            setTransX(photoAttr.getFloatValue("crop_x"));
            setTransY(photoAttr.getFloatValue("crop_y"));
            initMatrix();
        }
        //photo
        parse(jsonObject.getJSONObject("photo"));
    }

    public ImageBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    /**
     * Replaces any existing matrix with a new one that holds only the rotation. For example, a
     * crop_rotate of 90 gives a 90-degree rotation; the offsets and the scale are not applied.
     */
    private void initMatrix() {
        matrix = new Matrix();
        matrix.postRotate(rotation);
    }

    public Matrix getMatrix() {
        // setScale never stores less than 1, so scale is 0 only while it has never been set. In
        // that case, with no matrix already present, null is returned.
        if (scale > 0 && matrix == null) {
            matrix = new Matrix();
            //只设置旋转角度
            matrix.postRotate(rotation);
        }
        return matrix;
    }

    /**
     * Copies the values into this bean's own matrix rather than keeping the caller's object, so
     * later edits to the argument do not show up here.
     */
    public void setMatrix(Matrix matrix) {
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }
        this.matrix.set(matrix);
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }


    public void setTransX(float transX) {
        this.transX = transX;
    }


    public void setTransY(float transY) {
        this.transY = transY;
    }

    public int getScale_h() {
        return scale_h;
    }

    public void setScale_h(int scale_h) {
        this.scale_h = scale_h;
    }

    public int getScale_w() {
        return scale_w;
    }

    public void setScale_w(int scale_w) {
        this.scale_w = scale_w;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getScale_img() {
        return scale_img;
    }

    public void setScale_img(String scale_img) {
        this.scale_img = scale_img;
    }

    public int getSx() {
        return sx;
    }

    public void setSx(int sx) {
        this.sx = sx;
    }

    public int getSy() {
        return sy;
    }

    public void setSy(int sy) {
        this.sy = sy;
    }

    public int getEx() {
        return ex;
    }

    public void setEx(int ex) {
        this.ex = ex;
    }

    public int getEy() {
        return ey;
    }

    public void setEy(int ey) {
        this.ey = ey;
    }

    /**
     * The page bean's toString includes this area only when this returns true. It starts out
     * false.
     */
    public boolean needChange() {
        return needChange;
    }

    public void setNeedChange(boolean needChange) {
        this.needChange = needChange;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // Clamps the scale to at least 1, which also keeps getMatrix's scale > 0 test true after
        // any set.
        if (scale < 1) scale = 1;
        this.scale = scale;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSort_index() {
        return sort_index;
    }

    public void setSort_index(String sort_index) {
        this.sort_index = sort_index;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    @Override
    public String toString() {
        // sort_index is written without quotes, while url is quoted. The trailing space is
        // stripped by nothing, so it remains in the page string between areas.
        return "{\"sort_index\":" +
                sort_index +
                ",\"photo_attr\":{\"crop_x\":" +
                transX +
                ", \"crop_y\":" + transY +
                ", \"scale_rate\":" +scale+
                ", \"crop_rotate\":" + rotation +
                "},\"photo\":{\"url\":\"" + getUrl() +"\",\"w\":"+w+",\"h\":"+h+"}} ";
    }
}
