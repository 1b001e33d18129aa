/*
 * Binds trade-record items into a list row layout and keeps their countdowns ticking. An outside
 * once-per-second tick calls globalSecondChanged, which lowers each item's remaining time and
 * redraws the list only while the screen is in front. convert copies every display field from the
 * item bean into the row's views. It hides the content text when the state content is empty, and
 * shows either a countdown or the creation time depending on whether time remains. The two total
 * views are registered as child-click targets, so a child-click listener set elsewhere receives
 * their clicks.
 */
package com.allavio.bone.equity.record.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.equity.R;
import com.allavio.bone.equity.record.bean.MyRecordItemBean;
import com.allavio.bone.equity.view.EquityBoneView;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.DateUtils;

import java.util.List;

public class MyEquityRecordAdapter extends BaseQuickAdapter<MyRecordItemBean, BaseViewHolder> implements OnGlobalSecondListener {
    /**
     * Controls whether redraws happen. It starts true, so ticks redraw until
     * setActivityIsFront(false) is called. Items keep counting down while it is false, so their
     * values are current when redrawing resumes.
     */
    private boolean activityIsFront = true;

    /**
     * Parsed once here rather than on each bind, and passed as the highlight color for the
     * completion part of the quantity text.
     */
    private final int colorTheme;

    public MyEquityRecordAdapter() {
        super(R.layout.equity_record_item_layout);
        // Registering these ids lets BaseQuickAdapter send their clicks to a child-click listener
        // rather than treating them as a row click.
        super.addChildClickViewIds(R.id.equity_record_item_total_value, R.id.equity_record_item_total_title);
        colorTheme = Color.parseColor("#FFFFA800");
    }

    public void setActivityIsFront(boolean activityIsFront) {
        this.activityIsFront = activityIsFront;
    }
    @Override
    public void globalSecondChanged() {
        List<MyRecordItemBean> data = getData();
        // With no items there is nothing to count down or redraw.
        if (data == null || data.isEmpty()){
            return;
        }
        // Each item lowers its own leftTime, and the bean stops it at zero; this happens whether
        // or not the list is redrawn.
        for (MyRecordItemBean itemBean:data){
            itemBean.globalSecondChanged();
        }
        //后台的时候不能刷新
        if (activityIsFront){
            // A full redraw rebinds every visible row, so convert recomputes each countdown text
            // from the updated leftTime.
            super.notifyDataSetChanged();
        }
    }
    @Override
    protected void convert(BaseViewHolder holder, MyRecordItemBean item) {
        EpetImageView typeIconView = holder.getView(R.id.equity_record_item_type_icon);
        EpetTextView leftTimeView = holder.getView(R.id.equity_record_item_left_time);
        ButtonView button1 = holder.getView(R.id.equity_record_item_button_1);
        ButtonView button2 = holder.getView(R.id.equity_record_item_button_2);
        button1.setPadding(20f, 5f);
        button2.setPadding(20f, 5f);
        MixTextView contentView = holder.getView(R.id.equity_record_item_content);
        EpetImageView propIconView = holder.getView(R.id.equity_record_item_prop_icon);
        EpetTextView priceTitleView = holder.getView(R.id.equity_record_item_price_title);
        EquityBoneView priceIconView = holder.getView(R.id.equity_record_item_price_icon);
        EpetTextView priceNumView = holder.getView(R.id.equity_record_item_price_num);
        EpetTextView numberView = holder.getView(R.id.equity_record_item_number);
        EpetTextView totalTitleView = holder.getView(R.id.equity_record_item_total_title);
        EquityBoneView totalPriceIconView = holder.getView(R.id.equity_record_item_total_price_icon);
        EpetTextView totalValueView = holder.getView(R.id.equity_record_item_total_value);

        bindButtons(button1, button2, item.getButtons());
        typeIconView.setImageBean(item.getTradeTypeIcon());
        propIconView.setImageBean(item.getPropIcon());
        // Recycled rows may still hold text from a previous item, so an empty state content both
        // clears the text and hides the view.
        if(JSONHelper.isEmpty(item.getStateContent())){
            contentView.setText("");
            contentView.setVisibility(View.GONE);
        }else{
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(item.getStateContent());
        }

        priceNumView.setText(item.getSilverPrice());

        // Passes the whole quantity string, the completion suffix and the theme color. The suffix
        // is null when the bean added none.
        numberView.setTextAssColor(item.getNumberBuilder().toString(), item.getNumberComplete(), colorTheme);

        totalTitleView.setText(item.getTotalTitle());

        totalValueView.setText(item.getTotalSilverNum());

        //这里再处理时间
        if(item.getLeftTime() > 0){
            // A positive leftTime is formatted by DateUtils.getTimeStrBySecond1 after the
            // remaining-time prefix. Zero or less falls back to the creation time string.
            leftTimeView.setText(String.format("剩余：%s", DateUtils.getTimeStrBySecond1(item.getLeftTime())));
        }else{
            leftTimeView.setText(item.getCreateTime());
        }

        // Both bone icons show the same bone type from the item.
        priceIconView.setBoneType(item.getBoneType());
        totalPriceIconView.setBoneType(item.getBoneType());
    }

    /**
     * 绑定按钮，最多显示两个
     */
    private void bindButtons(ButtonView view1, ButtonView view2, final List<ButtonBean> listData){
        // A null list counts as zero buttons, and any buttons past the second are ignored. Each
        // branch sets both visibilities so a recycled row never keeps a stale button.
        int size = listData == null ? 0 : listData.size();
        if (size == 0) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (size == 1) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view1.applyStyle(listData.get(0), true, false);
        } else{
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view1.applyStyle(listData.get(0), true, false);
            view2.applyStyle(listData.get(1), true, false);
        }
    }
}
