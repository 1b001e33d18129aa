/*
 * Row model for CircleDetailAdapter: the item type it inherits picks the row layout, and setData
 * copies fields from a parsed CircleDetailBean. setData copies neither pic nor isPlay, so image
 * rows need setPic called separately, and playback state is kept only on the row. Because getters
 * return the stored objects, rows filled from one detail bean share its like, comment and video
 * beans.
 */
package com.allavio.mall.content.detail.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.sensors.SensorsExposureEntity;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.LikeUserBean;

import java.util.ArrayList;

public class CircleDetailItemBean extends BaseBean {

    private String content;
    private String articleTime;
    /**
     * Read by image rows; setData does not fill it, so it must be set directly for those rows.
     */
    private ImageBean pic;
    private CircleDetailVideoExtendsBean videoExtend;
    private CircleLikeBean likeInfo;
    private CircleDetailCommentBean commentInfo;
    private ArrayList<LikeUserBean> likeAvatars;
    private CircleDetailNextArticleBean nextArticle;
    private CircleDetailNextArticleBean lastArticle;
    private boolean likeState;
    private String aid;
    //视频是否正在播放
    private boolean isPlay;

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

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public CircleDetailVideoExtendsBean getVideoExtend() {
        return videoExtend;
    }

    public void setVideoExtend(CircleDetailVideoExtendsBean videoExtend) {
        this.videoExtend = videoExtend;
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

    public void setAid(String aid) {
        this.aid = aid;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    SensorsExposureEntity sensorsExposureEntity;//神策埋点相关

    public SensorsExposureEntity getSensorsExposureEntity() {
        return sensorsExposureEntity;
    }

    public void setSensorsExposureEntity(SensorsExposureEntity sensorsExposureEntity) {
        this.sensorsExposureEntity = sensorsExposureEntity;
    }

    /**
     * Copies references rather than cloning them, so changing a shared bean through either object
     * changes both; the type, extend list, pic and isPlay are not copied.
     */
    public void setData(CircleDetailBean item) {
        setContent(item.getContent());
        setArticleTime(item.getArticleTime());
        setVideoExtend(item.getVideoExtend());
        setLikeInfo(item.getLikeInfo());
        setCommentInfo(item.getCommentInfo());
        setLikeAvatars(item.getLikeAvatars());
        setNextArticle(item.getNextArticle());
        setLastArticle(item.getLastArticle());
        setLikeState(item.isLikeState());
        setAid(item.getAid());
        setSensorsExposureEntity(item.getSensorsExposureEntity());
    }
}
