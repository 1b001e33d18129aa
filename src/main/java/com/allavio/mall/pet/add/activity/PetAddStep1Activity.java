/*
 * First step of adding a pet: the user sets an avatar and a nickname in a Step1PostBean, and the
 * next button forwards both to the step-two page. An avatar comes either from album pick, crop and
 * upload, or from the default-avatar dialog offered when the album returns no data, and both paths
 * end in setPetAvatar. Each avatar or nickname change recomputes the next button's selected state
 * from isPost, and its click does nothing until isPost holds. While the account has no pet, the
 * back key is swallowed.
 */
package com.allavio.mall.pet.add.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.bean.add.Step1PostBean;
import com.allavio.mall.pet.widget.PetAvatarDefDialog;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.HashMap;
import java.util.List;

public class PetAddStep1Activity extends BaseUploadActivity implements TextWatcher {

    private EpetImageView mPetAvatar, mNextButton;
    private EpetEditText mPetNickName;
    private EpetTextView mPetAvatarTips;
    /**
     * Holds the avatar URL, nickname and new-user flag collected here; it is created in initViews,
     * so every listener below relies on initViews having run.
     */
    private Step1PostBean mPostBean;

    private View mStatusView;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_add_pet_step1_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        SensorsUtils.sharedInstance().setPageTitle(this, "添加宠物_第一步");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mStatusView = findViewById(R.id.pet_add_step_1_status);
        mPetAvatar = findViewById(R.id.pet_add_pet_step1_avatar);
        mPetNickName = findViewById(R.id.pet_add_pet_step1_nickname);
        mPetAvatarTips = findViewById(R.id.pet_add_pet_step1_avatar_tips);
        mNextButton = findViewById(R.id.pet_add_pet_next_step_btn);
        // Crops to the centre first and then applies the circle transformation, so the avatar is
        // shown round.
        mPetAvatar.configTransformations(new BitmapTransformation[]{new CenterCrop(), new CircleTransformation()});
        mPostBean = new Step1PostBean();
        if (getIntent() != null) {
            // The extra is passed straight to the bean; step two receives it again as "1" or "0"
            // from isNewUser.
            mPostBean.setNewUser(getIntent().getStringExtra("is_new_user"));
        }
        //是新用户要隐藏状态视图
        mStatusView.setVisibility(mPostBean.isNewUser() ? View.GONE : View.VISIBLE);
        // initEvent needs mPostBean, so it must follow the bean's creation.
        initEvent();
        judgeIsHasPet();
    }


    /**
     * 没有宠物时拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            // With no pet the expression is true and the key is consumed, so the activity stays
            // open; with a pet it falls through to the default back handling.
            return !judgeIsHasPet() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否已有宠物
     *
     * @return boolean
     */
    private boolean judgeIsHasPet() {
        // Queried on every call, so a pet saved from step two counts on the next back press.
        if (AccountServiceImpl.getInstance().isHasPet(this)) {
            return true;
        }
        return false;
    }

    private void initEvent() {
        mNextButton.setOnClickListener(view -> {
            // Clicks are ignored until the bean reports it is ready, the same condition the
            // button's selected state shows.
            if (!mPostBean.isPost()) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("avatar", mPostBean.getAvatar());
            params.put("nickName", mPostBean.getNickName());
            // Step two reads these three keys back from its intent extras, so the names must match
            // there.
            params.put("is_new_user", mPostBean.isNewUser() ? "1" : "0");
            EpetRouter.goPage(this, "add_pet_step2", params);
        });
        mPetNickName.addTextChangedListener(this);
        mPetAvatar.setOnClickListener(view -> openAlbum(1));
    }

    @Override
    protected void selectPictureCallback(boolean isSuccess, List<String> paths) {
        super.selectPictureCallback(isSuccess, paths);
        // When hasPath finds no path, nothing further happens; otherwise only the first path is
        // cropped.
        if (super.hasPath(paths)) {
            super.goCropPicture(paths.get(0), "", 1, 1);
        }
    }

    @Override
    protected void cropPictureCallback(Uri uri, String path) {
        super.cropPictureCallback(uri, path);
        if (!TextUtils.isEmpty(path)) {
            // The local cropped file is shown at once and then queued for upload; the bean's
            // avatar stays unchanged until uploadComplete supplies the server URL.
            mPetAvatar.setImagePath(path);
            mPresenter.addBean(path, "pic", HttpMediaRequset.UpLoadType.PET);
            mPresenter.start();
        }
    }

    @Override
    public void uploadComplete(String tag, List<UploadFileBean> beans) {
        // Only the first uploaded file's URL is used, and an empty result leaves the bean's avatar
        // as it was.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // Hides the tip that a "system" avatar choice from the dialog shows.
        mPetAvatarTips.setVisibility(View.INVISIBLE);
        setPetAvatar(beans.get(0).getUrl());
    }

    private void setPetAvatar(String url) {
        // An empty URL never replaces the stored avatar or touches the button state.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mPostBean.setAvatar(url);
        changeNextBtnEnable();
    }

    private void changeNextBtnEnable() {
        mNextButton.setSelected(mPostBean.isPost());
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including clearing the field, overwrites the nickname and refreshes the
        // button state.
        mPostBean.setNickName(s.toString());
        changeNextBtnEnable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OPEN_ALBUM result with no data, while no avatar is set yet, offers the default avatar dialog
        // instead.
        if (requestCode == OPEN_ALBUM) {
            if (data == null) {
                if (!TextUtils.isEmpty(mPostBean.getAvatar())) {
                    return;
                }
                showSystemAvatarDialog();
            }
        }
    }

    private void showSystemAvatarDialog() {
        PetAvatarDefDialog mAvatarDefDialog = new PetAvatarDefDialog(getContext());
        mAvatarDefDialog.setOnSystemAvatarChooseListener((url, type) -> {
            // A "system" type shows the avatar tip, and any other type hides it.
            mPetAvatarTips.setVisibility("system".equals(type) ? View.VISIBLE : View.INVISIBLE);
            mPetAvatar.setImageUrl(url);
            // The dialog's URL goes straight into the bean without an upload, unlike album
            // pictures.
            setPetAvatar(url);
            mAvatarDefDialog.dismiss();
        });
        mAvatarDefDialog.initData("");
        mAvatarDefDialog.show();
    }
}
