/*
 * Holds a tag shown on a square item, built in the constructor from a JSON object that holds an
 * icon image, a text label and a navigation target.
 */
package com.allavio.pet.life.cp.bean.square;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPSquareItemTagBean extends BaseBean {
    private ImageBean icon = new ImageBean();
    /**
     * Default label, kept only when the constructor gets null JSON; otherwise setText overwrites
     * it, with null if the text key is missing.
     */
    String text = "一起遛狗";
    private EpetTargetBean target = new EpetTargetBean();

    public CPSquareItemTagBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        icon.parserJson4(jsonObject.getJSONObject("icon"));
        setText(jsonObject.getString("text"));
        target.parse(jsonObject.getJSONObject("target"));
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
