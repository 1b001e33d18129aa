/*
 * Holds a title and an image for one extra item of a detail entry, filled from a fastjson object
 * either by the JSON constructor or by a later call to parse.
 */
package com.allavio.mall.content.detail.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class CircleDetailExtandsBean extends BaseBean {
    private String title;
    private ImageBean pic;

    public CircleDetailExtandsBean() {
    }

    public CircleDetailExtandsBean(JSONObject dataJson) {
        parse(dataJson);
    }

    /**
     * A null object returns early and leaves both fields unchanged. Otherwise a new ImageBean is
     * built from the "pic" sub-object through parserJson4 and replaces any earlier picture.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setTitle(jsonObject.getString("title"));
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(jsonObject.getJSONObject("pic"));
        setPic(imageBean);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }
}
