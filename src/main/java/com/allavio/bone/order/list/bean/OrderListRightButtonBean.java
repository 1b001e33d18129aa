/*
 * Wraps the image for the button on the right of the order-list header. parse treats the given
 * object itself as the image data.
 */
package com.allavio.bone.order.list.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class OrderListRightButtonBean {
    //右侧按钮
    private ImageBean rightImg;

    public OrderListRightButtonBean() {
    }

    public OrderListRightButtonBean(JSONObject data) {
        parse(data);
    }

    public void parse(JSONObject data) {
        // A null or empty object leaves rightImg null, so callers must check getRightImg before
        // showing the button.
        if (null != data && !data.isEmpty()) {
            final ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(data);
            setRightImg(imageBean);
        }
    }

    public void setRightImg(ImageBean rightImg) {
        this.rightImg = rightImg;
    }

    public ImageBean getRightImg() {
        return rightImg;
    }
}
