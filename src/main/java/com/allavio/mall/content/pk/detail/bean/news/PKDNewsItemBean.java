/*
 * Holds one entry of a PK news list, filled from a fastjson object by parse and then read through
 * getters by display code. parse copies the flat fields, wraps the image object in an ImageBean
 * and hands user_info to a nested PKDNewsUserBean that lives as long as this bean. isVideo and
 * hideRank turn the parsed type, score and rank strings into display decisions.
 */
package com.allavio.mall.content.pk.detail.bean.news;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * <pre>
 *     Description: PK 赛事新闻列表 item bean
 * </pre>
 */
public class PKDNewsItemBean {
    /**
     * image : {"width":"","height":"","view_id":"","url":""}
     * score : 1888分
     * rank_num : 1
     * type : {"视频":"video","图文":"plant"}
     * picture_num : 1
     * selected : true
     * text_content : 选手文字内容
     * user_info : {"pet_name":"","nickname":"","avatar":{},"member_level":2}
     */
    /**图片*/
    private ImageBean image;
    /**评审的分数*/
    private String score;
    /**排名*/
    private String rankNum;
    /**内容的类型
     *type={"视频":"video","图文":"plant"}*/
    private String type;
    /**图片数量*/
    private int pictureNum;
    /**是否已选出*/
    private boolean selected;
    /**文本内容*/
    private String textContent;
    /**选手信息*/
    private final PKDNewsUserBean userBean = new PKDNewsUserBean();

    /**
     * 解析数据
     * @param item json对象
     */
    public void parse(JSONObject item){
        // A null item leaves every field as it was, so a fresh bean keeps null strings, 0 and
        // false.
        if(item == null){
            return;
        }
        setImage(new ImageBean().parserJson4(item.getJSONObject("image")));
        setScore(item.getString("score"));
        setRankNum(item.getString("rank_num"));
        setType(item.getString("type"));
        setTextContent(item.getString("text_content"));
        // getBooleanValue and getIntValue give false and 0 for a missing key, while getString
        // gives null.
        setSelected(item.getBooleanValue("selected"));
        setPictureNum(item.getIntValue("picture_num"));
        // The nested bean is final and reused; when user_info is absent its own parse returns
        // early and its earlier values stay.
        userBean.parse(item.getJSONObject("user_info"));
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

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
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

    public int getPictureNum() {
        return pictureNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTextContent() {
        return textContent;
    }

    public PKDNewsUserBean getUserBean() {
        return userBean;
    }

    /**是否是视频类型*/
    public boolean isVideo(){
        // Only the exact lowercase string video counts; null or any other type, such as plant,
        // gives false.
        return "video".equals(type);
    }

    /**分数和排名都为空时隐藏排名*/
    public boolean hideRank(){
        // Both must be empty: score "1888分" with rankNum null gives false, while score "" with
        // rankNum null gives true, since TextUtils.isEmpty treats null and "" alike.
        return TextUtils.isEmpty(score) && TextUtils.isEmpty(rankNum);
    }
}
