/*
 * Renders the personal page's top bar: a circular avatar, nickname, gender icon and a spacer, plus
 * back, share and settings buttons. bindBean copies a PersonMainTopBean into the views and keeps
 * it for the click handlers, which do nothing until a bean is bound. Avatar and nickname taps
 * route to the user-info page for one's own profile or an empty uid; an avatar tap on another
 * user's profile opens the image browser instead. showPageTopButton toggles the buttons as a
 * group. changeOptionBtnColor tints all three buttons with one color mixed from two fixed end
 * colors by a rate.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonMainTopBean;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.BadgeView;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-自定义头部顶部工具栏视图
 */
public class PersonalMainHeaderToolBar extends ConstraintLayout {
    /**
     * The two end colors handed to ColorUtils.caculateColor; both are parsed again on each tint.
     */
    private static final String BUTTON_NOR_COLOR = "#ffffff";
    private static final String BUTTON_CHANGE_COLOR = "#333333";

    private EpetImageView mUserAvatar;
    private EpetImageView mGanderImage;
    private EpetTextView mNickName;
    private Space avatarMargin;

    private EpetImageView mBackBtn;
    private EpetImageView mSettingBtn;
    private EpetImageView mShareBtn;
    private Drawable mBackDrawable;
    private Drawable mSettingDrawable;
    private Drawable mShareDrawable;
    private BadgeView mBadge;
    private CenterCrop mCenterCrop;
    private CircleTransformation circleTransformation;
    private PersonMainTopBean personMainTopBean;
    private boolean mIsSelf = true;

    public PersonalMainHeaderToolBar(Context context) {
        super(context);
        init(context);
    }

    public PersonalMainHeaderToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalMainHeaderToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout and findViewById can reach them. It then sets this view's own params to
     * full width and a 70dp height.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.personal_view_main_header_toolbar_layout, this, true);
        ConstraintLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 70));
        setLayoutParams(layoutParams);

        mUserAvatar = findViewById(R.id.personal_main_header_toolbar_user_avatar);
        mGanderImage = findViewById(R.id.personal_main_header_toolbar_user_gander);
        mNickName = findViewById(R.id.personal_main_header_toolbar_nickname);
        avatarMargin = findViewById(R.id.margin_left);
        mBackBtn = findViewById(R.id.personal_main_header_toolbar_back);
        mSettingBtn = findViewById(R.id.personal_main_header_toolbar_setting);
        mShareBtn = findViewById(R.id.personal_main_header_toolbar_more);
        mBadge = findViewById(R.id.personal_main_header_toolbar_badge);

        mCenterCrop = new CenterCrop();
        circleTransformation = new CircleTransformation();
        // The avatar is center-cropped first and then clipped to a circle, in that order.
        mUserAvatar.configTransformations(mCenterCrop, circleTransformation);
        mUserAvatar.setOnClickListener(this::userAvatarClickEvent);
        mNickName.setOnClickListener(this::nickNameClickEvent);
        mBadge.setBadgeType(0);


    }


    /**
     * Keeps the bean for later clicks, then fills the avatar, nickname, gender icon and the
     * self-only spacer.
     */
    public void bindBean(PersonMainTopBean bean) {
        personMainTopBean = bean;
        mIsSelf = bean.isSelf();
        mUserAvatar.setImageBean(bean.getAvatar());
        mNickName.setText(bean.getNickName());
        showSex(bean);
        showAvatarMargin(bean.isSelf());
    }

    /**
     * The gender view is hidden entirely (GONE, taking no space) when the bean reports no sex
     * icon.
     */
    public void showSex(PersonMainTopBean bean) {
        if (bean.noSexIcon()) {
            mGanderImage.setVisibility(GONE);
        } else {
            mGanderImage.setVisibility(VISIBLE);
            mGanderImage.setImageBean(bean.getGenderIcon());
        }
    }

    /**
     * The left spacer exists in the layout only on one's own profile; otherwise it collapses.
     */
    private void showAvatarMargin(boolean isSelf) {
        avatarMargin.setVisibility(isSelf ? VISIBLE : GONE);
    }

    /**
     * On one's own profile, or when the uid is empty, the tap opens user info with that uid, even
     * if it is empty. Otherwise it opens the image browser on a one-item list holding the avatar,
     * starting at index 0.
     */
    private void userAvatarClickEvent(View view) {

        if (personMainTopBean == null) {
            return;
        }

        String uid = personMainTopBean.getUid();
        if (personMainTopBean.isSelf() || TextUtils.isEmpty(uid)) {
            EpetRouter.goUserInfo(view.getContext(), uid);
            return;
        }

        List<ImageBean> images = new ArrayList<>();
        images.add(personMainTopBean.getAvatar());
        EpetRouter.goImageBrowser(view.getContext(), images, 0);
    }

    /**
     * Uses the same condition as the avatar tap but has no else branch: tapping the nickname of
     * another user who has a uid does nothing.
     */
    private void nickNameClickEvent(View view) {

        if (personMainTopBean == null) {
            return;
        }

        String uid = personMainTopBean.getUid();
        if (personMainTopBean.isSelf() || TextUtils.isEmpty(uid)) {
            EpetRouter.goUserInfo(view.getContext(), uid);
        }
    }

    /**
     * Back and share always share one state and settings takes the opposite. For example, true
     * shows back and share and hides settings.
     */
    public void showPageTopButton(boolean isShow) {
        showBackBtn(isShow);
        showShareBtn(isShow);
        showSettingBtn(!isShow);
    }

    private void showBackBtn(boolean visible) {
        mBackBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showShareBtn(boolean visible) {
        mShareBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSettingBtn(boolean visible) {
        mSettingBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickSettingListener(OnClickListener l) {
        mSettingBtn.setOnClickListener(l);
    }

    public void setMoreBtnListener(OnClickListener l) {
        mShareBtn.setOnClickListener(l);
    }

    public void changeOptionBtnColor(float rate) {
        changeButtonColor(mBackBtn, rate);
        changeButtonColor(mShareBtn, rate);
        changeButtonColor(mSettingBtn, rate);
    }

    /**
     * Wraps the current drawable so the tint list applies, then sets the wrapped drawable back so
     * the view draws the tinted copy. Each call wraps whatever drawable the view holds at that
     * moment.
     */
    private void changeButtonColor(EpetImageView view, float rate) {
        Drawable mDrawable = DrawableCompat.wrap(view.getDrawable());
        ColorStateList colorStateList = getColorStateList(rate);
        DrawableCompat.setTintList(mDrawable, colorStateList);
        view.setImageDrawable(mDrawable);
    }

    /**
     * Builds a single-color state list, so every state of the button gets the same mixed color for
     * this rate.
     */
    private ColorStateList getColorStateList(float rate) {
        int norColor = Color.parseColor(BUTTON_NOR_COLOR);
        int changeColor = Color.parseColor(BUTTON_CHANGE_COLOR);
        int color = ColorUtils.caculateColor(norColor, changeColor, rate);
        return ColorStateList.valueOf(color);
    }

}
