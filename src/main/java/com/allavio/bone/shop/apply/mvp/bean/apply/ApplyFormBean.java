/*
 * Holds one shop application form: text fields, ten image entries, a customer-service record and
 * an agreement, all filled from a JSON object by parse. isPost then decides whether the form is
 * complete enough to submit, and typeId chooses which fields are required. parse must run, or each
 * image setter be called, before isPost, because isPost calls getYse on the images it checks
 * without a null check. The getters and setters only store and return the fields.
 */
package com.allavio.bone.shop.apply.mvp.bean.apply;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.AgreementBean;

import java.util.Objects;

public class ApplyFormBean {
    /**类型，取值1或2*/
    private String typeId;
    /**签署Id*/
    private String authId;
    /**店铺名称*/
    private String shopName;
    /**申请人*/
    private String ownerName;
    /**身份证号*/
    private String idCardNo;
    /**手机号*/
    private String ownerMobile;
    /**联系地址*/
    private String address;

    /**营业执照*/
    private ApplyImageBean travelAgencyBusinessLicense;
    /**经营许可证*/
    private ApplyImageBean travelAgencyBusinessPermit;
    /**手持身份证正面照*/
    private ApplyImageBean holdIdCardFront;
    /**身份证正面照*/
    private ApplyImageBean idCardFront;
    /**身份证反面照*/
    private ApplyImageBean idCardBack;
    /**银行卡正面照*/
    private ApplyImageBean blankFront;
    /**银行卡反面照*/
    private ApplyImageBean blankBack;

    /**区域环境1*/
    private ApplyImageBean environment1;
    /**区域环境2*/
    private ApplyImageBean environment2;
    /**门面照片*/
    private ApplyImageBean doorPhoto;

    /**加盟客服*/
    private ApplyCustomerBean customer;

    /**协议*/
    private AgreementBean agreement;

    /**
     * Leaves every field null, so isPost with typeId "1" or "2" throws NullPointerException until
     * the images it checks are set.
     */
    public ApplyFormBean(){

    }
    public ApplyFormBean(JSONObject json){
        // Fills the form at once; see parse for how absent keys are handled.
        parse(json);
    }
    /**
     * Maps snake_case keys to fields, for example id_card_no to idCardNo and hold_idcard_front to
     * holdIdCardFront. A missing string key leaves its field null.
     */
    public void parse(JSONObject json){
        setTypeId(json.getString("type_id"));
        setAuthId(json.getString("auth_id"));
        setShopName(json.getString("shop_name"));
        setOwnerName(json.getString("owner_name"));
        setIdCardNo(json.getString("id_card_no"));
        setOwnerMobile(json.getString("owner_mobile"));
        setAddress(json.getString("address"));
        // Every image field gets a fresh ApplyImageBean even when its key is absent, because that
        // constructor ignores a null object. After parse, no image field is null, and a missing
        // image just has a null yse.
        ApplyImageBean travelAgencyBusinessPermit = new ApplyImageBean(json.getJSONObject("travel_agency_business_permit"));
        ApplyImageBean travelAgencyBusinessLicense = new ApplyImageBean(json.getJSONObject("travel_agency_business_license"));
        ApplyImageBean holdIdCardFront = new ApplyImageBean(json.getJSONObject("hold_idcard_front"));
        ApplyImageBean idCardFront = new ApplyImageBean(json.getJSONObject("idcard_front"));
        ApplyImageBean idCardBack = new ApplyImageBean(json.getJSONObject("idcard_back"));
        ApplyImageBean blankFront = new ApplyImageBean(json.getJSONObject("blank_front"));
        ApplyImageBean blankBack = new ApplyImageBean(json.getJSONObject("blank_back"));
        ApplyImageBean environment1 = new ApplyImageBean(json.getJSONObject("environment1"));
        ApplyImageBean environment2 = new ApplyImageBean(json.getJSONObject("environment2"));
        ApplyImageBean doorPhoto = new ApplyImageBean(json.getJSONObject("door_photo"));
        setTravelAgencyBusinessPermit(travelAgencyBusinessPermit);
        setTravelAgencyBusinessLicense(travelAgencyBusinessLicense);
        setHoldIdCardFront(holdIdCardFront);
        setIdCardFront(idCardFront);
        setIdCardBack(idCardBack);
        setBlankFront(blankFront);
        setBlankBack(blankBack);
        setEnvironment1(environment1);
        setEnvironment2(environment2);
        setDoorPhoto(doorPhoto);
        /**加盟客服*/
        setCustomer(new ApplyCustomerBean(json.getJSONObject("customer")));

    /**协议*/
        setAgreement(new AgreementBean(json.getJSONObject("agreement")));
    }

