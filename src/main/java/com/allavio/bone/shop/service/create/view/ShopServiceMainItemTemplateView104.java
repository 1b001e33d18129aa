/*
 * Template section 104 shows a title, a subtitle and a horizontal strip of selectable entries from
 * the bean's selected list, plus a separate add button. Entry clicks, child clicks on delete and
 * add controls, and add-button clicks each go to their own listener. All of these listeners are
 * attached directly, without being stored.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem104Bean;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;

public class ShopServiceMainItemTemplateView104 extends ShopServiceMainItemTemplateViewBase {
    public ShopServiceMainItemTemplateView104(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView104(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView104(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    TextView titleView;
    TextView subtitleView;
    ZLHorizontalRecyclerView listView;
    View addView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_104_layout;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // This add button sits outside the strip. Its listener is set through
        // setOnAddClickListener, not through the strip's listeners.
        addView = findViewById(R.id.addView);
        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.subtitleView);
        listView = findViewById(R.id.listView);
        // Type 0 entries use the 104 item layout, with deleteView registered as a clickable child.
        listView.addItemType(new ShopServiceMainItemTemplateView104Item(0, R.layout.shop_service_list_item_104_item_layout, R.id.deleteView));
        // Type 1 reuses the add layout from section 103. Its addPetView is registered as a
        // clickable child.
        listView.addItemType(new ShopServiceMainItemTemplateView104Item(1, R.layout.shop_service_list_item_103_pet_add_layout, R.id.addPetView));
    }

    public void setBean(ShopServiceMainItem104Bean bean) {
        super.setBean(bean);
        titleView.setText(bean.getTitle());
        subtitleView.setText(bean.getSubtitle());
        // The selected list may mix both item types, and each entry's type picks its layout.
        listView.initData(bean.getSelectedList());
    }

    /**
     * Child clicks on deleteView and addPetView both arrive here. The listener must tell them
     * apart by view id.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        listView.setOnItemChildClickListener(listener);
    }

    public void setOnAddClickListener(OnClickListener l) {
        addView.setOnClickListener(l);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        listView.setOnRecyclerViewItemClickListener(listener);
    }
}
