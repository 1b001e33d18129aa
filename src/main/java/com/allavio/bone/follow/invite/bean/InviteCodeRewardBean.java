/*
 * Holds one reward's title and picture, read from a JSON object for the reward list adapter.
 */
package com.allavio.bone.follow.invite.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class InviteCodeRewardBean {
    public String title;
    public ImageBean pic;

    /**
     * Expects a non-null object; a missing key leaves title null or passes null to parserJson4.
     */
    public void parse(JSONObject data) {
        this.title = data.getString("title");
        this.pic = new ImageBean().parserJson4(data.getJSONObject("pic"));
    }

    public ImageBean getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

}
