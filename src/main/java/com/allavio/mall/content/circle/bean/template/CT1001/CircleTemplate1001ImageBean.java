/*
 * Holds one image entry with its title, picture and optional target. If the entry has a non-empty
 * target and the picture has none of its own, the picture is given the entry's target.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class CircleTemplate1001ImageBean{

    private String title;
    private ImageBean pic;
    private EpetTargetBean target;
    public CircleTemplate1001ImageBean(JSONObject object){
        // A null object leaves title, pic and target all null, so getPic returns null for such an
        // entry.
        if(null==object){
            return;
        }
        this.title=object.optString("title");
        this.pic=new ImageBean().parserJson4(object.optJSONObject("pic"));
        // When the "target" key is missing, target stays null and the picture keeps whatever
        // target parserJson4 gave it.
        if(object.has("target")){
            //解析图片的目标地址
            target=new EpetTargetBean(object.optJSONObject("target"));
            if(!target.isEmpty()){
                //如果图片的目标为空则使用该 target
                if(pic.isEmptyTarget()){
                    pic.setTarget(target);
                }
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getPic() {
        return pic;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
