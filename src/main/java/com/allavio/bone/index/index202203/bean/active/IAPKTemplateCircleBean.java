/*
 * One article entry in the PK activity's list, passing view type 1 to BaseBean. parse copies the
 * image, score, rank number and type from a fastjson object. IndexActiveTemplatePKBean creates one
 * bean for each element of article_list and parses it straight away.
 */
package com.allavio.bone.index.index202203.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class IAPKTemplateCircleBean extends BaseBean implements JSONHelper.IData {
    private ImageBean image;
    private String score, rankNum, type;

    public IAPKTemplateCircleBean() {
        super(1);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // A null object leaves every field null, yet the caller still adds the bean to its list.
        if( jsonObject == null){
            return;
        }
        // A new ImageBean is made on each call even when the image key is missing; how null is
        // handled is up to parserJson4.
        image = new ImageBean().parserJson4(jsonObject.getJSONObject("image"));
        score = jsonObject.getString("score");
        rankNum = jsonObject.getString("rank_num");
        type = jsonObject.getString("type");
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }

    public String getRankNum() {
        return rankNum;
    }

    public String getType() {
        return type;
    }
}
