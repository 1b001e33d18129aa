/*
 * Holds one player's side of a PK record: a win flag, a nickname and an avatar. parse fills these
 * from a JSON object, and isWin turns the string flag into a boolean.
 */
package com.allavio.mall.content.pk.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class ConfrontationNotesItemUserData extends BaseBean {
    //是否是赢方
    private String is_win;
    //名称
    private String nick_name;
    //头像
    private ImageBean avatar = new ImageBean();

    /**
     * Absent keys set the strings to null. The avatar is parsed into the ImageBean this object
     * already holds. A null object leaves everything unchanged.
     */
    public void parse(JSONObject jsonObject) {
        if(jsonObject!=null){
            setIs_win(jsonObject.getString("is_win"));
            setNick_name(jsonObject.getString("nick_name"));
            avatar.parserJson4(jsonObject.getJSONObject("avatar"));
        }
    }
    public ConfrontationNotesItemUserData test(){
        return this;
    }
    /**
     * Only the exact string "1" counts as a win; null, "0" or "true" all give false.
     */
    public boolean isWin(){
        return "1".equals(getIs_win());
    }

    public String getIs_win() {
        return is_win;
    }
    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }
    public String getNick_name() {
        return nick_name;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
    public ImageBean getAvatar() {
        return avatar;
    }
    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }
}
