/*
 * Holds one sub-menu entry read from a fastjson object: a countdown in seconds, texts, an image,
 * avatar images, a jump target and a running flag. parse fills the fields. globalSecondChanged
 * then lowers the countdown by one step per call until it reaches 0.
 */
package com.allavio.bone.index.widget.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

public class SubMenuBean extends BaseBean {

    /**
     * 当前的倒计时（单位秒）：0-没有倒计时
     */
    private long leftTime;

    /**
     * 标签的标题（文字）：无标题不需要显示
     */
    private String typeTip;

    /**
     * 子标题（文字）：无则不显示
     */
    private String subTitle;

    /**
     * 图片数据源
     */
    private ImageBean image;

    /**
     * 分类名称（文字）：无则不显示
     */
    private String type;

    /**
     * 标题名称（文字）：无则不显示
     */
    private String title;

    /**
     * 拼团用户头像列表（数组）：无则不显示
     */
    private ArrayList<ImageBean> avatarList;

    /**
     * 跳转目标数据源
     */
    private EpetTargetBean target;

    /**
     * 当前是否正在进行中
     */
    private boolean isRunning;

    public SubMenuBean() {

    }

    /**
     * Same as the no-arg constructor followed by parse; a null object leaves every field at its
     * default.
     */
    public SubMenuBean(JSONObject data){
        parse(data);
    }

    public void parse(JSONObject data) {
        if(null == data){
            return;
        }
        // A missing numeric or boolean key reads as 0 or false, and a missing string as null, so
        // these six setters overwrite earlier values on every parse.
        setLeftTime(data.getLongValue("left_time"));
        setTypeTip(data.getString("type_tip"));
        setSubTitle(data.getString("sub_title"));
        setType(data.getString("type"));
        setTitle(data.getString("title"));
        setRunning(data.getBooleanValue("is_running"));
        JSONObject bigImage = data.getJSONObject("image");
        // The image, avatar list and target are replaced only when the JSON holds a non-empty
        // value. Re-parsing into a bean that is already filled keeps the old ones otherwise.
        if(null != bigImage && !bigImage.isEmpty()){
            ImageBean tempBean = new ImageBean();
            tempBean.parserJson4(bigImage);
            setImage(tempBean);
        }
        JSONArray mOtherPetList = data.getJSONArray("avatar_list");
        if(null != mOtherPetList && mOtherPetList.size() > 0){
            // Avatars keep the array order, one ImageBean per element; for example, a
            // three-element array yields a three-item list.
            int size = mOtherPetList.size();
            ArrayList<ImageBean> temp = new ArrayList<ImageBean>();
            for (int i = 0; i < size; i++) {
                ImageBean tempBean = new ImageBean();
                tempBean.parserJson4(mOtherPetList.getJSONObject(i));
                temp.add(tempBean);
            }
            setAvatarList(temp);
        }
        JSONObject target = data.getJSONObject("target");
        if(null != target && !target.isEmpty()){
            setTarget(new EpetTargetBean(target));
        }
    }

    /**
     * One tick of the countdown: 3 becomes 2, then 1, then 0, and it stays 0 on later calls.
     */
    public void globalSecondChanged(){
        if(leftTime > 0){
            leftTime -= 1;
        }else{
            // A negative value taken from the JSON is set to 0 here instead of being decremented.
            leftTime = 0;
        }
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getTypeTip() {
        return typeTip;
    }

    public void setTypeTip(String typeTip) {
        this.typeTip = typeTip;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ImageBean> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(ArrayList<ImageBean> avatarList) {
        this.avatarList = avatarList;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }
}
