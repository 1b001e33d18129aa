/*
 * Renders each button row through a ButtonView using the item's style and the inherited
 * default-click setting, and optionally forces one fixed width on every row.
 */
package com.allavio.mall.common.widget.pop;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.ButtonAdapter;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.ButtonView;

/**
 * 属性中显示更多按钮数据适配器
 **/
public class MoreButtonAdapter extends ButtonAdapter {

    public MoreButtonAdapter(Context context) {
        super(context);
    }

    private int mItemWidth;

    @Override
    protected void convert(BaseViewHolder helper, ButtonBean item) {
        final ButtonView buttonView = helper.getView(R.id.common_item_button_view);
        buttonView.applyStyle(item, isAddDefaultClickEvent());
        // A width of zero means none was set, so the row keeps the width applyStyle gave it;
        // setItemWidth does not refresh rows that are already bound.
        if (mItemWidth != 0) {
            buttonView.setButtonWidth(mItemWidth);
        }
    }

    public void setItemWidth(int width) {
        mItemWidth = width;
    }
}
