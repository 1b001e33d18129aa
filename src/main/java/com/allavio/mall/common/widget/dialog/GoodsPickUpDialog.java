/*
 * Shows a pickup dialog for a prop with its icon, name in a given color, quantity, optional
 * description, optional bottom tip and a row of buttons. The constructor binds every view and
 * makes both the close icon and every button in CommonButtonLayout dismiss the dialog. bindData
 * copies a PickUpPropBean into the views and calls show itself. A null bean leaves the dialog
 * unchanged and not shown.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.prop.PickUpPropBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

/**
 * 文件说明：商品提货弹框
 */
public class GoodsPickUpDialog extends Dialog {

    private final EpetImageView mCloseBtn;
    private final EpetImageView mGoodsImage;
    private final MixTextView mGoodsName;
    private final MixTextView mGoodsValue;
    private final EpetTextView mGoodsConversionDescription;
    private final MixTextView mBottomTip;
    private final CommonButtonLayout mButtonLayout;

    public GoodsPickUpDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_goods_pickup_layout);
        mCloseBtn = findViewById(R.id.common_dialog_goods_pickup_close);
        mGoodsImage = findViewById(R.id.common_dialog_goods_pickup_goods_image);
        mGoodsName = findViewById(R.id.common_dialog_goods_pickup_goods_name);
        mGoodsValue = findViewById(R.id.common_dialog_goods_pickup_goods_value);
        mGoodsConversionDescription = findViewById(R.id.common_dialog_goods_pickup_goods_conversion_description);
        mBottomTip = findViewById(R.id.common_dialog_goods_pickup_bottom_tip);
        mButtonLayout = findViewById(R.id.common_dialog_goods_pickup_buttons);
        initEvent();
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(v -> dismiss());
        // Every button closes the dialog whatever its position or bean; no other action is taken
        // here.
        mButtonLayout.setOnButtonItemClickListener((buttonView, buttonBean, position) -> dismiss());
    }

    public void bindData(PickUpPropBean pickBean) {
        if (pickBean == null) {
            return;
        }
        mGoodsImage.setImageBean(pickBean.getIcon());
        mGoodsName.setTextColor(pickBean.getPropNameColor());
        mGoodsName.setText(pickBean.getPropName());
        mGoodsValue.setText(pickBean.getPropNum());
        // The tip is shown only for a non-null, non-empty list and is hidden otherwise. The
        // explicit GONE also clears visibility left over from an earlier bind.
        if (pickBean.getBottomTip() != null && pickBean.getBottomTip().size() != 0) {
            mBottomTip.setVisibility(View.VISIBLE);
            mBottomTip.setText(pickBean.getBottomTip());
        } else {
            mBottomTip.setVisibility(View.GONE);
        }
        String desc = pickBean.getPropDesc();
        // A null or empty description hides its view, so no blank line is left in the layout.
        if (TextUtils.isEmpty(desc)) {
            mGoodsConversionDescription.setVisibility(View.GONE);
        } else {
            mGoodsConversionDescription.setVisibility(View.VISIBLE);
            mGoodsConversionDescription.setText(desc);
        }
        mButtonLayout.bindData(pickBean.getButtonBeans());
        // show is called after every view is filled, so the dialog never appears half-bound.
        // Callers must not call show separately.
        show();
    }
}
