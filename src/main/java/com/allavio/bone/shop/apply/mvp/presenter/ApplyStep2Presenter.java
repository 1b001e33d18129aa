/*
 * Drives the second shop-application step: it loads the form page, collects field values and
 * uploaded images into one ApplyFormBean, and submits that bean as a POST. The usual order starts
 * with applyPage. Then, as the user fills the form, come setFormInputValue, setApplyImageValue and
 * setTypeId (or setApplyFormBean to replace the whole bean), plus uploadApplyImage for each
 * picture. applySave comes last. Upload and save parameters live in fields reused across calls,
 * and every call reaches the view through getView(), so a view must be attached.
 */
package com.allavio.bone.shop.apply.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyFormBean;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyImageBean;
import com.allavio.bone.shop.apply.mvp.contract.IApplyShopStep2Contract;
import com.allavio.bone.shop.apply.mvp.model.ApplyStep2Model;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.HttpUploadCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpPresenter;

import java.io.File;
import java.util.TreeMap;

/**
 * 开店申请第二步逻辑处理类
 */
public class ApplyStep2Presenter extends MvpPresenter<IApplyShopStep2Contract.View> {

    /**
     * The form being built: created empty in the constructor, replaced by setApplyFormBean, and
     * read by setApplySaveParam when saving.
     */
    private ApplyFormBean mApplyFormBean;
    private ApplyStep2Model mApplyStep2Model;

    /**
     * The upload header, parameter and file maps are allocated once and reused, so each upload
     * overwrites the previous conf_name and file entries instead of adding new ones.
     */
    private TreeMap<String, Object> header;
    private TreeMap<String, Object> uploadParam;
    private TreeMap<String, File> fileParam;
    /**
     * Reused save payload, cleared and refilled on each applySave.
     */
    private TreeMap<String, Object> applySaveParam;

    /**
     * Multipart field name under which the chosen image file is sent.
     */
    private static final String UPLOAD_IMAGE_FILE_KEY = "file";
    private static final String UPLOAD_IMAGE_CONF_NAME_KEY = "conf_name";

    private static final String APPLY_SAVE_SHOP_NAME_KEY = "shop_name";
    private static final String APPLY_SAVE_OWNER_NAME_KEY = "owner_name";
    private static final String APPLY_SAVE_ID_CARD_NO_KEY = "id_card_no";
    private static final String APPLY_SAVE_OWNER_MOBILE_KEY = "owner_mobile";
    private static final String APPLY_SAVE_ADDRESS_KEY = "address";

    // 身份证正面信息上传的key
    public static final String APPLY_SAVE_ID_CARD_FRONT_KEY = "idcard_front";
    // 身份证背面信息上传的key
    public static final String APPLY_SAVE_ID_CARD_BACK_KEY = "idcard_back";
    // 法人手持身份证信息上传的key
    public static final String APPLY_SAVE_HOLD_IDCARD_FRONT_KEY = "hold_idcard_front";
    // 营业执照正本信息上传的key
    public static final String APPLY_SAVE_BLANK_FRONT_KEY = "blank_front";
    // 营业执照副本（本）信息上传的key
    public static final String APPLY_SAVE_BLANK_BACK_KEY = "blank_back";
    // 门店内部环境1信息上传的key
    public static final String APPLY_SAVE_ENVIRONMENT1_KEY = "environment1";
    // 门店内部环境2个信息上传的key
    public static final String APPLY_SAVE_ENVIRONMENT2_KEY = "environment2";
    // 门店外部照片信息上传的key
    public static final String APPLY_SAVE_DOOR_PHOTO_KEY = "door_photo";

    // 旅游社经营许可证
    public static final String APPLY_SAVE_TRAVEL_AGENCY_BUSINESS_LICENSE_KEY = "travel_agency_business_license";
    // 旅游社业务许可证
    public static final String APPLY_SAVE_TRAVEL_AGENCY_BUSINESS_PERMIT_KEY = "travel_agency_business_permit";


    /**
     * These keys are sent both with the page request and in the save payload.
     */
    private static final String APPLY_SAVE_TYPE_ID_KEY = "type_id";
    private static final String APPLY_SAVE_AUTH_ID_KEY = "auth_id";

    public ApplyStep2Presenter() {
        mApplyFormBean = new ApplyFormBean();
        mApplyStep2Model = new ApplyStep2Model();

        // 上传图片所用参数
        header = new TreeMap<String, Object>();
        // Every upload carries this multipart content type header.
        header.put("Content-Type", "multipart/form-data;");
        uploadParam = new TreeMap<String, Object>();
        fileParam = new TreeMap<>();

        // 保存表单数据所用的参数
        applySaveParam = new TreeMap<>();
    }


    /**
     * Requests the form for a shop type. A null or empty authId is sent as an empty string, while
     * typeId is sent as given.
     */
    public void applyPage(String typeId, String authId) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put(APPLY_SAVE_TYPE_ID_KEY, typeId);
        map.put(APPLY_SAVE_AUTH_ID_KEY, TextUtils.isEmpty(authId) ? "" : authId);

