/*
 * Binds shop goods beans to one of four registered layouts chosen by item type. One `convert`
 * fills the same set of view ids for every type, so each of the four layouts must contain a title,
 * image, description and buy button under those ids. The only interaction exposed is the buy
 * button, reported as a child click.
 */
package com.allavio.bone.mall.adapter;

import android.view.Gravity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.goods.ShopGoodsBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class ShopGoodsAdapter extends BaseMultiItemQuickAdapter<ShopGoodsBean, BaseViewHolder> {


    public ShopGoodsAdapter() {
        addItemType(1, R.layout.mall_box_item_shop_1_layout);
        addItemType(2, R.layout.mall_box_item_shop_2_layout);
        addItemType(3, R.layout.mall_box_item_shop_3_layout);
        addItemType(4, R.layout.mall_box_item_shop_4_layout);

        // Taps on the buy button reach the host's child-click listener, not the row-click
        // listener.
        addChildClickViewIds(R.id.mall_box_shop_goods_buy_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopGoodsBean item) {
        MixTextView titleView = helper.getView(R.id.mall_box_shop_goods_title);
        EpetImageView imageView = helper.getView(R.id.mall_box_shop_goods_image);
        EpetTextView desView = helper.getView(R.id.mall_box_shop_goods_des);
        MixTextView buyBtnView = helper.getView(R.id.mall_box_shop_goods_buy_btn);

        // Item type 0 gets a one-line title and any other type a two-line title; setting both
        // lines and max lines fixes the title's height as well as capping it.
        boolean isSingleLine = item.getItemType() == 0;

        titleView.setLines(isSingleLine ? 1 : 2);
        titleView.setMaxLines(isSingleLine ? 1 : 2);
        titleView.setText(item.getMixTitle());
        titleView.setGravity(Gravity.CENTER);

        // The bean's photo must be non-null, since its URL is read directly.
        imageView.setImageUrl(item.getPhoto().getUrl());

        desView.setTextGone(item.getGoodsNumTip());

        buyBtnView.setText(item.getButtonText());
        buyBtnView.setGravity(Gravity.CENTER);
    }
}
