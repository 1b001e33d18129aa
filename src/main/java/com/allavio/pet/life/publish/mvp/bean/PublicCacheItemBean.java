/*
 * Plain record of one draft: text, content type, a video path or picture paths, chosen pet ids and
 * a content item, keyed by tag. It has only getters and setters, so the code that saves and
 * reloads drafts decides which fields get filled.
 */
package com.allavio.pet.life.publish.mvp.bean;

import java.util.List;

/**
 * 发布草稿：每种发布类型（tag，即 from）一份，以 JSON 列表存入圈子缓存
 */
public class PublicCacheItemBean {
    private String tag;
    private String content;
    private String contentType;
    private String videoPath;
    /**
     * pics and petIds are stored as the very list objects passed in, so later changes to those
     * lists show up in the draft.
     */
    private List<String> pics;
    private List<Integer> petIds;
    private PublishContentItemBean publishContentItemBean;

    public PublicCacheItemBean() {
    }

    /**
     * Starts an empty draft for one tag; every other field stays null until it is set.
     */
    public PublicCacheItemBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<Integer> getPetIds() {
        return petIds;
    }

    public void setPetIds(List<Integer> petIds) {
        this.petIds = petIds;
    }

    public PublishContentItemBean getPublishContentItemBean() {
        return publishContentItemBean;
    }

    public void setPublishContentItemBean(PublishContentItemBean publishContentItemBean) {
        this.publishContentItemBean = publishContentItemBean;
    }
}
