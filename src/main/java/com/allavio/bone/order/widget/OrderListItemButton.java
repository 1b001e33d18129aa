/*
 * Draws one action button of an order row from a ButtonBean: a rounded background built in code, a
 * text label, an optional circular icon and a red-dot badge. init inflates the layout and fixes
 * the 30dp corner radius and the 0.5dp border width. setButtonData stores the bean and restyles
 * the views. A click on the inner button reads the stored bean's target, so setButtonData must
 * have run before the button can be clicked.
 */
package com.allavio.bone.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.allavio.bone.order.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.NewBadgeView;
import com.allavio.widget.image.transformation.CircleTransformation;

/**
 * 订单列表内的按钮
 */
public class OrderListItemButton extends FrameLayout implements View.OnClickListener {
    private LinearLayout mButton;
    private NewBadgeView mBadge;
    private EpetImageView mButtonIcon;
    private EpetTextView mButtonText;
    //当前按钮数据数据
    private ButtonBean mButtonBean;
    //圆角尺寸与边框宽度
    private int mRoundRadius, mBorderWidth;
    private CircleTransformation circleTransformation;

    public OrderListItemButton(Context context) {
        super(context);
        init(context);
    }

    public OrderListItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderListItemButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_view_order_list_item_button_layout, this, true);
        mButton = findViewById(R.id.button);
        mBadge = findViewById(R.id.badge);
        mButtonIcon = findViewById(R.id.button_icon);
        mButtonText = findViewById(R.id.button_text);
        // One transformation is created per button and applied to every icon loaded into it later.
        circleTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE);
        mButtonIcon.configTransformation(circleTransformation);
        //这里是写死的数据
        mRoundRadius = ScreenUtils.dip2px(context, 30);
        mBorderWidth = ScreenUtils.dip2px(context, 0.5f);
        // The listener is on the inner button, so the view passed to onClick is that button, and
        // its context is used to open the target.
        mButton.setOnClickListener(this);
    }

    public void setButtonData(ButtonBean data){
        mButtonBean = data;
        // A new drawable is built on every call because colors and border differ from bean to
        // bean.
        mButton.setBackground(createButtonStyle(data));
        mButtonText.setText(data.getText());
        mButtonText.setTextColor(data.getTextColor());
        mButtonText.setTextSize(data.getFontSize());
        //如果图标为空，那么需要隐藏这个控件
        if(TextUtils.isEmpty(data.getIcon())){
            mButtonIcon.setVisibility(GONE);
        }else{
            mButtonIcon.setVisibility(VISIBLE);
            mButtonIcon.setImageUrl(data.getIcon());
        }
        mBadge.showBadge(data.isShowRedDot());
    }

    @Override
    public void onClick(View view) {
        EpetTargetBean target = mButtonBean.getTarget();
        // A bean without a target leaves the button inert.
        if(target == null){
            return;
        }
        target.go(view.getContext());
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable string, so bgColor must
     * be a valid color such as #FFFFFF. The stroke is added only when a border color is present.
     * For example, bgColor #FFFFFF with an empty borderColor gives a white rounded shape with no
     * outline.
     */
    private GradientDrawable createButtonStyle(ButtonBean data){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(data.getBgColor()));
        String color = data.getBorderColor();
        if(!TextUtils.isEmpty(color)){
            //设置边框颜色
            gradientDrawable.setStroke(mBorderWidth, Color.parseColor(color));
        }
        gradientDrawable.setCornerRadius(mRoundRadius);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }
}
