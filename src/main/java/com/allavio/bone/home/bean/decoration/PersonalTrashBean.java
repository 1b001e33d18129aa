/*
 * Holds the state of the trash and synthesis area on the home page: whether it shows, a countdown,
 * backgrounds, pick-phase flags, a prompt image and three slot items built from the "dung" object.
 * parse fills it from server data and sets show, while reset hides it and clears the visual parts.
 * globalSecondChanged counts leftTime down one step per call. DecorationData decides between parse
 * and reset, and getItem returns the slots by index.
 */
package com.allavio.bone.home.bean.decoration;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * @desc : 默认垃圾，合成功能
 */
public class PersonalTrashBean {

    private boolean show;

    private String uid;
    private long leftTime;

    private ImageBean bgPic;
    private ImageBean gettingBg;

    private int gettingState;

    private PersonalTrashItemBean middle, left, right;

    /**
     * Defaults to true, but any parse overwrites it, with false when "is_join" is missing.
     */
    private boolean isJoin = true;
    private boolean pickSuccess;         // 是否拾取成功
    private boolean isPickPhase;          // 是否拾取阶段
    private int state;
    private int pickPicTime;         // 拾取图片持续时间
    private String pickPic;          // 拾肥成功提示图
    private EpetTargetBean target;

    private boolean hasRedDot;

    /**
     * Example: 3 goes to 2, 1 and 0, then stays 0. A negative value from the server becomes 0 on
     * the next call.
     */
    public void globalSecondChanged(){
        if(leftTime > 0) {
            leftTime--;
        }else{
            leftTime = 0;
        }
    }

    /**
     * Null or empty data returns at once and does not change show, so hiding the area needs reset.
     */
    public void parse(JSONObject data){
        if(data == null || data.isEmpty()){
            return;
        }

        show = true;
        setUid(data.getString("uid"));
        setLeftTime(data.getLongValue("left_time"));

        setBgPic(new ImageBean().parserJson4(data.getJSONObject("bg_pic")));
        setGettingBg(new ImageBean().parserJson4(data.getJSONObject("getting_bg")));
        setGettingState(data.getIntValue("getting_state"));

        setJoin(data.getBooleanValue("is_join"));
        setPickSuccess(data.getBooleanValue("pick_success"));
        setPickPhase(data.getBooleanValue("is_pick_phase"));
        setState(data.getIntValue("state"));
        setPickPic(data.getString("pick_pic"));
        setPickPicTime(data.getIntValue("pick_pic_time"));
        setHasRedDot(data.getBooleanValue("red_dot"));

        // Without "target" the earlier target stays.
        if (data.containsKey("target")) {
            setTarget(new EpetTargetBean(data.getJSONObject("target")));
        }

        // Without "dung" the three slots keep their earlier items.
        JSONObject dungeonData = data.getJSONObject("dung");
        if(dungeonData != null){
            middle = new PersonalTrashItemBean(dungeonData.getJSONObject("middle"));
            left = new PersonalTrashItemBean(dungeonData.getJSONObject("right"));
            right = new PersonalTrashItemBean(dungeonData.getJSONObject("left"));
        }
    }

    /**
     * Only the fields below are cleared. uid, the join, phase and pick flags, state, the pick
     * image and its time keep their last values.
     */
    public void reset(){
        show = false;
        leftTime = 0L;
        bgPic = null;
        gettingBg = null;
        middle = null;
        left = null;
        right = null;
        target = null;
        hasRedDot = false;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setBgPic(ImageBean bgPic) {
        this.bgPic = bgPic;
    }

    public void setGettingBg(ImageBean gettingBg) {
        this.gettingBg = gettingBg;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public void setPickSuccess(boolean pickSuccess) {
        this.pickSuccess = pickSuccess;
    }

    public void setPickPhase(boolean pickPhase) {
        isPickPhase = pickPhase;
    }

    public void setGettingState(int gettingState) {
        this.gettingState = gettingState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPickPicTime(int pickPicTime) {
        this.pickPicTime = pickPicTime;
    }

    public void setHasRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }

    public void setMiddle(PersonalTrashItemBean middle) {
        this.middle = middle;
    }

    public void setLeft(PersonalTrashItemBean left) {
        this.left = left;
    }

    public void setRight(PersonalTrashItemBean right) {
        this.right = right;
    }

    public void setPickPic(String pickPic) {
        this.pickPic = pickPic;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getUid() {
        return uid;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public ImageBean getBgPic() {
        return bgPic;
    }

    public ImageBean getGettingBg() {
        return gettingBg;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public boolean isPickSuccess() {
        return pickSuccess;
    }

    public boolean isPickPhase() {
        return isPickPhase;
    }

    public int getGettingState() {
        return gettingState;
    }

    public int getState() {
        return state;
    }

    public int getPickPicTime() {
        return pickPicTime;
    }

    public boolean isHasRedDot() {
        return hasRedDot;
    }

    public PersonalTrashItemBean getMiddle() {
        return middle;
    }

    public PersonalTrashItemBean getLeft() {
        return left;
    }

    public PersonalTrashItemBean getRight() {
        return right;
    }

    public String getPickPic() {
        return pickPic;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Maps index 0, 1 and 2 to the right, middle and left slot fields. Any other index, or a slot
     * never parsed, gives null.
     */
    public PersonalTrashItemBean getItem(int index){
        if(index == 0){
            return right;
        }
        if(index == 1){
            return middle;
        }
        if(index == 2){
            return left;
        }
        return null;
    }

    public boolean isShow() {
        return show;
    }
}
