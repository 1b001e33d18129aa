/*
 * Shows one square menu card in a horizontal row: a picture, a title, up to three circular
 * avatars, and either a countdown or a type badge. bindData fills the card from a SubMenuBean and
 * stores the bean's target as the view's tag, which onClick later opens. The card size is taken
 * from the screen width when the view is created, and that size also sets how far collapsedMenu
 * slides the picture area up. expandedMenu slides it back, each through a pair of 200 ms
 * animations. globalSecondChanged lets an outside ticker refresh the countdown text after binding.
 */
package com.allavio.bone.index.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.index.R;
import com.allavio.bone.index.widget.bean.SubMenuBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.ArrayList;

public class SubMenuView extends FrameLayout implements View.OnClickListener {
    private int mOffsetY;
    private FrameLayout contentLayout;
    /**
     * Side length in pixels of the square picture area, fixed at construction.
     */
    private int mItemWh;
    private LinearLayout rootView;
    private FrameLayout mTextLayout;
    private int mCollapsedMenuTextMarginBottom;
    private EpetTextView mTitle;
    private EpetTextView mTimeText;
    private EpetImageView mTypeTip;
    private EpetImageView mAvatar1, mAvatar2, mAvatar3;
    private EpetImageView mImage;

    public SubMenuView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SubMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_view_sub_menu_layout, this, true);
        //根据屏幕宽度和一个menu的宽占4.5来计算menu的宽度和高度
        mItemWh = (int) (((EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(context, 42)) / 4.5f));
        rootView = (LinearLayout) findViewById(R.id.rootView);
        mTextLayout = findViewById(R.id.text_layout);
        mTitle = findViewById(R.id.text);
        mTimeText = findViewById(R.id.time);
        mTypeTip = findViewById(R.id.type_tip);
        mAvatar1 = findViewById(R.id.avatar1);
        mAvatar2 = findViewById(R.id.avatar2);
        mAvatar3 = findViewById(R.id.avatar3);
        mImage = findViewById(R.id.image);
        CenterCrop mCenterCrop = new CenterCrop();
        // Avatars are center-cropped first, then cut to a circle with a white border whose width
        // is dip2px of 1; all three share the same transformation instances.
        CircleTransformation mCircleCrop = new CircleTransformation(ScreenUtils.dip2px(context, 1), Color.WHITE);
        mAvatar1.configTransformations(mCenterCrop, mCircleCrop);
        mAvatar2.configTransformations(mCenterCrop, mCircleCrop);
        mAvatar3.configTransformations(mCenterCrop, mCircleCrop);
        //mOffsetY等于整个menu的宽度
        //当menu收起的时候 topMargin= -mOffsetY,当menu展开的时候 topMargin= 0
        mOffsetY = mItemWh;
        //标题收起时距离底部的间距 mCollapsedMenuTextMarginBottom=6dp
        mCollapsedMenuTextMarginBottom = ScreenUtils.dip2px(getContext(), 6);
        // The whole card is the click target; onClick reads the tag set by bindData.
        setOnClickListener(this);
        contentLayout = findViewById(R.id.bg_layout);
        // Makes the picture area a square of mItemWh on each side by changing the params object in
        // place before the first layout.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = mItemWh;
        layoutParams.height = mItemWh;
    }

    /**
     * 绑定MenuView的数据
     *
     * @param position    位于第几个位置
     * @param positionMax 总共多少个menu
     * @param bean        每个menu的数据
     */
    public void bindData(int position, int positionMax, SubMenuBean bean) {
        //得到剩余时间(距离现在还有多少秒)
        long stopTime = bean.getLeftTime();
        //如果是第1个menu 需要添加左边距为10dp,如果是最后一个需要添加右边距为10dp
        LayoutParams layoutParams = (LayoutParams) rootView.getLayoutParams();
        // Only the first and last cards get the extra edge margin; with positionMax of 1, the
        // single card gets both.
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtils.dip2px(getContext(), 10);
        }
        if (position == positionMax - 1) {
            layoutParams.rightMargin = ScreenUtils.dip2px(getContext(), 10);
        }
        //如果有倒计时就绑定倒计时数据,如果是pk或者其他就绑定图片
        if (stopTime != 0) {
            // Any nonzero left time, even a negative one, takes the countdown branch and leaves
            // the type badge untouched; only zero shows a badge instead.
            mTimeText.setText(DateUtils.getTimeStrBySecond(stopTime));
            mTimeText.setBackground(createBackgroundDrawable("#FF8D66"));
        } else {
            // Only the exact type "pk" gets the pk icon; any other type, including null, gets the
            // topic icon.
            if ("pk".equals(bean.getType())) {
                mTypeTip.setBackground(createBackgroundDrawable("#BAA4FF"));
                mTypeTip.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.index_pk_icon));
            } else {
                mTypeTip.setBackground(createBackgroundDrawable("#FFD600"));
                mTypeTip.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.index_topic_icon));
            }
        }
        if (bean.isRunning()) {
            //true就是活力状态 menu播放动画效果
            showRunningState();
        } else {
            //如果非活力状态就清除menu的背景动画
            contentLayout.setBackground(null);
        }
        mImage.setImageBean(bean.getImage());
        ArrayList<ImageBean> avatarList = bean.getAvatarList();
        //如果有头像列表需要设置头像
        if (avatarList != null && !avatarList.isEmpty()) {
            //如果头像个数不超过3个，有几个就设置几个（ 1 2 3）,否则只显示3个
            if (avatarList.size() == 1) {
                mAvatar1.setImageBean(avatarList.get(0));
            } else if (avatarList.size() == 2) {
                mAvatar1.setImageBean(avatarList.get(0));
                mAvatar2.setImageBean(avatarList.get(1));
            } else {
                // With three or more avatars only the first three are shown, so a list of five
                // shows items 0 to 2.
                mAvatar1.setImageBean(avatarList.get(0));
                mAvatar2.setImageBean(avatarList.get(1));
                mAvatar3.setImageBean(avatarList.get(2));
            }
        }
        mTitle.setText(bean.getTitle());
        // This tag is what onClick hands to go; a target that is not an EpetTargetBean makes
        // clicks do nothing.
        setTag(bean.getTarget());
    }

    //处理全局的时间Time
    public void globalSecondChanged(long time) {
        // Zero or a negative time clears the text instead of formatting it.
        if (time > 0) {
            //倒计时程序
            mTimeText.setText(DateUtils.getTimeStrBySecond(time));
        } else {
            mTimeText.setText("");
        }
    }

    //处理动态样式数据的背景(左下角为圆角)
    private Drawable createBackgroundDrawable(String colorStr) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // parseColor accepts the fixed #RRGGBB strings passed by bindData; a malformed string
        // would throw IllegalArgumentException.
        gradientDrawable.setColor(Color.parseColor(colorStr));
        float lr = ScreenUtils.dip2px(getContext(), 7);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left in that order, so only the last pair rounds a corner, by dip2px of 7.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, lr, lr});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    public void collapsedMenu() {
        // Collapsing moves the picture area's top margin from 0 to -mOffsetY, pulling it up by its
        // full height, while the title block's bottom margin grows from 0 to 6 dp; expandedMenu
        // runs both ranges backwards.
        handlerAnimation(0, -mOffsetY, 0, mCollapsedMenuTextMarginBottom);
    }

    public void expandedMenu() {
        handlerAnimation(-mOffsetY, 0, mCollapsedMenuTextMarginBottom, 0);
    }

    //做动画
    private void handlerAnimation(int value1, int value2, int margin1, int margin2) {
        // Two independent 200 ms animators start together, one for the picture's top margin and
        // one for the text block's bottom margin; neither cancels animators started by an earlier
        // call.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(value1, value2);
        valueAnimator.addUpdateListener(animation -> changeTopMargin((int) animation.getAnimatedValue(), contentLayout));
        valueAnimator.setDuration(200);
        valueAnimator.start();
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) mTextLayout.getLayoutParams();
        ValueAnimator textValueAnimator = ValueAnimator.ofInt(margin1, margin2);
        textValueAnimator.addUpdateListener(animation -> {
            textLayoutParams.bottomMargin = (int) animation.getAnimatedValue();
        });
        textValueAnimator.setDuration(200);
        textValueAnimator.start();
    }

    //改变view的topMargin
    public void changeTopMargin(int topMargin, View view) {
        // The view's parent must be a LinearLayout, or this cast fails; setLayoutParams is called
        // so the new margin triggers a layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        //拿到target,调用target的go方法跳转页面
        Object tag = v.getTag();
        // v is this card because the listener is set on it; a null or other tag, as before
        // bindData, is ignored.
        if (tag instanceof EpetTargetBean) {
            ((EpetTargetBean) tag).go(v.getContext());
        }
    }

    /**
     * 背景的AnimationDrawable执行动画
     * EpetAnimator开启一个scale值为1.1的放大动画
     */
    private void showRunningState() {
        ((AnimationDrawable) contentLayout.getBackground()).start();
        // The badge pulse runs even when bindData took the countdown branch, where the badge was
        // not restyled.
        EpetAnimator.startScaleAnimation(mTypeTip, 500, 1.1f);
    }
}
