/*
 * Shop panel of the room header: it inflates its own layout holding two view flippers, one cycling
 * shop service items and one cycling shop activity items. bindShopBean rebuilds both flippers from
 * a shop bean and hides the whole panel when there is nothing to show. The bean's target is stored
 * as this view's tag, and clicks on the panel go to ViewClickUtils.viewClickEvent.
 */
package com.allavio.bone.home.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.ShopActiveAdapter;
import com.allavio.bone.home.adapter.ShopServiceAdapter;
import com.allavio.bone.home.bean.shop.HomeShopBean;
import com.allavio.bone.home.bean.shop.ShopActiveBean;
import com.allavio.bone.home.bean.shop.ShopServiceBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.widget.ZLViewFlipper;

import java.util.List;

//商店布局
public class HomeShopView extends FrameLayout {
    private ZLViewFlipper mViewFlipper1;
    private ZLViewFlipper mViewFlipper2;

    public HomeShopView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from every constructor, so both flippers exist before bindShopBean. They share the
     * flip interval of 10000 and the same in-from-bottom, out-to-top animations.
     */
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_shop_view_layout, this, true);
        mViewFlipper1 = findViewById(R.id.home_main_head_shop_flipper_1);
        mViewFlipper2 = findViewById(R.id.home_main_head_shop_flipper_2);

        mViewFlipper1.setFlipInterval(10000);
        mViewFlipper2.setFlipInterval(10000);

        mViewFlipper1.setAnimation(context, R.anim.resource_translate_in_from_bottom_duration_300, R.anim.resource_translate_out_to_top_duration_300);
        mViewFlipper2.setAnimation(context, R.anim.resource_translate_in_from_bottom_duration_300, R.anim.resource_translate_out_to_top_duration_300);

        // super is used so the listener is set on this FrameLayout itself; the handler receives
        // this view, whose tag bindShopBean sets.
        super.setOnClickListener(ViewClickUtils::viewClickEvent);
    }

    /**
     * Both flippers are emptied first so stale items never remain, even when the panel is then
     * hidden. A null bean, or one whose showShop is false, makes the panel INVISIBLE so it keeps
     * its space, while an empty list only makes its own flipper GONE.
     */
    public void bindShopBean(HomeShopBean bean) {
        mViewFlipper1.removeAllViews();
        mViewFlipper2.removeAllViews();

        if (bean == null || !bean.showShop()) {
            super.setVisibility(INVISIBLE);
            return;
        }
        super.setVisibility(VISIBLE);
        super.setTag(bean.getTarget());

        List<ShopServiceBean> serviceBeans = bean.getShopServiceBeans();
        if (serviceBeans == null || serviceBeans.isEmpty()) {
            mViewFlipper1.setVisibility(GONE);
        } else {
            mViewFlipper1.setVisibility(VISIBLE);
            // A new adapter is built on each bind from the bean's current list.
            mViewFlipper1.setAdapter(new ShopServiceAdapter(serviceBeans));
        }
        List<ShopActiveBean> activeBeans = bean.getShopActiveBeans();
        if (activeBeans == null || activeBeans.isEmpty()) {
            mViewFlipper2.setVisibility(GONE);
        } else {
            mViewFlipper2.setVisibility(VISIBLE);
            mViewFlipper2.setAdapter(new ShopActiveAdapter(activeBeans));
        }
    }

}
