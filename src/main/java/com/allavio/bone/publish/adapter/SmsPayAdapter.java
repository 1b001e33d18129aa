/*
 * Binds SMS purchase packages as cards, two per row, each showing a message count, a price and a
 * pay button. The button's look follows the item's check flag. The constructor precomputes the
 * card width and two pill-shaped backgrounds with a 25dp radius, which every row shares. convert
 * applies them to each item. Taps on pay_btn go through the adapter's child-click mechanism, so
 * the host screen handles the purchase itself.
 */
package com.allavio.bone.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.mvp.bean.SmsBuyBean;
import com.allavio.mall.common.util.GridItemWidthUtils;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class SmsPayAdapter extends BaseMultiItemQuickAdapter<SmsBuyBean, BaseViewHolder> {
    private Drawable mDisableDrawable;
    private Drawable mEnableDrawable;
    private int itemWidth;

    public SmsPayAdapter(Context context) {
        int itemImageWidth = ScreenUtils.dip2px(context, 26);
        int itemHorizontalSpace = ScreenUtils.dip2px(context, 34);
        mDisableDrawable = DrawableUtils.createDrawable("#D7D7D7", ScreenUtils.dip2px(context, 25f));
        mEnableDrawable = DrawableUtils.createDrawable("#FFD600", ScreenUtils.dip2px(context, 25f));
        //每行显示2个item
        itemWidth = GridItemWidthUtils.getGridItemWidth(itemImageWidth, itemHorizontalSpace, 2);
        addItemType(0, R.layout.publish_item_sms_pay_layout);
        // Registering pay_btn here makes the base adapter forward its taps to whatever child-click
        // listener the host sets.
        addChildClickViewIds(R.id.pay_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsBuyBean item) {
        //设置上面布局的宽度
        RoundFrameLayout topLayout = helper.getView(R.id.top_layout);
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        // Only the width is overwritten; the height stays as the layout defines it.
        layoutParams.width = itemWidth;
        EpetTextView numView = helper.getView(R.id.sms_num);
        EpetTextView priceView = helper.getView(R.id.silver_bone_num);
        EpetTextView payButton = helper.getView(R.id.pay_btn);
        // A count of 100 is shown as "100条", with the counter character appended.
        numView.setText(String.format("%s条", item.getNum()));
        priceView.setText(item.getPrice());
        boolean isCheck = item.isCheck();
        // The background and the selected state are set from the same flag, so they always agree
        // after a bind.
        payButton.setBackground(isCheck ? mEnableDrawable : mDisableDrawable);
        payButton.setSelected(isCheck);
    }
}
