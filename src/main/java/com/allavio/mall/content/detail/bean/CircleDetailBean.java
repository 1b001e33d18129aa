/*
 * Parses one circle article's detail JSON with fastjson into fields that
 * CircleDetailItemBean.setData later copies into a list row. The "type" value decides which media
 * field is filled: "pic" builds the extend list, and "video" builds the video extend bean. The
 * like, comment, next-article and last-article beans are created on every parse, even when their
 * JSON objects are missing, while the liker list is set only for a non-empty array. aid and the
 * exposure entity are not read from the JSON and must be set by the caller.
 */
package com.allavio.mall.content.detail.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.sensors.SensorsExposureEntity;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.LikeUserBean;

import java.util.ArrayList;

public class CircleDetailBean {

    private String content;
    private String articleTime;
    /**
     * Raw media type from the JSON; parse reacts only to "pic" and "video", and any other value
     * leaves both extend and videoExtend unset.
     */
    private String type;
    private boolean likeState;
    private String aid;

    /**
     * Stays null unless the type is "pic" and the "extend" array has at least one element.
     */
    private ArrayList<CircleDetailExtendsBean> extend;
    private CircleLikeBean likeInfo;
    private CircleDetailCommentBean commentInfo;
    /**
     * Never an empty list after parse: it is either null or holds at least one liker.
     */
    private ArrayList<LikeUserBean> likeAvatars;
    private CircleDetailNextArticleBean nextArticle;
    private CircleDetailNextArticleBean lastArticle;
    private CircleDetailVideoExtendsBean videoExtend;

    /**
     * Leaves every field null or false until the setters or parse fill them.
     */
    public CircleDetailBean() {
    }

    public CircleDetailBean(JSONObject object) {
        parse(object);
    }

    /**
     * The object must be non-null, because its fields are read without a check; a fresh parse on a
     * reused bean overwrites the always-parsed fields, but leaves extend, videoExtend and
     * likeAvatars as they were when their data is absent.
     */
    public void parse(JSONObject object) {
        setContent(object.getString("content"));
        setArticleTime(object.getString("article_time"));
        setType(object.getString("type"));
        // A missing "like_state" reads as false.
        setLikeState(object.getBooleanValue("like_state"));
        if ("pic".equals(getType())) {
            //如果存在extend字段,则进行数据解析
            final JSONArray extArray = object.getJSONArray("extend");
            // A null or empty array leaves extend untouched.
            if (extArray != null && extArray.size() != 0) {
                final int size = extArray.size();
                final ArrayList<CircleDetailExtendsBean> extendsBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // A null element still adds a bean, with null title and pic, because
                    // CircleDetailExtendsBean.parse returns early on null.
                    extendsBeans.add(new CircleDetailExtendsBean(extArray.getJSONObject(i)));
                }
                setExtend(extendsBeans);
            }
        }
        if ("video".equals(getType())) {
            final CircleDetailVideoExtendsBean videoExtendsBean = new CircleDetailVideoExtendsBean();
            // For "video" items, a missing "video_extend" leaves the extend bean's link, title and
            // pic null.
            videoExtendsBean.parse(object.getJSONObject("video_extend"));
            setVideoExtend(videoExtendsBean);
        }
        //点赞信息
        final CircleLikeBean likeInfo = new CircleLikeBean(object.getJSONObject("like_info"));
        setLikeInfo(likeInfo);
        //评论信息
        final CircleDetailCommentBean commentInfoBean = new CircleDetailCommentBean(object.getJSONObject("comment_info"));
        setCommentInfo(commentInfoBean);
        //下一篇
        final CircleDetailNextArticleBean nextArticleBean = new CircleDetailNextArticleBean(object.getJSONObject("next_article"));
        setNextArticle(nextArticleBean);
        final CircleDetailNextArticleBean lastArticleBean = new CircleDetailNextArticleBean(object.getJSONObject("last_article"));
        setLastArticle(lastArticleBean);
        //如果存在点赞的用户信息,则进行数据解析
        final JSONArray likeArray = object.getJSONArray("data_like");
        // As with extend, a missing or empty "data_like" leaves likeAvatars as it was.
        if (likeArray != null && likeArray.size() != 0) {
            final int size = likeArray.size();
            final ArrayList<LikeUserBean> likeUserBeans = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                likeUserBeans.add(new LikeUserBean(likeArray.getJSONObject(i)));
            }
            setLikeAvatars(likeUserBeans);
        }
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }

    public ArrayList<CircleDetailExtendsBean> getExtend() {
        return extend;
    }

    public void setExtend(ArrayList<CircleDetailExtendsBean> extend) {
        this.extend = extend;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CircleLikeBean getLikeInfo() {
        return likeInfo;
    }

    public void setLikeInfo(CircleLikeBean likeInfo) {
        this.likeInfo = likeInfo;
    }

    public CircleDetailCommentBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CircleDetailCommentBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    public ArrayList<LikeUserBean> getLikeAvatars() {
        return likeAvatars;
    }

    public void setLikeAvatars(ArrayList<LikeUserBean> likeAvatars) {
        this.likeAvatars = likeAvatars;
    }

    public CircleDetailNextArticleBean getNextArticle() {
        return nextArticle;
    }

    public void setNextArticle(CircleDetailNextArticleBean nextArticle) {
        this.nextArticle = nextArticle;
    }

    public CircleDetailNextArticleBean getLastArticle() {
        return lastArticle;
    }

    public void setLastArticle(CircleDetailNextArticleBean lastArticle) {
        this.lastArticle = lastArticle;
    }

    public boolean isLikeState() {
        return likeState;
    }

    public void setLikeState(boolean likeState) {
        this.likeState = likeState;
    }

    public String getAid() {
        return aid;
    }

    /**
     * parse never sets aid, yet the adapter needs it to find a local video path, so callers must
     * set it.
     */
    public void setAid(String aid) {
        this.aid = aid;
    }

    public CircleDetailVideoExtendsBean getVideoExtend() {
        return videoExtend;
    }

    public void setVideoExtend(CircleDetailVideoExtendsBean videoExtend) {
        this.videoExtend = videoExtend;
    }

    /**
     * Package-private and not filled by parse; setData passes it on to the row bean.
     */
    SensorsExposureEntity sensorsExposureEntity;//神策曝光埋点数据

    public SensorsExposureEntity getSensorsExposureEntity() {
        return sensorsExposureEntity;
    }

    public void setSensorsExposureEntity(SensorsExposureEntity sensorsExposureEntity) {
        this.sensorsExposureEntity = sensorsExposureEntity;
    }
}
