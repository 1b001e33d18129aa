/*
 * Holds the parsed header state of a personal home page. parseUser fills the user, visitor, fans,
 * target, tip and pet data from one JSON object. formatData then passes myPets and userBean to the
 * inherited generateTopData and returns the chosen index, so it must follow parseUser for the
 * entries to reflect new data. Trash and shop data are parsed separately. globalSecondChanged
 * advances the trash bean and every CP entry. setOfficial has to come before parseUser, because
 * parseUser copies the flag into the user and the pets.
 */
package com.allavio.mall.personal.personal.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.LookDataBean;
import com.allavio.mall.personal.personal.bean.PersonMainVisitFansBean;
import com.allavio.mall.personal.personal.bean.PersonalMainNotifyTipBean;
import com.allavio.mall.personal.personal.bean.shop.PersonalMainShopBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadUserBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashBean;

import java.util.ArrayList;

@SuppressWarnings("all")
public class PersonMainTopModel extends BasePersonHomeLogic{

    private boolean official;

    private int moreTip;

    public EpetTargetBean target;

    public boolean isShare;

    public boolean hasPet = false;

    public LookDataBean lookDataBean;

    //催更状态
    public int urgeMore = 0;

    public final ImageBean activityData = new ImageBean();

    public final PersonMainVisitFansBean visitData = new PersonMainVisitFansBean();

    public final PersonMainVisitFansBean fansData = new PersonMainVisitFansBean();

    /**
     * 普通用户数据
     */
    public final PersonMainHeadUserBean userBean = new PersonMainHeadUserBean();

    public final PersonalMainShopBean shopBean = new PersonalMainShopBean();

    /**
     * 用于辅助生成/刷新的宠物头部数据
     */
    public final ArrayList<PersonMainPetBean> myPets = new ArrayList<>();

    /**
     * 垃圾数据
     */
    public final PersonalTrashBean trashBean = new PersonalTrashBean();

    public PersonalMainNotifyTipBean notifyTipBean = new PersonalMainNotifyTipBean();


    public boolean isShowShop(){
        // True when the shop has a non-empty name.
        return TextUtils.isEmpty(shopBean.getShopName()) == false;
    }

    public boolean isOfficial() {
        return official;
    }

