/*
 * Shows a titled address block: title and subtitle text, plus an AddressView filled from a
 * ShopServiceMainItem111Bean. Unlike the other templates it extends FrameLayout rather than the
 * shared base. It therefore has no bottom line handling and inflates its own layout in init, and
 * setBean only fills the views.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem111Bean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.address.AddressView;

public class ShopServiceMainItemTemplateView111 extends FrameLayout {
    private EpetTextView mTitleView;
    private EpetTextView mSubtitleView;
    private AddressView addressView;

    public ShopServiceMainItemTemplateView111(Context context) {
        super(context);
        init(context);
    }

    public ShopServiceMainItemTemplateView111(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ShopServiceMainItemTemplateView111(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls init, which inflates the layout into this frame before looking up
     * the children by id.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.shop_service_list_item_111_layout, this, true);
        addressView = findViewById(R.id.address_view);
        mTitleView = findViewById(R.id.titleView);
        mSubtitleView = findViewById(R.id.subtitleView);
    }

    public void setBean(ShopServiceMainItem111Bean itemBean) {
        mTitleView.setTextGone(itemBean.getTitle());
        mSubtitleView.setTextGone(itemBean.getSubtitle());
        // The address type is set before each bindData call; false and the button image are passed
        // through to the address view as given.
        addressView.setType("theDoorFeed");
        addressView.bindData(itemBean.getAddressBean(), false, itemBean.getButtonImage());
    }
}
