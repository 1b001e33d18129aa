/*
 * Horizontal toolbar holding back, avatar, nickname, chat, follow and menu views, inflated from a
 * layout and padded below the status bar. bindBean records whether the profile is the viewer's own
 * and whether chat and follow may appear, and it sets their listeners. setToolBarMessageStatus
 * then fades the avatar, the nickname and the allowed buttons in or out, reading those flags. The
 * isShowMessage flag is shared by both methods, so a bindBean made while the toolbar is already
 * shown makes the allowed buttons visible at once. It also keeps a PersonalHeaderView, which
 * getHeaderView requires to have been bound first.
 */
package com.allavio.mall.content.personal_news.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.FollowImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.response.PersonTopBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class PersonalHeaderToolbar extends LinearLayout {
    private EpetImageView mBackView;
    private EpetImageView mPhotoView;
    private EpetTextView mNickNameView;
    private EpetImageView mPrivateTalkView;
    private FollowImageView mFollowView;
    private EpetImageView mMenuView;
    /**
     * Read only by initView during construction, so setting it later leaves the existing top
     * padding as it is.
     */
    private boolean isEnableImmerseStatusBar = true;
    /**
     * Whether the avatar and name are currently faded in. It lets setToolBarMessageStatus ignore
     * repeated calls.
     */
    private boolean isShowMessage = false;
    /**
     * True only for another user's profile whose getFollowed() value is 2.
     */
    private boolean isShouldShowTalk = false;
    /**
     * True for any profile that is not the viewer's own; it decides whether the follow button
     * takes part in the fade.
     */
    private boolean isShouldShowFollow = false;
    private boolean isSelf = false;
    /**
     * Fade duration in milliseconds, passed to AnimatorSet.setDuration.
     */
    private long duration = 180;

    public PersonalHeaderToolbar(Context context) {
        super(context);
        initView(context);
    }

    public PersonalHeaderToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalHeaderToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        int statusHeight = ScreenUtils.getStatusBarHeight(getContext());
        // When immersive status bars are supported and enabled, the top padding equals the status
        // bar height so the content sits below it; otherwise the top padding is zero.
        if (ScreenUtils.isSupportImmerseStatusBar() && isEnableImmerseStatusBar) {
            setPadding(getPaddingLeft(), statusHeight, getPaddingRight(), getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        }


        // attachToRoot is true, so the inflated children become direct children of this
        // LinearLayout and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.content_personal_news_header_toolbar_layout, this, true);


        mBackView = findViewById(R.id.content_personal_news_header_toolbar_back);


        mPhotoView = findViewById(R.id.content_personal_news_header_toolbar_photo);
        // The avatar is centre-cropped and then passed through CircleTransformation, with 2dp
        // converted to px and white as its arguments.
        mPhotoView.configTransformations(new CenterCrop(), new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE));
        mNickNameView = findViewById(R.id.content_personal_news_header_toolbar_nickname);
        mPrivateTalkView = findViewById(R.id.content_personal_news_header_toolbar_talk);
        mFollowView = findViewById(R.id.content_personal_news_header_toolbar_followed);

        mMenuView = findViewById(R.id.content_personal_news_header_toolbar_menu);

    }

    private PersonalHeaderView headerView;

    public void bindHeaderView(PersonalHeaderView headerView) {
        this.headerView = headerView;
    }

    /**
     * When hidden, the click listener is also removed, so a gone button keeps no stale callback.
     */
    public void setBackView(boolean isShow, OnClickListener listener) {
        if (isShow) {
            mBackView.setVisibility(VISIBLE);
            mBackView.setOnClickListener(listener);
        } else {
            mBackView.setVisibility(GONE);
            mBackView.setOnClickListener(null);
        }
    }

    public void setMenuStatus(boolean isShow, OnClickListener listener) {
        if (isShow) {
            mMenuView.setVisibility(VISIBLE);
            mMenuView.setOnClickListener(listener);
        } else {
            mMenuView.setVisibility(GONE);
            mMenuView.setOnClickListener(null);
        }
    }

    /**
     * Sets the flags before any fade runs; setToolBarMessageStatus reads isSelf, isShouldShowTalk
     * and isShouldShowFollow afterwards.
     */
    public void bindBean(PersonTopBean bean) {
        this.isSelf = bean.isSelf();
        mPhotoView.setImageBean(bean.getAvatar());
        mNickNameView.setText(bean.getNickName());

        if (bean.isSelf()) {
            isShouldShowTalk = false;
            mPrivateTalkView.setVisibility(GONE);
            mPrivateTalkView.setOnClickListener(null);
        } else {
            isShouldShowTalk = bean.getFollowed() == 2;
            // The chat listener is attached even while the button is hidden, so it already works
            // when a later fade-in shows the button.
            mPrivateTalkView.setOnClickListener(isShouldShowTalk ? new TargetOnclickListener(bean.getChatTarget()) : null);
            if (isShowMessage && isShouldShowTalk) {
                mPrivateTalkView.setVisibility(VISIBLE);
            } else {
                mPrivateTalkView.setVisibility(GONE);
            }
        }

        if (bean.isSelf()) {
            isShouldShowFollow = false;
            mFollowView.setVisibility(GONE);
        } else {
            isShouldShowFollow = true;
            mFollowView.setStatus(bean.getFollowed());
            // When the toolbar is not yet shown, the follow button is left for
            // setToolBarMessageStatus to reveal.
            if (isShowMessage) {
                mFollowView.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * True for the viewer's own profile or whenever chat is not allowed; it is checked again at
     * each animation stage.
     */
    public boolean isHideTalk() {
        return isSelf || !isShouldShowTalk;
    }

    /**
     * Replaces the avatar with the default round image and the name with a login prompt; the
     * buttons are left unchanged.
     */
    public void setLoginOutStatus() {
        this.mPhotoView.setImageResource(R.drawable.resource_3x_circle_photo_default);
        this.mNickNameView.setText("请先登录");
    }

    public void setOnClickFollowListener(OnClickListener listener) {
        this.mFollowView.setOnClickListener(listener);
    }

    //展示方式
    public void setToolBarMessageStatus(boolean show) {
        // Repeated calls with the same value return here and start no new animation.
        if (isShowMessage == show) {
            return;
        }
        isShowMessage = show;

        // Showing fades alpha from 0 to 1; hiding fades it from 1 to 0.
        float fromValue = show ? 0 : 1;
        float endValue = show ? 1 : 0;
        AnimatorSet set = new AnimatorSet();
        // The avatar and nickname always animate; each builder.with adds an animator that starts
        // at the same moment.
        AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(mPhotoView, View.ALPHA, fromValue, endValue)).
                with(ObjectAnimator.ofFloat(mNickNameView, View.ALPHA, fromValue, endValue));
        // A chat button that is not allowed is kept out of the set and hidden right away.
        if (isHideTalk()) {
            mPrivateTalkView.setVisibility(GONE);
        } else {
            builder.with(ObjectAnimator.ofFloat(mPrivateTalkView, View.ALPHA, fromValue, endValue));
        }

        if (isShouldShowFollow) {
            builder.with(ObjectAnimator.ofFloat(mFollowView, View.ALPHA, fromValue, endValue));
        } else {
            mFollowView.setVisibility(GONE);
        }

        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is forced on at the start so that a fade-out is seen from alpha 1 and
                // a fade-in grows from 0.
                mPhotoView.setVisibility(VISIBLE);
                mNickNameView.setVisibility(VISIBLE);
                if (isHideTalk()) {
                    mPrivateTalkView.setVisibility(GONE);
                } else {
                    mPrivateTalkView.setVisibility(VISIBLE);
                }

                if (isShouldShowFollow) {
                    mFollowView.setVisibility(VISIBLE);
                } else {
                    mFollowView.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // show is the method parameter captured by this listener, so the end state matches
                // the request that started this animation.
                if (show) {
                    mPhotoView.setVisibility(VISIBLE);
                    mNickNameView.setVisibility(VISIBLE);
                    if (isHideTalk()) {
                        //不展示
                    } else {
                        mPrivateTalkView.setVisibility(VISIBLE);
                    }
                    if (isShouldShowFollow) {
                        mFollowView.setVisibility(VISIBLE);
                    }
                } else {
                    // INVISIBLE keeps the space taken by the avatar and name, while chat and
                    // follow are removed with GONE.
                    mPhotoView.setVisibility(INVISIBLE);
                    mNickNameView.setVisibility(INVISIBLE);

                    mPrivateTalkView.setVisibility(GONE);
                    mFollowView.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Takes effect only for animations started after this call.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnableImmerseStatusBar(boolean enableImmerseStatusBar) {
        isEnableImmerseStatusBar = enableImmerseStatusBar;
    }

    public PersonalHeaderView getHeaderView() {
        if (headerView == null) {
            // Thrown whenever bindHeaderView has not been called, or was called with null.
            throw new NullPointerException("必须绑定HeaderView");
        }
        return headerView;
    }
}
