// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload): not served; only the members this app calls.
package com.alibaba.sdk.android.vod.upload.model;

/** The title and description a video is published with. */
public class VodInfo {
    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
