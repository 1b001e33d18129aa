/*
 * An adapter for time slots, one per ShotTimeBean. Every cell gets the same width: the screen
 * width less 78dp, divided by 5. Each cell's background and text colour come from the bean's
 * state. State 1 uses the normal drawable, 2 the select drawable and 0 the full drawable. States 1
 * and 2 share one text colour and every other state uses the other.
 */
package com.allavio.bone.shop.service.newservice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.bean.ShotTimeBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class TimePointAdapter extends BaseMultiItemQuickAdapter<ShotTimeBean, BaseViewHolder> {
    private Drawable mSelectDrawable;
    private Drawable mFullDrawable;
    private Drawable mNorDrawable;

    private int mFullColor;
    private int mNorColor;

    private int     mItemWidth;

    public TimePointAdapter(Context context) {
        addItemType(0, R.layout.shop_item_time_point_layout);
        // Integer division drops any remainder. For example, a 1080px screen with 78dp converting
        // to 234px gives (1080 - 234) / 5 = 169px.
        mItemWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(context, 78)) / 5;
        mSelectDrawable = ContextCompat.getDrawable(context, R.drawable.shop_time_point_select_bg);
        mFullDrawable = ContextCompat.getDrawable(context, R.drawable.shop_time_point_full_bg);
        mNorDrawable = ContextCompat.getDrawable(context, R.drawable.shop_time_point_normal_bg);

        mFullColor = ContextCompat.getColor(context, R.color.dialog_color_text_dark_gray);
        mNorColor = ContextCompat.getColor(context, R.color.dialog_color_text_black);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShotTimeBean item) {
        // The width is written into the item's existing layout params on every bind, so recycled
        // cells are resized too.
        helper.itemView.getLayoutParams().width = mItemWidth;
        int state = item.getState();
        EpetTextView time = (EpetTextView) helper.getView(R.id.time);
        EpetTextView tip = (EpetTextView) helper.getView(R.id.tip);
        if (state == 1) {
            helper.itemView.setBackground(mNorDrawable);
        } else if (state == 2) {
            helper.itemView.setBackground(mSelectDrawable);
        } else if(state == 0){
            helper.itemView.setBackground(mFullDrawable);
        }
        int textColor;
        // States 1 and 2 use the normal text colour. Every other state, including 0, uses the full
        // colour.
        if (state == 1 || state == 2) {
            textColor = mNorColor;
        } else {
            textColor = mFullColor;
        }

        time.setTextColor(textColor);
        tip.setTextColor(textColor);
        time.setText(item.getTime());
        tip.setText(item.getTip());
    }
}
