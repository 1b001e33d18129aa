/*
 * Holds the score, rank number and click target of a tag's extend block. It exposes them to the
 * tag widget through ITagBean as item type 1, with automatic line breaks turned off.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.widget.tag3.interfase.ITagBean;

import org.json.JSONObject;

public class CircleTagExtendBean implements ITagBean {
    //分数
    private String score;
    //榜单排名
    private String rankNum;
    private EpetTargetBean targetBean;

    public CircleTagExtendBean() {
    }

    /**
     * A null object leaves all fields null.
     */
    public CircleTagExtendBean(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        setScore(jsonObject.optString("score"));
        setRankNum(jsonObject.optString("rank_num"));
        // isNull is true for a missing key or a JSON null, and in that case targetBean stays null.
        // Any other value gets a new EpetTargetBean parsed from it.
        if (!jsonObject.isNull("target")) {
            JSONObject targetJson = jsonObject.optJSONObject("target");
            EpetTargetBean target = new EpetTargetBean();
            target.parse(targetJson);
            setTargetBean(target);
        }
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRankNum() {
        return rankNum;
    }

    public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }


    @Override
    public boolean isAutoLinefeed() {
        return false;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
