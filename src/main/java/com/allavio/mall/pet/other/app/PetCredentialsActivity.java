/*
 * Shows one pet's credential card over a window background. The "pid" extra goes to the presenter
 * before creation, and each onStart asks the presenter to load; initDataResult then fills the
 * card. Whether the pet has a card number decides between two states. Without one, the card shows
 * the completion text and a guide that opens the result's target. With one, it shows the number,
 * creation time, seal and info text. Tapping the root view closes the screen with a fade-out.
 */
package com.allavio.mall.pet.other.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.other.bean.CredentialsMainBean;
import com.allavio.mall.pet.other.bean.CredentialsPet;
import com.allavio.mall.pet.other.mvp.contract.ICredentialsView;
import com.allavio.mall.pet.other.mvp.presenter.CredentialsPresenter;
import com.allavio.mvp.root.IMvpPresenter;

public class PetCredentialsActivity extends BaseMallActivity implements ICredentialsView {
    /**
     * createPresenter returns this same instance, which then receives setPid and initShareData.
     */
    private CredentialsPresenter mPresenter = new CredentialsPresenter();
    private EpetImageView petSealImage;
    private EpetImageView petSexIcon;
    private EpetImageView petCredentialAvatar;
    private TextView petNickname;
    private TextView petAge;
    private TextView petType;
    private TextView petAddress;
    private TextView petCertificate;
    private TextView petUserMessage;
    private TextView createTime;
    private EpetTextView mCompleteProgressText;
    private EpetTextView mPetUserMessageGuide;
    private EpetTextView mPetNoCertificate;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_credentials_layout;
    }

    @Override
    public IMvpPresenter<ICredentialsView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Set in onBeforeCreate so the pid is already in place when onStart triggers the load.
        mPresenter.setPid(getIntent().getStringExtra("pid"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // 背景设置
        getWindow().setBackgroundDrawableResource(R.drawable.resource_shape_rectangle_solid_000000_alpha_50_border_no);

        petSealImage = findViewById(R.id.pet_seal_image);
        petSexIcon = findViewById(R.id.pet_sex_icon);
        petCredentialAvatar = findViewById(R.id.pet_credential_avatar);
        petNickname = findViewById(R.id.pet_nickname);
        petAge = findViewById(R.id.pet_age);
        petType = findViewById(R.id.pet_type);
        petAddress = findViewById(R.id.pet_address);
        petCertificate = findViewById(R.id.pet_certificate);
        petUserMessage = findViewById(R.id.pet_user_message);
        createTime = findViewById(R.id.createTime);
        mPetUserMessageGuide = findViewById(R.id.pet_user_message_guide);
        mPetNoCertificate = findViewById(R.id.pet_certificate_no);
        mCompleteProgressText = findViewById(R.id.complete_progress_text);


        //返回
        findViewById(R.id.root_view).setOnClickListener(v -> PetCredentialsActivity.this.finish());
        View view = findViewById(R.id.pet_view);
        //卡片晃动
        view.postDelayed(() -> EpetAnimator.rotate(view, 0f, -2f), 500);

        // 证件信息补充目标
        mPetUserMessageGuide.setOnClickListener(v -> {
            Object tag = v.getTag();
            if(tag instanceof EpetTargetBean){
                ((EpetTargetBean)tag).go(v.getContext());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the card reloads each time the screen becomes visible again.
        mPresenter.initShareData();
    }

    /**
     * 结果处理
     */
    @Override
    public void initDataResult(CredentialsMainBean result) {
        // 卡信息
        CredentialsPet pet = result.getPet();
        String card_number = pet.getCard_number();
        //头像
        petCredentialAvatar.setImageUrl(pet.getPt_pic());
        //性别icon
        petSexIcon.setImageBean(pet.getPt_sex_icon());
        // 昵称
        petNickname.setText(pet.getPt_name());
        // 年龄
        petAge.setText(pet.getPt_age());
        // 品种名
        petType.setText(pet.getPtype_name());
        // 活跃区域
        petAddress.setText(pet.getActive_area_name());
        // A null or empty card number selects the incomplete state.
        if (TextUtils.isEmpty(card_number)) {
            // 电子卡号
            petCertificate.setVisibility(View.INVISIBLE);
            mPetNoCertificate.setVisibility(View.VISIBLE);

            mCompleteProgressText.setText(String.format("完成度: %s", result.getComplete_process()));
            petSealImage.setVisibility(View.INVISIBLE);
            createTime.setVisibility(View.INVISIBLE);
            mPetUserMessageGuide.setVisibility(View.VISIBLE);
            // With no target in the result, the tag is left unchanged, so a target from an earlier
            // load stays clickable.
            if (result.getTarget() != null) {
                mPetUserMessageGuide.setTag(result.getTarget());
            }
        } else {
            mPetNoCertificate.setVisibility(View.GONE);

            petCertificate.setVisibility(View.VISIBLE);
            petCertificate.setText(card_number);

            mCompleteProgressText.setVisibility(View.GONE);

            // 创建时间
            createTime.setVisibility(View.VISIBLE);
            createTime.setText(pet.getCreatetime());

            mPetUserMessageGuide.setVisibility(View.GONE);
            petSealImage.setVisibility(View.VISIBLE);
            petUserMessage.setVisibility(View.VISIBLE);
            petUserMessage.setText(result.getInfo_complete());
        }
        // The root view is shown only after every field has been bound.
        findViewById(R.id.root_view).setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade-out replaces the default exit animation; both the
        // tap on the root view and the back key pass through here.
        overridePendingTransition(0, R.anim.resource_fade_out_duration_300);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
