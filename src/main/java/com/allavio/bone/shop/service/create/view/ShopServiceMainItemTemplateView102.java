/*
 * Template section 102 shows a vertical list of rows. Each row has a left title, right text and an
 * optional divider. The rows come from the bean's list, and row clicks go to a listener that is
 * stored on this view and attached when data is bound.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem102Bean;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class ShopServiceMainItemTemplateView102 extends ShopServiceMainItemTemplateViewBase {
    public ShopServiceMainItemTemplateView102(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView102(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView102(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ZLVerticalListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_102_layout;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        listView = findViewById(R.id.listView);
        // Only one row type, 0, is registered, so every entry in the bean's list is drawn with the
        // 102 item layout.
        listView.addItemType(new ShopServiceMainItemTemplateView102Item(0, R.layout.shop_service_list_item_102_item_layout));
    }

    public void setBean(ShopServiceMainItem102Bean bean) {
        super.setBean(bean);
        listView.initData(bean.getList());
        // The listener is read from the field at bind time. If setOnItemClickListener is called
        // after setBean, it takes effect only on the next setBean.
        listView.setOnRecyclerViewItemClickListener(onItemClickListener);
    }

    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * This field stays null until setOnItemClickListener is called. In that case setBean passes
     * null to the list.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
