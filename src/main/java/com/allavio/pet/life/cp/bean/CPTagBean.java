/*
 * Parses a tag made of text, an icon and a jump target from either a fastjson or an org.json
 * object. Each constructor calls the parse overload for its type, and both overloads follow the
 * same steps.
 */
package com.allavio.pet.life.cp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPTagBean extends BaseBean {

    private ImageBean icon;
    private String text;
    private EpetTargetBean target;

    public CPTagBean(JSONObject data) {
        parse(data);
    }

    public CPTagBean(org.json.JSONObject data) {
        parse(data);
    }

    public void parse(JSONObject data) {
        // A tag with no text key is skipped entirely, which leaves all three fields null.
        if (null == data || !data.containsKey("text")) {
            return;
        }
        setText(data.getString("text"));
        setIcon(new ImageBean().parserJson4(data.getJSONObject("icon")));
        // The target is read as a string, not as a nested object.
        setTarget(new EpetTargetBean(data.getString("target")));
    }

    public void parse(org.json.JSONObject data) {
        if (null == data || !data.has("text")) {
            return;
        }
        // optString and optJSONObject return defaults instead of throwing on a missing key; a
        // missing target becomes an empty string passed to EpetTargetBean.
        setText(data.optString("text"));
        setIcon(new ImageBean().parserJson4(data.optJSONObject("icon")));
        setTarget(new EpetTargetBean(data.optString("target")));
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
