/*
 * Runs the second step of a shop application: a form for owner details and photo uploads, labeled
 * as a foster or travel application from a "type_id" extra. Text edits and uploaded images go into
 * the presenter, which holds the form. After each change, the enter button's selected state is set
 * from the presenter's isFormPost check. Picking a photo uses one shared field,
 * mCurrentOpenAlbumType: selectAlum sets it to the slot key before the album opens, and the
 * picture callback reads it to decide which slot to fill. Submitting needs the agreement box
 * selected. On a successful save, the activity follows the returned target and closes both itself
 * and the step-1 screen.
 */
package com.allavio.bone.shop.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyCustomerBean;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyFormBean;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyImageBean;
import com.allavio.bone.shop.apply.mvp.contract.IApplyShopStep2Contract;
import com.allavio.bone.shop.apply.mvp.presenter.ApplyStep2Presenter;
import com.allavio.bone.shop.widget.apply.LabelEditView;
import com.allavio.bone.shop.widget.apply.LabelMultipleImageView;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.StringUtils;

import java.util.List;

public class ApplyShopStep2Activity extends PublishBaseActivity implements IApplyShopStep2Contract.View {

    /**
     * Compared with the number parsed from "type_id"; the branches below only handle these two
     * values.
     */
    private static final int APPLY_SHOP_TYPE_FOSTER = 1;
    private static final int APPLY_SHOP_TYPE_TRAVEL = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_apply_step_2_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    private EpetImageView mTopImage;
    private EpetImageView mCodeIcon;
    private LabelEditView mShopkeeperName;
    private LabelEditView mIDCard;
    private LabelEditView mMobilePhone;
    private LabelEditView mAddress;
    private LabelMultipleImageView mBusinessLicense;
    private LabelMultipleImageView mLicense;
    private LabelMultipleImageView mHoldIDCard;
    private LabelMultipleImageView mIDCardIcon;
    private LabelMultipleImageView mBankCard;
    private LabelMultipleImageView mEnvironment;
    private LabelMultipleImageView mFrontDoor;
    private EpetImageView mAgreementCheckBox;
    private EpetTextView mAgreement;
    private EpetImageView mEnterBtn;

    private ApplyStep2Presenter mApplyStep2Presenter = new ApplyStep2Presenter();
    /**
     * Stays TRAVEL when no "type_id" extra arrives.
     */
    private int mCurrentApplyType = APPLY_SHOP_TYPE_TRAVEL;
    /**
     * Key of the photo slot waiting for a picture; the same string is sent to the presenter as the
     * form key.
     */
    private String mCurrentOpenAlbumType;

    @Override
    public IMvpPresenter<IApplyShopStep2Contract.View> createPresenter() {
        return mApplyStep2Presenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTopImage = findViewById(R.id.shop_apply_step_2_consult_bg);
        mCodeIcon = findViewById(R.id.shop_apply_step_2_consult_code);
        mShopkeeperName = findViewById(R.id.shop_apply_step_2_shopkeeper_name);
        mIDCard = findViewById(R.id.shop_apply_step_2_id_number);
        mMobilePhone = findViewById(R.id.shop_apply_step_2_mobile_phone_number);
        mAddress = findViewById(R.id.shop_apply_step_2_shop_address);
        mBusinessLicense = findViewById(R.id.shop_apply_step_2_business_license);
        mLicense = findViewById(R.id.shop_apply_step_2_license);
        mHoldIDCard = findViewById(R.id.shop_apply_step_2_hold_id_card);
        mIDCardIcon = findViewById(R.id.shop_apply_step_2_id_card);
        mBankCard = findViewById(R.id.shop_apply_step_2_bank_card);
        mEnvironment = findViewById(R.id.shop_apply_step_2_environment);
        mFrontDoor = findViewById(R.id.shop_apply_step_2_front_door);
        mAgreementCheckBox = findViewById(R.id.shop_apply_step_2_agreement_check_box);
        mAgreement = findViewById(R.id.shop_apply_step_2_agreement);
        mEnterBtn = findViewById(R.id.shop_apply_step_2_enter_btn);

        // initData must run before initApplyFormStyle, which reads mCurrentApplyType set from the
        // extra.
        initData();
        initApplyFormStyle();
        initEvent();
    }

