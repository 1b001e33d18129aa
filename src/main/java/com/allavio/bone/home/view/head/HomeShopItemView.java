/*
 * Shows one shop service entry as a price line and a name line: every constructor inflates the
 * item layout into this frame and caches the two text views, and bindData then copies a
 * HomeShopServiceBean's price and name into them.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.shop.HomeShopServiceBean;
import com.allavio.mall.common.widget.EpetTextView;

public class HomeShopItemView extends FrameLayout {

    private EpetTextView priceView;
    private EpetTextView nameView;

    public HomeShopItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeShopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeShopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        // Attaching to this frame (last argument true) puts the layout's children under this view,
        // which is what lets the following findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.home_main_shop_service_item_layout, this, true);
        priceView = findViewById(R.id.home_main_shop_service_price);
        nameView = findViewById(R.id.home_main_shop_service_name);
    }

    /**
     * 开始绑定对应的数据
     * @param bean 待绑定的服务数据
     */
    public void bindData(HomeShopServiceBean bean){
        // The bean must be non-null, since its getters are called without a check.
        priceView.setPrice(bean.getPrice(), true, 9);
        nameView.setText(bean.getName());
    }
}
