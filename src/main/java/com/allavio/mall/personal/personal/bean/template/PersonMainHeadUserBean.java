/*
 * Extends UserBean with the home-page fields read from the same JSON: self flag, signature,
 * background picture, share object, special flag, tag and icon lists, and a chat target. parse
 * fills the base part first and then these fields. PersonMainHeadItemBean reads the signature and
 * the icon list to decide what to show.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.personal.personal.bean.PersonalMainHeadIconBean;
import com.allavio.mall.personal.personal.bean.PersonalMainHeadTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过主页数据解析的用户基础数据
 */
public class PersonMainHeadUserBean extends UserBean {
    public boolean isSelf; //是否自身
    public String signature; //个性签名
    public String bgPic; //背景图
    public boolean isSpecialMain = false;    //是否是特殊人
    /**
     * These final lists are cleared and refilled by parse, so the getters return the live lists.
     */
    public final List<PersonalMainHeadTagBean> tagBeans = new ArrayList<>();//标签集

    public final List<PersonalMainHeadIconBean> iconBeans = new ArrayList<>();//图标集
    public String shareObject;
    public EpetTargetBean chatTarget;
    /**
     * parse does not read this; only setOfficial changes it.
     */
    public boolean isOfficial;

    @Override
    public void parse(JSONObject data) {
        super.parse(data);
        setSelf(data.getBooleanValue("is_self"));
        setSignature(data.getString("signature"));
        setBgPic(data.getString("bg_pic"));
        setShareObject(data.getString("share_object"));
        setSpecialMain(data.getBooleanValue("is_special_man"));
        // Clearing first keeps a second parse from doubling the tags, and a missing tags array
        // leaves the list empty.
        tagBeans.clear();
        JSONArray tagArray = data.getJSONArray("tags");
        int size = tagArray == null?0:tagArray.size();
        if(size > 0){
            for (int i = 0;i<size;i++){
                tagBeans.add(new PersonalMainHeadTagBean(tagArray.getJSONObject(i)));
            }
        }

        iconBeans.clear();
        JSONArray iconsArray = data.getJSONArray("icon_list");
        size = iconsArray == null?0:iconsArray.size();
        if(size > 0){
            for (int i = 0;i<size;i++){
                iconBeans.add(new PersonalMainHeadIconBean(iconsArray.getJSONObject(i)));
            }
        }
        // Set only when a non-empty chat object exists. Otherwise chatTarget keeps what an earlier
        // parse or setChatTarget left, which is null on a new bean.
        if(data.containsKey("chat")){
            JSONObject chatJSON = data.getJSONObject("chat");
            if (null != chatJSON && !chatJSON.isEmpty()) {
                chatTarget = new EpetTargetBean(chatJSON.getJSONObject("target"));
            }
        }
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setSpecialMain(boolean specialMain) {
        isSpecialMain = specialMain;
    }

    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setChatTarget(EpetTargetBean chatTarget) {
        this.chatTarget = chatTarget;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public String getSignature() {
        return signature;
    }

    public String getBgPic() {
        return bgPic;
    }

    public boolean isSpecialMain() {
        return isSpecialMain;
    }

    public List<PersonalMainHeadTagBean> getTagBeans() {
        return tagBeans;
    }

    public List<PersonalMainHeadIconBean> getIconBeans() {
        return iconBeans;
    }

    /**
     * True when parse found no icon_list entries, because the list is emptied at the start of each
     * parse.
     */
    public boolean isEmptyIcons(){
        return iconBeans == null || iconBeans.isEmpty();
    }

    public String getShareObject() {
        return shareObject;
    }

    public EpetTargetBean getChatTarget() {
        return chatTarget;
    }

    public boolean isOfficial() {
        return isOfficial;
    }
}
