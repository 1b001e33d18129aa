/*
 * Wraps one header item (a user as type 0, a pet as type 1 or a CP entry as type 2) together with
 * the selection state and scale values used to animate it. Each constructor fixes the type through
 * BaseBean, takes its group id from the wrapped bean and starts unselected. setCheck then
 * recomputes the target scale and resets the duration, while currentScaleXY changes only through
 * its setter. The red-dot, signature and icon checks read the wrapped bean that matches the type.
 */
package com.allavio.mall.personal.personal.bean.template;

import android.text.TextUtils;

import com.allavio.mall.common.android.BaseBean;

/**
 * 页面头部，用户/宠物/C&P 的数据包装类
 * 类型：0 用户，1 宠物，2 C&P
 */
public class PersonMainHeadItemBean extends BaseBean {

    public static final float SCALE_XY_NORMAL = 1;
    public static final float SCALE_XY_SMALL = 0.75f;
    public static final float SCALE_XY_0 = 0;

    /**
     * Both setCheck methods reset this to 300, so a value from setDuration lasts only until the
     * next selection change.
     */
    public long duration = 300;//变换时长

    public float targetScaleXY = SCALE_XY_NORMAL; //头部布局的实际构建比例,头部是宽高都相等的图层
    public float currentScaleXY;//头部实际过程值
    public String groupId;//滑块分组标识

    public PersonMainHeadPcBean pcBean; //cp状态
    public PersonMainHeadUserBean userBean; //主体数据
    public PersonMainPetBean petBean;//宠物数据

    public boolean isSelf;//是否自己

    /**
     * super(0) must run before setCheck so that the override sees viewType 0 and targets 0.75.
     * userBean must be non-null because its uid becomes the groupId.
     */
    public PersonMainHeadItemBean(PersonMainHeadUserBean userBean,boolean isSelf) {
        super(0);
        this.userBean = userBean;
        this.isSelf = isSelf;
        setCheck(false);
        setGroupId(this.userBean.getUid());
        currentScaleXY = SCALE_XY_SMALL;
    }

    public PersonMainHeadItemBean(PersonMainPetBean petBean,boolean isSelf) {
        super(1);
        this.petBean = petBean;
        this.isSelf = isSelf;
        setCheck(false);
        setGroupId(this.petBean.getPid());
        currentScaleXY = SCALE_XY_SMALL;
    }

    /**
     * A CP item starts with both current and target scale at 0. It gets a size only when the
     * two-argument setCheck, called with its own group id, raises its target.
     */
    public PersonMainHeadItemBean(PersonMainHeadPcBean pcBean, boolean isSelf) {
        super(2);
        this.pcBean = pcBean;
        this.isSelf = isSelf;
        setCheck(false);
        setGroupId(pcBean.masterPid);
        currentScaleXY = SCALE_XY_0;
    }

    @Override
    public String toString() {
        return String.format("【type=%s】【groupId=%s】【status=%s】当前=%s，目标=%s",
                viewType, groupId, isCheck() ? "选中" : "未选中", currentScaleXY, targetScaleXY);
    }

    public void setGroupId(String groupId){
        this.groupId = groupId;
    }

    public void setCurrentScaleXY(float currentScaleXY) {
        this.currentScaleXY = currentScaleXY;
    }

    /**
     * 选中并变化自己
     * @param check 是否选中
     */
    @Override
    public void setCheck(boolean check){
        super.setCheck(check);
        duration = 300;
        if(viewType == 0 || viewType == 1){
            targetScaleXY = check?SCALE_XY_NORMAL:SCALE_XY_SMALL;
        }else {
            targetScaleXY = SCALE_XY_0;
        }
    }

    /**
     * For types 0 and 1 this matches setCheck. A CP item scales only when currentGroupId equals
     * its groupId: with groupId p1, passing p1 and true gives 1, and passing p2 gives 0.
     * currentGroupId must be non-null for CP items, and any other type keeps its target.
     */
    public void setCheck(boolean check, String currentGroupId){
        super.setCheck(check);
        duration = 300;
        if(viewType == 0 || viewType == 1){
            targetScaleXY = check?SCALE_XY_NORMAL:SCALE_XY_SMALL;
        }else {
            if(viewType == 2){
                if(currentGroupId.equals(this.groupId)){
                    targetScaleXY = check?SCALE_XY_NORMAL:SCALE_XY_SMALL;
                }else {
                    targetScaleXY = SCALE_XY_0;
                }
            }
        }
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isUser(){
        return getItemType() == 0 && userBean != null;
    }

    public boolean isPet(){
        return getItemType() == 1 && petBean != null;
    }
    public boolean isCp(){
        return getItemType() == 2 && pcBean != null;
    }

    /**
     * Users never show a dot. Pets and CP entries show their bean's dot only while this item is
     * unselected.
     */
    public boolean isShowRedDot(){
        if(isUser()){
            return false;//用户不显示
        }
        if(isPet()){
            return !super.isCheck() && petBean.isRedDot();
        }
        if(isCp()){
            return !super.isCheck() && pcBean.isRedDot();
        }

        return false;
    }

    public void readRedDot(){
        if(isPet()){
            petBean.readDot();
        }
        if(isCp()){
            pcBean.readDot();
        }
    }

    /**
     * 是否显示签名
     * @return true显示 false不显示
     */
    public boolean showSign(){
        if(isUser()){
            return isSelf || !TextUtils.isEmpty(userBean.getSignature());
        }
        if(isPet()){
            return isSelf || !TextUtils.isEmpty(petBean.getSignature());
        }

        return false;
    }

    /**
     * 是否显示标签
     * @return true显示 false不显示
     */
    public boolean showIconS(){
        if(isUser()){
            return !userBean.isEmptyIcons();
        }
        if(isPet()){
            return !petBean.isEmptyIcons();
        }

        return false;
    }
}
