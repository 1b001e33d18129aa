/*
 * Builds the header of a type-1000 circle card from one inflated layout. The constructors inflate
 * it and look up each child, and callers then push data in through setUserBean, bindIcon,
 * bindBubbleData, bindRightIcon and showTime. setUserBean decides whether the CP row and the
 * description row are visible, and bindCpData and setDescribeChildIsVisible switch those views.
 * The bubble floats from construction onward, and bubblePickSucceed plays a one-off fly-up fade
 * that ends with it hidden. A click listener set on the card is also given to the avatar and the
 * nickname, so taps on any of the three reach the same handler.
 */
package com.allavio.mall.content.circle.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000Icon1Bean;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000Icon2Bean;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000UserBean;
import com.allavio.mall.content.circle.mvp.model.CT1000InfoHelper;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.circle.view.CT1000.CT1000IconLayout;
import com.allavio.mall.content.circle.view.CT1000.Template1000AvatarView;
import com.allavio.mall.content.widget.BubbleView;
import com.allavio.mall.content.widget.template.bean.CircleCpBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.List;

/**
 * 对应模板类型为1000的用户信息头部，用于展示头像、昵称、CP、用户描述、发布时间、图标和气泡
 */
public class CircleTemplateView1000 extends FrameLayout {
    /**
     * 用户的头像，包括头像的图标，用户的类型显示，是否是宠物
     */
    private Template1000AvatarView template1000AvatarView;
    /**
     * 用户的名称
     */
    private EpetTextView mUserNameView;
    /**
     * CP关系的标识，CP连接符号
     */
    private EpetImageView mCpConnectIcon;
    /**
     * CP的宠物头像占位
     */
    private EpetImageView mCpPetAvatar;
    /**
     * CP的宠物名称占位
     */
    private EpetTextView mCpPetName;
    /**
     * 用户类型展示标识的图标
     */
    private EpetImageView mDescribeIcon;
    /**
     * 用户类型的具体名称，比如养猫xxxx达人，等、等
     */
    private EpetTextView mDescribeOneText;
    /**
     * 竖线
     */
    private EpetTextView mDescribeOneVerticaLine;
    /**
     * 发布时间
     */
    private EpetTextView mTimeView;
    /**
     * 图标集合展示
     */
    private CT1000IconLayout iconListView;
    /**
     * Floating bubble. It is animated from initView onward. After bubblePickSucceed finishes it is
     * GONE, and nothing in this class sets it back to VISIBLE.
     */
    private BubbleView mBubbleView;