    public int getMoreTip() {
        return moreTip;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public boolean isShare() {
        return isShare;
    }

    public PersonMainVisitFansBean getVisitData() {
        return visitData;
    }

    public PersonMainVisitFansBean getFansData() {
        return fansData;
    }

    public PersonalMainShopBean getShopBean() {
        return shopBean;
    }

    public PersonalMainNotifyTipBean getNotifyTipBean() {
        return notifyTipBean;
    }

    public void parseUser(JSONObject data){
        // Data without a uid key is ignored, and all earlier state is kept.
        if(data == null || data.containsKey("uid") == false){
            return;
        }

        this.isSelf = data.getBooleanValue("is_self");
        // This server value is overridden below: it becomes false when mypets is empty and true
        // when any entry isPet. If entries exist but none isPet, the server value stands.
        hasPet = data.getBooleanValue("has_pet");

        urgeMore = data.getIntValue("urge_more");


        //解析访客和粉丝数据
        visitData.parse(data.getJSONObject("visit_data"));
        fansData.parse(data.getJSONObject("fans_data"));

        userBean.parse(data);
        // The flag is copied at parse time, so a later setOfficial does not reach userBean.
        userBean.setOfficial(official);

        activityData.parserJson4(data.getJSONObject("activity_data"));
        setShare(data.getBooleanValue("is_share"));
        // Always replaced, even when the target key is absent.
        setTarget(new EpetTargetBean(data.getJSONObject("target")));
        notifyTipBean.parse(data.getJSONObject("notify_tip"));
        // Replaced only when look_data is present; otherwise the previous bean remains.
        if(data.containsKey("look_data")){
            lookDataBean=new LookDataBean();
            lookDataBean.parse(data.getJSONObject("look_data"));
        }

        // Only myPets is rebuilt here; itemBeans stays unchanged until formatData runs.
        myPets.clear();
        JSONArray myPetData = data.getJSONArray("mypets");

        final int petSize = myPetData == null ? 0 : myPetData.size();
        if(petSize == 0){
            hasPet = false;

        }else{
            for (int i = 0; i < petSize; i++) {
                final JSONObject currentPetData = myPetData.getJSONObject(i);
                final PersonMainPetBean currentPetModel = new PersonMainPetBean(currentPetData, isSelf);
                // isShare was set above from is_share, so each pet gets this response's value.
                currentPetModel.setShare(isShare);
                currentPetModel.setOfficial(official);

                // userBean was parsed earlier in this method, so each pet receives the current
                // user icons.
                currentPetModel.addIconList(userBean.getIconBeans());
                //如果是宠物
                if(currentPetModel.isPet()){
                    hasPet = true;
                }
                myPets.add(currentPetModel);
            }
        }
    }

    public int formatData(String formatMode, String currentPid) {
        // Returns the clamped index, which is -1 when there are no entries.
        super.generateTopData(myPets, userBean, formatMode, currentPid);
        return mSelectPosition;
    }

    /**
     * 点击的条目是CP时, 将该CP及其前一个条目的红点标为已读
     */
    public void changeRedDotStatusByClick(int currentIndex) {
        // currentIndex must be in range. By the order generateTopData uses, the entry before a CP
        // is its pet, so for [A, A-CP, user] a click on 1 reads entries 1 and 0.
        if (!itemBeans.isEmpty()) {
            final int itemSize = itemBeans.size();
            for (int i = 0; i < itemSize; i++) {
                if (itemBeans.get(currentIndex).isCp()) {
                    itemBeans.get(currentIndex).readRedDot();
                    if (currentIndex > 0) {
                        itemBeans.get(currentIndex - 1).readRedDot();
                    }
                }
            }
        }
    }


    /**
     * For "user" this sets the user background. For "pet" it sets the first pet whose pid matches.
     * Other types change nothing.
     */
    public void setCoverImage(String bgPic, String pid, String type) {
        if("user".equals(type)){
            userBean.setBgPic(bgPic);
        }else if("pet".equals(type)){
            if(myPets.isEmpty() == false){
                for (PersonMainPetBean myPet : myPets) {
                    //找到对应的宠物
                    if(myPet.getPid().equals(pid)){
                        myPet.setBgPic(bgPic);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 每秒调用一次
     */
    public void globalSecondChanged() {
        // The trash bean advances on every call, while only CP entries in the current itemBeans
        // advance.
        trashBean.globalSecondChanged();
        if (itemBeans.isEmpty() == false) {
            for (PersonMainHeadItemBean itemBean : itemBeans) {
                if (itemBean.isCp()) {
                    itemBean.pcBean.globalSecondChanged();
                }
            }
        }
    }

    /**
     *  注入垃圾数据
     * @param trashStr 垃圾数据的JSON字符串
     */
    public void parseTrash(String trashStr) {
        //为空或者 {} 的时候要清空数据
        if (TextUtils.isEmpty(trashStr) || "{}".equals(trashStr)) {
            // An empty string or "{}" resets the trash bean; any other string is parsed into it.
            trashBean.reset();
        } else if(TextUtils.isEmpty(trashStr) == false){
            final JSONObject petTrashData = JSON.parseObject(trashStr);
            trashBean.parse(petTrashData);
        }
    }

    /**
     * Call this before parseUser, which copies the flag into userBean and each pet.
     */
    public void setOfficial(boolean official) {
        this.official = official;
    }

    public void setMoreTip(int moreTip) {
        this.moreTip = moreTip;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void parseShop(JSONObject shopData) {
        // A non-empty shop name here makes isShowShop return true.
        this.shopBean.parse(shopData);
    }
}
