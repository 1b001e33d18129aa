/*
 * Holds the state of the dung-picking activity shown in the personal info center. parse fills it
 * from JSON and marks it visible, globalSecondChanged counts the remaining time down by one per
 * call, and reset hides it and drops the pictures, items and target. The three dung items come
 * from the nested dung object and are read back by getItem through positions 0 to 2. show starts
 * false and is set only by a parse of a non-empty object, so views can check isShow before using
 * the rest.
 */
package com.allavio.bone.home.bean.trash;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 类描述：个人信息中心的捡粪信息
 */
public class PersonalTrashBean {
    /**
     * 用户ID
     */
    private String uid;
    /**
     * 剩余时间
     */
    private long leftTime;
    /**
     * 背景图或者点击跳转区域的图片
     */
    private ImageBean bgPic;
    /**
     * 捡拾过程中背景图
     */
    private ImageBean gettingBg;
    /**
     * 中间的粪坨
     */
    private PersonalTrashItemBean middle;
    /**
     * 左边的坨
     */
    private PersonalTrashItemBean left;
    /**
     * 右边的坨
     */
    private PersonalTrashItemBean right;
    /**
     * 捡拾过程中间的坨的图片
     */
    private String pickPic;
    /**
     * 是否显示
     */
    private boolean show = false;
    /**
     * 是否已加入， 如果已经参与，则不用显示参与按钮了，不能再次参与
     */
    private boolean isJoin = true;
    /**
     * 是否捡拾成功，如果已加入下一次开启，则捡拾失败
     */
    private boolean pickSuccess;
    /**
     * 是否是捡拾阶段, 主要用于区分
     */
    private boolean isPickPhase;
    /**
     * 加入状态～ 什么时候捡的
     */
    private int gettingState;
    /**
     * 不同状态显示不用的按钮
     */
    private int state;
    /**
     * 开始捡拾CALL时长
     */
    private int pickPicTime;
    /**
     * 是否有小红点
     */
    private boolean hasRedDot;
    /**
     * 跳转链接
     */
    private EpetTargetBean target;

