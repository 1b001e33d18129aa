/*
 * Holds the garbage can detail data parsed from a fastjson object: the trash image, whether trash
 * may be added and its image, the tip content, and a list of goods pictures. parse needs a
 * non-null object. Until it runs, the strings and tip content are null and the list is empty.
 */
package com.allavio.activity.dung.bean.garbage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GarbageDetailBean {
    private String trashPic;

    private boolean canAddTrash = false;

    private String addTrashPic;

    private JSONArray mTipContent;

    private final List<GarbageCanGoodsBean> imageBeanList = new ArrayList<>();

    public void parse(JSONObject jsonObject){
        setTrashPic(jsonObject.getString("trash_pic"));
        // getBooleanValue gives false when can_add_trash is missing, so a missing key means adding
        // trash is not allowed.
        setCanAddTrash(jsonObject.getBooleanValue("can_add_trash"));
        setAddTrashPic(jsonObject.getString("add_trash_pic"));
        setTipContent(jsonObject.getJSONArray("activity_desc"));
        // Clearing first makes each parse replace the list instead of appending to it. A missing
        // pic_list gives size 0 and leaves the list empty.
        imageBeanList.clear();
        JSONArray jsonArray = jsonObject.getJSONArray("pic_list");
        final int size = jsonArray == null?0:jsonArray.size();
        if(size > 0){
            for(int i = 0; i < size; i++){
                imageBeanList.add(new GarbageCanGoodsBean(jsonArray.getJSONObject(i)));
            }
        }
    }

    public void setTrashPic(String trashPic) {
        this.trashPic = trashPic;
    }

    public void setCanAddTrash(boolean canAddTrash) {
        this.canAddTrash = canAddTrash;
    }

    public void setAddTrashPic(String addTrashPic) {
        this.addTrashPic = addTrashPic;
    }

    public void setTipContent(JSONArray mTipContent) {
        this.mTipContent = mTipContent;
    }

    public List<GarbageCanGoodsBean> getImageBeanList() {
        return imageBeanList;
    }

    public String getAddTrashPic() {
        return addTrashPic;
    }

    public boolean isCanAddTrash() {
        return canAddTrash;
    }

    public JSONArray getTipContent() {
        return mTipContent;
    }

    public String getTrashPic() {
        return trashPic;
    }
}
