/*
 * Extends PetBean with a pet's home-page fields, its tag and icon lists, and an optional CP bean
 * built from the pet's own data. The data constructor sets the self flag and then calls
 * parseCircle. parseCircle fills the base PetBean first, then the local fields, and last the CP
 * bean, copying the owner uid, pid, name, photo and background into it before it parses the cp
 * object. The red dot comes only from that CP bean and is cleared together with it through
 * readDot, which PersonMainHeadItemBean calls when the dot is read.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.personal.personal.bean.PersonalMainHeadIconBean;
import com.allavio.mall.personal.personal.bean.PersonalMainHeadTagBean;
import com.allavio.mall.personal.personal.mvp.PersonMainTopModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过主页数据解析的宠物基础数据
 */
public class PersonMainPetBean extends PetBean {

    private String uid;
    private String provinceId;
    private String cityName;
    private String createtime;
    private String cardNumber;
    private String signature;
    private String petTypeRank;
    private EpetTargetBean target;
    private int bindPetTag;
    private EpetTargetBean petTagTarget;
    private String bgPic; //背景图
    private String cityId;
    public PersonMainHeadPcBean cpBean;
    private boolean ptDel;

    private String shareObject;
    private String shareFileCardNum;
    private boolean isSelf;
    /**
     * isShare and isOfficial are never read from JSON; only their setters change them.
     */
    private boolean isShare;
    private boolean isOfficial;
    private String shareVisitingCardNum;

    /**
     * Set only from the CP bean in parseCircle and cleared by readDot; no setter touches it.
     */
    private boolean redDot = false;

    private final List<PersonalMainHeadTagBean> tagBeans = new ArrayList<>();//标签集

    private final List<PersonalMainHeadIconBean> iconBeans = new ArrayList<>();//图标集

    /**
     * Leaves every field at its default and parses nothing, so cpBean is null and the lists stay
     * empty until parseCircle runs.
     */
    @Deprecated
    public PersonMainPetBean() {
    }

    /**
     * 主页的宠物，强制走自己的梳理分发
     * @param data     原数据
     * @param isSelf  是否是自己
     */
    public PersonMainPetBean(JSONObject data,boolean isSelf) {
        // The flag is set before parseCircle because both the CP decision and the new
        // PersonMainHeadPcBean read isSelf.
        setSelf(isSelf);
        parseCircle(data);
    }

