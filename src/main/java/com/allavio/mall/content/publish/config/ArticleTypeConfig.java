/*
 * String keys for the article types a post can have: video, pic, text, or all types.
 */
package com.allavio.mall.content.publish.config;

/**
 * 发布文章类型
 */
public class ArticleTypeConfig {
    public static final String ARTICLE_TYPE_VIDEO = "video";
    public static final String ARTICLE_TYPE_PIC = "pic";
    public static final String ARTICLE_TYPE_TEXT = "text";
    public static final String ARTICLE_TYPE_ALL = "all";
}
