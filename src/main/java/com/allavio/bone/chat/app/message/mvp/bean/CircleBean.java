/*
 * Chat message carrying a community article. The JSON constructor lets ChatBean read the shared
 * fields, then parse reads title and target text from the top level, and time, type, content and
 * member from article_data. The article type decides how the extends entry is read: as an array of
 * pictures, a single video object or a link object. Afterwards pics holds the pictures or the
 * video's cover. setTemplateId forces an article view type from position.
 */
package com.allavio.bone.chat.app.message.mvp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

/**
 * 社区文章
 */
public class CircleBean extends ChatBean {


    private String targetText;
    private String title;
    private String articleTime;
    private String time;
    private String type;
    private String content;
    private MemberBean member;
    //pic 图片  video 视频    wechat_link 链接
    private ArrayList<ImageBean> pics;
    private CircleVideoBean videoBean;
    private CircleLinkBean linkBean;

    public CircleBean() {
    }


    public CircleBean(JSONObject object) {
        super(object);
        parse(object);
    }

    public void parse(JSONObject entity) {
        // article_data is required, since the reads below call methods on it with no null check.
        JSONObject articleData = entity.getJSONObject("article_data");

        setTitle(entity.getString("title"));
        setTargetText(entity.getString("target_text"));


        setArticleTime(articleData.getString("article_time"));
        setTime(articleData.getString("time"));
        setType(articleData.getString("type"));
        setContent(articleData.getString("content"));
        setMember(new MemberBean(articleData.getJSONObject("member")));

        String type = getType();
        // pics is replaced with a new list on every parse; the list is empty for link articles and
        // unknown types, so getPics is non-null after parse.
        ArrayList<ImageBean> list = new ArrayList<>();

        if ("pic".equals(type)) {//图片
            //extends
            JSONArray extendsArray = articleData.getJSONArray("extends");
            // A missing or empty extends array leaves the list empty; each element must wrap its
            // image under a pic key.
            if (extendsArray != null && extendsArray.size() > 0) {
                int size = extendsArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject object = extendsArray.getJSONObject(i).getJSONObject("pic");
                    ImageBean picBean = new ImageBean();
                    picBean.parserJson4(object);
                    list.add(picBean);
                }
            }
        } else if ("video".equals(type)) {//视频
            //extends
            JSONObject object = articleData.getJSONObject("extends");
            // For video, extends is a single object rather than an array, and pics ends with
            // exactly one entry, the cover.
            CircleVideoBean videoBean = new CircleVideoBean(object);
            setVideoBean(videoBean);
            list.add(videoBean.getPic());
        } else if ("wechat_link".equals(type)) {//微信文章链接
            JSONObject object = articleData.getJSONObject("extends");
            // CircleLinkBean's constructor also runs ChatBean's JSON reading on this extends
            // object before reading its own link fields; nothing is added to pics.
            setLinkBean(new CircleLinkBean(object));
        }
        setPics(list);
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
        // "left" gives 100501, anything else gives 100502, replacing the parent's choice.
        setViewType("left".equals(getPosition()) ? 100501 : 100502);
    }
}
