/*
 * Adds a shared activity's title, picture and click target to the common 1001 fields, reading them
 * from data.extends after super.parse. Without data or extends, those three stay null.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class CircleTemplate1001Active extends BaseCircleTemplate1001 {
    //标题
    private String title;
    //分享内容的配图
    private ImageBean pic;
    //点击事件 分享内容的点击事件
    private EpetTargetBean target;
    private String link;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject dataJson = jsonObject.optJSONObject("data");
        if (dataJson == null) {
            return;
        }
        JSONObject extendJsonObject = dataJson.optJSONObject("extends");
        if (extendJsonObject == null) {
            return;
        }
        setTitle(extendJsonObject.optString("title"));
        // This class's own target field shadows the inherited one. getTarget still returns the
        // item-level target, while getActiveTarget returns this one.
        setActiveTarget(new EpetTargetBean(extendJsonObject.optJSONObject("target")));
        ImageBean _pic = new ImageBean().parserJson4(extendJsonObject.optJSONObject("pic"));
        // The picture falls back to the activity target only when it has no target of its own.
        if (_pic.getTarget() == null) {
            _pic.setTarget(target);
        }
        setPic(_pic);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public void setActiveTarget(EpetTargetBean targetBean) {
        this.target = targetBean;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getPic() {
        return pic;
    }

    public EpetTargetBean getActiveTarget() {
        return target;
    }
}
