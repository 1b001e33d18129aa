/*
 * Shows one mixed-text line that opens the row's target when tapped. setBean sets the text and the
 * click action together, after the base has handled the bottom line.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem110Bean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class ShopServiceMainItemTemplateView110 extends ShopServiceMainItemTemplateViewBase {
    MixTextView contentView;

    public ShopServiceMainItemTemplateView110(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView110(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView110(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_110_layout;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        contentView = findViewById(R.id.contentView);
    }

    public void setBean(ShopServiceMainItem110Bean rowData) {
        super.setBean(rowData);
        contentView.setText(rowData.getContent());
        // Each setBean replaces the previous listener, and the lambda captures this call's
        // rowData, so a tap goes to the last bound target. getTarget must not return null.
        contentView.setOnClickListener(v -> {
            rowData.getTarget().go(getContext());
        });
    }
}
