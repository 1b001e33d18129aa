/*
 * Holds one side of a PK pairing, with win flag, nickname, selection flag and avatar.
 * PKDPlanTemplatePlantBean keeps two of these and reads their win flags to decide whether the
 * round is still running.
 */
package com.allavio.mall.content.pk.detail.bean.plan;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * <pre>
 *     Description: PK计划下的参与者
 *         "is_win":true,
 *         "avatar":{},
 *         "nick_name":"用户昵称 2"
 * </pre>
 */
@SuppressWarnings("unused")
public class PKDPlanItemPlayer {
    /**是否胜利*/
    private boolean isWin;
    /**昵称*/
    private String nickName;
    /**是否选择*/
    private boolean selected;
    /**头像*/
    private ImageBean avatar;

    /**
     * 解析数据
     * @param jsonObject 等待解析的对象
     */
    public void parse(JSONObject jsonObject){
        // A null object leaves the fields unchanged, so a fresh player stays not winning and not
        // selected.
        if(jsonObject == null){
            return;
        }
        // A missing is_win or selected gives false, which isRun in the plan bean reads as no
        // winner on this side.
        setWin(jsonObject.getBooleanValue("is_win"));
        setNickName(jsonObject.getString("nick_name"));
        setSelected(jsonObject.getBooleanValue("selected"));
        setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
    }

    public void setWin(boolean win) {
        isWin = win;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public boolean isWin() {
        return isWin;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isSelected() {
        return selected;
    }

    public ImageBean getAvatar() {
        return avatar;
    }
}
