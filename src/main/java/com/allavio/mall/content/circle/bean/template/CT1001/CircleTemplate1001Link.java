/*
 * Reads a link module from "data.extends": a title, a link target and a picture. When the parsed
 * picture has no target of its own, it falls back to the link target, so tapping the picture leads
 * to the same place as the link.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class CircleTemplate1001Link extends BaseCircleTemplate1001{

    private String title;
    private ImageBean pic;
    private EpetTargetBean linkTarget;

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        JSONObject dataObj=object.optJSONObject("data");
        if(null==dataObj){
            return;
        }
        JSONObject extendObj=dataObj.optJSONObject("extends");
        if(null==extendObj){
            return;
        }
        setTitle(extendObj.optString("title"));
        // A target bean is built even when "target" is missing, because the null object is passed
        // on. It must be set before the picture check, since that check reads linkTarget.
        setLinkTarget(new EpetTargetBean(extendObj.optJSONObject("target")));
        ImageBean imageBean=new ImageBean().parserJson4(extendObj.optJSONObject("pic"));
        // The picture only gets the link target when parserJson4 left its target null. A target
        // that is present but empty is kept.
        if(imageBean.getTarget()==null){
            imageBean.setTarget(linkTarget);
        }
        setPic(imageBean);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public void setLinkTarget(EpetTargetBean linkTarget) {
        this.linkTarget = linkTarget;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getPic() {
        return pic;
    }

    public EpetTargetBean getLinkTarget() {
        return linkTarget;
    }
}
