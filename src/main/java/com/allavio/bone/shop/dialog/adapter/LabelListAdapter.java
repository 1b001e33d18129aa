/*
 * Renders the rows of a label option list, one row per OptionBean. The item's check flag picks the
 * check icon's visibility and the label colour, and its show-line flag toggles a divider under the
 * row.
 */
package com.allavio.bone.shop.dialog.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.bean.filter.OptionBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class LabelListAdapter extends BaseMultiItemQuickAdapter<OptionBean, BaseViewHolder> {

    private int mCheckTextColor;
    private int mNorTextColor;

    /**
     * Both colours are resolved once here, so convert only picks between two cached ints. Only
     * view type 0 is registered, so only items reporting type 0 have a layout to inflate.
     */
    public LabelListAdapter(Context context){
        mCheckTextColor = ContextCompat.getColor(context,R.color.resource_colorPrimary);
        mNorTextColor  = ContextCompat.getColor(context,R.color.resource_color_text_black);
        addItemType(0, R.layout.shop_item_label_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionBean item) {
        EpetTextView labelView = helper.getView(R.id.label);
        EpetImageView checkIconView = helper.getView(R.id.checked_icon);

        boolean isCheck = item.isCheck();
        // INVISIBLE rather than GONE keeps the icon's space, so the label does not shift when a
        // row's check state changes.
        checkIconView.setVisibility(isCheck?View.VISIBLE:View.INVISIBLE);
        labelView.setTextColor(isCheck?mCheckTextColor:mNorTextColor);
        View lineView = helper.getView(R.id.line);
        labelView.setText(item.getLabel());
        lineView.setVisibility(item.isShowLine()?View.VISIBLE:View.INVISIBLE);
    }
}
