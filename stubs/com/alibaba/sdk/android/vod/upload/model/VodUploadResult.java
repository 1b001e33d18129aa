// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload): not served; only the members this app calls.
package com.alibaba.sdk.android.vod.upload.model;

/** What the upload service answered for a finished upload. */
public class VodUploadResult {
}
