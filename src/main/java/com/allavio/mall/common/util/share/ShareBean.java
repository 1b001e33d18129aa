/*
 * A plain holder of share settings with getters and setters only and no checks, so any field may
 * be null. types keeps the comma-separated list as one unsplit string, and title, content, url and
 * image are stored exactly as given.
 */
package com.allavio.mall.common.util.share;

/**
 * Share data of a "share_to" target: the share types (comma separated) and the shared content.
 */
public class ShareBean {
    private String types;
    private String title;
    private String content;
    private String url;
    private String image;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
