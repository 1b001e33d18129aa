/*
 * Holds one garbage record entry, read from a fastjson object by parseData, which the constructor
 * calls after creating avatar and pet. The string fields come from getString, so a missing key
 * leaves that field null. avatar and pet are filled in place, while the target is replaced by a
 * fresh EpetTargetBean on each parse. GarbageDetailRecordAdapter reads the display fields from
 * this bean.
 */
package com.allavio.activity.dung.bean.garbage;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class GarbageRecordBean extends BaseBean {
    private String dungName;
    private String color;
    private String num;
    private String actionName;
    private String nickName;
    private String dungPic;
    private String time;
    private EpetTargetBean targetBean;
    /**
     * avatar and pet are final and created in the constructor before parseData runs. Parsing
     * therefore fills them, and reparsing writes into the same instances that callers may already
     * hold.
     */
    private final ImageBean avatar;
    private final PetBean pet;

    public GarbageRecordBean(JSONObject jsonObject) {
        avatar = new ImageBean();
        pet = new PetBean();
        parseData(jsonObject);
    }

    public void parseData(JSONObject jsonObj) {
        // A null object skips all parsing: the strings and targetBean stay null, while avatar and
        // pet stay as freshly constructed.
        if(jsonObj != null) {
            setDungName(jsonObj.getString("dung_name"));
            // The color is kept as the raw string. GarbageDetailRecordAdapter applies it only
            // after ColorUtils.isColor accepts it.
            setColor(jsonObj.getString("color"));
            setNum(jsonObj.getString("num"));
            setActionName(jsonObj.getString("action_name"));
            setNickName(jsonObj.getString("nickname"));
            setDungPic(jsonObj.getString("dung_pic"));
            setTime(jsonObj.getString("time"));
            setTargetBean(new EpetTargetBean(jsonObj.getJSONObject("target")));
            avatar.parserJson4(jsonObj.getJSONObject("avatar"));
            pet.parseCircle(jsonObj.getJSONObject("pet"));
        }
    }

    public void setDungName(String dungName) {
        this.dungName = dungName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setDungPic(String dungPic) {
        this.dungPic = dungPic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    public String getDungName() {
        return dungName;
    }

    public String getColor() {
        return color;
    }

    public String getNum() {
        return num;
    }

    public String getActionName() {
        return actionName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDungPic() {
        return dungPic;
    }

    public String getTime() {
        return time;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public PetBean getPet() {
        return pet;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }
}
