/*
 * Turns one response object into a pet record, member completion fields and an optional target.
 * The pet object is created once and filled in place. The remaining fields are set from whichever
 * keys the new object carries. A second parse on the same instance therefore mixes new values with
 * any the new object omits.
 */
package com.allavio.mall.pet.other.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class CredentialsMainBean extends BaseBean {

    /**
     * Final and never replaced, so callers that keep the reference from getPet see every later
     * parse.
     */
    private final CredentialsPet pet = new CredentialsPet();
    private String info_complete;

    private String complete_process;

    public CredentialsMainBean(int options) {
        super(options);
    }

    public void parse(JSONObject jsonObject) {
        if(jsonObject!=null) {
            // CredentialsPet.parse does nothing for a null or pid-less object, so earlier pet
            // values survive when "pet" is absent.
            pet.parse(jsonObject.optJSONObject("pet"));

            JSONObject memberBean = jsonObject.optJSONObject("member");
            // Runs after pet.parse, so a "member" area name replaces any area name read from
            // "pet", even with "" when the member lacks the key.
            if(memberBean != null) {
                pet.setActive_area_name(memberBean.optString("active_area_name"));
            }


            if(memberBean != null) {
                setInfo_complete(memberBean.optString("info_complete"));
            }

            // optString gives "" for a missing key, so this field is never left null once parse
            // runs on a non-null object.
            setComplete_process(jsonObject.optString("complete_process"));

            String  tmpTarget = jsonObject.optString("target");
            // A missing key and an empty object both skip this block, leaving any target from an
            // earlier parse in place.
            if(!TextUtils.isEmpty(tmpTarget)&&!"{}".equals(tmpTarget)){
                EpetTargetBean targetBean = new EpetTargetBean();
                targetBean.parse(jsonObject.optJSONObject("target"));
                setTarget(targetBean);
            }


        }
    }

    public CredentialsPet getPet() {
        return pet;
    }

    public String getInfo_complete() {
        return info_complete;
    }

    public void setInfo_complete(String info_complete) {
        this.info_complete = info_complete;
    }

    public String getComplete_process() {
        return complete_process;
    }

    public void setComplete_process(String complete_process) {
        this.complete_process = complete_process;
    }
    private EpetTargetBean target;

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
