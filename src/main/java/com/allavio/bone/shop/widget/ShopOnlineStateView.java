/*
 * Clickable pill that shows an online-state text, a state icon and an optional extra icon. setBean
 * fills it from an OnlineStateBean and stores the bean's target as the view tag. Tapping the view
 * reads that tag back and opens the target.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.bean.OnlineStateBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class ShopOnlineStateView extends LinearLayout implements View.OnClickListener {

    private EpetTextView mText;

    private EpetImageView mStateIcon;

    private EpetImageView mIcon;


    public ShopOnlineStateView(Context context) {
        super(context);
        init(context);
    }

    public ShopOnlineStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopOnlineStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.shop_view_line_state_layout, this, true);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 5 dp horizontal and 2 dp vertical padding, converted to pixels for the screen density.
        int paddingHorizontal = ScreenUtils.dip2px(context, 5f);
        int paddingTop = ScreenUtils.dip2px(context, 2f);
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingTop);
        setBackground(ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_15dp));

        mText = findViewById(R.id.shop_info_user_state_text);
        mStateIcon = findViewById(R.id.shop_info_user_state_icon);
        mIcon = findViewById(R.id.icon);
        // The view listens to its own clicks, so the v passed in on a tap here is this view, and
        // onClick reads this view's tag.
        setOnClickListener(this);

    }

    public void setBean(OnlineStateBean bean, boolean haveServers){
        // bean must not be null. A null target leaves any earlier tag in place, so after
        // rebinding, a tap can still open the previous bean's target.
        EpetTargetBean epetTargetBean = bean.getTarget();
        if (null != epetTargetBean) {
            setTag(epetTargetBean);
        }
        mText.setText(bean.getText());
        mStateIcon.setVisibility(bean.isOnline() ? VISIBLE : GONE);
        // haveServers alone controls the extra icon; the state icon follows bean.isOnline.
        mIcon.setVisibility(haveServers ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Without a target tag, a tap does nothing.
        if (tag instanceof EpetTargetBean){
            ((EpetTargetBean) tag).go(getContext());
        }
    }
}