        String url = "shop/apply.html?do=applyPage";

        mApplyStep2Model.applyPage(url, url, map, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {

                String data = bean.getData();
                if (false == TextUtils.isEmpty(data)) {
                    // The parsed form goes only to the view; mApplyFormBean is not touched here
                    // and changes only through setApplyFormBean and the setters.
                    ApplyFormBean applyFormBean = new ApplyFormBean(JSON.parseObject(data));
                    getView().handleApplyPage(applyFormBean, true);
                } else {
                    // Empty data still notifies the view, with a null form.
                    getView().handleApplyPage(null, true);
                }

                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                // On error the view is notified with a null form before the parent error handling
                // runs.
                getView().handleApplyPage(null, true);
                return super.onError(tag, bean);
            }
        });

    }

    /**
     * Stores an uploaded image in the matching slot of the form bean, and unknown keys are
     * ignored. A null key throws NullPointerException, because a Java switch on a String calls
     * hashCode.
     */
    public void setApplyImageValue(String key, ApplyImageBean applyImageBean) {
        switch (key) {
            case APPLY_SAVE_TRAVEL_AGENCY_BUSINESS_PERMIT_KEY:
                mApplyFormBean.setTravelAgencyBusinessPermit(applyImageBean);
                break;
            case APPLY_SAVE_TRAVEL_AGENCY_BUSINESS_LICENSE_KEY:
                mApplyFormBean.setTravelAgencyBusinessLicense(applyImageBean);
                break;
            case APPLY_SAVE_HOLD_IDCARD_FRONT_KEY:
                mApplyFormBean.setHoldIdCardFront(applyImageBean);
                break;
            // 身份证正面信息上传的key
            case APPLY_SAVE_ID_CARD_FRONT_KEY:
                mApplyFormBean.setIdCardFront(applyImageBean);
                break;
            // 身份证背面信息上传的key
            case APPLY_SAVE_ID_CARD_BACK_KEY:
                mApplyFormBean.setIdCardBack(applyImageBean);
                break;
            // 营业执照正本信息上传的key
            case APPLY_SAVE_BLANK_FRONT_KEY:
                mApplyFormBean.setBlankFront(applyImageBean);
                break;
            // 营业执照副本（本）信息上传的key
            case APPLY_SAVE_BLANK_BACK_KEY:
                mApplyFormBean.setBlankBack(applyImageBean);
                break;

            // 门店内部环境1信息上传的key
            case APPLY_SAVE_ENVIRONMENT1_KEY:
                mApplyFormBean.setEnvironment1(applyImageBean);
                break;
            // 门店内部环境2个信息上传的key
            case APPLY_SAVE_ENVIRONMENT2_KEY:
                mApplyFormBean.setEnvironment2(applyImageBean);
                break;
            // 门店外部照片信息上传的key
            case APPLY_SAVE_DOOR_PHOTO_KEY:
                mApplyFormBean.setDoorPhoto(applyImageBean);
                break;
            default:
                break;
        }
    }

    /**
     * Stores a text field by key. Only owner name, ID card number, mobile and address are handled,
     * so any other key, including shop_name or null, is ignored.
     */
    public void setFormInputValue(String key, String value) {
        if (APPLY_SAVE_OWNER_NAME_KEY.equals(key)) {
            mApplyFormBean.setOwnerName(value);
        } else if (APPLY_SAVE_ID_CARD_NO_KEY.equals(key)) {
            mApplyFormBean.setIdCardNo(value);
        } else if (APPLY_SAVE_OWNER_MOBILE_KEY.equals(key)) {
            mApplyFormBean.setOwnerMobile(value);
        } else if (APPLY_SAVE_ADDRESS_KEY.equals(key)) {
            mApplyFormBean.setAddress(value);
        }
    }

    /**
     * The type id decides at save time whether the two travel-agency images are sent.
     */
    public void setTypeId(String typeId) {
        mApplyFormBean.setTypeId(typeId);
    }

    /**
     * Uploads one picture as the "file" part, with conf_name set to confName. The key is passed to
     * the model, and the view receives the callback's tag as its key.
     */
    public void uploadApplyImage(final String key, String confName, String filePath) {
        uploadParam.put(UPLOAD_IMAGE_CONF_NAME_KEY, confName);
        fileParam.put(UPLOAD_IMAGE_FILE_KEY, new File(filePath));

        String url = "shop/apply.html?do=uploadImg";
        // The view sees true only when data is non-empty; empty data, errors and cancellation all
        // report false with a null image.
        mApplyStep2Model.applyUploadImg(key, url, header, uploadParam, fileParam, getView().getRxLifecycle(), new HttpUploadCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                String data = bean.getData();
                if (false == TextUtils.isEmpty(data)) {
                    ApplyImageBean image = new ApplyImageBean(JSON.parseObject(data));
                    getView().handleApplyUploadImg(tag, image, true);
                } else {
                    getView().handleApplyUploadImg(tag, null, false);
                }
                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {

                getView().handleApplyUploadImg(tag, null, false);
                return false;
            }

            @Override
            public void onCancel(String tag) {
                getView().handleApplyUploadImg(tag, null, false);
            }

            @Override
            public void onProgress(File file, long total, long current, float percentage, int iNetworkTimes, int iContentTimes) {

            }
        });
    }

    /**
     * Reports the bean's own post flag, which applySave uses to skip submitting.
     */
    public boolean isFormPost(){
        return mApplyFormBean.isPost();
    }

    public void applySave() {
        // When the form is already marked as posted, nothing is sent and the view gets no
        // callback.
        if (isFormPost()) {
            return;
        }

        // The payload is rebuilt right before the request so it reflects the current bean.
        setApplySaveParam();

        String url = "shop/apply.html?do=applySave";
        mApplyStep2Model.applySaveForm(url, url, applySaveParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {

                String data = bean.getData();
                if (false == TextUtils.isEmpty(data)) {
                    // Non-empty data is parsed into a target bean and reported as success; empty
                    // data reports failure with null.
                    getView().handleApplySave(new EpetTargetBean(JSON.parseObject(data)), true);
                } else {
                    getView().handleApplySave(null, false);
                }

                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                // Errors report failure to the view before the parent error handling runs.
                getView().handleApplySave(null, false);
                return super.onError(tag, bean);
            }
        });
    }

    /**
     * Replaces the whole form bean; later setters and applySave act on this instance.
     */
    public void setApplyFormBean(ApplyFormBean applyFormBean) {
        mApplyFormBean = applyFormBean;
    }

    private void setApplySaveParam() {
        // Clearing first matters because the map is reused. Without it, travel-agency images from
        // an earlier save with type "2" would remain in a later save of another type.
        applySaveParam.clear();
        applySaveParam.put(APPLY_SAVE_SHOP_NAME_KEY, mApplyFormBean.getShopName());
        applySaveParam.put(APPLY_SAVE_OWNER_NAME_KEY, mApplyFormBean.getOwnerName());
        applySaveParam.put(APPLY_SAVE_ID_CARD_NO_KEY, mApplyFormBean.getIdCardNo());
        applySaveParam.put(APPLY_SAVE_OWNER_MOBILE_KEY, mApplyFormBean.getOwnerMobile());
        applySaveParam.put(APPLY_SAVE_ADDRESS_KEY, mApplyFormBean.getAddress());

        String typeId = mApplyFormBean.getTypeId();
        // Only type id "2" adds the two travel-agency images. Type "1" sends 15 entries (five text
        // fields, eight images, type_id and auth_id), while type "2" sends 17.
        if ("2".equals(typeId)){
            applySaveParam.put(APPLY_SAVE_TRAVEL_AGENCY_BUSINESS_PERMIT_KEY, mApplyFormBean.getTravelAgencyBusinessPermit().urlEncode());
            applySaveParam.put(APPLY_SAVE_TRAVEL_AGENCY_BUSINESS_LICENSE_KEY, mApplyFormBean.getTravelAgencyBusinessLicense().urlEncode());
        }
        // Each image is sent as the string returned by its bean's urlEncode, so every one of these
        // slots must hold a bean by this point.
        applySaveParam.put(APPLY_SAVE_HOLD_IDCARD_FRONT_KEY, mApplyFormBean.getHoldIdCardFront().urlEncode());
        applySaveParam.put(APPLY_SAVE_ID_CARD_FRONT_KEY, mApplyFormBean.getIdCardFront().urlEncode());
        applySaveParam.put(APPLY_SAVE_ID_CARD_BACK_KEY, mApplyFormBean.getIdCardBack().urlEncode());
        applySaveParam.put(APPLY_SAVE_BLANK_FRONT_KEY, mApplyFormBean.getBlankFront().urlEncode());
        applySaveParam.put(APPLY_SAVE_BLANK_BACK_KEY, mApplyFormBean.getBlankBack().urlEncode());
        applySaveParam.put(APPLY_SAVE_ENVIRONMENT1_KEY, mApplyFormBean.getEnvironment1().urlEncode());
        applySaveParam.put(APPLY_SAVE_ENVIRONMENT2_KEY, mApplyFormBean.getEnvironment2().urlEncode());
        applySaveParam.put(APPLY_SAVE_DOOR_PHOTO_KEY, mApplyFormBean.getDoorPhoto().urlEncode());

        applySaveParam.put(APPLY_SAVE_TYPE_ID_KEY, typeId);
        applySaveParam.put(APPLY_SAVE_AUTH_ID_KEY, mApplyFormBean.getAuthId());
    }

    @Override
    public void destroy() {

    }
}
