/*
 * Three-type list for the 3020 template. The constructor registers the layouts and converts the
 * given height from dp to pixels once, through the application context. Type 0 rows are forced to
 * full width and that height, then bind a CT3020ItemBean. Type 1 rows bind nothing. Type 2 rows
 * hold a news view that takes the same height when its bean has data and collapses to 0 when it is
 * empty.
 */
package com.allavio.mall.content.circle.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020ItemBean;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020NewsBean;
import com.allavio.mall.content.circle.view.CT3020.CT3020Item0View;
import com.allavio.mall.content.circle.view.CT3020.CT3020Item2View;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.view.ViewUtils;

public class CT3020Adapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    private final int mItemHeight;
    public CT3020Adapter(int itemHeight) {
        addItemType(0, R.layout.content_circle_template_3020_item_0_layout);
        addItemType(1, R.layout.content_circle_template_3020_item_title_layout);
        addItemType(2, R.layout.content_circle_template_3020_item_vp_layout);

        // The itemHeight argument is in dp; for example 100 at density 3 gives about 300 px.
        mItemHeight = ScreenUtils.dip2px(BaseApplication.getContext(), itemHeight);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {

        if(item.getItemType() == 0) {
            CT3020Item0View item0View = helper.getView(R.id.circle_template_3020_item_0_view_);

            ViewUtils.setViewSize(item0View, ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
            item0View.bindData((CT3020ItemBean) item);
        }else if(item.getItemType() == 1) {
        }else if(item.getItemType() == 2) {
            loadItemNewData(helper, (CT3020NewsBean) item);
        }
    }

    private void loadItemNewData(BaseViewHolder helper, CT3020NewsBean newBean) {
        CT3020Item2View item2View = helper.getView(R.id.circle_template_3020_item_2_view_);

        ViewGroup.LayoutParams layoutParams = item2View.getLayoutParams();
        // An empty news bean keeps its row in the list but at zero height, so it takes no space.
        if (!newBean.isEmpty()) {
            layoutParams.height = mItemHeight;
        } else {
            layoutParams.height = 0;
        }
        // Setting the params back is what makes the height change take effect.
        item2View.setLayoutParams(layoutParams);
        item2View.bindData(newBean.getData());
    }
}
