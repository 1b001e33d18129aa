/*
 * Holds one reward of a dung bag task: a count string and an image, filled by parseData from the
 * constructor. With a null object, num stays empty and pic stays unparsed. A missing num key also
 * yields an empty string through optString.
 */
package com.allavio.activity.dung.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class DungBagTaskPrizeItemBean extends BaseBean {
    private String num = ""; // 数量
    private ImageBean pic = new ImageBean(); // 图片


    public DungBagTaskPrizeItemBean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    public void parseData(JSONObject jsonObject) {
        if (null != jsonObject) {
            pic.parserJson4(jsonObject.optJSONObject("pic"));
            setNum(jsonObject.optString("num"));
        }
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }
}
