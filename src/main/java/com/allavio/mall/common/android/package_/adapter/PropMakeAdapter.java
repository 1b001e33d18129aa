/*
 * Shows prop entries in two styles chosen by item type: type 0 uses the grey layout and a
 * PropItemViewGrey, and type 1 uses the normal layout and a PropItemView. Each item view fills
 * itself from the bean through its own bindData. An optional padding array set by the caller is
 * applied to the frame around either view. getGuideView exposes the bound item view at a position
 * so other code can point at it.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.PropMakeBean;
import com.allavio.mall.common.android.package_.view.PropItemView;
import com.allavio.mall.common.android.package_.view.PropItemViewGrey;

import java.util.List;

/**
 * <pre>
 *      desc  : 背包使用道具弹窗列表内容
 * </pre>
 */
public class PropMakeAdapter extends BaseMultiItemQuickAdapter<PropMakeBean, BaseViewHolder> {

    public PropMakeAdapter() {
        super();
        // 添加多类型
        addItemType(0, R.layout.common_prop_make_item_grey_layout);
        // Type ids must match what PropMakeBean.getItemType returns; both constructors repeat the
        // same two registrations.
        addItemType(1, R.layout.common_prop_make_item_layout);
    }

    public PropMakeAdapter(List<PropMakeBean> data) {
        super(data);
        // 添加多类型
        addItemType(0, R.layout.common_prop_make_item_grey_layout);
        addItemType(1, R.layout.common_prop_make_item_layout);
    }

    /**
     * Read as left, top, right, bottom, so it needs at least four entries. While null, convert
     * leaves the layout's own padding untouched.
     */
    private int[] padding;

    /**
     * Only items bound after this call get the new padding.
     */
    public void setPadding(int[] padding) {
        this.padding = padding;
    }

    /**
     * Returns null for positions outside the data and for item types other than 0 and 1; otherwise
     * it looks up the view id that matches the row's type.
     */
    public View getGuideView(int position) {
        if (position >= 0 && position < getItemCount()) {
            PropMakeBean item = super.getItem(position);
            if (item.getItemType() == 0) {
                return super.getViewByPosition(position, R.id.common_prop_make_item_layout_0);
            }
            if (item.getItemType() == 1) {
                return super.getViewByPosition(position, R.id.common_prop_make_item_layout_1);
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropMakeBean item) {
        // Stays null for any type other than 0 or 1, which skips the padding step.
        FrameLayout layout = null;

        if (item.getItemType() == 0) {
            // 第0组数据
            layout = helper.getView(R.id.common_prop_make_item_layout_0_group);
            PropItemViewGrey propItemView = helper.getView(R.id.common_prop_make_item_layout_0);
            propItemView.bindData(item);
        } else if (item.getItemType() == 1) {
            layout = helper.getView(R.id.common_prop_make_item_layout_1_group);
            PropItemView propItemView = helper.getView(R.id.common_prop_make_item_layout_1);
            propItemView.bindData(item);
        }

        if (layout != null && padding != null) {
            layout.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
    }
}
