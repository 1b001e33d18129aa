/*
 * Turns the album detail JSON into the flat list the detail screen shows. For each entry in
 * page_list it adds a page bean, flagged with the shared is_preview value, followed by a divider
 * bean of type 0 carrying the same page name. parse clears the list first, so a null object or
 * missing page_list leaves it empty.
 */
package com.sytera.gallery.album.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageBean;
import com.allavio.mall.common.android.mvp.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PetPhotoAlbumDetailModel extends BaseModel {

    List<PetPhotoAlbumDetailPageBean> data = new ArrayList<>();

    public void parse(JSONObject jsonObject) {
        data.clear();
        if (jsonObject != null) {
            boolean isPreview = "1".equals(jsonObject.getString("is_preview"));
            JSONArray array = jsonObject.getJSONArray("page_list");
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    PetPhotoAlbumDetailPageBean bean = new PetPhotoAlbumDetailPageBean();
                    bean.setPreview(isPreview);
                    bean.parse(array.getJSONObject(i));
                    // setPage runs after bean.parse, so every page number is its index in
                    // page_list. The detail screen compares these numbers with the selected page.
                    bean.setPage(i);
                    data.add(bean);
                    //每页后面加一条分隔线
                    PetPhotoAlbumDetailPageBean lineBean = new PetPhotoAlbumDetailPageBean(0);
                    lineBean.setPageName(bean.getPageName());
                    data.add(lineBean);
                }
            }
        }

    }

    /**
     * Returns the model's own list, which the next parse call clears and refills.
     */
    public List<PetPhotoAlbumDetailPageBean> getData() {
        return data;
    }
}
