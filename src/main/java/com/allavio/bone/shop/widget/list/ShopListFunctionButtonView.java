/*
 * A single clickable function button: an optional icon, text and a badge drawn over a rounded,
 * bordered background. setButtonData takes a ButtonBean, keeps it and builds the background from
 * the bean's colors. A tap then navigates to the bean's target.
 */
package com.allavio.bone.shop.widget.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.list.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.BadgeView;

/**
 * The view is its own click listener, so the whole button area responds to taps.
 */
public class ShopListFunctionButtonView extends FrameLayout implements View.OnClickListener {
    //图标
    private EpetImageView mFunctionIcon;
    //文字
    private EpetTextView mFunctionText;
    //徽章
    private BadgeView mFunctionBadge;
    //按钮数据
    private ButtonBean mButtonBean;
    //圆角尺寸
    private int mRoundRadius;
    //边框尺寸
    private int mBorderWidth;
    public ShopListFunctionButtonView(Context context) {
        super(context);
        init(context);
    }

    public ShopListFunctionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopListFunctionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_shop_list_function_btn_layout, this, true);

        mFunctionIcon = findViewById(R.id.shop_list_function_icon);
        mFunctionText = findViewById(R.id.shop_list_function_text);
        mFunctionBadge = findViewById(R.id.shop_list_function_badge);

        // Sets badge type 1 once here; setBadge calls later on use it.
        mFunctionBadge.setBadgeType(1);

        // The 10dp corner radius and 0.5dp border width are converted to pixels once, in init, and
        // reused by every createButtonStyle call.
        mRoundRadius = ScreenUtils.dip2px(context, 10f);
        mBorderWidth = ScreenUtils.dip2px(context, 0.5f);

        setOnClickListener(this);
    }

    public void setIcon(Drawable drawable){
        mFunctionIcon.setImageDrawable(drawable);
    }

    public void setText(String text){
        mFunctionText.setTextGone(text);
    }

    public void setBadge(String badgeValue){
        mFunctionBadge.setBadge(badgeValue);
    }

    /**
     * A non-null buttonBean is required; its fields are read at once. A new GradientDrawable is
     * built on every call, so rebinding changes this button's style without touching other
     * buttons.
     */
    public void setButtonData(ButtonBean buttonBean){
        mButtonBean = buttonBean;
        setBackground(createButtonStyle(buttonBean));
        mFunctionText.setText(buttonBean.getText());
        mFunctionText.setTextColor(buttonBean.getTextColor());
        ImageBean icon = buttonBean.getIcon();
        // A null icon hides the icon view. A non-null icon shows it again, which matters when a
        // button is reused after binding an iconless bean.
        if(null == icon){
            mFunctionIcon.setVisibility(GONE);
        }else{
            mFunctionIcon.setVisibility(VISIBLE);
            mFunctionIcon.setImageBean(icon);
        }
        int badge = buttonBean.getBadgeValue();
        // This overload takes the bean's int badge value, unlike setBadge(String) above.
        mFunctionBadge.setBadge(badge);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. Both
     * getBgColor and getBorderColor must therefore return valid color strings such as "#RRGGBB".
     */
    private GradientDrawable createButtonStyle(ButtonBean buttonBean){
        //缺省样式
        GradientDrawable defaultDrawable = new GradientDrawable();
        //填充颜色
        defaultDrawable.setColor(Color.parseColor(buttonBean.getBgColor()));
        //边框线粗细和颜色
        defaultDrawable.setStroke(mBorderWidth, Color.parseColor(buttonBean.getBorderColor()));
        //四个圆角值
        defaultDrawable.setCornerRadius(mRoundRadius);
        //图形类型-矩形
        defaultDrawable.setShape(GradientDrawable.RECTANGLE);
        //返回样式
        return defaultDrawable;
    }
    @Override
    public void onClick(View v) {
        // A tap before any setButtonData call would dereference the unset mButtonBean. A bound
        // bean with a null target makes the tap do nothing.
        EpetTargetBean target = mButtonBean.getTarget();
        if(null == target){
            return;
        }
        target.go(getContext());
    }
}