    @Override
    public void parseCircle(JSONObject data) {
        // The base parse runs first, so the pid, pet name and photo URL copied into the CP bean
        // below are read after PetBean has handled this data.
        super.parseCircle(data);

        setSignature(data.getString("signature"));
        setPetTypeRank(data.getString("pet_type_rank"));
        setUid(data.getString("uid"));
        setBgPic(data.getString("bg_pic"));
        setCityName(data.getString("city_name"));
        setCreatetime(data.getString("createtime"));
        setCardNumber(data.getString("card_number"));
        setTarget(new EpetTargetBean(data.getJSONObject("target")));
        // getIntValue and getBooleanValue give 0 and false when the key is missing.
        setBindPetTag(data.getIntValue("bind_pet_tag"));
        setProvinceId(data.getString("province_id"));
        setPtDel(data.getBooleanValue("pt_del"));
        setCityId(data.getString("city_id"));
        setShareObject(data.getString("share_object"));
        setShareFileCardNum(data.getString("share_file_card_num"));
        setShareVisitingCardNum( data.getString("share_visiting_card_num"));
        petTagTarget = new EpetTargetBean(data.getJSONObject("pet_tag_target"));

        // Both lists are cleared before refilling, so a repeated parse replaces entries rather
        // than appending them. A missing array leaves its list empty.
        tagBeans.clear();
        JSONArray tagArray = data.getJSONArray("tags");
        int size = tagArray == null ? 0 : tagArray.size();
        if(size > 0){
            for (int i = 0; i < size; i++) {
                tagBeans.add(new PersonalMainHeadTagBean(tagArray.getJSONObject(i)));
            }
        }

        iconBeans.clear();
        JSONArray iconsArray = data.getJSONArray("icon_list");
        size = iconsArray == null?0:iconsArray.size();
        if(size > 0){
            for (int i = 0;i<size;i++){
                iconBeans.add(new PersonalMainHeadIconBean(iconsArray.getJSONObject(i)));
            }
        }


        // uid and bgPic were set above, so the CP bean receives this pet's values. The bean is
        // built only when the cp object exists and PersonMainTopModel.parseCPData accepts its
        // state for this self flag. Otherwise cpBean and redDot keep their earlier values, which
        // are null and false on a new bean.
        if(data.getJSONObject("cp") != null){
            JSONObject cpJSON = data.getJSONObject("cp");
            String state = cpJSON.getString("state");
            if(PersonMainTopModel.parseCPData( isSelf,state)){
                cpBean = new PersonMainHeadPcBean(isSelf);
                cpBean.setMasterUid(uid);
                cpBean.setMasterPid(super.getPid());
                cpBean.setMasterPetName(super.getPetName());
                cpBean.setMasterAvatar(super.getPetPhotoUrl());
                cpBean.setMasterBgPic(bgPic);
                // The owner fields are set before cpBean.parse, and redDot is copied only after
                // it, so the flag follows the CP bean's state once the cp object is parsed.
                cpBean.parse(cpJSON);
                redDot = cpBean.isRedDot();
            }
        }
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPetTypeRank(String petTypeRank) {
        this.petTypeRank = petTypeRank;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setBindPetTag(int bindPetTag) {
        this.bindPetTag = bindPetTag;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setPtDel(boolean ptDel) {
        this.ptDel = ptDel;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCpBean(PersonMainHeadPcBean cpBean) {
        this.cpBean = cpBean;
    }

    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }

    public void setShareFileCardNum(String shareFileCardNum) {
        this.shareFileCardNum = shareFileCardNum;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setPetTagTarget(EpetTargetBean petTagTarget) {
        this.petTagTarget = petTagTarget;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setShareVisitingCardNum(String shareVisitingCardNum) {
        this.shareVisitingCardNum = shareVisitingCardNum;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    /**
     * Copies into the existing final list instead of replacing it, so references from getIconBeans
     * stay valid. A null argument fails in addAll.
     */
    public void setIconBeans(List<PersonalMainHeadIconBean> iconBeans) {
        this.iconBeans.clear();
        this.iconBeans.addAll(iconBeans);
    }

    public void setTagBeans(List<PersonalMainHeadTagBean> tagBeans) {
        this.tagBeans.clear();
        this.tagBeans.addAll(tagBeans);
    }

    /**
     * Appends after the parsed icons. Unlike setIconBeans, this ignores null or empty input.
     */
    public void addIconList(List<PersonalMainHeadIconBean> list){
        if(null != list && !list.isEmpty()){
            iconBeans.addAll(list);
        }
    }

    /**
     * Clears this pet's dot and, when a CP bean exists, that bean's dot too, so a pet item stops
     * showing the dot in PersonMainHeadItemBean.
     */
    public void readDot(){
        this.redDot = false;
        if(cpBean != null){
            cpBean.readDot();
        }
    }

    public String getSignature() {
        return signature;
    }

    public String getPetTypeRank() {
        return petTypeRank;
    }

    public String getUid() {
        return uid;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public int getBindPetTag() {
        return bindPetTag;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public boolean isPtDel() {
        return ptDel;
    }

    public String getCityId() {
        return cityId;
    }

    public String getShareObject() {
        return shareObject;
    }

    public List<PersonalMainHeadTagBean> getTagBeans() {
        return tagBeans;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isShare() {
        return isShare;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public EpetTargetBean getPetTagTarget() {
        return petTagTarget;
    }

    public String getShareFileCardNum() {
        return shareFileCardNum;
    }

    public String getShareVisitingCardNum() {
        return shareVisitingCardNum;
    }

    public String getBgPic() {
        return bgPic;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public List<PersonalMainHeadIconBean> getIconBeans() {
        return iconBeans;
    }

    /**
     * True when the icon list holds no entries after parsing or adding.
     */
    public boolean isEmptyIcons(){
        return iconBeans == null || iconBeans.isEmpty();
    }

    public PersonMainHeadPcBean getCpBean() {
        return cpBean;
    }
}