    private void initEvent() {
        // Each slot key here must also appear in showImageValue's switch, or a picked picture is
        // uploaded but never previewed.
        mBusinessLicense.setLeftImageOnclickListener(view -> uploadImageOnclick("travel_agency_business_permit", view));
        mLicense.setLeftImageOnclickListener(view -> uploadImageOnclick("travel_agency_business_license", view));
        mHoldIDCard.setLeftImageOnclickListener(view -> uploadImageOnclick("hold_idcard_front", view));
        mIDCardIcon.setLeftImageOnclickListener(view -> uploadImageOnclick("idcard_front", view));
        mIDCardIcon.setRightImageOnclickListener(view -> uploadImageOnclick("idcard_back", view));
        mBankCard.setLeftImageOnclickListener(view -> uploadImageOnclick("blank_front", view));
        mBankCard.setRightImageOnclickListener(view -> uploadImageOnclick("blank_back", view));
        mEnvironment.setLeftImageOnclickListener(view -> uploadImageOnclick("environment1", view));
        mEnvironment.setRightImageOnclickListener(view -> uploadImageOnclick("environment2", view));
        mFrontDoor.setLeftImageOnclickListener(view -> uploadImageOnclick("door_photo", view));

        mAgreement.setOnClickListener(view -> agreementOnclick());
        mAgreementCheckBox.setOnClickListener(view -> agreementCheckOnclick());
        mEnterBtn.setOnClickListener(view -> enterOnclick());

        // Each field is bound to a form key, and its full text is sent to the presenter after
        // every edit.
        mShopkeeperName.addTextChangedListener(new TextWatcherListener("owner_name"));
        mIDCard.addTextChangedListener(new TextWatcherListener("id_card_no"));
        mMobilePhone.addTextChangedListener(new TextWatcherListener("owner_mobile"));
        mAddress.addTextChangedListener(new TextWatcherListener("address"));

        // The tag is only set in handleApplyPage, so before the page loads a tap copies nothing.
        mTopImage.setOnClickListener(view -> copyWechatNum(view));
    }

    private void initData() {
        Intent intent = getIntent();
        String typeId = intent.getStringExtra("type_id");
        String authId = intent.getStringExtra("auth_id");

        if (!TextUtils.isEmpty(typeId)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric extra. A number other
            // than 1 or 2 matches neither branch in isFoster, while the label ternaries fall back
            // to travel text.
            mCurrentApplyType = Integer.parseInt(typeId);
            mApplyStep2Presenter.setTypeId(typeId);
        }

        // Called even when both extras are null; the presenter receives whatever arrived.
        mApplyStep2Presenter.applyPage(typeId, authId);
    }

    /**
     * The slot key is recorded through selectAlum; the tapped view is not used.
     */
    private void uploadImageOnclick(String imageType, View view) {
        selectAlum(imageType);
    }

