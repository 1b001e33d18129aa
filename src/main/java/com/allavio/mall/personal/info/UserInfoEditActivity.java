/*
 * Lets the user change their avatar and nickname and save both to the server through
 * UserInfoPresenter. On start the presenter loads the current profile, and getUserInfoCallBack
 * fills the views and stores the avatar URL in mAvatar. A picked album image is uploaded through
 * the inherited upload presenter, and uploadComplete replaces mAvatar with the returned URL. The
 * confirm button posts mAvatar plus the typed nickname, then reloads the profile. WeChat sync runs
 * a chain of callbacks: authorization code, then access token, then WeChat profile, then the same
 * submit path.
 */
package com.allavio.mall.personal.info;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.info.mvp.IUserInfoContract;
import com.allavio.mall.personal.info.mvp.UserInfoPresenter;
import com.allavio.mall.personal.info.bean.UserInfoBean;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.pay.Helper;
import com.allavio.pay.bean.AuthBean;
import com.allavio.pay.bean.AuthResponseWxBean;
import com.allavio.pay.bean.BaseAuthResponse;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnAuthListener;
import com.allavio.third.auth.WechatUserInfo;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

/**
 * Acts as the presenter's view through IUserInfoContract.View and watches the nickname field
 * through TextWatcher, so every edit can re-check the confirm button.
 */
public class UserInfoEditActivity extends BaseUploadActivity implements IUserInfoContract.View, TextWatcher {

    private View mUserAvatarLayout;
    private EpetEditText mUserNickName;
    private EpetImageView mUserAvatar;
    private EpetImageView mEnterBtn;
    /**
     * Avatar URL that the confirm button submits; it comes from the loaded profile or from the
     * latest upload, and while it is empty the confirm button stays hidden.
     */
    private String mAvatar;
    private View synchWechatInfoBtn;

    /**
     * Created when the field is initialised and handed to the framework by createPresenter;
     * profile load, edit and WeChat calls go through it, while image upload uses the inherited
     * mPresenter.
     */
    private UserInfoPresenter mUserInfoPresenter = new UserInfoPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_edit_userinfo_layout;
    }

    @Override
    public IMvpPresenter<IUserInfoContract.View> createPresenter() {
        return mUserInfoPresenter;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mUserAvatarLayout = findViewById(R.id.user_avatar_layout);
        mUserNickName = findViewById(R.id.user_nickname);
        mUserAvatar = findViewById(R.id.user_avatar);
        synchWechatInfoBtn = findViewById(R.id.synchronization_wechat_info);
        mEnterBtn = findViewById(R.id.user_info_enter_btn);
        // Crops the avatar to its centre, then draws it as a circle with a 3dp white border.
        mUserAvatar.configTransformations(new CenterCrop(), new CircleTransformation(ScreenUtils.dip2px(this, 3), Color.WHITE));
        // Runs before listeners are attached; the result arrives later in getUserInfoCallBack.
        mUserInfoPresenter.getUserInfo();
        initEvent();
    }

    private void initEvent() {
        mUserNickName.addTextChangedListener(this);
        mUserAvatarLayout.setOnClickListener(view -> updateUserAvatarEvent());
        mEnterBtn.setOnClickListener(view -> updateUserInfo());
        synchWechatInfoBtn.setOnClickListener(view -> syncWechatInfo());
    }

    /**
     * 修改头像事件
     */
    private void updateUserAvatarEvent() {
        openAlbum(1);
    }

    private void updateUserInfo() {
        String nickName = mUserNickName.getText().toString();
        // The confirm button is visible only while mAvatar and the nickname are both non-empty, so
        // a click normally sends both values.
        submit(mAvatar, nickName);
    }

    private void submit(String avatar, String nickName) {
        // Both parameters must be added to the presenter before the post, which sends them; on
        // success editUserInfoCallBack runs.
        mUserInfoPresenter.addParam("avatar", avatar);
        mUserInfoPresenter.addParam("nickname", nickName);
        mUserInfoPresenter.httpPostEditUserInfo();
    }

    /**
     * 同步微信用户信息
     */
    private void syncWechatInfo(){
        // The loading indicator is dismissed on auth failure, on cancel, or at the end of the
        // chain in handlerWechatUserInfo.
        showLoading();
        AuthBean authBean = new AuthBean();
        // Requests the scope that allows reading the WeChat user profile, not just the openId.
        authBean.setWxScope("snsapi_userinfo");
        Helper.authByWx(this, authBean, new OnAuthListener() {
            @Override
            public void onAuthSuccess(AppType appType, BaseAuthResponse baseAuthResponse) {
                if(baseAuthResponse instanceof AuthResponseWxBean){
                    AuthResponseWxBean authResponseWxBean = (AuthResponseWxBean) baseAuthResponse;
                    // Exchanges the authorization code for an access token; the presenter reports
                    // back through handlerWechatAccessToken.
                    mUserInfoPresenter.getWeChatAccessToken(authResponseWxBean.code);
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

    protected void getThumbnailImage(String imgPath) {
        // Only when isCompressImage returns true: shows the local file at once and queues its
        // upload under the "pic" field; uploadComplete later swaps in the server URL.
        if(isCompressImage()) {
            mUserAvatar.setImagePath(imgPath);
            mPresenter.addBean(imgPath, "pic", HttpMediaRequset.UpLoadType.USER);
            mPresenter.start();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-checked after every edit, so clearing the nickname hides the confirm button at once.
        changeEnterBtnStates();
    }

    @Override
    public void getUserInfoCallBack(UserInfoBean userInfoBean) {
        mUserAvatar.setImageUrl(userInfoBean.getAvatar());
        mUserNickName.setText(userInfoBean.getNickname());
        // Kept so that saving without picking a new image resubmits the current avatar.
        mAvatar = userInfoBean.getAvatar();
        changeEnterBtnStates();
    }

    @Override
    public void editUserInfoCallBack() {
        // Reloads after a save, so the fields and mAvatar reflect what the server stored.
        mUserInfoPresenter.getUserInfo();
    }

    @Override
    public void uploadComplete(String localPath, List<UploadFileBean> uploadFiles) {
        // Only one image is picked in updateUserAvatarEvent, so the first uploaded file holds the
        // new avatar URL.
        mAvatar = uploadFiles.get(0).getUrl();
        mUserAvatar.setImageUrl(mAvatar);
        changeEnterBtnStates();
    }

    @Override
    public void handlerWechatAccessToken(String accessToken, String openId, boolean success) {
        Log.d(UserInfoEditActivity.class.getSimpleName(), "openId:" + openId);
        // Uses the openId and token to fetch the WeChat profile; the result arrives in
        // handlerWechatUserInfo.
        mUserInfoPresenter.getWeChatUserInfo(openId, accessToken);
    }

    @Override
    public void handlerWechatUserInfo(WechatUserInfo wechatUserInfo, boolean success) {
        dismissLoading();
        if(success){
            // Sends WeChat's avatar URL and nickname straight to the server without touching the
            // fields; the reload in editUserInfoCallBack then shows them.
            submit(wechatUserInfo.getHeadimgurl(), wechatUserInfo.getNickname());
        }
    }

    /**
     * 修改"完成按钮" 显示状态
     */
    private void changeEnterBtnStates() {
        // For example, nickname "Tom" with mAvatar still null hides the button, and both non-empty
        // show it.
        if (!TextUtils.isEmpty(mUserNickName.getText().toString()) && !TextUtils.isEmpty(mAvatar)) {
            mEnterBtn.setVisibility(View.VISIBLE);
        } else {
            mEnterBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
