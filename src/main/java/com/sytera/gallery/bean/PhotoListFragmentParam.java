/*
 * Holds the parameters a photo list screen is opened with and carries them as JSON. toJSONObject
 * writes six keys and parse reads the same six back, so a value written by one can be restored by
 * the other. The field defaults apply only until parse runs, because parse overwrites every field.
 */
package com.sytera.gallery.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public final class PhotoListFragmentParam {
    // 需要加载的用户ID
    private String uid;
    // 需要加载的相册ID
    private String albumId = "";
    // 当前的展示类型
    private String type = "";
    // MediaBean列表展示的模式，true表示时间模式，false表示分组模式
    private boolean loadMode = true;
    // 是否允许编辑
    private boolean allowEdit = true;
    // 时间模式下详情列表页面的bottom值
    private int paddingBottom = 10;

    /**
     * True when uid is null or empty, which means there is no user to load.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(uid);
    }

    public boolean hasAlbumId() {
        return !TextUtils.isEmpty(albumId);
    }

    @Override
    public String toString() {
        return toJSONObject().toJSONString();
    }

    /**
     * These key names must match the ones parse reads, or the value is lost on a round trip.
     */
    public JSONObject toJSONObject() {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("album_id", albumId);
        jsonObject.put("type", type);
        jsonObject.put("allow_edit", allowEdit);
        jsonObject.put("load_mode", loadMode);
        jsonObject.put("padding_bottom", paddingBottom);
        return jsonObject;
    }

    /**
     * With fastjson, an absent key gives a null string, a false boolean or the int 0, not the
     * field default. Parsing {"uid":"5"} leaves albumId null, allowEdit and loadMode false and
     * paddingBottom 0. A null obj leaves every field unchanged.
     */
    public void parse(final JSONObject obj) {
        if (null != obj) {
            setUid(obj.getString("uid"));
            setType(obj.getString("type"));
            setAlbumId(obj.getString("album_id"));
            setAllowEdit(obj.getBooleanValue("allow_edit"));
            setLoadMode(obj.getBooleanValue("load_mode"));
            setPaddingBottom(obj.getIntValue("padding_bottom"));
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setLoadMode(boolean loadMode) {
        this.loadMode = loadMode;
    }

    public String getUid() {
        return uid;
    }


    public String getAlbumId() {
        return albumId;
    }


    public String getType() {
        return type;
    }


    public boolean isAllowEdit() {
        return allowEdit;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public boolean isLoadMode() {
        return loadMode;
    }
}
