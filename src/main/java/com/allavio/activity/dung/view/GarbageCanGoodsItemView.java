/*
 * Provides the item type that a ZLVerticalListView uses to show a garbage-can goods icon in a
 * square cell. Tapping the cell opens a GarbageCabGoodsDialog for that item. The cell side is
 * computed once in the constructor from the screen width and applied to the cell layout in
 * initViews; initData sets only the icon.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.garbage.GarbageCanGoodsBean;
import com.allavio.activity.dung.dialog.GarbageCabGoodsDialog;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class GarbageCanGoodsItemView extends ZLVerticalListView.ZLVerticalListViewItem<GarbageCanGoodsBean> {

    EpetImageView imageView;
    private final int itemWh;

    public GarbageCanGoodsItemView(Context context,int... spanList) {
        super(0,R.layout.activity_dung_bag_garbage_can_goods_item_layout, spanList);
        // The side is the screen width minus 65dp, divided by 4.5. For a 1080px screen where 65dp
        // is 195px, that gives (1080 - 195) / 4.5 = 196.67, cut to 196px.
        itemWh= (int) ((EpetService.getDeviceService().getScreenWidth()-ScreenUtils.dip2px(context,65)) / 4.5f);
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        imageView = holder.getView(R.id.imageView);
        FrameLayout layout = holder.getView(R.id.activity_dung_bag_garbage_can_goods_layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Width and height get the same value, so the cell is square whatever the layout file
        // declares.
        layoutParams.width = itemWh;
        layoutParams.height = itemWh;
    }

    @Override
    protected void initData(GarbageCanGoodsBean data) {
        imageView.setImageBean(data.getIcon());
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<GarbageCanGoodsBean, BaseViewHolder> adapter, View view, GarbageCanGoodsBean data, int position, List<BaseBean> dataList) {
        // Each click builds a new dialog bound to the tapped item, so dialogs share no state.
        GarbageCabGoodsDialog goodsDialog = new GarbageCabGoodsDialog(view.getContext());
        goodsDialog.bindBean(data);
        goodsDialog.show();
    }
}
