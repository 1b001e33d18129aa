/*
 * Holds one ranked member's avatar and score texts, and keeps the member's checked state in the
 * BaseBean check flag.
 */
package com.allavio.bone.camp.bean.active;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class CampRankAvatarBean extends BaseBean implements JSONHelper.IData {

    //分数
    private JSONArray scoreText;
    //头像
    private ImageBean avatar;

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) return;
        // score_text stays a raw JSON array, with no decoding of its elements.
        setScoreText(jsonObject.getJSONArray("score_text"));
        setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
        // fastjson's getBooleanValue gives false when is_checked is missing, so a member is
        // unchecked unless the key says otherwise.
        super.setCheck(jsonObject.getBooleanValue("is_checked"));
    }

    public void setScoreText(JSONArray scoreText) {
        this.scoreText = scoreText;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public JSONArray getScoreText() {
        return scoreText;
    }

    public ImageBean getAvatar() {
        return avatar;
    }
}
