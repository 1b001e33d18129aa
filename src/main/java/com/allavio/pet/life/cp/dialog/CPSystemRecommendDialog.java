/*
 * Shows one recommended match in a dialog. The constructor looks up each view once and wires the
 * close, arrow and bottom-button clicks. bindData then fills those views from a
 * CPSystemRecommendBean, hiding rows whose source text or list is null or empty. The arrow flips
 * isOpenView, and notifyViewOpenStatus applies it by swapping the arrow icon and showing or hiding
 * the owner section. That method is not called in the constructor, so until the first tap the
 * owner section keeps whatever visibility the layout gives it. bindData relies on the fields the
 * constructor assigns, so call it only after construction.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPUserActionAdapter;
import com.allavio.pet.life.cp.bean.match.systemrecommend.CPSystemRecommendBean;
import com.allavio.pet.life.cp.bean.match.systemrecommend.CPSystemRecommendCPPetBean;
import com.allavio.pet.life.cp.bean.match.systemrecommend.CPSystemRecommendMatchObjBean;
import com.allavio.pet.life.cp.bean.match.systemrecommend.CPSystemRecommendMemberBean;
import com.allavio.pet.life.cp.bean.match.systemrecommend.CPSystemRecommendTagBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;
import com.allavio.widget.tag3.TagListView;

import java.util.ArrayList;

public class CPSystemRecommendDialog extends Dialog {
    /**
     * Whether the owner section is expanded. It starts false, is flipped only by the arrow click,
     * and is read only by notifyViewOpenStatus.
     */
    private boolean isOpenView = false;
    private final EpetImageView mPhotoView;
    private final EpetTextView mPetNameView;
    private final EpetImageView mPetGander;
    private final EpetTextView mPetBreed;
    private final EpetTextView mPetAage;
    private final LastSpacingTextView mCpScoreView;
    private final EpetTextView mCpScoreDescView;
    private final AppCompatImageView mArrowView;
    private final EpetImageView mUserAvatar;
    private final EpetTextView mUserNickName;
    private final MixTextView mUserDescView;
    private final EpetTextView mUserLocation;
    private final EpetTextView mUserPetBreed;
    /**
     * Bound to the habit tag list in the constructor. bindData is its only source of tags, through
     * addData.
     */
    private final CPUserActionAdapter mUserActionAdapter;
    private final CommonButtonLayout mButtonLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_dialog_system_recommend_layout;
    }

    public CPSystemRecommendDialog(Context context) {
        super(context);
        // The close button and every bottom button (see the listener below) only dismiss; no click
        // result is passed anywhere.
        findViewById(R.id.pet_life_cp_system_recommend_close_btn).setOnClickListener(view->dismiss());
        final EpetImageView animImageView = findViewById(R.id.pet_life_cp_system_recommend_photo_anim);
        animImageView.loadWebpRes(R.mipmap.pet_life_cp_result_anim, null);

        mPhotoView = findViewById(R.id.pet_life_cp_system_recommend_photo);
        // The photo is center-cropped, then drawn as a circle with a 1.5dp border in the given
        // color; dip2px turns the 1.5dp into pixels for the screen density.
        mPhotoView.configTransformations(new CenterCrop(), new CircleTransformation(ScreenUtils.dip2px(context, 1.5f), Color.parseColor("#FF81A6")));
        mPetNameView = findViewById(R.id.pet_life_cp_system_recommend_pet_info_name);
        mPetGander = findViewById(R.id.pet_life_cp_system_recommend_pet_info_gander);
        mPetBreed = findViewById(R.id.pet_life_cp_system_recommend_pet_info_breed);
        mPetAage = findViewById(R.id.pet_life_cp_system_recommend_pet_info_age);
        mCpScoreView = findViewById(R.id.pet_life_cp_system_recommend_score);
        mCpScoreDescView = findViewById(R.id.pet_life_cp_system_recommend_score_desc);
        mArrowView = findViewById(R.id.pet_life_cp_system_recommend_score_arrow);
        // Each tap inverts the state and reapplies it. From false, one tap gives true (up arrow,
        // owner section shown); a second tap gives false (down arrow, section hidden).
        mArrowView.setOnClickListener(view->{
            isOpenView = !isOpenView;
            notifyViewOpenStatus();
        });

        mUserAvatar = findViewById(R.id.pet_life_cp_system_recommend_user_info_avatar);
        mUserAvatar.configTransformations(new CenterCrop(), new RadiusBorderTransformation(ScreenUtils.dip2px(context, 12.5f)));
        mUserNickName = findViewById(R.id.pet_life_cp_system_recommend_user_info_nickname);
        mUserDescView = findViewById(R.id.pet_life_cp_system_recommend_user_info_des);
        mUserLocation = findViewById(R.id.pet_life_cp_system_recommend_user_info_location);
        mUserPetBreed = findViewById(R.id.pet_life_cp_system_recommend_user_info_pet_breed);
        TagListView tagListView = findViewById(R.id.pet_life_cp_system_recommend_user_info_action_tags);

        // Created with no data; its tags come later from bindData.
        mUserActionAdapter = new CPUserActionAdapter(context, null);
        mUserActionAdapter.bindTagListView(tagListView);

        mButtonLayout = findViewById(R.id.pet_life_cp_system_recommend_buttons);
        mButtonLayout.setOnButtonItemClickListener((view, buttonBean, position) -> dismiss());
    }

    public void bindData(CPSystemRecommendBean bean) {
        // A null bean leaves every view as the layout and constructor set it.
        if(bean == null) return;
        mCpScoreView.setTextContent(bean.getMatchScore());
        mCpScoreDescView.setText(bean.getMatchScoreText());
        mButtonLayout.bindData(bean.getButtons());

        // Each sub-object may be null. In that case its views are left untouched rather than
        // cleared, so values from an earlier bindData call stay on screen.
        CPSystemRecommendCPPetBean cpPet = bean.getCpPet();
        if(cpPet != null) {
            mPhotoView.setImageUrl(cpPet.getAvatar());
            mPetNameView.setText(cpPet.getPetName());
            mPetGander.setImageBean(cpPet.getPetSexIcon());
            mPetBreed.setText(cpPet.getPetTypeName());
            mPetAage.setText(cpPet.getPetAge());
        }

        CPSystemRecommendMemberBean member = bean.getMember();
        if(member != null) {
            mUserAvatar.setImageUrl(member.getAvatar());
            mUserNickName.setText(member.getNickname());
            //宠友标签
            JSONArray friendTag = member.getTags();
            // Null or empty friend tags hide the description view entirely rather than showing it
            // blank.
            if(friendTag == null || friendTag.isEmpty()) {
                mUserDescView.setVisibility(View.GONE);
            }else {
                mUserDescView.setVisibility(View.VISIBLE);
                mUserDescView.setText(friendTag);
            }

            //宠习标签
            ArrayList<CPSystemRecommendTagBean> cpTag = member.getCpTags();
            // The whole actions layout, not just the tag list, is shown only when there is at
            // least one habit tag; those tags are then handed to the adapter bound in the
            // constructor.
            if(cpTag== null || cpTag.isEmpty()) {
                findViewById(R.id.pet_life_cp_system_recommend_actions_layout).setVisibility(View.GONE);
            }else {
                findViewById(R.id.pet_life_cp_system_recommend_actions_layout).setVisibility(View.VISIBLE);
                mUserActionAdapter.addData(cpTag);
            }
        }
        CPSystemRecommendMatchObjBean matchObj = bean.getMatchObj();
        if(matchObj != null) {
            // City and pet type each control their own row. A null or "" value hides that row
            // only: an empty city hides the location row while a non-empty pet type still shows
            // the breed row.
            if(TextUtils.isEmpty(matchObj.getCityName())) {
                findViewById(R.id.pet_life_cp_system_recommend_location_layout).setVisibility(View.GONE);
            }else {
                findViewById(R.id.pet_life_cp_system_recommend_location_layout).setVisibility(View.VISIBLE);
                mUserLocation.setText(matchObj.getCityName());
            }

            if(TextUtils.isEmpty(matchObj.getPetTypeName())) {
                findViewById(R.id.pet_life_cp_system_recommend_breed_layout).setVisibility(View.GONE);
            }else {
                findViewById(R.id.pet_life_cp_system_recommend_breed_layout).setVisibility(View.VISIBLE);
                mUserPetBreed.setText(matchObj.getPetTypeName());
            }
        }
    }

    /**
     * Called only from the arrow click. true gives the up arrow with the owner title and group
     * visible; false gives the down arrow with both GONE, so they take no space.
     */
    private void notifyViewOpenStatus() {
        if(isOpenView) {
            mArrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_icon_arrow_up));
            findViewById(R.id.pet_life_cp_system_recommend_user_info_title).setVisibility(View.VISIBLE);
            findViewById(R.id.pet_life_cp_system_recommend_user_info_group).setVisibility(View.VISIBLE);
        }else {
            mArrowView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_icon_arrow_down));
            findViewById(R.id.pet_life_cp_system_recommend_user_info_title).setVisibility(View.GONE);
            findViewById(R.id.pet_life_cp_system_recommend_user_info_group).setVisibility(View.GONE);
        }
    }
}
