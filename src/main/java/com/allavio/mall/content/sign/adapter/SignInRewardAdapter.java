/*
 * Binds each reward entry to a row that shows its image on a light rounded background.
 */
package com.allavio.mall.content.sign.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.sign.bean.SignRewardBean;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

@SuppressWarnings("all")
public class SignInRewardAdapter extends BaseQuickAdapter<SignRewardBean, BaseViewHolder> {
    /**
     * Built once per adapter with 5 dp corners converted to pixels, then set as the background of
     * every row's icon.
     */
    private final Drawable drawable;

    public SignInRewardAdapter() {
        super(R.layout.content_territory_reward_item_view_layout);
        drawable = DrawableUtils.createDrawable("#f3f4f5", "",0, ScreenUtils.dip2px(BaseApplication.getContext(), 5));
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRewardBean item) {
        // Image and background are set on every bind because rows are reused.
        EpetImageView epetImageView = helper.getView(R.id.sign_in_dialog_reward_item_icon);
        epetImageView.setImageBean(item.getImage());
        epetImageView.setBackground(drawable);
    }
}
