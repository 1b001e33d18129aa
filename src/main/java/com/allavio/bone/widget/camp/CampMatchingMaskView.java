/*
 * A mask that fills the area while matching is in progress. It holds a title, an optional
 * subtitle, random tags, an action button and a radar whose front layer spins without end. init
 * inflates the layout, styles the tag view and starts the radar. The animator is cancelled on
 * detach and restarted on re-attach, and onDestroy releases both the tag view and the animator.
 * bindData fills the texts and tags and picks the button label by campType.
 */
package com.allavio.bone.widget.camp;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.RandomLabelView;

import java.util.ArrayList;

/**
 * <p>
 * CampMatchingMaskView
 * </p>
 */
public class CampMatchingMaskView extends ConstraintLayout {
    private EpetTextView mTitle;
    private EpetTextView mSubTitle;
    private EpetTextView mBtn;
    private EpetImageView mRadarBgView;
    private EpetImageView mRadarFontView;
    private RandomLabelView mTagView;
    /**
     * Kept so the rotation can be cancelled and restarted as the view is detached from and
     * attached to the window.
     */
    private ObjectAnimator mRadarAnimator;

    public CampMatchingMaskView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CampMatchingMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampMatchingMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Clickable, so taps on the mask are consumed here and do not reach the views underneath.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.chat_view_camp_matching_mask_layout,
                this, true);

        mTitle = findViewById(R.id.camp_matching_mask_title);
        mSubTitle = findViewById(R.id.camp_matching_mask_sub_title);

        mRadarBgView = findViewById(R.id.camp_matching_mask_radar_bg);
        mRadarFontView = findViewById(R.id.camp_matching_mask_radar_front);

        mTagView = findViewById(R.id.camp_matching_mask_radar_random_match);
        // Tag colours are fixed once here and apply to every later bind.
        mTagView.setItemTextColor(Color.parseColor("#FF333333"));
        mTagView.setItemBgColor("#FFFFD600");

        mBtn = findViewById(R.id.camp_matching_mask_btn);

        handlerRadarAnimation();
    }

    /**
     * 释放
     */
    public void onDestroy() {
        // After this call the radar stays stopped until the view is attached to a window again.
        if(mTagView != null){
            mTagView.onDestroy();
        }
        if (mRadarAnimator != null) {
            mRadarAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check avoids restarting the animator, since init has already started it
        // before the first attach.
        if (mRadarAnimator != null && !mRadarAnimator.isStarted()) {
            mRadarAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless rotation from running while the view is off the
        // window.
        if (mRadarAnimator != null) {
            mRadarAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 绑定数据
     */
    public void bindData(String title, String subTitleText, ArrayList<String> randomTipList, int campType) {
        mTitle.setText(title);
        mSubTitle.setTextGone(subTitleText);
        mTagView.bindData(randomTipList);

        // campType 1 gets the cancel-match label, and any other value gets the invite-friends
        // label.
        mBtn.setText(campType == 1 ? "取消匹配" : "邀请朋友");
    }

    /**
     * 处理动画
     */
    private void handlerRadarAnimation() {
        mRadarBgView.loadWebpRes(R.drawable.chat_camp_loading_background, null);
        // One full turn from 0 to 360 degrees every 2000 ms, repeated without end. The linear
        // interpolator keeps the spin speed constant.
        ObjectAnimator rotate = EpetAnimator.rotate(mRadarFontView, 0, 360, 2000, ValueAnimator.INFINITE);
        mRadarAnimator = rotate;
        rotate.setInterpolator(new LinearInterpolator());
        rotate.start();
    }

    /**
     * 按钮点击事件
     */
    public void setButtonClickEvent(OnClickListener click) {
        mBtn.setOnClickListener(click);
    }
}
