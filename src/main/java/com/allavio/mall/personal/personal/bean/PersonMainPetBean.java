/*
 * Reads one pet entry for the personal page on top of the PetBean fields, from either an org.json
 * or a fastjson object. Each constructor calls the matching parseCircle, which runs the PetBean
 * parse first and then reads this class's keys. The isSelf, isShare, followed, isOfficial and
 * moreTip fields are not in the pet JSON: PersonMainTopBean.parse copies them from the owner's
 * data after each pet is built. The two parsers fill absent keys differently, so which parser
 * built the bean can change what callers see.
 */
package com.allavio.mall.personal.personal.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * Pet data plus the viewer-related flags that the owning user bean pushes in.
 */
public class PersonMainPetBean extends PetBean {

    private String signature;

    private String petTypeRank;

    private String uid;

    private String cityName;

    private int ptId;

    private String createtime;

    private String cardNumber;
    //疑似是跳转的内容
    private EpetTargetBean target;
    /**
     * Read as an int; an absent bind_pet_tag becomes 0 with both parsers.
     */
    private int bindPetTag;
    private String provinceId;
    private boolean ptDel;
    private String cityId;
    //统计
    private PersonMainPetStatisticsBean statisticsContent;

    /**
     * Not parsed here; set from PersonMainTopBean.parse after construction, like the four flags
     * below.
     */
    private boolean isSelf;//是否是自己

    private boolean isShare;//是否是分享

    /**
     * An int rather than a boolean, copied from the owning user's getFollowed().
     */
    private int followed;//是否有关注

    private boolean isOfficial;//是否是官方

    private boolean moreTip;//是否显示更多提示

    /**
     * Kept as the raw share_object string; no nested parsing is done.
     */
    private String share_object;

    private EpetTargetBean petTagTarget;

    /**
     * super() runs first so PetBean's defaults exist before parseCircle overwrites them from the
     * fastjson object.
     */
    public PersonMainPetBean(JSONObject object) {
        super();
        parseCircle(object);
    }

    public PersonMainPetBean(org.json.JSONObject object) {
        super();
        parseCircle(object);
    }

    /**
     * The org.json path uses opt* readers. An absent string key gives "", an absent int gives 0
     * and an absent boolean gives false, so none of these string fields comes out null when its
     * key is missing.
     */
    @Override
    public void parseCircle(org.json.JSONObject object) {
        super.parseCircle(object);
        setSignature(object.optString("signature"));
        setPetTypeRank(object.optString("pet_type_rank"));
        setUid(object.optString("uid"));
        setCityName(object.optString("city_name"));
        setPtId(object.optInt("pt_id"));
        setCreatetime(object.optString("createtime"));
        setCardNumber(object.optString("card_number"));
        // optJSONObject yields null when "target" is absent or not an object, and that null goes
        // straight into the EpetTargetBean constructor.
        setTarget(new EpetTargetBean(object.optJSONObject("target")));
        setBindPetTag(object.optInt("bind_pet_tag"));
        setProvinceId(object.optString("province_id"));
        setPtDel(object.optBoolean("pt_del"));
        setCityId(object.optString("city_id"));
        setShare_object(object.optString("share_object"));
        // Assigned directly instead of through setPetTagTarget; the setter only does the same
        // assignment.
        this.petTagTarget = new EpetTargetBean(object.optJSONObject("pet_tag_target"));
        setStatisticsContent(new PersonMainPetStatisticsBean(object.optJSONObject("statistics_content")));
    }

    /**
     * The fastjson path uses get* readers. getString gives null for an absent key, while
     * getIntValue and getBooleanValue give 0 and false. For example, a payload without "city_name"
     * leaves cityName "" through the org.json path but null through this one.
     */
    @Override
    public void parseCircle(JSONObject object) {
        super.parseCircle(object);
        setSignature(object.getString("signature"));
        setPetTypeRank(object.getString("pet_type_rank"));
        setUid(object.getString("uid"));
        setCityName(object.getString("city_name"));
        setPtId(object.getIntValue("pt_id"));
        setCreatetime(object.getString("createtime"));
        setCardNumber(object.getString("card_number"));
        setTarget(new EpetTargetBean(object.getJSONObject("target")));
        setBindPetTag(object.getIntValue("bind_pet_tag"));
        setProvinceId(object.getString("province_id"));
        setPtDel(object.getBooleanValue("pt_del"));
        setCityId(object.getString("city_id"));
        setShare_object(object.getString("share_object"));
        // getJSONObject gives null when "pet_tag_target" is absent, and that null is passed to
        // EpetTargetBean.
        this.petTagTarget = new EpetTargetBean(object.getJSONObject("pet_tag_target"));
        setStatisticsContent(new PersonMainPetStatisticsBean(object.getJSONObject("statistics_content")));
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPetTypeRank() {
        return petTypeRank;
    }

    public void setPetTypeRank(String petTypeRank) {
        this.petTypeRank = petTypeRank;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getPtId() {
        return ptId;
    }

    public void setPtId(int ptId) {
        this.ptId = ptId;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public int getBindPetTag() {
        return bindPetTag;
    }

    public void setBindPetTag(int bindPetTag) {
        this.bindPetTag = bindPetTag;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public boolean isPtDel() {
        return ptDel;
    }

    public void setPtDel(boolean ptDel) {
        this.ptDel = ptDel;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public PersonMainPetStatisticsBean getStatisticsContent() {
        return statisticsContent;
    }

    public void setStatisticsContent(PersonMainPetStatisticsBean statisticsContent) {
        this.statisticsContent = statisticsContent;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    /**
     * Only settable; PersonMainTopBean sets it to true when its int moreTip equals 1.
     */
    public void setMoreTip(boolean moreTip) {
        this.moreTip = moreTip;
    }

    public String getShare_object() {
        return share_object;
    }

    public void setShare_object(String share_object) {
        this.share_object = share_object;
    }

    public EpetTargetBean getPetTagTarget() {
        return petTagTarget;
    }

    public void setPetTagTarget(EpetTargetBean petTagTarget) {
        this.petTagTarget = petTagTarget;
    }
}
