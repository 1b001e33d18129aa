/*
 * Content bean for a video that holds its path and id alongside the inherited request key and
 * value.
 */
package com.allavio.bone.publish.ui.widget.main.bean.content;

public class PublishContentVideoBean extends BasePublishContentBean{
    private String videoPath;
    private String videoId;
    public PublishContentVideoBean(){}

    /**
     * Resets only the path and id; the inherited request key and value stay set.
     */
    public void clearData() {
        setVideoPath(null);
        setVideoId(null);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoId() {
        return videoId;
    }

}
