/*
 * Chat message bean for a shared article. parse reads the top-level title and target text, then
 * the fields of "article_data", and builds extra media from the article type. For "pic", each
 * entry of the "extends" array becomes an image; for "video", the "extends" object becomes a video
 * bean whose cover image is also put in the picture list; for "wechat_link", it becomes a link
 * bean. Any other type leaves the picture list empty and the video and link beans unset.
 */
package com.allavio.bone.chat.mvp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

public class CircleBean extends ChatBean {

    private String targetText;
    private String title;
    private String articleTime;
    private String time;
    private String type;
    private String content;
    private MemberBean member;
    private ArrayList<ImageBean> pics;
    private CircleVideoBean videoBean;
    private CircleLinkBean linkBean;

    public CircleBean(JSONObject jsonObject) {
        super(jsonObject);
        parse(jsonObject);
    }

    public CircleBean() {

    }


    public void parse(JSONObject jsonObject){
        // "article_data" must be present, since its fields and its "member" object are read
        // without a null check.
        JSONObject articleJsonObject = jsonObject.getJSONObject("article_data");
        setTitle(jsonObject.getString("title"));
        setTargetText(jsonObject.getString("target_text"));
        setArticleTime(articleJsonObject.getString("article_time"));
        setTime(articleJsonObject.getString("time"));
        setType(articleJsonObject.getString("type"));
        setContent(articleJsonObject.getString("content"));
        setMember(new MemberBean(articleJsonObject.getJSONObject("member")));
        // This local shadows the type field but holds the same value that was just set.
        String type = getType();
        // The list is created for every type and assigned at the end, so getPics returns a list,
        // possibly empty, after parse.
        ArrayList<ImageBean> pics = new ArrayList<>();
        if("pic".equals(type)){
            JSONArray pic_array = articleJsonObject.getJSONArray("extends");
            // A missing or empty "extends" array leaves the picture list empty.
            if(pic_array != null&& pic_array.size() > 0){
                for (int i = 0, j = pic_array.size(); i <j; i++) {
                    JSONObject picObject = pic_array.getJSONObject(i);
                    ImageBean imageBean = new ImageBean();
                    // Each array entry carries its image in a nested "pic" object.
                    imageBean.parserJson4(picObject.getJSONObject("pic"));
                    pics.add(imageBean);
                }
            }
        }else if("video".equals(type)){
            JSONObject videoObject = articleJsonObject.getJSONObject("extends");
            CircleVideoBean videoBean = new CircleVideoBean(videoObject);
            setVideoBean(videoBean);
            // A video article therefore yields a one-item picture list holding the cover image.
            pics.add(videoBean.getPic());
        }else if("wechat_link".equals(type)){
            JSONObject linkObject = articleJsonObject.getJSONObject("extends");
            setLinkBean(new CircleLinkBean(linkObject));
        }

        setPics(pics);
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPics(ArrayList<ImageBean> pics) {
        this.pics = pics;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setVideoBean(CircleVideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public String getTargetText() {
        return targetText;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleTime() {
        return articleTime;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<ImageBean> getPics() {
        return pics;
    }

    public MemberBean getMember() {
        return member;
    }

    public CircleVideoBean getVideoBean() {
        return videoBean;
    }

    public CircleLinkBean getLinkBean() {
        return linkBean;
    }

    public void setLinkBean(CircleLinkBean linkBean) {
        this.linkBean = linkBean;
    }


    @Override
    public void setTemplateId(int templateId) {
        super.setTemplateId(templateId);
        // Position "left" maps to 100501; any other position maps to 100502.
        setViewType("left".equals(getPosition())?100501:100502);
    }
}
