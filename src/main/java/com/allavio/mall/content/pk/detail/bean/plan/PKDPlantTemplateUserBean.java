/*
 * Holds the user shown in a PK detail slot, with uid, nickname, vote count and avatar, as a
 * BaseBean built with the value 3 and filled by parse from a fastjson object.
 */
package com.allavio.mall.content.pk.detail.bean.plan;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * <pre>
 *     Description: PK详情的栏位对象
 *     {
 *        "uid":"2345",
 *        "avatar":{"": "栏位用户的头像","url": "","target":"","width":0, "height":0},
 *        "nickname":"栏位用户昵称",
 *        "vote_num":"3000"
 *     }
 * </pre>
 */
public class PKDPlantTemplateUserBean extends BaseBean {
    private String uid;
    private ImageBean avatar;
    private String nickName;
    private String voteNum;

    public PKDPlantTemplateUserBean() {
        super(3);
    }

    public void parse(JSONObject item){
        // A null object leaves all four fields as they were.
        if(item == null){
            return;
        }
        setUid(item.getString("uid"));
        setNickName(item.getString("nickname"));
        // vote_num stays a string, so a value such as "3000" is neither checked nor turned into a
        // number.
        setVoteNum(item.getString("vote_num"));
        // The avatar is read with getJSONObject, so a missing avatar key passes null to
        // parserJson4.
        setAvatar(new ImageBean().parserJson4(item.getJSONObject("avatar")));
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    public String getUid() {
        return uid;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVoteNum() {
        return voteNum;
    }
}