    /**
     * 每秒回调，剩余时间减一秒
     */
    public void globalSecondChanged(){
        // Decrements while positive and forces anything else to zero, so the countdown stops at 0
        // and a negative value is cleared on the first tick; for example 2 becomes 1, then 0, and
        // stays 0 on later calls.
        if(leftTime > 0 ){
            leftTime--;
        }else{
            leftTime = 0;
        }
    }
    /**
     * 解析
     * @param jsonObject
     */
    public void parse(JSONObject jsonObject){
        // A null or empty object leaves every field untouched, including show, so a bean that was
        // reset stays hidden.
        if(jsonObject == null || jsonObject.isEmpty()){
            return;
        }
        // Visibility is switched on before any key is read, so any non-empty object makes the bean
        // showable, even one lacking every expected key; missing numeric and boolean keys then
        // read as 0 and false.
        this.show = true;
        //用户ID
        setUid(jsonObject.getString("uid"));
        //剩余时间
        setLeftTime(jsonObject.getLongValue("left_time"));
        //背景图或者点击跳转区域的图片
        setBgPic(new ImageBean().parserJson4(jsonObject.getJSONObject("bg_pic")));
        //捡拾过程中背景图
        setGettingBg(new ImageBean().parserJson4(jsonObject.getJSONObject("getting_bg")));
        //加入状态～ 什么时候捡的
        setGettingState(jsonObject.getIntValue("getting_state"));
        //是否已加入， 如果已经参与，则不用显示参与按钮了，不能再次参与
        setJoin(jsonObject.getBooleanValue("is_join"));
        //是否捡拾成功，如果已加入下一次开启，则捡拾失败
        setPickSuccess(jsonObject.getBooleanValue("pick_success"));
        //是否是捡拾阶段, 主要用于区分
        setPickPhase(jsonObject.getBooleanValue("is_pick_phase"));
        //不同状态显示不用的按钮
        setState(jsonObject.getIntValue("state"));
        //捡拾过程中间的坨的图片
        setPickPic(jsonObject.getString("pick_pic"));
        //捡拾CALL时长
        setPickPicTime(jsonObject.getIntValue("pick_pic_time"));
        //是否有小红点
        setHasRedDot(jsonObject.getBooleanValue("red_dot"));
        //是否有跳转链接
        if(jsonObject.containsKey("target")) {
            // Replaced only when the key exists; otherwise the target from an earlier parse
            // survives.
            setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
        // 坨
        JSONObject dungJson = jsonObject.getJSONObject("dung");
        // Without a dung object the three items keep their previous values; with one, each item is
        // rebuilt, and a missing child gives an item whose fields all stay null.
        if(dungJson != null){

            //中间的粪坨
            setMiddle(new PersonalTrashItemBean(dungJson.getJSONObject("middle")));
            //左边的坨
            setLeft(new PersonalTrashItemBean(dungJson.getJSONObject("right")));
            //右边的坨
            setRight(new PersonalTrashItemBean(dungJson.getJSONObject("left")));
        }
    }


    /**
     * 重置数据，用于页面不再显示捡粪信息
     */
    public void reset(){
        // Clears display data but leaves uid, the join, success and phase flags, both state ints,
        // pickPic and pickPicTime as they were; the next non-empty parse overwrites those.
        this.show = false;
        leftTime = 0;
        bgPic = null;
        gettingBg = null;
        middle = null;
        left = null;
        right = null;
        target = null;
        hasRedDot = false;
    }
    /**
     * 用户ID
     * @param uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * 剩余时间
     * @param leftTime
     */
    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }
    /**
     * 背景图或者点击跳转区域的图片
     * @param bgPic
     */
    public void setBgPic(ImageBean bgPic) {
        this.bgPic = bgPic;
    }
    /**
     * 捡拾过程中背景图
     * @param gettingBg
     */
    public void setGettingBg(ImageBean gettingBg) {
        this.gettingBg = gettingBg;
    }
    /**
     * 是否已加入， 如果已经参与，则不用显示参与按钮了，不能再次参与
     * @param join
     */
    public void setJoin(boolean join) {
        isJoin = join;
    }
    /**
     * 是否捡拾成功，如果已加入下一次开启，则捡拾失败
     * @param pickSuccess
     */
    public void setPickSuccess(boolean pickSuccess) {
        this.pickSuccess = pickSuccess;
    }
    /**
     * 是否是捡拾阶段, 主要用于区分
     * @param pickPhase
     */
    public void setPickPhase(boolean pickPhase) {
        isPickPhase = pickPhase;
    }
    /**
     * 加入状态～ 什么时候捡的,
     * @param gettingState
     */
    public void setGettingState(int gettingState) {
        this.gettingState = gettingState;
    }
    /**
     * 不同状态显示不用的按钮
     * @param state
     */
    public void setState(int state) {
        this.state = state;
    }
    /**
     * 开始捡拾CALL时长
     * @param pickPicTime
     */
    public void setPickPicTime(int pickPicTime) {
        this.pickPicTime = pickPicTime;
    }
    /**
     * 是否有小红点
     * @param hasRedDot
     */
    public void setHasRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }
    /**
     * 中间的坨
     * @param middle
     */
    public void setMiddle(PersonalTrashItemBean middle) {
        this.middle = middle;
    }
    /**
     * 左边的坨
     * @param left
     */
    public void setLeft(PersonalTrashItemBean left) {
        this.left = left;
    }
    /**
     * 右边的坨
     * @param right
     */
    public void setRight(PersonalTrashItemBean right) {
        this.right = right;
    }
    /**
     * 捡拾过程中间的坨的图片
     * @param pickPic
     */
    public void setPickPic(String pickPic) {
        this.pickPic = pickPic;
    }
    /**
     * 跳转链接
     * @param target
     */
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
    public PersonalTrashItemBean getItem(int position) {
        // Maps list positions to items: 0 gives right, 1 gives middle, 2 gives left. Any other
        // position gives null, and so do items not yet parsed or cleared by reset, so callers must
        // handle null.
        if(position == 0){
            return right;
        }
        if(position == 1){
            return middle;
        }
        if(position == 2){
            return left;
        }
        return null;
    }

    /**
     * False until a non-empty parse, and false again after reset.
     */
    public boolean isShow() {
        return show;
    }
}