    /**
     * 复制微信
     */
    private void copyWechatNum(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof ApplyCustomerBean)) {
            return;
        }

        ApplyCustomerBean bean = (ApplyCustomerBean) tag;
        StringUtils.copyText(this, bean.getWxNo());
        EpetToast.getInstance().show("复制成功");
    }

    private void agreementCheckOnclick() {
        // Flips the checkbox, and the enter button takes the same state until the next
        // switchEnterBtnStatus call overwrites it with the form check.
        boolean isNowReady = mAgreementCheckBox.isSelected();
        mAgreementCheckBox.setSelected(!isNowReady);
        mEnterBtn.setSelected(!isNowReady);
    }

    private void agreementOnclick() {

    }

    private void enterOnclick() {
        // Only the checkbox gates the save here; the enter button's selected state is not
        // consulted.
        boolean isAgreement = mAgreementCheckBox.isSelected();
        if (!isAgreement) {
            return;
        }

        // The loading shown here is dismissed in handleApplySave on both success and failure.
        showLoading();
        mApplyStep2Presenter.applySave();
    }

    private class TextWatcherListener implements TextWatcher {

        /**
         * Form key passed to the presenter with the field's text.
         */
        private String type;
        private TextWatcherListener(String type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mApplyStep2Presenter.setFormInputValue(type, s.toString());
            switchEnterBtnStatus();
        }
    }

    /**
     * 初始化申请表单样式
     */
    private void initApplyFormStyle() {
        // Title, hints, labels and the door icon below all branch on FOSTER; any other type gets
        // the travel wording.
        setTitle(mCurrentApplyType == APPLY_SHOP_TYPE_FOSTER ? "申请寄养店铺" : "申请旅游店铺");

        mShopkeeperName.setLabel("店主姓名");
        mShopkeeperName.setEditHint("填写店主姓名");

        mIDCard.setLabel("身份证号");
        mIDCard.setEditHint("填写店主身份证号");

        mMobilePhone.setLabel("手机号码");
        mMobilePhone.setEditHint("填写店铺经营手机号");
        mMobilePhone.setEditInputType(InputType.TYPE_CLASS_PHONE);

        mAddress.setLabel("店铺地址");
        mAddress.setEditHint(mCurrentApplyType == APPLY_SHOP_TYPE_FOSTER ? "填写寄养家庭地址": "填写旅行社地址");

        // Called without a form, so travel slots show placeholder icons; handleApplyPage calls it
        // again with the loaded form to put in the saved images.
        isFoster(null);

        mHoldIDCard.setLabel("手持身份证照片");
        mHoldIDCard.setMultipleImageResLeft(R.drawable.shop_apply_hold_id_card_icon);

        mIDCardIcon.setLabel("身份证照片");
        mIDCardIcon.setMultipleImageResLeft(R.drawable.shop_apply_id_card_positive_icon);
        mIDCardIcon.setMultipleImageResRight(R.drawable.shop_apply_id_card_back_icon);

        mBankCard.setLabel("本人银行卡正面照");
        mBankCard.setMultipleImageResLeft(R.drawable.shop_apply_bank_card_positive_icon);
        mBankCard.setMultipleImageResRight(R.drawable.shop_apply_bank_card_back_icon);

        mEnvironment.setLabel(mCurrentApplyType == APPLY_SHOP_TYPE_FOSTER ? "寄养环境照片  2张" : "旅行社环境照片 2张");
        mEnvironment.setMultipleImageResLeft(R.drawable.shop_apply_environment_icon);
        mEnvironment.setMultipleImageResRight(R.drawable.shop_apply_environment_icon);

        mFrontDoor.setLabel(mCurrentApplyType == APPLY_SHOP_TYPE_FOSTER ? "寄养地址门头照" : "旅行社门头照");
        mFrontDoor.setMultipleImageResLeft(mCurrentApplyType == APPLY_SHOP_TYPE_FOSTER ?
                R.drawable.shop_apply_foster_address_front_door_icon : R.drawable.shop_apply_travel_address_front_door_icon);
    }

    private void isFoster(ApplyFormBean bean) {
        if (mCurrentApplyType == APPLY_SHOP_TYPE_FOSTER) {
            mBusinessLicense.setVisibility(View.GONE);
            mLicense.setVisibility(View.GONE);
        } else if (mCurrentApplyType == APPLY_SHOP_TYPE_TRAVEL) {
            mBusinessLicense.setVisibility(View.VISIBLE);
            mLicense.setVisibility(View.VISIBLE);

            mBusinessLicense.setLabel("旅行社业务经营许可证照片");
            mLicense.setLabel("旅行社营业执照照片");
            // A null form means nothing is loaded yet, so drawable placeholders are used instead
            // of stored image paths.
            if (bean == null) {
                mBusinessLicense.setMultipleImageResLeft(R.drawable.shop_apply_business_license_icon);
                mLicense.setMultipleImageResLeft(R.drawable.shop_apply_license_icon);
            } else {
                mBusinessLicense.setMultipleImagePathLeft(bean.getTravelAgencyBusinessPermit().getOss());
                mLicense.setMultipleImagePathLeft(bean.getTravelAgencyBusinessLicense().getOss());
            }
        }

        // The agreement text needs the loaded form; only the agreement name is recolored inside
        // the sentence.
        if (bean != null) {
            String agreementName = bean.getAgreement().getAgreementName();
            mAgreement.setTextAssColor("我已知晓并同意" + agreementName, agreementName, Color.parseColor("#586B95"));
        }
    }

    /**
     * 记录当前上传图片类型并打开相册
     */
    private void selectAlum(final String type) {
        // Must be set before the album opens, because the picture callback reads this field to
        // know which slot to fill.
        mCurrentOpenAlbumType = type;
        openAlbum(1);
    }

    @Override
    protected void selectPictureCallback(boolean isCompress, List<String> files) {
        // The album hands back a list; the single picked picture goes on as the thumbnail.
        if (files != null && !files.isEmpty()) {
            // Only the first returned path is used.
            getThumbnailImage(files.get(0));
        }
    }

    protected void getThumbnailImage(String thumbnail) {
        // The preview appears before the upload result, so a failed upload leaves the picture
        // shown but not stored in the form.
        showImageValue(thumbnail);
        mApplyStep2Presenter.uploadApplyImage(mCurrentOpenAlbumType, mCurrentOpenAlbumType, thumbnail);
    }

    protected void getOriginImage(String origin) {

    }

    @Override
    public void handleApplyPage(ApplyFormBean bean, boolean isPass) {
        dismissLoading();

        // The customer bean becomes the top image's tag so copyWechatNum can read its number
        // later.
        ApplyCustomerBean customer = bean.getCustomer();
        mTopImage.setImageBean(customer.getBgImg());
        mTopImage.setTag(customer);

        // The presenter gets the loaded form before any field is filled from it.
        mApplyStep2Presenter.setApplyFormBean(bean);

        mShopkeeperName.setEditText(bean.getOwnerName());
        mIDCard.setEditText(bean.getIdCardNo());
        mMobilePhone.setEditText(bean.getOwnerMobile());
        mAddress.setEditText(bean.getAddress());

        mCodeIcon.setImageUrl(bean.getCustomer().getCodeImage());

        // With the form present, this loads the stored license images for travel shops and sets
        // the agreement text.
        isFoster(bean);

        mHoldIDCard.setMultipleImagePathLeft(bean.getHoldIdCardFront().getOss());
        mIDCardIcon.setMultipleImagePathLeft(bean.getIdCardFront().getOss());
        mIDCardIcon.setMultipleImagePathRight(bean.getIdCardBack().getOss());
        mBankCard.setMultipleImagePathLeft(bean.getBlankFront().getOss());
        mBankCard.setMultipleImagePathRight(bean.getBlankBack().getOss());
        mEnvironment.setMultipleImagePathLeft(bean.getEnvironment1().getOss());
        mEnvironment.setMultipleImagePathRight(bean.getEnvironment2().getOss());
        mFrontDoor.setMultipleImagePathLeft(bean.getDoorPhoto().getOss());
    }

    @Override
    public void handleApplyUploadImg(String tag, ApplyImageBean applyImageBean, boolean isPass) {
        // On a failed upload nothing is stored and the button state is left as it was.
        if (!isPass) {
            return;
        }

        // The tag is the slot key passed to uploadApplyImage, so the image lands in the matching
        // form entry.
        mApplyStep2Presenter.setApplyImageValue(tag, applyImageBean);
        switchEnterBtnStatus();
    }

    @Override
    public void handleApplySave(EpetTargetBean target, boolean isPass) {
        dismissLoading();

        // On failure the form stays open, so the user can edit and submit again.
        if (!isPass) {
            return;
        }

        // The next page opens before both step screens are closed.
        target.go(this);

        // Step 1 is found by class name and closed, so going back skips the guide screen.
        Activity applyStep1Activity = AppManager.newInstance().findActivityByClassName("ApplyShopStep1Activity");
        if (applyStep1Activity != null) {
            applyStep1Activity.finish();
        }

        finish();
    }

    private void showImageValue(final String thumbnail) {
        // A switch on a null String throws NullPointerException, so this depends on selectAlum
        // having set the key first.
        switch (mCurrentOpenAlbumType) {
            case "travel_agency_business_permit" :
                mBusinessLicense.setMultipleImagePathLeft(thumbnail);
                break;
            case "travel_agency_business_license" :
                mLicense.setMultipleImagePathLeft(thumbnail);
                break;
            case "hold_idcard_front" :
                mHoldIDCard.setMultipleImagePathLeft(thumbnail);
                break;
            case "idcard_front" :
                mIDCardIcon.setMultipleImagePathLeft(thumbnail);
                break;
            case "idcard_back" :
                mIDCardIcon.setMultipleImagePathRight(thumbnail);
                break;
            case "blank_front" :
                mBankCard.setMultipleImagePathLeft(thumbnail);
                break;
            case "blank_back" :
                mBankCard.setMultipleImagePathRight(thumbnail);
                break;
            case "environment1" :
                mEnvironment.setMultipleImagePathLeft(thumbnail);
                break;
            case "environment2" :
                mEnvironment.setMultipleImagePathRight(thumbnail);
                break;
            case "door_photo" :
                mFrontDoor.setMultipleImagePathLeft(thumbnail);
                break;
            default: break;
        }
    }

    /**
     * 切换按钮状态
     */
    private void switchEnterBtnStatus() {
        // The presenter decides whether the form is complete; the selected state only marks the
        // button as ready.
        boolean isPass = mApplyStep2Presenter.isFormPost();
        mEnterBtn.setSelected(isPass);
    }
}
