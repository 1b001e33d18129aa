/*
 * Holds the state of one personal trash panel. parse fills it from a fastjson object,
 * globalSecondChanged counts the remaining time down by one per call, and reset clears the
 * displayed parts. The three PersonalTrashItemBean slots come from the nested "dung" object and
 * are read by position through getItem. The show flag is set only after a non-empty payload has
 * been parsed, and reset clears it again.
 */
package com.allavio.mall.personal.personal.bean.trash;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PersonalTrashBean {

    private String uid;
    private long leftTime;
    private ImageBean bgPic;
    private ImageBean gettingBg;
    private int gettingState;
    /**
     * Starts true, but parse sets it to false when "is_join" is missing, because getBooleanValue
     * returns false for an absent key.
     */
    private boolean isJoin=true;
    /**
     * Set true only by parse on a non-null, non-empty object and back to false by reset, so views
     * can test it before reading the other fields.
     */
    private boolean show=false;
    private boolean pickSuccess;
    private boolean isPickPhase;
    private int state; //状态
    private int pickPicTime;
    private PersonalTrashItemBean middle;
    private PersonalTrashItemBean left;
    private PersonalTrashItemBean right;
    private String pickPic;        //拾粪工图片
    private EpetTargetBean target; //拾粪工点击

    /**
     * Called once per tick: a positive count drops by one, while zero or a negative value becomes
     * 0, so 2 goes to 1, then 0, then stays 0.
     */
    public void globalSecondChanged(){
        if (leftTime>0){
            leftTime--;
        } else {
            leftTime=0;
        }
    }

    public void parse(JSONObject jsonObject) {
        // Null or empty input changes nothing, so earlier values and show stay as they were.
        // Numeric and boolean reads give 0 or false when a key is missing.
        if (jsonObject != null && !jsonObject.isEmpty()) {
            show=true;
            this.setUid(jsonObject.getString("uid"));
            this.setLeftTime(jsonObject.getLongValue("left_time"));
            this.setBgPic(new ImageBean().parserJson4(jsonObject.getJSONObject("bg_pic")));
            this.setGettingBg(new ImageBean().parserJson4(jsonObject.getJSONObject("getting_bg")));
            this.setGettingState(jsonObject.getIntValue("getting_state"));
            this.setJoin(jsonObject.getBooleanValue("is_join"));
            this.setPickSuccess(jsonObject.getBooleanValue("pick_success"));
            this.setPickPhase(jsonObject.getBooleanValue("is_pick_phase"));
            this.setState(jsonObject.getIntValue("state"));
            this.setPickPic(jsonObject.getString("pick_pic"));
            this.setPickPicTime(jsonObject.getIntValue("pick_pic_time"));
            // Without the key, target keeps whatever an earlier parse or setTarget stored.
            if (jsonObject.containsKey("target")){
                this.setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
            }
            JSONObject dung = jsonObject.getJSONObject("dung");

            // When "dung" is absent, the three slots keep their previous items. Each slot is built
            // even if its nested object is null, which leaves an item whose fields are all null.
            if (dung!=null){
                middle=new PersonalTrashItemBean(dung.getJSONObject("middle"));
                // The "right" entry goes into left and the "left" entry into right. getItem maps
                // them back, so index 0 yields the JSON "left" entry and index 2 the "right" one.
                left=new PersonalTrashItemBean(dung.getJSONObject("right"));
                right=new PersonalTrashItemBean(dung.getJSONObject("left"));
            }
        }
    }

    /**
     * Hides the panel and clears the timer, images, item slots and target. uid, the flags, state,
     * pickPic and pickPicTime keep their last values until the next parse.
     */
    public void reset(){
        show=false;
        leftTime=0;
        bgPic=null;
        gettingBg=null;
        middle=null;
        left=null;
        right=null;
        target=null;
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
        this.isJoin = join;
    }
    public void setPickSuccess(boolean pickSuccess) {
        this.pickSuccess = pickSuccess;
    }
    public void setPickPhase(boolean pickPhase) {
        this.isPickPhase = pickPhase;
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
     * Maps a position to a slot: 0 to right, 1 to middle and 2 to left. Any other index, including
     * a negative one, returns null, and so does a slot that was never filled.
     */
    public PersonalTrashItemBean getItem(int i){
        if (i==0){
            return right;
        } else if (i==1) {
            return middle;
        } else if (i==2) {
            return left;
        }
        return null;
    }

    public boolean isShow() {
        return show;
    }
}
