/*
 * Shows the user's profile and lets each field be edited, saving every change to the server as
 * soon as it is made. initData asks UserInfoPresenter for the profile, and getUserInfoCallBack
 * fills the views and the pet-experience list. Each row opens its own editor (another activity, a
 * dialog, or the album-crop-upload flow), and the result is shown locally, written into the
 * presenter's UserInfoBean where relevant and sent through saveUserInfo(key, value). saveUserInfo
 * shows the loading indicator, and editUserInfoCallBack dismisses it and broadcasts the edit.
 * WeChat sync chains authorization, access token and user info before posting the avatar and
 * nickname together.
 */
package com.allavio.mall.personal.info;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.broadcast.EditUserBroadcastReceiver;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.AddressAuthorizationDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.address.AddressActivity;
import com.allavio.mall.common.widget.address.bean.AddressLocationBean;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.info.bean.UserGanderBean;
import com.allavio.mall.personal.info.bean.UserInfoBean;
import com.allavio.mall.personal.info.mvp.IUserInfoContract;
import com.allavio.mall.personal.info.mvp.PetExpSelectBean;
import com.allavio.mall.personal.info.mvp.UserInfoPresenter;
import com.allavio.mall.personal.widget.PetExperienceDialog;
import com.allavio.pay.Helper;
import com.allavio.pay.bean.AuthBean;
import com.allavio.pay.bean.AuthResponseWxBean;
import com.allavio.pay.bean.BaseAuthResponse;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnAuthListener;
import com.allavio.third.auth.WechatUserInfo;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UserDetailsEditActivity extends BaseUploadActivity implements IUserInfoContract.View {

    // 地址选择
    private static final int ADDRESS_REQUEST_CODE = 2086;
    /**
     * Request codes tell onActivityResult which editor answered; each branch there matches one of
     * them.
     */
    private static final int ADD_SIGNATURE_REQUEST_CODE = 2087;
    private static final int EDIT_USER_NAME_REQUEST_CODE = 2088;
    private static final int EDIT_USER_BIRTHDAY_REQUEST_CODE = 2089;

    /**
     * The only album type this screen assigns; cropPictureCallback and uploadComplete compare
     * albumType against it.
     */
    private static final int ALBUM_TYPE_PET_AVATAR = 1;

    private int albumType; // 选择头像的类型

    private EpetImageView mUserAvatar;
    private EpetTextView mUserNickName;
    private EpetTextView mUserGanderView;
    private EpetTextView mUserBirthDay;
    private EpetTextView mUserAddress;
    private EpetTextView mUserSignature;
    private EpetTextView mPetExperience;


    /**
     * A single presenter instance: createPresenter hands this same object to the base class, and
     * this activity also calls it directly.
     */
    private final UserInfoPresenter mUserInfoEditPresenter = new UserInfoPresenter();

    /**
     * Created on first use in showAddressAuthorizationDialog and then kept, so its listener is
     * attached once and onPermissionsComplete can call automatic on it.
     */
    private AddressAuthorizationDialog addressAuthorizationDialog = null;

    /**
     * Options for the pet-experience dialog, replaced on each profile load; a pick sets checked to
     * 1 on the chosen entry and 0 on all others.
     */
    private final ArrayList<PetExpSelectBean> mPetExperienceList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_user_info_edit_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return mUserInfoEditPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mUserAvatar = findViewById(R.id.user_avatar);
        mUserNickName = findViewById(R.id.user_nickname);
        mUserGanderView = findViewById(R.id.user_gander_value);
        mUserBirthDay = findViewById(R.id.user_birthday);
        mUserAddress = findViewById(R.id.user_address);
        mUserSignature = findViewById(R.id.user_signature);
        mPetExperience = findViewById(R.id.pet_experience);

        mUserAvatar.configTransformations(new CenterCrop(), new CircleTransformation());

        initEvent();
        initData();
    }

    private void initEvent() {
        findViewById(R.id.user_avatar_layout).setOnClickListener(view -> addUserAvatar());

        findViewById(R.id.user_nickname_layout).setOnClickListener(view -> editNickNameEvent());

        findViewById(R.id.user_address_layout).setOnClickListener(view -> editAddressEvent());

        findViewById(R.id.user_signature_layout).setOnClickListener(view -> editUserSignature());

        findViewById(R.id.pet_experience_layout).setOnClickListener(view -> editPetExperience());

        findViewById(R.id.synchronization_wechat_info).setOnClickListener(view -> syncWechatInfo());


        mUserGanderView.setOnClickListener(this::showUserSexDialog);

        // Sends the current birthday text, or an empty string, so the birthday screen can start on
        // it; its "date" result is saved as "birth" in onActivityResult.
        findViewById(R.id.user_birthday_layout).setOnClickListener(view -> {
            HashMap<String, String> params = new HashMap<>();
            String birthday = mUserBirthDay.getText().toString();
            params.put("birthday", TextUtils.isEmpty(birthday) ? "" : birthday);
            EpetRouter.goPage(this, "edit_user_brithday", EDIT_USER_BIRTHDAY_REQUEST_CODE, params);
        });
    }

    /**
     * 性别选择
     * @param view view
     */
    private void showUserSexDialog(View view) {
        // Items carry the codes "1" and "2"; the picked code is saved as "gender", and "1" shows
        // the first label while any other code shows the second.
        List list = new ArrayList<>();
        list.add(new UserGanderBean("男", "1"));
        list.add(new UserGanderBean("女", "2"));
        BottomListDialog dialog = new BottomListDialog(getContext());
        dialog.bindData(list, (pickerDialog, targetView, pos) -> {
            String code = ((UserGanderBean) list.get(pos)).getValue();
            mUserGanderView.setText("1".equals(code) ? "男" : "女");
            saveUserInfo("gender", code);
            pickerDialog.dismiss();
        });
        dialog.show();
    }

    private void initData() {
        showLoading();
        mUserInfoEditPresenter.getUserInfo();
    }

    /**
     * Shows the loading indicator before the single-field save; editUserInfoCallBack dismisses it.
     */
    private void saveUserInfo(String key, String value) {
        showLoading();
        mUserInfoEditPresenter.setUserInfo(key, value);
    }

    /**
     * 添加头像
     */
    private void addUserAvatar() {
        // Marks the pending pick as an avatar before the album opens, because the crop and upload
        // callbacks arrive later and read albumType.
        albumType = ALBUM_TYPE_PET_AVATAR;
        openAlbum(1);
    }

    @Override
    protected void selectPictureCallback(boolean hasSuccess, List<String> selectPaths) {
        super.selectPictureCallback(hasSuccess, selectPaths);
        // Only the first selected path is cropped.
        if (super.hasPath(selectPaths)) {
            super.goCropPicture(selectPaths.get(0), "", 1, 1);
        }
    }

    /**
     * Shows the cropped file at once, then queues it on the base class's upload presenter under
     * form name "pic" and starts the upload. The upload type is PET for avatars and OTHER
     * otherwise, and uploadComplete receives the result.
     */
    @Override
    protected void cropPictureCallback(Uri uri, String selectPath) {
        super.cropPictureCallback(uri, selectPath);
        String formName = "pic";
        // 添加图片并上传
        if (albumType == ALBUM_TYPE_PET_AVATAR) {
            mUserAvatar.setImagePath(selectPath);
        }

        // 多图片上传 添加一个
        mPresenter.addBean(selectPath, formName, albumType == ALBUM_TYPE_PET_AVATAR ? HttpMediaRequset.UpLoadType.PET : HttpMediaRequset.UpLoadType.OTHER);
        // 开启上传
        mPresenter.start();
    }

    /**
     * Reads only the first uploaded file's URL; for an avatar it updates the view and the profile
     * bean, then saves it as "avatar".
     */
    @Override
    public void uploadComplete(String formName, List<UploadFileBean> resultList) {
        // 上传的图片信息
        String imageHttpUrl = resultList.get(0).getUrl();

        if (albumType == ALBUM_TYPE_PET_AVATAR) {
            mUserAvatar.setImageUrl(imageHttpUrl);
            mUserInfoEditPresenter.getUserInfoBean().setAvatar(imageHttpUrl);
            saveUserInfo("avatar", imageHttpUrl);
        }
    }

    /**
     * 用户名称编辑
     */
    private void editNickNameEvent() {
        // Passes the shown nickname so the name editor starts filled; the edited name returns
        // under EDIT_USER_NAME_REQUEST_CODE and is saved as "nickname".
        String userName = mUserNickName.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", userName);
        EpetRouter.goPage(this, "edit_user_name", EDIT_USER_NAME_REQUEST_CODE, params);
    }

    /**
     * @描述 地址编辑
     */
    private void editAddressEvent() {
        showAddressAuthorizationDialog();
    }

    /**
     * 个性签名编辑
     */
    private void editUserSignature() {
        // The signature screen gets the current text plus the "page" value, and its "signature"
        // result is saved in onActivityResult.
        Intent intent = new Intent(this, UserSignatureActivity.class);
        intent.putExtra("signature", mUserSignature.getText().toString());
        // editDetail - 编辑
        intent.putExtra("page", "editDetail");
        startActivityForResult(intent, ADD_SIGNATURE_REQUEST_CODE);
    }

    /**
     * 养宠经验选择
     */
    private void editPetExperience() {
        // Preselects the first entry whose checked flag is 1, or index 0 when none is. A pick
        // clears every flag, sets the chosen one, shows its label and saves its value under
        // "pet_exp".
        PetExperienceDialog dialog = new PetExperienceDialog(this);
        int checkoutIndex = 0;
        for (int i = 0; i < mPetExperienceList.size(); i++) {
            if (mPetExperienceList.get(i).getChecked() == 1) {
                checkoutIndex = i;
                break;
            }
        }
        dialog.bindData(mPetExperienceList, checkoutIndex, pos -> {
            for (PetExpSelectBean petExpSelectBean : mPetExperienceList) {
                petExpSelectBean.setChecked(0);
            }
            mPetExperienceList.get(pos).setChecked(1);
            PetExpSelectBean bean = mPetExperienceList.get(pos);
            String showName = bean.getLabel();
            String value = bean.getValue();
            mPetExperience.setText(showName);
            saveUserInfo("pet_exp", String.valueOf(value));
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored for every request code. The address and signature branches do
        // not check resultCode, while the name and birthday branches need RESULT_OK.
        if (data != null) {
            if (requestCode == ADDRESS_REQUEST_CODE) {
                String address = data.getStringExtra("param_address_name");
                String address_ids = data.getStringExtra("param_address_ids");
                if (address != null) {
                    // Commas in the returned name become dashes for display, so "A,B,C" shows as
                    // "A-B-C", while the ids are saved unchanged as "area".
                    address = address.replaceAll(",", "-");
                }
                parseAddress(address, address_ids);
                saveUserInfo("area", address_ids);
            } else if (requestCode == ADD_SIGNATURE_REQUEST_CODE) {
                String signature = data.getStringExtra("signature");
                mUserInfoEditPresenter.getUserInfoBean().setSignature(signature);
                mUserSignature.setText(signature);
                saveUserInfo("signature", signature);
            } else if (requestCode == EDIT_USER_NAME_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("name");
                    mUserInfoEditPresenter.getUserInfoBean().setNickname(name);
                    mUserNickName.setTextGone(name);
                    saveUserInfo("nickname", name);
                }
            } else if (requestCode == EDIT_USER_BIRTHDAY_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    String birthday = data.getStringExtra("date");
                    mUserBirthDay.setText(birthday);
                    saveUserInfo("birth", birthday);
                }
            } else {
                // Request code 0 with RESULT_OK carries an avatar URL; unlike the other branches
                // it calls the presenter directly, so no loading indicator is shown.
                if (requestCode == 0 && resultCode == RESULT_OK) {
                    String avatarUrl = data.getStringExtra("avatar");
                    mUserAvatar.setImageUrl(avatarUrl);
                    mUserInfoEditPresenter.setUserInfo("avatar", avatarUrl);
                }
            }
        }
    }

    /**
     * Keeps the view and the profile bean in step: the text goes to the view and to area_name, and
     * the ids go to area.
     */
    private void parseAddress(String address, String address_ids) {
        mUserAddress.setText(address);
        UserInfoBean userInfoBean = mUserInfoEditPresenter.getUserInfoBean();
        userInfoBean.setArea(address_ids);
        userInfoBean.setArea_name(address);
    }

    /**
     * Ends the load begun in initData. Sex 1 shows the first gender label and any other value the
     * second. The signature is set only when non-empty, so otherwise the view keeps its existing
     * text, and the pet-experience list is replaced so editPetExperience sees the server's checked
     * flags.
     */
    @Override
    public void getUserInfoCallBack(UserInfoBean userInfoBean) {
        dismissLoading();
        mUserAvatar.setImageUrl(userInfoBean.getAvatar());
        mUserNickName.setText(userInfoBean.getNickname());
        int gander = userInfoBean.getSex();
        mUserGanderView.setText(gander == 1 ? "男" : "女");
        mUserBirthDay.setText(userInfoBean.getBirth());
        mUserAddress.setText(TextUtils.isEmpty(userInfoBean.getArea_name()) ? "" : userInfoBean.getArea_name());
        if (!TextUtils.isEmpty(userInfoBean.getSignature())) {
            mUserSignature.setText(userInfoBean.getSignature());
        }
        mPetExperience.setText(userInfoBean.getPet_exp_name());
        mPetExperienceList.clear();
        mPetExperienceList.addAll(userInfoBean.getPetExpSelectBeans());
    }

    private void syncWechatInfo() {
        // The indicator stays up while the WeChat steps run: success passes the authorization code
        // to getWeChatAccessToken, and handlerWechatUserInfo dismisses it later, while failure and
        // cancel dismiss it here with a toast.
        showLoading();
        AuthBean authBean = new AuthBean();
        authBean.setWxScope("snsapi_userinfo");
        Helper.authByWx(this, authBean, new OnAuthListener() {
            @Override
            public void onAuthSuccess(AppType appType, BaseAuthResponse authResponse) {
                if (authResponse instanceof AuthResponseWxBean) {
                    AuthResponseWxBean wxBean = (AuthResponseWxBean) authResponse;
                    mUserInfoEditPresenter.getWeChatAccessToken(wxBean.code);
                }
            }

            @Override
            public void onAuthFail(AppType appType, String errorCode, String errorMsg) {
                dismissLoading();
                EpetToast.getInstance().show(errorMsg);
            }

            @Override
            public void onAuthCancel(AppType appType) {
                dismissLoading();
                EpetToast.getInstance().show("已取消微信授权！");
            }
        });
    }

    @Override
    public void editUserInfoCallBack() {
        // Runs after a saved edit and sends the Intent built by
        // EditUserBroadcastReceiver.sendEditUserBroadcast, so receivers learn the user was edited.
        dismissLoading();
        sendBroadcast(EditUserBroadcastReceiver.sendEditUserBroadcast());
    }

    /**
     * The presenter takes the token before the openId, the reverse of this callback's order; the
     * boolean is not used.
     */
    @Override
    public void handlerWechatAccessToken(String openId, String token, boolean v) {
        // 使用access_token / openId 获取微信授权用户信息
        mUserInfoEditPresenter.getWeChatUserInfo(token, openId);
    }

    @Override
    public void handlerWechatUserInfo(WechatUserInfo wechatUserInfo, boolean result) {
        dismissLoading();
        // Nothing is submitted when the lookup failed, and the indicator is dismissed either way.
        if (result) {// 提交到服务端 最后再统一提交用户信息

            String nickname = wechatUserInfo.getNickname();
            String newNickName;
            if (TextUtils.isEmpty(nickname)) {
                newNickName = nickname;
            } else {
                // Nicknames longer than 8 characters keep only their first 8, so a 12-character
                // name loses its last 4; null or empty names pass through unchanged.
                if (nickname.length() > 8) {
                    newNickName = nickname.substring(0, 8);
                } else {
                    newNickName = nickname;
                }
            }
            submit(wechatUserInfo.getHeadimgurl(), newNickName);
        }
    }

    /**
     * Shows both values at once, then sends them in one request as presenter params rather than
     * through two saveUserInfo calls.
     */
    private void submit(String headUrl, String nickName) {

        mUserNickName.setText(nickName);
        mUserAvatar.setImageUrl(headUrl);

        mUserInfoEditPresenter.addParam("avatar", headUrl);
        mUserInfoEditPresenter.addParam("nickname", nickName);
        mUserInfoEditPresenter.httpPostEditUserInfo();
    }


    /**
     * 定位授权弹窗
     */
    private void showAddressAuthorizationDialog(){
        if(addressAuthorizationDialog==null){
            addressAuthorizationDialog = new AddressAuthorizationDialog(this);
            addressAuthorizationDialog.setOnAddressAuthorizationBackListener(new AddressAuthorizationDialog.OnAddressAuthorizationBackListener() {
                @Override
                public void onPrivateAddress() {
                    //不公开地址
                    parseAddress("","");
                    // Replaces the empty text parseAddress just set with the private-address
                    // label, while the bean and the saved area stay empty.
                    mUserAddress.setText("不公开展示");
                    saveUserInfo("area", "");
                }

                @Override
                public void onManualSelection() {
                    AddressActivity.goAddressSelect(getContext(),ADDRESS_REQUEST_CODE);
                }

                @Override
                public void onAutomaticCallBack(String address, String lat, String lng) {
                    // 保存地址
                    mUserAddress.setText(address);
                    // getPositionInfo resolves the located coordinates to area ids and saves them;
                    // the address text is already shown just above.
                    getPositionInfo(lat,lng);
                }

                @Override
                public void autoEvent() {
                    // 2084 is the request code that onPermissionsComplete checks before it starts
                    // automatic location.
                    applyPermission("", 2084, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            });
        }
        addressAuthorizationDialog.showPopupWindow();
    }



    /**
     * 重新定位数据，选择自动定位返回的数据
     *
     */
    private void getPositionInfo(String lat,String lng){
        // TreeMap keeps the query parameters in key order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("lat",lat);
        params.put("lng",lng);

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
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        // The response data is read twice: as a JSONObject for "show_name", and as
                        // an AddressLocationBean whose address field holds the ids saved as
                        // "area". Null data leaves the address unchanged.
                        JSONObject jsonObject = JSONObject.parseObject(resultBean.getData());
                        if (jsonObject != null) {
                            AddressLocationBean addressLocationBean = JSON.parseObject(jsonObject.toJSONString(), AddressLocationBean.class);
                            mUserAddress.setText(jsonObject.getString("show_name"));
                            if(addressLocationBean!=null){
                                parseAddress(jsonObject.getString("show_name"),addressLocationBean.getAddress());
                                saveUserInfo("area", addressLocationBean.getAddress());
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
    public void onPermissionsComplete(int requestCode, boolean allPermissions, List<String> successPermissions, List<String> failPermissions) {
        super.onPermissionsComplete(requestCode, allPermissions, successPermissions, failPermissions);
        // Automatic location starts only when every permission was granted for request 2084. Any
        // other outcome, including other request codes, sends the user to settings only when a
        // permission was permanently denied.
        if (allPermissions && requestCode == 2084) {
            addressAuthorizationDialog.automatic();
        } else {
            if (somePermissionPermanentlyDenied(failPermissions)) {
                // 有权限被永久拒绝
                jumpSettingPermission();
            }
        }
    }

}
