/*
 * A CP status bar for chat: the CP value and level, two circular avatars, an optional state line,
 * an aura and a fate meter. bindData fills the views from a CPDetailBean and stores navigation
 * targets in view tags. The one click handler reads the tapped view's tag and opens it when it is
 * an EpetTargetBean.
 */
package com.allavio.bone.widget.cp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailAuraBean;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailBean;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailPetBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ThermometerProgressBarView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class ChatCpBarView extends ConstraintLayout {
    private LinearLayout cpStatusLayout;
    private EpetImageView cpStatusIcon;
    private LastSpacingTextView mCpValue;
    private EpetImageView mCpNode;
    private EpetImageView mCpIntroduceIcon;
    private ProgressBar mCpProgress;
    private EpetTextView mCpLevel;
    private EpetImageView mPetAvatar;
    private EpetImageView mCpAvatar;
    private MixTextView mDes;

    private ThermometerProgressBarView mTheFate;
    private EpetTextView mFateValue;

    private EpetImageView mHalo;
    private EpetTextView mHaloText;

    private EpetTextView mTargetView;

    public ChatCpBarView(Context context) {
        super(context);
        init(context);
    }

    public ChatCpBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatCpBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_chat_cp_value_layout, this, true);

        cpStatusLayout = findViewById(R.id.cp_states_layout);
        cpStatusIcon = findViewById(R.id.states_icon);
        mCpValue = findViewById(R.id.cp_value);
        mCpNode = findViewById(R.id.cp_node_icon);
        mCpIntroduceIcon = findViewById(R.id.cp_introduce_icon);
        mCpProgress = findViewById(R.id.cp_progress);
        mCpLevel = findViewById(R.id.cp_level);
        mPetAvatar = findViewById(R.id.pet_avatar);
        mCpAvatar = findViewById(R.id.cp_avatar);
        mDes = findViewById(R.id.des);

        mTheFate = findViewById(R.id.the_fate);
        mFateValue = findViewById(R.id.the_fate_text);

        mHalo = findViewById(R.id.halo);
        mHaloText = findViewById(R.id.halo_text);

        mTargetView = findViewById(R.id.target);

        // 配置头像
        CenterCrop centerCrop = new CenterCrop();
        int dip = ScreenUtils.dip2px(context, 1f);
        CircleTransformation circleTransformation = new CircleTransformation(dip, Color.WHITE);
        mPetAvatar.configTransformations(centerCrop, circleTransformation);
        mCpAvatar.configTransformations(centerCrop, circleTransformation);
        mDes.setBackground(DrawableUtils.createDrawable("#FCEFF5", ScreenUtils.dip2px(context, 10f)));

        // Five views share viewCLickEvent. Clicks depend on the tags set in bindData, so they do
        // nothing before the first bind.
        mCpIntroduceIcon.setOnClickListener(this::viewCLickEvent);
        mTheFate.setOnClickListener(this::viewCLickEvent);
        mFateValue.setOnClickListener(this::viewCLickEvent);
        mTargetView.setOnClickListener(this::viewCLickEvent);
        mHaloText.setOnClickListener(this::viewCLickEvent);

        cpStatusLayout.setBackground(DrawableUtils.createDrawable("#FCEFF5", ScreenUtils.dip2px(context, 30f)));

    }

    public void bindData(CPDetailBean detailBean){
        // A null bean hides the whole bar. A non-null bean shows it again.
        setVisibility(null == detailBean ? GONE : VISIBLE);
        if(null == detailBean){
            return;
        }
        mCpValue.setTextContent(detailBean.getCurrentValue());
        // cp节点
        mCpNode.setImageUrl(detailBean.getCpIcon());
        // 介绍页面
        mCpIntroduceIcon.setTag(detailBean.getCpIntroduceTarget());
        // cp等级
        mCpProgress.setProgress(detailBean.getLevelProcess());
        // Prefixes the level, so level 3 becomes "CP.Lv3".
        mCpLevel.setText(String.format("CP.Lv%s", detailBean.getCpLevel()));

        // 头像
        mPetAvatar.setImageUrl(detailBean.getCurrentPet().getAvatar());
        ImageBean imageBean = new ImageBean();
        CPDetailPetBean cpPet = detailBean.getCpPet();
        imageBean.setUrl(cpPet.getAvatar());
        // The CP avatar's image bean carries the CP pet's target. The same target is reused below
        // for the "view" link.
        imageBean.setTarget(cpPet.getTarget());
        mCpAvatar.setImageBean(imageBean);

        // 状态描述
        String stateText = detailBean.getStateText();
        // An empty state text hides the state layout. A non-empty one fills the description and
        // shows the link and an optional icon.
        if(TextUtils.isEmpty(stateText)){
            cpStatusLayout.setVisibility(GONE);
        }else{
            cpStatusLayout.setVisibility(VISIBLE);
            mDes.setTextGone(stateText);
            // 查看
            mTargetView.setVisibility(VISIBLE);
            mTargetView.setTag(imageBean.getTarget());

            ImageBean stateIcon = detailBean.getStateIcon();
            // A null or empty state icon hides the icon view, so a stale icon from an earlier bind
            // is not shown.
            if(null == stateIcon || stateIcon.isEmpty()){
                cpStatusIcon.setVisibility(GONE);
            }else{
                cpStatusIcon.setVisibility(VISIBLE);
                cpStatusIcon.setImageBean(stateIcon);
            }
        }

        // 光环
        CPDetailAuraBean cpAura = detailBean.getCpAura();
        ImageBean halo = cpAura.getIcon();
        // The halo image must be non-null, since its target is read two lines below.
        mHalo.setImageBean(halo);
        // Adds one trailing space after the aura rate, so "80%" is shown as "80% ".
        mHaloText.setTextGone(String.format("%s ", cpAura.getAuraRate()));
        mHaloText.setTag(halo.getTarget());

        // 命运
        mTheFate.setTag(detailBean.getFateTarget());
        mTheFate.setWaterHeightPercent(detailBean.getFateValueRate());
        mFateValue.setText(String.format("%s ", detailBean.getFateValue()));
        mFateValue.setTag(mTheFate.getTag());
    }

    private void viewCLickEvent(View view){
        Object tag = view.getTag();
        // The instanceof check also rejects a null tag, so views without a target ignore taps.
        if(!(tag instanceof EpetTargetBean)){
            return;
        }
        EpetTargetBean tagTarget = (EpetTargetBean)tag;
        tagTarget.go(view.getContext());
    }
}
