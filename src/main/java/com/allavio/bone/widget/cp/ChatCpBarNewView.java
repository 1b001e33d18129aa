/*
 * A chat bar view that shows a CP pairing's level, both pet avatars, the aura icon with its rate,
 * a clickable fate target and an embedded egg/breeding view. The layout is inflated and the child
 * views are looked up once, in init. bindData then fills them from a CPDetailBean, and setEmpty
 * blanks most of them. The embedded egg view is registered for the application's once-a-second
 * callbacks when the view is built, so the host must call onDestroy to unregister it.
 */
package com.allavio.bone.widget.cp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailAuraBean;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailBean;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailPetBean;
import com.allavio.bone.support.CountDownSupport;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class ChatCpBarNewView extends ConstraintLayout {
    private EpetImageView mPetAvatar;
    private EpetImageView mCpAvatar;
    private EpetTextView mCpLevel;
    private View mCpTargetView;
    private EpetImageView mHaloIconView;
    private EpetTextView mHaloText;
    private ChatCpCallTheBeastEggView mBreedView;
    private Space mEggGuideView;

    public ChatCpBarNewView(Context context) {
        super(context);
        this.init(context);
    }

    public ChatCpBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ChatCpBarNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * All three constructors end here. Each child field is therefore non-null only if the inflated
     * layout contains the matching id.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_chat_cp_value_new_layout, this, true);
        this.mPetAvatar = findViewById(R.id.chat_cp_bar_mine_pet_avatar);
        this.mCpAvatar = findViewById(R.id.chat_cp_bar_cp_avatar);
        this.mCpLevel = findViewById(R.id.chat_cp_bar_cp_level);
        this.mCpTargetView = findViewById(R.id.chat_cp_bar_target_view);
        this.mHaloIconView = findViewById(R.id.chat_cp_bar_halo_icon);
        this.mHaloText = findViewById(R.id.chat_cp_bar_halo_text);
        this.mBreedView = findViewById(R.id.cp_call_the_beast);
        // Both avatars share one transformation chain: crop to fill, then draw a circle with a
        // white 2dp border.
        final CenterCrop centerCrop = new CenterCrop();
        final CircleTransformation circleTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE);
        this.mPetAvatar.configTransformations(centerCrop, circleTransformation);
        this.mCpAvatar.configTransformations(centerCrop, circleTransformation);
        // A single shared click handler is installed once here; bindData later stores the fate
        // target as this view's tag.
        this.mCpTargetView.setOnClickListener(ViewClickUtils::viewClickEvent);
        // From here on the egg view receives globalSecondChanged every second, which drives its
        // countdown. onDestroy undoes this registration.
        BaseApplication.addOnSecondListener(this.mBreedView);
        this.mEggGuideView=findViewById(R.id.cp_call_the_beast_guide_view);
    }

    /**
     * 展示数据绑定
     */
    public void bindData(final CPDetailBean cpDetailBean) {
        // A null bean hides the whole bar and returns early. The children keep whatever the
        // previous bind left in them.
        setVisibility(null == cpDetailBean ? View.GONE : View.VISIBLE);
        if (null == cpDetailBean) {
            return;
        }
        //CP等级
        this.mCpLevel.setText(String.format("Lv%s", cpDetailBean.getCpLevel()));
        //我方宠物信息
        this.mPetAvatar.setImageUrl(cpDetailBean.getCurrentPet().getAvatar());

        //CP宠物头像
        final ImageBean imageBean = new ImageBean();
        // The CP avatar is given an ImageBean that carries a target, not just a URL, so the avatar
        // image has a target attached. There is no null check on the CP pet or, below, on the
        // aura.
        final CPDetailPetBean cpPet = cpDetailBean.getCpPet();
        imageBean.setUrl(cpPet.getAvatar());
        imageBean.setTarget(cpPet.getTarget());
        this.mCpAvatar.setImageBean(imageBean);
        //CP光环
        final CPDetailAuraBean cpAura = cpDetailBean.getCpAura();
        final ImageBean auraIconBean = cpAura.getIcon();
        this.mHaloIconView.setImageBean(auraIconBean);
        // The aura rate is formatted with a trailing space.
        this.mHaloText.setTextGone(String.format("%s ", cpAura.getAuraRate()));
        //目标点击
        this.mCpTargetView.setTag(cpDetailBean.getFateTarget());
        //孵蛋
        this.mBreedView.bindData(cpDetailBean.getCpBreed());
        // This reverses the INVISIBLE state that setEmpty may have left on the egg view.
        this.mBreedView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置定时回调
     */
    public void setOnCountDownListener(final CountDownSupport.OnTimeCountDownListener listener){
        this.mBreedView.setOnCountDownListener(listener);
    }

    /**
     * Must be called when the host is torn down. Otherwise the application keeps a reference to
     * the egg view and keeps ticking it every second.
     */
    public void onDestroy(){
        BaseApplication.removeOnSecondListener(this.mBreedView);
    }

    /**
     * 数据清空显示
     */
    public void setEmpty() {
        this.mCpLevel.setText("");
        this.mPetAvatar.setDrawable(null);
        this.mCpAvatar.setDrawable(null);
        this.mHaloText.setText("");
        this.mBreedView.setVisibility(View.INVISIBLE);
    }

    public Space getEggGuideView(){
        return mEggGuideView;
    }

}
