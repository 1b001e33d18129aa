/*
 * Reads one reply entry from JSON into a type, a value, an optional content array and an optional
 * image. For entries whose type is "image" it also sets the inherited view type to 1.
 */
package com.allavio.mall.common.android.bean.receivegiftsreply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class ReplyBean extends BaseBean {

    private String type;
    private String value;
    private JSONArray content;
    private ImageBean imgObj;

    public ReplyBean() {
    }

    public ReplyBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse (JSONObject jsonObject) {
        // type and value are stored as given, which is null when the keys are missing.
        setType(jsonObject.getString("type"));
        setValue(jsonObject.getString("value"));

        JSONArray contentJson = jsonObject.getJSONArray("content");
        // Empty arrays and objects are treated like missing ones and leave their fields unset.
        if (null != contentJson && !contentJson.isEmpty()) {
            setContent(contentJson);
        }

        JSONObject imgJson = jsonObject.getJSONObject("img_obj");
        if (null != imgJson && !imgJson.isEmpty()) {
            ImageBean bean = new ImageBean();
            bean.parserJson4(imgJson);
            setImgObj(bean);
        }


        // This check runs after setType, so it reads the type just parsed; any other type leaves
        // the inherited view type untouched.
        if ("image".equals(getType())) {
            setViewType(1);
        }
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public void setImgObj(ImageBean imgObj) {
        this.imgObj = imgObj;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public JSONArray getContent() {
        return content;
    }

    public ImageBean getImgObj() {
        return imgObj;
    }
}
