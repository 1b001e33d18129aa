/*
 * Template section 103 shows a title, a subtitle and a horizontal strip of pet cards from the
 * bean's selected pet list. Two card types are registered: a pet card with a delete control and an
 * add card. Child-click and item-click listeners go straight to the strip, so they can be set at
 * any time after initView.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem103Bean;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;

public class ShopServiceMainItemTemplateView103 extends ShopServiceMainItemTemplateViewBase {
    public ShopServiceMainItemTemplateView103(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView103(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView103(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    TextView titleView;
    TextView subtitleView;
    ZLHorizontalRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_103_layout;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.subtitleView);
        recyclerView = findViewById(R.id.recyclerView);
        // Type 0 is the pet card, and its deleteView is registered as a clickable child.
        recyclerView.addItemType(new ShopServiceMainItemTemplateView103Item(0, R.layout.shop_service_list_item_103_pet_card_layout, R.id.deleteView));
        // Type 1 is the add card, and its addPetView is registered as a clickable child. Each
        // entry's item type picks which layout is used.
        recyclerView.addItemType(new ShopServiceMainItemTemplateView103Item(1, R.layout.shop_service_list_item_103_pet_add_layout, R.id.addPetView));
    }

    public void setBean(ShopServiceMainItem103Bean bean) {
        super.setBean(bean);
        titleView.setText(bean.getTitle());
        subtitleView.setText(bean.getSubtitle());
        // The selected pet list holds both pet entries and the add entry. Its order is the order
        // the cards appear in.
        recyclerView.initData(bean.getSelectedPetList());
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        recyclerView.setOnItemChildClickListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        recyclerView.setOnRecyclerViewItemClickListener(listener);
    }
}
