/*
 * Holds the title and picture of one media extend entry; parse tolerates a null object, which
 * leaves both fields null.
 */
package com.allavio.mall.content.detail.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class CircleDetailExtendsBean extends BaseBean {

    private String title;
    private ImageBean pic;

    /**
     * Used by the video subclass, whose no-argument construction is followed by an explicit parse.
     */
    public CircleDetailExtendsBean() {

    }

    public CircleDetailExtendsBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (null == object) {
            return;
        }
        setTitle(object.getString("title"));
        // When the object is non-null, pic is always assigned a new ImageBean, even if the "pic"
        // key is absent.
        final ImageBean bean = new ImageBean();
        bean.parserJson4(object.getJSONObject("pic"));
        setPic(bean);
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
