/*
 * Renders each FilterOptionBean as a row with a label, a check icon and a divider line, using
 * colours and an icon kept in fields. The constructor fills those fields from app resources and a
 * fixed icon tint, and setBean can replace all five from a FilterStyleBean. convert reads the
 * fields every time a row is bound, so a style set after rows are on screen only shows on rows
 * bound again afterwards.
 */
package com.allavio.mall.common.widget.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.filter.bean.FilterOptionBean;
import com.allavio.mall.common.widget.filter.bean.FilterStyleBean;

public class FilterListAdapter extends BaseMultiItemQuickAdapter<FilterOptionBean , BaseViewHolder> {

    private int mNorTextColor;
    private int mCheckTextColor;

    private int mLineColor;

    private Context context;

    private Drawable mSelectItemIcon;

    private int mSelectedIconColor;

    public FilterListAdapter(Context context) {
        this.context = context;
        this.mNorTextColor = ContextCompat.getColor(context, R.color.resource_color_text_black);
        this.mCheckTextColor = ContextCompat.getColor(context, R.color.resource_colorPrimary);
        this.mLineColor = ContextCompat.getColor(context, R.color.resource_color_line_gray);

        this.mSelectItemIcon = ContextCompat.getDrawable(context, R.drawable.common_checked_icon);
        this.mSelectedIconColor = Color.parseColor("#FFA800");
        // Only item type 0 is registered, so every row this adapter inflates uses this one layout.
        addItemType(0, R.layout.common_item_filter_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterOptionBean bean) {
        EpetTextView textView = (EpetTextView)holder.getView(R.id.label);
        EpetImageView checkedIcon = (EpetImageView) holder.getView(R.id.checked_icon);

        boolean isChecked = bean.isChecked();
        // INVISIBLE rather than GONE keeps the icon's space, so labels line up whether or not the
        // row is checked.
        checkedIcon.setVisibility(isChecked
                ? View.VISIBLE
                : View.INVISIBLE
        );
        textView.setTextColor(isChecked
                ? mCheckTextColor
                : mNorTextColor);
        View lineView = holder.getView(R.id.line);
        textView.setText(bean.getLabel());
        lineView.setVisibility(bean.isShowLine()
                ? View.VISIBLE
                : View.INVISIBLE);
        lineView.setBackgroundColor(mLineColor);
        // Icon and tint are set again on every bind, so a recycled row picks up any style applied
        // through setBean.
        checkedIcon.setDrawable(mSelectItemIcon);
        checkedIcon.setColorFilter(mSelectedIconColor);
    }

    /**
     * 设置列表样式
     * @param bean
     */
    public void setBean(FilterStyleBean bean){
        // A null style leaves every current colour and the icon unchanged.
        if(bean == null){
            return;
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // "333333" without '#'. If one call throws, the fields assigned before it keep their new
        // values.
        this.mNorTextColor = Color.parseColor(bean.getItemNormalTextColor());
        this.mCheckTextColor =  Color.parseColor(bean.getItemSelectedTextColor());
        this.mLineColor = Color.parseColor(bean.getItemLineColor());
        this.mSelectedIconColor = Color.parseColor(bean.getItemSelectIconColor());
        this.mSelectItemIcon = ContextCompat.getDrawable(context,bean.getItemSelectIcon());
    }
}
