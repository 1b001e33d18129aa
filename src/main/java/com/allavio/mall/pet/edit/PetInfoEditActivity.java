/*
 * Shows an existing pet's profile and saves each field as soon as the user changes it. At start it
 * asks PetInfoEditPresenter for the pet in the "pid" extra and fills the views in
 * getPetInfoCallBack. Child screens for name, signature and address report back through
 * onActivityResult. The album, crop and upload callbacks from BaseUploadActivity deliver avatar
 * and dog-certificate images to uploadComplete. Each change is first written into the presenter's
 * PetEditBean, the state all these paths share, and then savePetInfo asks the presenter to save.
 * Deletion goes through a confirm dialog and closes the screen once the presenter reports success.
 */
package com.allavio.mall.pet.edit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.ConfirmDialogStyleMessageIconBuilder;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.address.AddressActivity;
import com.allavio.mall.common.widget.address.bean.AddressLocationBean;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.activity.PetSignatureActivity;
import com.allavio.mall.pet.add.bean.PetEditBean;
import com.allavio.mall.pet.add.mvp.IPetInfoContract;
import com.allavio.mall.pet.add.mvp.PetInfoEditPresenter;
import com.allavio.mall.pet.widget.AddressAuthorizationDialog;
import com.allavio.mall.pet.widget.PetAvatarDefDialog;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class PetInfoEditActivity extends BaseUploadActivity implements IPetInfoContract.View{

    /**
     * Request codes that onActivityResult uses to tell child-screen results apart. They are
     * checked next to the base class's OPEN_ALBUM, and the location permission uses 2084, so new
     * codes must differ from both.
     */
    private static final int BREED_REQUEST_CODE = 2085;
    private static final int ADDRESS_BREED_REQUEST_CODE = 2086;
    private static final int ADD_SIGNATURE_REQUEST_CODE = 2087;
    private static final int EDIT_PET_NAME_REQUEST_CODE = 2088;
    private static final int ALBUM_TYPE_PET_AVATAR = 1;
    private static final int ALBUM_TYPE_PET_SYNDROME = 2;
    /**
     * The album, crop and upload callbacks are shared by both images, so this field tells them
     * apart. It must be set before openAlbum, and selectPictureCallback, uploadComplete and
     * onActivityResult all branch on it.
     */
    private int albumType;

    private EpetImageView mPetAvatar;
    private FrameLayout mCardNumLayout;
    private EpetTextView mCardNum;
    private EpetTextView mPetNickName;
    private EpetImageView mPetGander;
    private EpetTextView mPetBreed, mPetBirthDay, mPetAddress;
    private EpetImageView mPetDogSyndrome;
    private View mPetDogSyndromeLayout;
    private EpetTextView mPetSignature;

    /**
     * Maps the bean's sex code to its icon: 1 to the male drawable, 2 to the female one. Any other
     * code gets null from get, which is then passed to setImageDrawable.
     */
    private HashMap<Integer, Drawable> ganderDrawableMap = new HashMap<>();

    /**
     * createPresenter hands this same instance to the base class. Its PetEditBean holds the pet
     * being edited.
     */
    private final PetInfoEditPresenter mPetInfoEditPresenter = new PetInfoEditPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_pet_info_edit_layout;
    }

    @Override
    public PetInfoEditPresenter createPresenter() {
        return mPetInfoEditPresenter;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        mPetAvatar = findViewById(R.id.pet_avatar);
        mCardNumLayout = findViewById(R.id.pet_card_num_layout);
        mCardNum = findViewById(R.id.pet_card_num);
        mPetNickName = findViewById(R.id.pet_nickname);
        mPetGander = findViewById(R.id.pet_gander_icon);
        mPetBreed = findViewById(R.id.pet_breed);
        mPetBirthDay = findViewById(R.id.pet_birthday);
        mPetAddress = findViewById(R.id.pet_address);
        mPetDogSyndrome = findViewById(R.id.pet_dog_syndrome);
        mPetDogSyndromeLayout = findViewById(R.id.pet_dog_syndrome_layout);
        mPetSignature = findViewById(R.id.pet_signature);

        // Must be filled before getPetInfoCallBack runs, which the request in initData below
        // triggers.
        ganderDrawableMap.put(1, ContextCompat.getDrawable(this, R.drawable.pet_gander_man));
        ganderDrawableMap.put(2, ContextCompat.getDrawable(this, R.drawable.pet_gander_woman));
        mPetAvatar.configTransformations(new CenterCrop(), new CircleTransformation());

        // Listeners are attached before the pet is requested. The address dialog opens at once
        // when the launcher passed "show_address" as "1".
        initEvent();
        initData();
        if ("1".equals(getIntent().getStringExtra("show_address"))) {
            showAddressAuthorizationDialog();
        }
    }

    private void initEvent() {
        findViewById(R.id.pet_avatar_layout).setOnClickListener(view -> {
            addPetAvatar();
        });

        findViewById(R.id.pet_nickname_layout).setOnClickListener(view -> editNickNameEvent());

        findViewById(R.id.pet_address_layout).setOnClickListener(view -> showAddressAuthorizationDialog());

        findViewById(R.id.pet_signature_layout).setOnClickListener(v -> editPetSignature());

        findViewById(R.id.pet_delete_btn).setOnClickListener(v -> deletePet());

        // Opens the "pet_card_info" route, which PetRouterConfig binds to PetCredentialsActivity,
        // passing this pet's id.
        mCardNumLayout.setOnClickListener(v -> {
            String petId = getIntent().getStringExtra("pid");
            HashMap<String, String> params = new HashMap<>();
            params.put("pid", petId);
            EpetRouter.goPage(PetInfoEditActivity.this, "pet_card_info", params);
        });

        mPetDogSyndromeLayout.setOnClickListener(v -> {
            addPetSyndrome();
        });
    }

    private void initData(){
        String pid = getIntent().getStringExtra("pid");
        // Sex starts as 1, the male icon, before the request. Whether the loaded data replaces it
        // is up to the presenter.
        mPetInfoEditPresenter.getPetEditBean().setSex(1);
        mPetInfoEditPresenter.httpRequestPetInfo(pid);
    }

    private void savePetInfo(){
        mPetInfoEditPresenter.httpSavePetInfo();
    }

    private void deletePet() {
        // Styles the phrase 数据无法恢复, which the message below also contains, as yellow and
        // underlined.
        ArrayList buildList = new ArrayList<>();
        ConfirmDialogStyleMessageIconBuilder.TextStyleBuilder unRevertMsgStyle = new ConfirmDialogStyleMessageIconBuilder.TextStyleBuilder();
        unRevertMsgStyle.setStyleText("数据无法恢复");
        unRevertMsgStyle.setUnderscore(true);
        unRevertMsgStyle.setStyleTextColor(Color.parseColor("#FFD600"));
        buildList.add(unRevertMsgStyle);
        EpetDialog.showConfirmDialogStyleTextIcon(
                this,
                "删除宠物后，所有宠物档案信息将一并删除，数据无法恢复，确定删除吗？",
                "",
                R.drawable.common_warning_yellow_icon,
                buildList,
                (dbi, dialogView) -> {
                    dbi.dismiss();
                    return false;
                },
                (dbi, dialogView) -> {
                    dbi.dismiss();
                    showLoading();
                    mPetInfoEditPresenter.httpDeletePetById();
                    return false;
                }
        );
    }

    private void addPetAvatar(){
        albumType = ALBUM_TYPE_PET_AVATAR;
        // Both pickers open the album for a single image and differ only in the albumType set just
        // before.
        openAlbum(1);
    }

    private void addPetSyndrome(){
        albumType = ALBUM_TYPE_PET_SYNDROME;
        openAlbum(1);
    }

    @Override
    protected void selectPictureCallback(boolean requestSuccess, List<String> pathList) {
        super.selectPictureCallback(requestSuccess, pathList);
        // Returns early when hasPath rejects the list; otherwise only the first path is used.
        if (!hasPath(pathList)) {
            return;
        }

        String path = pathList.get(0);
        // An avatar goes through a 1:1 crop and is uploaded from cropPictureCallback with type
        // PET. A certificate photo is previewed from its local path and uploaded straight away
        // with type OTHER.
        if(albumType == ALBUM_TYPE_PET_AVATAR){
            goCropPicture(path, "", 1, 1);
        }else if(albumType == ALBUM_TYPE_PET_SYNDROME){
            mPetDogSyndrome.setImagePath(path);
            mPresenter.addBean(path, "pic", HttpMediaRequset.UpLoadType.OTHER);
            mPresenter.start();
        }
    }

    @Override
    protected void cropPictureCallback(Uri resultUri, String newPath) {
        super.cropPictureCallback(resultUri, newPath);
        // An empty crop path queues no upload, and the avatar keeps its previous image.
        if(!TextUtils.isEmpty(newPath)) {
            mPetAvatar.setImagePath(newPath);
            mPresenter.addBean(newPath, "pic", HttpMediaRequset.UpLoadType.PET);
            mPresenter.start();
        }
    }

    @Override
    public void uploadComplete(String key, List<UploadFileBean> resultList) {
        // Reads only the first uploaded file. Its URL replaces the local preview and goes into the
        // bean field chosen by albumType (photo or dog certificate), then the bean is saved.
        UploadFileBean fileBean = resultList.get(0);
        String url = fileBean.getUrl();
        if(albumType == ALBUM_TYPE_PET_AVATAR){
            mPetAvatar.setImageUrl(url);
            mPetInfoEditPresenter.getPetEditBean().setPhoto(url);
        }else if(albumType == ALBUM_TYPE_PET_SYNDROME){
            mPetDogSyndrome.setImageUrl(url);
            mPetInfoEditPresenter.getPetEditBean().setDogCertificate(url);
        }
        savePetInfo();
    }

    private void editNickNameEvent() {
        String nickname = mPetNickName.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("petName", nickname);

        // Opens the "edit_pet_name" route (EditPetNameActivity) with the current label as
        // "petName". The edited name comes back under EDIT_PET_NAME_REQUEST_CODE.
        EpetRouter.goPage(this, "edit_pet_name", EDIT_PET_NAME_REQUEST_CODE, params);
    }

    private void editAddressEvent() {
        // The chosen address comes back under ADDRESS_BREED_REQUEST_CODE, where onActivityResult
        // reads its name and ids extras.
        AddressActivity.goAddressSelect(getContext(), ADDRESS_BREED_REQUEST_CODE);
    }

    private void editPetSignature() {
        String pid = getIntent().getStringExtra("pid");
        Intent intent = new Intent(this, PetSignatureActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("signature", mPetSignature.getText().toString());
        // Started directly rather than through the router. onActivityResult reads the "signature"
        // extra back under ADD_SIGNATURE_REQUEST_CODE.
        startActivityForResult(intent, ADD_SIGNATURE_REQUEST_CODE);
    }

    @Override
    public void getPetInfoCallBack(PetEditBean info) {
        dismissLoading();

        // Fills the views from the loaded bean. An empty certificate or signature leaves that view
        // as laid out instead of blanking it.
        mCardNum.setTextGone(info.getCardNum());
        mPetAvatar.setImageUrl(info.getPhoto());
        mPetNickName.setText(info.getName());
        mPetGander.setImageDrawable(ganderDrawableMap.get(info.getSex()));
        mPetBreed.setText(info.getType());
        mPetBirthDay.setText(info.getBirthday());
        // A null or empty area name is shown as empty text.
        mPetAddress.setText(TextUtils.isEmpty(info.getActiveAreaName()) ? "" : info.getActiveAreaName());

        String dogSyndrome = info.getDogCertificate();
        if(!TextUtils.isEmpty(dogSyndrome)) {
            mPetDogSyndrome.setImageUrl(dogSyndrome);
        }

        if(!TextUtils.isEmpty(info.getSignature())) {
            mPetSignature.setText(info.getSignature());
        }

        String petType = info.getPetType();
        // The certificate row shows only when petType is exactly "dog"; any other value, null
        // included, hides it.
        mPetDogSyndromeLayout.setVisibility("dog".equals(petType) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectAvatar(String url) {
        mPetAvatar.setImageUrl(url);
    }

    @Override
    public void savePetInfoCallBack(PetBean info, boolean success) {
        dismissLoading();
    }

    @Override
    public void handledSaveUserInfo(String key, String url) {

    }

    @Override
    public void handledDeletePet(boolean success) {
        dismissLoading();
        // On failure the screen stays open. On success a toast confirms the deletion and the
        // screen closes.
        if (success) {
            EpetToast.getInstance().show("已删除");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK stop here, so the branches below read data without
        // rechecking resultCode.
        if(resultCode != RESULT_OK){
            // Avatar picking was cancelled: offer the default avatars if the pet still has none of its own
            if(requestCode == OPEN_ALBUM && data == null && albumType != ALBUM_TYPE_PET_SYNDROME){
                final PetEditBean petBean = mPetInfoEditPresenter.getPetEditBean();
                if(!petBean.isDefaultAvatar()) {
                    return;
                }

                // Choosing an avatar in this dialog sets the default-avatar flag to false, so
                // later cancellations skip the dialog.
                showSystemAvatarDialog(petBean.getPetType());
            }
            return;
        }

        if(requestCode == BREED_REQUEST_CODE && resultCode == RESULT_OK) {
            // The extra holds a JSON string with petType, typeValue and type, which
            // parsePetTypeData unpacks.
            String petTypeData = data.getStringExtra("pet_type_result_data");
            parsePetTypeData(petTypeData);
        }else if(requestCode == ADDRESS_BREED_REQUEST_CODE){
            String address = data.getStringExtra("param_address_name");
            String ids = data.getStringExtra("param_address_ids");
            // Commas in the address name become dashes, so "A,B,C" is shown and stored as "A-B-C".
            // The ids are stored unchanged as the active area.
            if(address != null){
                address = address.replaceAll(",","-");
            }
            parseAddress(address, ids);
            savePetInfo();
        }else if(requestCode == ADD_SIGNATURE_REQUEST_CODE){
            // This branch and the name branch below both put the returned value into the bean,
            // mirror it in the view and save at once.
            String signature = data.getStringExtra("signature");
            mPetInfoEditPresenter.getPetEditBean().setSignature(signature);
            mPetSignature.setText(signature);
            savePetInfo();
        }else if(requestCode == EDIT_PET_NAME_REQUEST_CODE && resultCode == RESULT_OK){
            String petName = data.getStringExtra("petName");
            mPetInfoEditPresenter.getPetEditBean().setName(petName);
            mPetNickName.setTextGone(petName);
            savePetInfo();
        }
    }

    private void parsePetTypeData(String data) {
        // Empty or missing data leaves breed and pet type unchanged.
        if(TextUtils.isEmpty(data))
            return;

        JSONObject jsonObject = JSON.parseObject(data);
        String petType = jsonObject.getString("petType");
        String typeValue = jsonObject.getString("typeValue");
        String type = jsonObject.getString("type");
        // Uses the same "dog" rule as getPetInfoCallBack for the certificate row, then copies all
        // three values into the bean and the breed label.
        if("dog".equals(petType)){
            mPetDogSyndromeLayout.setVisibility(View.VISIBLE);
        }else{
            mPetDogSyndromeLayout.setVisibility(View.GONE);
        }
        PetEditBean petInfo = mPetInfoEditPresenter.getPetEditBean();
        petInfo.setPetType(petType);
        petInfo.setTypeValue(typeValue);
        petInfo.setType(type);
        mPetBreed.setText(type);
    }

    private void parseAddress(String address, String ids) {
        // Sets the label, area ids and area name together. Passing empty strings, as
        // onPrivateAddress does, clears both bean fields.
        mPetAddress.setText(address);
        PetEditBean petInfo = mPetInfoEditPresenter.getPetEditBean();
        petInfo.setActiveArea(ids);
        petInfo.setActiveAreaName(address);
    }

    /**
     * Built on first use and kept, so its listener is registered once and onPermissionsComplete
     * can call automatic() on it.
     */
    private AddressAuthorizationDialog addressAuthorizationDialog = null;

    private void showAddressAuthorizationDialog() {
        if (addressAuthorizationDialog == null) {
            addressAuthorizationDialog = new AddressAuthorizationDialog(this);
            addressAuthorizationDialog.setOnAddressAuthorizationBackListener(new AddressAuthorizationDialog.OnAddressAuthorizationBackListener() {
                @Override
                public void onPrivateAddress() {
                    // The bean's area is cleared first; 不公开展示 is written only to the label, so the
                    // saved area name stays empty.
                    parseAddress("", "");
                    mPetAddress.setText("不公开展示");
                    savePetInfo();
                }

                @Override
                public void onManualSelection() {
                    editAddressEvent();
                }

                @Override
                public void onAutomaticCallBack(String position, String lat, String lng) {
                    // Shows the dialog's position text at once. getPositionInfo then replaces it
                    // with the server's show_name and stores the address.
                    mPetAddress.setText(position);
                    getPositionInfo(lat, lng);
                }

                @Override
                public void autoEvent() {
                    // Requests fine location under code 2084; onPermissionsComplete answers by
                    // running the dialog's automatic lookup.
                    applyPermission("", 2084, android.Manifest.permission.ACCESS_FINE_LOCATION);
                }
            });
        }
        addressAuthorizationDialog.showPopupWindow();
    }

    private void getPositionInfo(String lat, String lng) {
        // TreeMap keeps the parameters in key order, lat before lng.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("lat", lat);
        params.put("lng", lng);

        new HttpRequest.Builder(this)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // The data object is read twice: as JSON for show_name and as
                        // AddressLocationBean, whose address becomes the stored area ids. A null
                        // data changes nothing. A null location updates the label only and saves
                        // nothing.
                        JSONObject data = JSONObject.parseObject(result.getData());
                        if (data != null) {
                            AddressLocationBean location = JSON.parseObject(data.toJSONString(), AddressLocationBean.class);
                            mPetAddress.setText(data.getString("show_name"));
                            if (location != null) {
                                parseAddress(data.getString("show_name"), location.getAddress());
                                savePetInfo();
                            }
                        }
                        return false;
                    }
                })
                .setParameters(params)
                .setUrl("member/place.html?do=getPositionInfo")
                .builder()
                .httpGet();
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean hasPermissions, List<String> success, List<String> failed) {
        super.onPermissionsComplete(requestCode, hasPermissions, success, failed);
        // Granted location for 2084 starts the automatic lookup. Otherwise, for any request code,
        // the user is sent to the settings screen when somePermissionPermanentlyDenied reports the
        // failed list.
        if (hasPermissions && requestCode == 2084) {
            addressAuthorizationDialog.automatic();
        } else if (somePermissionPermanentlyDenied(failed)) {
            jumpSettingPermission();
        }
    }

    private void showSystemAvatarDialog(String petType){
        // A new dialog is built on each call and loaded with default avatars for the pet type. A
        // choice becomes the photo, clears the default-avatar flag, closes the dialog and saves.
        final PetAvatarDefDialog systemAvatarDialog = new PetAvatarDefDialog(getContext());
        systemAvatarDialog.setOnSystemAvatarChooseListener((avatarUrl, typeValue) -> {
            mPetAvatar.setImageUrl(avatarUrl);
            final PetEditBean petBean = mPetInfoEditPresenter.getPetEditBean();
            petBean.setPhoto(avatarUrl);
            petBean.setDefaultAvatar(false);
            systemAvatarDialog.dismiss();
            savePetInfo();
        });
        systemAvatarDialog.initData(petType);
        systemAvatarDialog.show();
    }
}
