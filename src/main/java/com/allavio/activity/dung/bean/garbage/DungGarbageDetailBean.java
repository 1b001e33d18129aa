/*
 * Holds the garbage detail data: a picture and text, whether the viewer owns it, a jump target, a
 * tip array and a list of item beans. parse reads all of these from one fastjson object. The item
 * list is final and is only cleared and refilled, so a reference from getImageBeanList stays valid
 * across parses. getContentText and getTipText build styled text JSON that differs only in color.
 */
package com.allavio.activity.dung.bean.garbage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class DungGarbageDetailBean {

    private final List<DungBagGarbageCanGoodsItemBean> imageBeanList;
    private JSONArray mTipContent;
    private String trashPic;
    private String trashText;
    private boolean isSelf;
    private EpetTargetBean target;

    /**
     * Starts the tip array empty, so getTipContent returns a non-null array before the first
     * parse.
     */
    public DungGarbageDetailBean() {
        mTipContent = new JSONArray();
        imageBeanList = new ArrayList<>();
    }

    /**
     * The object must not be null, because the first line reads from it without a check. A missing
     * "is_self" reads as false through getBooleanValue. mTipContent is replaced by the
     * "activity_desc" array, which is null if that key is absent.
     */
    public void parse(JSONObject object) {
        setTrashPic(object.getString("trash_pic"));
        setTrashText(object.getString("trash_text"));
        setSelf(object.getBooleanValue("is_self"));
        setTarget(new EpetTargetBean(object.getJSONObject("target")));
        mTipContent = object.getJSONArray("activity_desc");
        // Cleared first so a repeated parse does not add items after the old ones.
        imageBeanList.clear();
        final JSONArray jsonArray = object.getJSONArray("pic_list");
        // A missing "pic_list" gives size 0 and leaves the list empty after the clear. An array of
        // three objects adds three beans, and any element lacking "icon" yields a bean with null
        // fields.
        final int size = null == jsonArray ? 0 : jsonArray.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                imageBeanList.add(new DungBagGarbageCanGoodsItemBean(jsonArray.getJSONObject(i)));
            }
        }
    }

    public void setTrashPic(String trashPic) {
        this.trashPic = trashPic;
    }

    public void setTrashText(String trashText) {
        this.trashText = trashText;
    }

    public void setSelf(boolean aSelf) {
        isSelf = aSelf;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public List<DungBagGarbageCanGoodsItemBean> getImageBeanList() {
        return imageBeanList;
    }

    public JSONArray getTipContent() {
        return mTipContent;
    }

    public String getTrashPic() {
        return trashPic;
    }

    public String getTrashText() {
        return trashText;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Wraps the content as a text element with text_font 12 in color #333333; getTipText below
     * builds the same shape in #999999.
     */
    private JSONObject getContentText(String content) {
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("text_font", 12);
        json.put("type", "text");
        json.put("text_color", "#333333");
        return json;
    }

    private JSONObject getTipText(String content) {
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("text_font", 12);
        json.put("type", "text");
        json.put("text_color", "#999999");
        return json;
    }
}
