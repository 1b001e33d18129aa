/*
 * Binds gifts into square grid cells, each showing an icon and a count. A tip view is also shown
 * when the count is "0".
 */
package com.allavio.bone.widget.dialog.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.dialog.bean.GiftBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class GivingGiftsAdapter extends BaseMultiItemQuickAdapter<GiftBean, BaseViewHolder> {
    private int itemWidth;
    public GivingGiftsAdapter(Context context) {
        addItemType(0 ,R.layout.chat_item_giving_gifts_layout);
        // The cell side is the screen width minus 54dp, split over 4 columns. For example, on a
        // 1080px screen where 54dp converts to 162px, (1080-162)/4 gives 229px after integer
        // division.
        itemWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(context, 54)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        FrameLayout itemView = helper.getView(R.id.item_view);
        EpetImageView imageView = helper.getView(R.id.image);
        EpetTextView numView = helper.getView(R.id.num);

        // The existing layout params object is edited in place to make the cell square.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;

        imageView.setImageBean(item.getPropIcon());
        String propNum = item.getPropNum();
        numView.setTextGone(propNum);
        // The tip appears only when the count is exactly the string "0". A null count or any other
        // value hides it.
        helper.setVisible(R.id.tipView, "0".equals(propNum));
    }
}