    /**
     * Stored as given; isPost compares it only against the strings "1" and "2".
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTravelAgencyBusinessLicense(ApplyImageBean travelAgencyBusinessLicense) {
        this.travelAgencyBusinessLicense = travelAgencyBusinessLicense;
    }

    public void setTravelAgencyBusinessPermit(ApplyImageBean travelAgencyBusinessPermit) {
        this.travelAgencyBusinessPermit = travelAgencyBusinessPermit;
    }

    public void setHoldIdCardFront(ApplyImageBean holdIdCardFront) {
        this.holdIdCardFront = holdIdCardFront;
    }

    public void setIdCardFront(ApplyImageBean idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setIdCardBack(ApplyImageBean idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setBlankFront(ApplyImageBean blankFront) {
        this.blankFront = blankFront;
    }

    public void setBlankBack(ApplyImageBean blankBack) {
        this.blankBack = blankBack;
    }

    public void setEnvironment1(ApplyImageBean environment1) {
        this.environment1 = environment1;
    }

    public void setEnvironment2(ApplyImageBean environment2) {
        this.environment2 = environment2;
    }

    public void setDoorPhoto(ApplyImageBean doorPhoto) {
        this.doorPhoto = doorPhoto;
    }

    public void setCustomer(ApplyCustomerBean customer) {
        this.customer = customer;
    }

    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getAuthId() {
        return authId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getAddress() {
        return address;
    }

    public ApplyImageBean getTravelAgencyBusinessLicense() {
        return travelAgencyBusinessLicense;
    }

    public ApplyImageBean getTravelAgencyBusinessPermit() {
        return travelAgencyBusinessPermit;
    }

    public ApplyImageBean getHoldIdCardFront() {
        return holdIdCardFront;
    }

    public ApplyImageBean getIdCardFront() {
        return idCardFront;
    }

    public ApplyImageBean getIdCardBack() {
        return idCardBack;
    }

    public ApplyImageBean getBlankFront() {
        return blankFront;
    }

    public ApplyImageBean getBlankBack() {
        return blankBack;
    }

    public ApplyImageBean getEnvironment1() {
        return environment1;
    }

    public ApplyImageBean getEnvironment2() {
        return environment2;
    }

    public ApplyImageBean getDoorPhoto() {
        return doorPhoto;
    }

    public ApplyCustomerBean getCustomer() {
        return customer;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    /**
     * Returns true only when typeId is "1" or "2" and every field required for that type is
     * non-empty. Any other typeId, including null, returns false. An image counts as present only
     * when its getYse is non-empty. Neither branch checks shopName, authId or any oss value.
     */
    public boolean isPost(){
        boolean isPost = false;
        //根据不同的类型来决定
        if(Objects.equals("1",typeId)){
            //类型为1时，需要检测的项目包括：申请人、身份证号，手机号，联系地址，手持身份证正面照，身份证正面照，身份证反面照，银行卡正面照，银行卡反面照，
            // 区域环境1，区域环境2，门店照片
            boolean hasApplyName = !TextUtils.isEmpty(ownerName);
            boolean hasOwnerMobile = !TextUtils.isEmpty(ownerMobile);
            boolean hasIdCardNo = !TextUtils.isEmpty(idCardNo);
            boolean hasAddress = !TextUtils.isEmpty(address);
            // An image parsed from an absent key has a null yse, which TextUtils.isEmpty treats as
            // empty, so it fails this check.
            boolean hasHoldIdCardFront = !TextUtils.isEmpty(holdIdCardFront.getYse());
            boolean hasIdCardFront = !TextUtils.isEmpty(idCardFront.getYse());
            boolean hasIdCardBack = !TextUtils.isEmpty(idCardBack.getYse());
            boolean hasBlankFront = !TextUtils.isEmpty(blankFront.getYse());
            boolean hasBlankBack = !TextUtils.isEmpty(blankBack.getYse());
            boolean hasEnvironment1 = !TextUtils.isEmpty(environment1.getYse());
            boolean hasEnvironment2 = !TextUtils.isEmpty(environment2.getYse());
            boolean hasDoorPhoto = !TextUtils.isEmpty(doorPhoto.getYse());
            // Example: all type "1" fields are filled but environment2 has yse "", so
            // hasEnvironment2 is false and the whole result is false.
            isPost = hasApplyName && hasOwnerMobile && hasIdCardNo &&
                    hasAddress && hasHoldIdCardFront && hasIdCardFront &&
                    hasIdCardBack && hasBlankFront && hasBlankBack &&
                    hasEnvironment1 && hasEnvironment2 && hasDoorPhoto;
        }else if(Objects.equals("2",typeId)){
            //类型为2时的检测项目则包括：申请人，申请人电话，身份证号，联系地址，营业执照，经营许可证，手持身份证正面照，身份证正面照，身份证反面照，
            // 银行卡正面照，银行卡反面照，区域环境1，区域环境2，门店照片
            boolean hasApplyName = !TextUtils.isEmpty(ownerName);
            boolean hasOwnerMobile = !TextUtils.isEmpty(ownerMobile);
            boolean hasIdCardNo = !TextUtils.isEmpty(idCardNo);
            boolean hasAddress = !TextUtils.isEmpty(address);
            // Type "2" requires the same twelve checks as type "1" plus the business permit and
            // licence, fourteen in all.
            boolean hasTravelBusinessPermit = !TextUtils.isEmpty(travelAgencyBusinessPermit.getYse());
            boolean hasTravelBusinessLicense = !TextUtils.isEmpty(travelAgencyBusinessLicense.getYse());
            boolean hasHoldIdCardFront = !TextUtils.isEmpty(holdIdCardFront.getYse());
            boolean hasIdCardFront = !TextUtils.isEmpty(idCardFront.getYse());
            boolean hasIdCardBack = !TextUtils.isEmpty(idCardBack.getYse());
            boolean hasBlankFront = !TextUtils.isEmpty(blankFront.getYse());
            boolean hasBlankBack = !TextUtils.isEmpty(blankBack.getYse());
            boolean hasEnvironment1 = !TextUtils.isEmpty(environment1.getYse());
            boolean hasEnvironment2 = !TextUtils.isEmpty(environment2.getYse());
            boolean hasDoorPhoto = !TextUtils.isEmpty(doorPhoto.getYse());
            isPost = hasApplyName && hasOwnerMobile && hasIdCardNo &&
                    hasAddress && hasTravelBusinessPermit && hasTravelBusinessLicense &&
                    hasHoldIdCardFront && hasIdCardFront && hasIdCardBack &&
                    hasBlankFront && hasBlankBack && hasEnvironment1 &&
                    hasEnvironment2 && hasDoorPhoto;
        }
        // Stays false when neither branch matched.
        return isPost;
    }
}
