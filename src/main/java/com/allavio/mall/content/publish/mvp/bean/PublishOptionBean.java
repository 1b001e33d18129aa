/*
 * Holds the three option buttons (topic select, at-friend select, link) shown on the publish page,
 * each as an IconTextButtonBean. The buttons are filled from a fastjson object by parse, which the
 * JSON constructor calls, and are read back through the getters.
 */
package com.allavio.mall.content.publish.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * {
 * "article_topic_select": {}, //选择话题选项按钮，
 * "article_at_friend_select": {}, //@呆萌友选项按钮，
 * "article_link": {}, //添加链接选项按钮，
 * }
 */
public class PublishOptionBean {
    private IconTextButtonBean articleTopicSelect;
    private IconTextButtonBean articleAtFriendSelect;
    private IconTextButtonBean articleLink;

    public PublishOptionBean() {
    }

    public PublishOptionBean(JSONObject object) {
        parse(object);
    }

    /**
     * A null object returns at once and leaves every field as it was. Each key is first read as
     * text, and a button is built only when that text is non-empty and not "{}" or "[]". For
     * example, "article_link": {} leaves articleLink unchanged, which is null on a new bean. A
     * present, non-empty object replaces the previous button.
     */
    public void parse(JSONObject object) {
        if (null == object) {
            return;
        }
        String articleTopicSelect = object.getString("article_topic_select");
        if (!TextUtils.isEmpty(articleTopicSelect) && !"{}".equals(articleTopicSelect) && !"[]".equals(articleTopicSelect)) {
            setArticleTopicSelect(new IconTextButtonBean(object.getJSONObject("article_topic_select")));
        }
        String articleAtFriendSelect = object.getString("article_at_friend_select");
        if (!TextUtils.isEmpty(articleAtFriendSelect) && !"{}".equals(articleAtFriendSelect) && !"[]".equals(articleAtFriendSelect)) {
            setArticleAtFriendSelect(new IconTextButtonBean(object.getJSONObject("article_at_friend_select")));
        }
        String articleLink = object.getString("article_link");
        if (!TextUtils.isEmpty(articleLink) && !"{}".equals(articleLink) && !"[]".equals(articleLink)) {
            setArticleLink(new IconTextButtonBean(object.getJSONObject("article_link")));
        }
    }

    /**
     * 选择话题选项按钮
     */
    public IconTextButtonBean getArticleTopicSelect() {
        return articleTopicSelect;
    }

    public void setArticleTopicSelect(IconTextButtonBean articleTopicSelect) {
        this.articleTopicSelect = articleTopicSelect;
    }

    /**
     * @呆萌友选项按钮
     */
    public IconTextButtonBean getArticleAtFriendSelect() {
        return articleAtFriendSelect;
    }

    public void setArticleAtFriendSelect(IconTextButtonBean articleAtFriendSelect) {
        this.articleAtFriendSelect = articleAtFriendSelect;
    }

    /**
     * 添加链接选项按钮
     */
    public IconTextButtonBean getArticleLink() {
        return articleLink;
    }

    public void setArticleLink(IconTextButtonBean articleLink) {
        this.articleLink = articleLink;
    }
}
