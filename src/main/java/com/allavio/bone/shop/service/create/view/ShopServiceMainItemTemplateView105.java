/*
 * Template section 105 shows a plain title and content pair. setBean copies both strings from the
 * bean, and clicks on the whole view go to the base class.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem105Bean;

public class ShopServiceMainItemTemplateView105 extends ShopServiceMainItemTemplateViewBase {
    public ShopServiceMainItemTemplateView105(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView105(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView105(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    TextView titleView;
    TextView contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_105_layout;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        titleView = findViewById(R.id.titleView);
        contentView = findViewById(R.id.contentView);
    }

    /**
     * The base class gets the bean first. Then the two texts are set verbatim.
     */
    public void setBean(ShopServiceMainItem105Bean bean) {
        super.setBean(bean);
        titleView.setText(bean.getTitle());
        contentView.setText(bean.getContent());
    }

    /**
     * This only delegates to the base view.
     */
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
}
