/*
 * One cell of a ZLVerticalListView that shows a goods icon as a square sized to the screen;
 * tapping the cell opens a DungBagGarbageCabGoodsDialog for that item. The side length is computed
 * once in the constructor and applied to the image in initViews. The icon is set in initData.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.garbage.DungBagGarbageCanGoodsItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class DungBagGarbageCanGoodsItemView extends ZLVerticalListView.ZLVerticalListViewItem<DungBagGarbageCanGoodsItemBean> {

    EpetImageView imageView;
    /**
     * Square side in pixels, used for both width and height. It is the screen width minus 70 dp,
     * split five ways with integer division: a 1080 px screen at 3x density gives (1080 - 210) / 5
     * = 174.
     */
    private final int itemWh;
    public DungBagGarbageCanGoodsItemView(Context context, int... viewType) {
        super(0, R.layout.activity_dung_bag_garbage_can_goods_item_layout, viewType);
        int screenWidth = EpetService.getDeviceService().getScreenWidth();
        itemWh = (screenWidth - ScreenUtils.dip2px(context, 70))/5;
    }

    @Override
    protected void initViews(BaseViewHolder helper) {
        imageView = helper.getView(R.id.imageView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = itemWh;
        layoutParams.height= itemWh;
    }

    @Override
    protected void initData(DungBagGarbageCanGoodsItemBean bean) {
        imageView.setImageBean(bean.getIcon());
    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<DungBagGarbageCanGoodsItemBean, BaseViewHolder> adapter, View view, DungBagGarbageCanGoodsItemBean data, int position, List<BaseBean> all) {
        // Each click builds a new dialog bound to the tapped item's data, so nothing carries over
        // from one item to the next.
        DungBagGarbageCabGoodsDialog dialog = new DungBagGarbageCabGoodsDialog(view.getContext());
        dialog.bindBean(data);
        dialog.show();
    }
}
