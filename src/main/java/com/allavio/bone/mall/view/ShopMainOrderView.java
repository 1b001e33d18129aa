/*
 * Shows one order row, laid out horizontally and centred vertically, with an image on the left, a
 * title text and an optional button on the right. Every constructor runs init, which inflates the
 * row layout into this view and keeps references to its three children. bindData then fills them
 * from an OrderBean.
 */
package com.allavio.bone.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.list.OrderBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.button.ButtonsUtils;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class ShopMainOrderView extends LinearLayout {
    // 左侧图片
    private EpetImageView mOrderGoodsImage;
    // 文本
    private EpetTextView mOrderInfo;
    // 右侧按钮
    private ButtonView mOrderBtn;

    public ShopMainOrderView(Context context) {
        super(context);
        init(context);
    }

    public ShopMainOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopMainOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 5 dp is converted to pixels and applied as top and bottom padding only.
        int padding = ScreenUtils.dip2px(context, 5);
        setPadding(0, padding, 0, padding);
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout. The findViewById calls must come after it, or they return null.
        LayoutInflater.from(context).inflate(R.layout.mall_box_view_shop_mall_order_layout, this, true);
        mOrderGoodsImage = findViewById(R.id.mall_order_image);
        mOrderInfo = findViewById(R.id.mall_order_text);
        mOrderBtn = findViewById(R.id.mall_order_btn);
    }

    /**
     * 绑定数据
     *
     * @param bean OrderBean
     */
    public void bindData(OrderBean bean) {
        mOrderGoodsImage.setImageBean(bean.getImage());
        mOrderInfo.setText(bean.getTitle());

        ButtonBean buttonBean = bean.getButtonBean();
        ButtonsUtils.setButtonPadding(buttonBean, 5.5f, 4.5f);
        // A null button is hidden with GONE so it takes no space. The else branch sets VISIBLE
        // again, so a later bind with a button shows it even after an earlier bind without one.
        if (buttonBean == null) {
            mOrderBtn.setVisibility(GONE);
        } else {
            mOrderBtn.setVisibility(VISIBLE);
            mOrderBtn.applyStyle(buttonBean, true);
        }
    }
}
