/*
 * Binds purchase-log rows for a RecyclerView, one BDTemplateLogBean per row, each shown with the
 * single layout registered for view type 6. convert fills the avatar, user name, star icon with
 * luck value, pay description and time tip on every bind.
 */
package com.allavio.bone.mall.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.detail.BDTemplateLogBean;
import com.allavio.mall.common.widget.CharmIconView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class BoxBuyLogAdapter extends BaseMultiItemQuickAdapter<BDTemplateLogBean, BaseViewHolder> {
    /**
     * One rounded-corner transformation built once in the constructor and shared by every row, so
     * binding allocates none.
     */
    private final RoundTransformation transformation7_5f;
    public BoxBuyLogAdapter(Context mContext) {
        transformation7_5f = new RoundTransformation(ScreenUtils.dip2px(mContext, 7.5f));

        // View type 6 is the only type registered, and convert binds rows without checking the
        // type.
        addItemType(6, R.layout.mall_box_item_log_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, BDTemplateLogBean item) {
        EpetImageView avatar = holder.getView(R.id.mall_box_buy_log_item_avatar);
        EpetTextView name = holder.getView(R.id.mall_box_buy_log_item_name);
        CharmIconView star = holder.getView(R.id.mall_box_buy_log_item_star);
        MixTextView payDescription = holder.getView(R.id.mall_box_buy_log_item_pay_description);
        EpetTextView time = holder.getView(R.id.mall_box_buy_log_item_time);

        // Set again on each bind, before the avatar image, because recycled holders are reused for
        // any row.
        avatar.configTransformation(transformation7_5f);
        avatar.setImageBean(item.getAvatar());
        name.setText(item.getUserName());
        star.setIconBean(item.getStarImg());
        star.setText(item.getLuckValue());
        // Fixed 8-digit colour string, alpha byte first, so every star badge gets the same
        // background whatever the item holds.
        star.setBackgroundColor("#FFFFF3ED");
        payDescription.setText(item.getPayDescription());
        time.setText(item.getTimeTip());

    }

}
