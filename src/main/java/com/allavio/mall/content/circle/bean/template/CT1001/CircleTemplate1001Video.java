/*
 * Parses a video module. parse passes "data.extends" to parseSingle, which callers can also use
 * directly with a video object. It stores a title, a link, a target bean and the cover in the
 * final videoFace. isEmpty reports a module with no usable link or cover.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class CircleTemplate1001Video extends BaseCircleTemplate1001 {

    private String title;
    /**
     * This is one instance that is reused, so getPic returns the same object across parses.
     */
    private final ImageBean videoFace=new ImageBean();
    private String link;
    private EpetTargetBean targetBean;

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        JSONObject dataObj=object.optJSONObject("data");
        if(null!=dataObj){
            parseSingle(dataObj.optJSONObject("extends"));
        }
    }
    /**
     * A null object leaves all fields unchanged.
     */
    public void parseSingle(JSONObject videoObj){
        if(null!=videoObj){
            setTitle(videoObj.optString("title"));
            setLink(videoObj.optString("link"));
            setTargetBean(new EpetTargetBean(videoObj.optJSONObject("target")));
            // The return value of parserJson4 is not used, so the cover is whatever that call
            // leaves in videoFace.
            this.videoFace.parserJson4(videoObj.optJSONObject("pic"));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getPic() {
        return videoFace;
    }

    public String getLink() {
        return link;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }

    public boolean isEmpty() {
        // This is true when link is null or "" (a missing "link" key gives ""), or when the cover
        // reports itself as empty.
        return TextUtils.isEmpty(link)||null==videoFace||videoFace.isEmpty();
    }
}