    public CircleTemplateView1000(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1000(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1000(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so all creation paths look up the same children. The float
     * animation starts here, before any data is bound.
     */
    private void initView(Context context) {
        //防止气泡飞在外自己的view外时被切掉
        super.setClipChildren(false);
        // Children may also draw over the padding area, so the bubble's float offset and fly-up
        // are not clipped at the card's edge.
        super.setClipToPadding(false);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1000_layout_news, this, true);
        //初始化自定义的用户头像控件，控件中包含了头像，头像的图标等
        template1000AvatarView = findViewById(R.id.content_circle_template_1000_user_photo_group);
        mUserNameView = findViewById(R.id.content_circle_template_1000_name);
        //初始化CP关系的标识，CP连接符号
        mCpConnectIcon = findViewById(R.id.content_circle_template_1000_cp_connect_icon);
        //初始化CP的宠物头像占位
        mCpPetAvatar = findViewById(R.id.content_circle_template_1000_cp_pet_avatar);
        //初始化CP的宠物名称占位
        mCpPetName = findViewById(R.id.content_circle_template_1000_cp_pet_name);
        //用户类型展示标识的图标
        mDescribeIcon = findViewById(R.id.content_circle_template_1000_describe_icon);
        //用户类型的具体名称，比如养猫xxxx达人，等、等
        mDescribeOneText = findViewById(R.id.content_circle_template_1000_describe_one_text);
        //用户类型具体名称后面的竖线
        mDescribeOneVerticaLine = findViewById(R.id.content_circle_template_1000_describe_one_vertical_line);
        //发布时间
        mTimeView = findViewById(R.id.content_circle_template_1000_describe_time);
        //内容气泡
        mBubbleView = findViewById(R.id.content_circle_template_1000_bubble_icon);
        //右侧图标
        mRightIconView = findViewById(R.id.content_circle_template_1000_right_icon);
        //设置CP宠物头像的裁剪样式为圆形
        mCpPetAvatar.configTransformations(new CenterCrop(), new CircleTransformation());
        //图标集合展示控件
        iconListView = findViewById(R.id.content_circle_template_1000_user_icon_list);
        //设置气泡浮动动画，-1为无限循环
        EpetAnimator.startFloatAnimation(mBubbleView, -1, 1500, 12f, -12f);
    }


    /**
     * 设置整个模板卡片的内边距
     *
     * @param dpValueMax 底部内边距，单位dp
     * @param dpValueMin 左右内边距，单位dp
     */
    public void setPadding(int dpValueMax, int dpValueMin) {
        //先将水平方向传递进来的大小转成px
        dpValueMin = ScreenUtils.dip2px(getContext(), dpValueMin);
        // This overloads View.setPadding rather than overriding it. The first argument becomes the
        // bottom padding and the second becomes both side paddings. For example, setPadding(16,
        // 12) at density 2 gives left and right about 24px, top 0 and bottom about 32px.
        final int bottomPadding = ScreenUtils.dip2px(getContext(), dpValueMax);
        // Top padding is 0 on every call, so any top padding set in XML is replaced.
        super.setPadding(dpValueMin, 0, dpValueMin, bottomPadding);
    }

    /**
     * 设置用户数据
     *
     * @param userBean 对外提供的用户数据
     */
    public void setUserBean(CT1000UserBean userBean) {
        //先判断是否是达人
        final boolean isOfficeMember = userBean.isOfficeMember();
        //头像的标示 用于显示用户类型
        template1000AvatarView.setAvatarTipIcon(userBean.getTipIcon());
        //具体的数据，头像、是否是宠物
        template1000AvatarView.setAvatar(userBean.getAvatar(), userBean.isPet());
        //是否标记为达人
        template1000AvatarView.showUserLevel(isOfficeMember);
        //用户昵称，为不展示出现前面的空格，需要把左右两边的空白去掉
        mUserNameView.setText(userBean.getNickname().trim());
        //设置CP数据
        bindCpData(userBean.getCp());
        //如果是达人，则昵称下的信息描述行不展示
        if (isOfficeMember) {
            // For official members the icon, text and divider are hidden together, and
            // showUserMessage is not called.
            setDescribeChildIsVisible(false);
        } else {
            // All three views are made visible first. showUserMessage then works on the icon and
            // text, so the divider has to be synced afterwards.
            setDescribeChildIsVisible(true);
            //处理头像下的文本内容
            CT1000InfoHelper.showUserMessage(userBean, mDescribeIcon, mDescribeOneText);
            // The divider copies whatever visibility the description text was left with, so a
            // hidden text also hides the line after it.
            mDescribeOneVerticaLine.setVisibility(mDescribeOneText.getVisibility());
        }
    }

    /**
     * 设置图标数据，两组图标
     *
     * @param icon1List 第一组图标集合
     * @param icon2List 第二组图标集合
     */
    public void bindIcon(List<CT1000Icon1Bean> icon1List, List<CT1000Icon2Bean> icon2List) {
        //第一组图标设置
        iconListView.bindIcon1(icon1List);
        //第二组图标设置
        iconListView.bindIcon2(icon2List);
    }

    /**
     * 绑定cp数据，CP关系的标识，CP连接符号 CP的宠物头像占位 CP的宠物名称占位
     * cp数据为null时，则这几个控件都是隐藏的
     *
     * @param cp           CP的相关数据
     */
    private void bindCpData(CircleCpBean cp) {
        //如果有CP相关数据，则这几个控件都是展示的
        if (cp != null) {
            // The three CP views are switched together, so the connector never shows without the
            // partner avatar and name.
            mCpConnectIcon.setVisibility(VISIBLE);
            mCpPetAvatar.setVisibility(VISIBLE);
            mCpPetName.setVisibility(VISIBLE);
            mCpConnectIcon.setImageBean(cp.getConnectIcon());
            mCpPetAvatar.setImageBean(cp.getCpAvatar());
            mCpPetName.setText(cp.getCpName());
            //否则这几个控件都是隐藏的
        } else {
            // The views are only hidden, not cleared. The old image and name stay set and show
            // again when a later call passes a non-null cp.
            mCpConnectIcon.setVisibility(GONE);
            mCpPetAvatar.setVisibility(GONE);
            mCpPetName.setVisibility(GONE);
        }
    }

    /**
     * 设置用户类型描述的子控件是否要展示
     *
     * @param visibility true 展示
     */
    private void setDescribeChildIsVisible(boolean visibility) {
        //用户类型展示标识的图标
        mDescribeIcon.setVisibility(visibility ? VISIBLE : GONE);
        //用户类型的具体名称，比如养猫xxxx达人，等、等
        mDescribeOneText.setVisibility(visibility ? VISIBLE : GONE);
        //用户类型不展示的时候竖线也不展示
        mDescribeOneVerticaLine.setVisibility(visibility ? VISIBLE : GONE);

    }

    /**
     * 绑定气泡数据
     *
     * @param bubbleImage 气泡中展示的图片
     * @param bubbleBean  气泡点击跳转用
     */
    public void bindBubbleData(String bubbleImage, JSONObject bubbleBean) {
        // findViewById returns null when the layout has no view with this id. In that case the
        // bubble data is dropped.
        if (mBubbleView != null) {
            mBubbleView.bindData(bubbleImage, bubbleBean);
        }
    }

    //右侧图标
    private EpetImageView mRightIconView;

    /**
     * 绑定head右侧显示的图标；未使用或无需展示时传null或空即可
     *
     * @param imageBean {@link ImageBean}
     */
    public void bindRightIcon(ImageBean imageBean) {
        // Returns early when the layout has no right icon view, so callers can call this whether
        // or not the view exists.
        if (mRightIconView == null) {
            return;
        }
        // A null or empty bean hides the icon. The previous image is hidden, not cleared.
        if (imageBean == null || imageBean.isEmpty()) {
            mRightIconView.setVisibility(GONE);
        } else {
            mRightIconView.setVisibility(VISIBLE);
            mRightIconView.setImageBean(imageBean);
        }
    }

    /**
     * @param formatTime 已格式化的具体时间
     */
    public void showTime(String formatTime, boolean isRecommendTime, long publishTime) {
        // When isRecommendTime is true, publishTime is formatted through
        // CircleDataParse.formatRecommendTime and formatTime is ignored. Otherwise formatTime is
        // shown as given and publishTime is ignored.
        if (isRecommendTime) {
            mTimeView.setText(CircleDataParse.formatRecommendTime(publishTime));
        } else {
            mTimeView.setText(formatTime);
        }
    }

    /**
     * The same listener goes to the card, the avatar and the nickname, so a tap on the avatar or
     * nickname reaches the same handler as a tap elsewhere on the card.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        template1000AvatarView.setOnClickListener(l);
        mUserNameView.setOnClickListener(l);
    }

    /**
     * 长按用户头像的事件Listener
     *
     * @param l 长按用户头像事件
     */
    public void setOnPhotoLongClickListener(OnLongClickListener l) {
        // Only the avatar gets the long-click listener. The card and the nickname keep whatever
        // long-click handling they had.
        template1000AvatarView.setOnLongClickListener(l);
    }

    /**
     * 点击气泡控件的事件Listener
     *
     * @param l 点击气泡事件
     */
    public void setOnClickBubbleListener(OnClickListener l) {
        // Bubble taps use their own listener, separate from the card listener set through
        // setOnClickListener.
        mBubbleView.setOnClickListener(l);
    }

    /**
     * 设置气泡被领走动画，向上飞，向上飞的同时快速消失
     */
    public void bubblePickSucceed() {
        // The end listener restores alpha 1 and translationY 0 before setting GONE. If the bubble
        // is shown again, it appears at its rest position rather than faded or shifted.
        EpetAnimator.upFadeAnimation(mBubbleView, 300, 0, -80, new AnimListenerImpl() {
            @Override
            protected void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                if (mBubbleView != null) {
                    mBubbleView.setAlpha(1f);
                    mBubbleView.setTranslationY(0);
                    mBubbleView.setVisibility(GONE);
                }
            }
        });
    }
}
