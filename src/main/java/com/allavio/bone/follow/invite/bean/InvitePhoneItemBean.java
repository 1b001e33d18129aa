/*
 * Holds one phone-lookup result parsed from a fastjson object: the registered flag, the mobile
 * number and, when present, the member's profile plus the navigation target stored inside that
 * member. The activity shows the bean only when member is set and opens target on tap.
 */
package com.allavio.bone.follow.invite.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class InvitePhoneItemBean extends BaseBean{
    //是否注册
    private boolean registered;
    /*
     * 手机号
     */
    private String mobile;
    //用户信息
    private InvitePhoneMemberBean member;

    private EpetTargetBean target;

    public InvitePhoneItemBean() {
    }

    public InvitePhoneItemBean(JSONObject json){
        parse(json);
    }

    public void parse(JSONObject json) {
        // getBooleanValue gives false when the key is missing.
        setRegistered(json.getBooleanValue("registered"));
        setMobile(json.getString("mobile"));

        // An empty member object, whose string form is exactly "{}", leaves member and target
        // null, which the activity treats as no user found.
        if(!"{}".equals(json.getString("member"))) {
            JSONObject member = json.getJSONObject("member");
            setMember(new InvitePhoneMemberBean(member));
            // The target is read from inside the member object, not from the top level.
            setTarget(new EpetTargetBean(member.getJSONObject("target")));
        }
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public InvitePhoneMemberBean getMember() {
        return member;
    }

    public void setMember(InvitePhoneMemberBean member) {
        this.member = member;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
