/*
 * Holds one album page and rebuilds a JSON-style string from its edited areas. parse reads the
 * page name, id and type, and reads the "img" object into img. It then turns each "areas" entry
 * into a PetPhotoAlbumDetailPageImageBean and stamps it with this page's id and the current
 * preview flag, so setPreview must run before parse to reach the areas. A page with fewer than
 * five areas gets a view type equal to its area count. toString writes only the areas whose
 * needChange flag is set, followed by the page name, id and type.
 */
package com.sytera.gallery.album.detail.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PetPhotoAlbumDetailPageBean extends BaseBean {

    /**
     * The page's own image, filled from the "img" object and kept apart from the per-area beans in
     * imageBeanList.
     */
    PetPhotoAlbumDetailPageImageBean img = new PetPhotoAlbumDetailPageImageBean();
    List<PetPhotoAlbumDetailPageImageBean> imageBeanList = new ArrayList<>();

    private String pageName;
    private String page_id;
    private String page_type;
    /**
     * Copied into each area bean only while parse runs, so a later change does not reach areas
     * that were already parsed.
     */
    private boolean isPreview = false;
    private int page = 0;


    public PetPhotoAlbumDetailPageBean() {
        super();
    }

    public PetPhotoAlbumDetailPageBean(int type) {
        super(type);
    }

    public List<PetPhotoAlbumDetailPageImageBean> getImageBeanList() {
        return imageBeanList;
    }

    /**
     * A null object leaves all state as it was. Otherwise the list is cleared first, so parsing
     * again replaces the areas instead of appending to them. A missing "areas" array leaves the
     * list empty.
     */
    public void parse(JSONObject jsonObject) {
        if(jsonObject == null) {
            return;
        }
        imageBeanList.clear();
        this.pageName = jsonObject.getString("page_name");
        this.page_id = jsonObject.getString("page_id");
        this.page_type = jsonObject.getString("page_type");
        img.parse(jsonObject.getJSONObject("img"));

        JSONArray jsonArray = jsonObject.getJSONArray("areas");
        for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
            JSONObject areaObject = jsonArray.getJSONObject(i);
            PetPhotoAlbumDetailPageImageBean imageBean = new PetPhotoAlbumDetailPageImageBean();
            imageBean.parseAreas(areaObject);
            // Relies on page_id having been read a few lines above, so the page fields must be
            // parsed before the areas.
            imageBean.setPage_id(getPage_id());
            imageBean.setPreview(isPreview);
            imageBeanList.add(imageBean);
        }

        // 如果页面的图片数量小于5，则按图片数量设置布局类型
        if (imageBeanList.size() < 5){
            // For example, 3 areas give view type 3 and no areas give 0. With 5 or more areas, the
            // type set through the constructor stays.
            setViewType(imageBeanList.size());
        }
    }

    public void setImageBeanList(List<PetPhotoAlbumDetailPageImageBean> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }

    public PetPhotoAlbumDetailPageImageBean getImg() {
        return img;
    }

    public void setImg(PetPhotoAlbumDetailPageImageBean img) {
        this.img = img;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Appends one blank area bean and returns this page, so the call can be chained.
     */
    public PetPhotoAlbumDetailPageBean test() {
        imageBeanList.add(new PetPhotoAlbumDetailPageImageBean());
        return this;
    }

    @Override
    public String toString() {
        StringBuilder albumString = new StringBuilder();
        // The space after "[" matters. If no area is written, deleteCharAt removes that space and
        // the result is "[]". If areas are written, it removes the last comma instead.
        albumString.append("{\"areas\":[ ");
        for (int index = 0; index < imageBeanList.size(); index++) {
            PetPhotoAlbumDetailPageImageBean imageBean = imageBeanList.get(index);
            if (imageBean.needChange()) {
                albumString.append(imageBean);
                albumString.append(",");
            }
        }
        // here must be removed the last "," character, otherwise the entire string format is incorrect
        albumString.deleteCharAt(albumString.length() - 1);
        // The string fields are placed between quotes without escaping, and a null field is
        // written as the text null.
        albumString.append("], \"pageName\":\"").append(pageName).append("\"");
        albumString.append(", \"page_id\":\"").append(page_id).append("\"");
        albumString.append(", \"page_type\":\"").append(page_type).append("\"");
        albumString.append("}");
        return albumString.toString();
    }
}
