/*
 * Wraps a single ImageBean taken from the "image" object of a JSON item, with a setter and a
 * getter for it.
 */
package com.allavio.mall.common.android.bean.publish;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class ServiceTypeItemBean extends BaseBean {

    private ImageBean imageBean;

    public ServiceTypeItemBean() {
    }

    public ServiceTypeItemBean(JSONObject jsonObject) {
        // A null or empty object, like the no-argument constructor, leaves imageBean null.
        if (jsonObject != null && !jsonObject.isEmpty()) {
            imageBean = new ImageBean();
            imageBean.parserJson4(jsonObject.getJSONObject("image"));
        }
    }

    public void setImageBean(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public ImageBean getImageBean() {
        return imageBean;
    }
}
