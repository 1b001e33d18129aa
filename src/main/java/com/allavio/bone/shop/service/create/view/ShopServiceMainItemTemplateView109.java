/*
 * Shows a titled section with a subtitle, a vertical list of contact entries and an add button.
 * initView registers ShopServiceMainItemTemplateView109Item as the list's row type, and setBean
 * hands the bean's contact list to the list. Callers attach the add, item and item-child click
 * handlers through the setters. After changing entries, they call notifyListDataSetChanged so the
 * rows are redrawn.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem109Bean;
import com.allavio.mall.common.widget.ZLVerticalListView;

public class ShopServiceMainItemTemplateView109 extends ShopServiceMainItemTemplateViewBase {
    TextView titleView;
    TextView subtitleView;
    ZLVerticalListView listView;
    View addView;
    public ShopServiceMainItemTemplateView109(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView109(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView109(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Inflates the layout named for template 107, so that layout must contain the addView,
        // titleView, subtitleView and listView ids looked up below.
        return R.layout.shop_service_list_item_107_layout;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        addView = findViewById(R.id.addView);
        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.subtitleView);
        listView = findViewById(R.id.listView);

        // A single row type with view type 0; addPhotoView and deleteView are passed as the row's
        // child ids.
        listView.addItemType(new ShopServiceMainItemTemplateView109Item(0, R.layout.shop_service_list_item_109_item_layout, R.id.addPhotoView, R.id.deleteView));
    }

    public void setBean(ShopServiceMainItem109Bean itemBean) {
        super.setBean(itemBean);
        titleView.setText(itemBean.getTitle());
        subtitleView.setText(itemBean.getSubtitle());
        // The rows come from the contact list; call notifyListDataSetChanged after changing its
        // entries so the rows redraw.
        listView.initData(itemBean.getContactList());
    }

    public void notifyListDataSetChanged() {
        listView.notifyDataSetChanged();
    }

    /**
     * The handler is set on addView only, not on the whole section.
     */
    public void setOnAddClickListener(View.OnClickListener onClickListener) {
        addView.setOnClickListener(onClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listView.setOnRecyclerViewItemClickListener(onItemClickListener);
    }

    /**
     * Click handling for child views inside rows is set on the list, not on each row view.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        listView.setOnItemChildClickListener(onItemChildClickListener);
    }

}
