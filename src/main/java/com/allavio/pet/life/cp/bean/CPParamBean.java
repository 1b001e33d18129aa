/*
 * Carries two sets of pid and uid, one for my side and one for ta, plus active and save flags. It
 * converts them to and from a fastjson object that uses the same camelCase keys, so toJSONObject
 * output can be fed back into parse. Setters return this for chaining. getMyUid fills an empty own
 * uid from the account service when it is read.
 */
package com.allavio.pet.life.cp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

public class CPParamBean {

    private String myPid;
    private String taPid;
    private String myUid;
    private String taUid;
    /**
     * A new instance has isActive true and isSave false, but parse overwrites both, and a missing
     * key reads as false.
     */
    private boolean isActive = true;
    private boolean isSave = false;

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    /**
     * Writes the raw fields, so myUid appears here as stored and is not filled from the account
     * service the way getMyUid fills it.
     */
    public JSONObject toJSONObject() {
        final JSONObject result = new JSONObject();
        result.put("myPid", myPid);
        result.put("taPid", taPid);
        result.put("myUid", myUid);
        result.put("taUid", taUid);
        result.put("isActive", isActive);
        result.put("isSave", isSave);
        return result;
    }

    /**
     * A null input leaves every field unchanged. Otherwise each key overwrites its field, and a
     * missing string key becomes null.
     */
    public void parse(JSONObject data) {
        if (null != data) {
            setMyPid(data.getString("myPid"));
            setTaPid(data.getString("taPid"));
            setMyUid(data.getString("myUid"));
            setTaUid(data.getString("taUid"));
            setSave(data.getBooleanValue("isSave"));
            setActive(data.getBooleanValue("isActive"));
        }
    }

    public CPParamBean setMyPid(String myPid) {
        this.myPid = myPid;
        return this;
    }

    public CPParamBean setTaPid(String taPid) {
        this.taPid = taPid;
        return this;
    }

    public CPParamBean setMyUid(String myUid) {
        this.myUid = myUid;
        return this;
    }

    public CPParamBean setTaUid(String taUid) {
        this.taUid = taUid;
        return this;
    }

    public CPParamBean setActive(boolean active) {
        isActive = active;
        return this;
    }

    public CPParamBean setSave(boolean save) {
        isSave = save;
        return this;
    }

    public String getMyPid() {
        return myPid;
    }

    public String getTaPid() {
        return taPid;
    }

    public String getMyUid() {
        // This getter writes the field: an empty or null myUid is replaced with the logged-in uid
        // and kept, so later reads skip the lookup unless that uid was also empty.
        if (TextUtils.isEmpty(myUid)) {
            myUid = AccountServiceImpl.getInstance().getUid();
        }
        return myUid;
    }

    public String getTaUid() {
        return taUid;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSave() {
        return isSave;
    }
}
