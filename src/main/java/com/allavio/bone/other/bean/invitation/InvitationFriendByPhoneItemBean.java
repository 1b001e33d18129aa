/*
 * Holds one phone lookup result: whether the number is registered, the number itself, and the
 * matched member with its navigation target, both left null when no user matched.
 */
package com.allavio.bone.other.bean.invitation;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 根据手机号查找用户后台返回的数据
*/
public class InvitationFriendByPhoneItemBean extends BaseBean {

    /**
     * registered :是否注册
     * */
    private boolean registered;
    /**
     * mobile : 手机号码
     * */
    private String mobile;
    /**
     * member:此为空则没有查到用户
     * */
    private InvitationFriendByPhoneFindPhoneMemberBean member;
    private EpetTargetBean target;

    public InvitationFriendByPhoneItemBean() {
    }

    public InvitationFriendByPhoneItemBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject data) {
        // data must be non-null; fastjson's getBooleanValue gives false for a missing key.
        setRegistered(data.getBooleanValue("registered"));
        setMobile(data.getString("mobile"));
        String userStr = data.getString("member");
        // Only an empty member object "{}" counts as no match; member and target then stay null,
        // which the activity treats as not found.
        if (!"{}".equals(userStr)) {
            JSONObject itemJObject = data.getJSONObject("member");
            setMember(new InvitationFriendByPhoneFindPhoneMemberBean(itemJObject));
            // The target comes from inside the member object; its params carry the uid used to
            // send an invite.
            setTarget(new EpetTargetBean(itemJObject.getJSONObject("target")));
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

    public InvitationFriendByPhoneFindPhoneMemberBean getMember() {
        return member;
    }

    public void setMember(InvitationFriendByPhoneFindPhoneMemberBean member) {
        this.member = member;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
