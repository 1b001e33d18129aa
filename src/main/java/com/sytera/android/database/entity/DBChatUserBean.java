/*
 * Holds a chat participant and can serialize it to JSON. The constructor runs reset, so every
 * string field starts as an empty string and uid starts at 0. toString returns the JSON text.
 */
package com.sytera.android.database.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class DBChatUserBean {

    private int uid;

    private String nickName;

    private String userAvatar;

    private String petPhotos;

    private String sessionId;

    private String loginUid;


    public DBChatUserBean() {
        reset();
    }


    /**
     * uid is not reset, so a reused bean keeps its previous id.
     */
    public void reset(){
        setNickName("");
        setUserAvatar("");
        setPetPhotos("");
        setSessionId("");
        setLoginUid("");
    }

    /**
     * userAvatar is written under the key "userPhoto", not its field name. Passing null to
     * JSONObject.put removes the key, so a null field is left out of the output.
     */
    public JSONObject toJSONObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid",uid);
            jsonObject.put("nickName",nickName);
            jsonObject.put("userPhoto",userAvatar);
            jsonObject.put("petPhotos",petPhotos);
            jsonObject.put("sessionId",sessionId);
            jsonObject.put("loginUid",loginUid);
        } catch (JSONException e) {
            // A failure is only printed, and the object filled so far is returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getPetPhotos() {
        return petPhotos;
    }

    public void setPetPhotos(String petPhotos) {
        this.petPhotos = petPhotos;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoginUid() {
        return loginUid;
    }

    public void setLoginUid(String loginUid) {
        this.loginUid = loginUid;
    }
}
