/*
 * Holds a gift recipient's phone, nickname and avatar, and setPhone strips all whitespace from the
 * phone so that isPhone can test its length.
 */
package com.allavio.bone.mall.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;

public class SendGiftPhoneBean {
    public String phone;
    public String nickName;
    public ImageBean avatar;

    public void setPhone(String phone) {
        phone=phone.trim();
        phone=phone.replaceAll("\\s*", "");
        this.phone = phone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    /**
     * Only the length is checked; for example, "138 0000 0000" becomes eleven characters after
     * setPhone and passes.
     */
    public boolean isPhone(){
        if (TextUtils.isEmpty(phone)){
            return false;
        }
        return phone.length() == 11;
    }
}
