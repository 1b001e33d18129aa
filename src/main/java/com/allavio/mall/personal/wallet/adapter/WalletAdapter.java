/*
 * Binds one WalletBean to each row of personal_wallet_item_layout. The row shows background and
 * icon images from the bean's image URLs, the title and num text, and a button styled from the
 * bean's ButtonBean. The arrow view is shown on every row.
 */
package com.allavio.mall.personal.wallet.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.wallet.bean.WalletBean;

public class WalletAdapter extends BaseQuickAdapter<WalletBean, BaseViewHolder> {
    public WalletAdapter() {
        super(R.layout.personal_wallet_item_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WalletBean item) {
        final EpetImageView ivBg = (EpetImageView) helper.getView(R.id.personal_wallet_item_bg);
        final EpetTextView tvTitle = (EpetTextView) helper.getView(R.id.personal_wallet_item_title);
        final EpetImageView ivIcon = (EpetImageView) helper.getView(R.id.personal_wallet_item_icon);
        final EpetImageView btnArrow = (EpetImageView) helper.getView(R.id.personal_wallet_item_title_arrow);
        final EpetTextView vValue = (EpetTextView) helper.getView(R.id.personal_wallet_item_value);
        final ButtonView btnNext = (ButtonView) helper.getView(R.id.personal_wallet_item_button);

        // WalletBean's JSON constructor always creates both image beans, so rows built from the
        // activity's parser have non-null getBgImg and getIcon values here.
        ivBg.setImageUrl(item.getBgImg().getUrl());

        tvTitle.setText(item.getTitle());

        ivIcon.setImageUrl(item.getIcon().getUrl());

        vValue.setText(item.getNum());

        // getButton returns null when the item's JSON had no "button" object or an empty one.
        btnNext.applyStyle(item.getButton(), true);
        // Set on every bind, so the arrow is visible whatever the item holds.
        btnArrow.setVisibility(View.VISIBLE);
    }
}
