/*
 * Binds BaseRTBean items to a RecyclerView through BaseMultiItemQuickAdapter, choosing a layout
 * from each item's view type. Type 1000 inflates the standard rank layout and type 1001 the small
 * one. convert casts the item to RT1000Bean and passes it to the custom view inside that layout,
 * which does the actual drawing.
 */
package com.allavio.mall.common.android.rank.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.android.rank.bean.RT1000Bean;
import com.allavio.mall.common.android.rank.view.RankTemplateView1000;
import com.allavio.mall.common.android.rank.view.RankTemplateView1000Small;

public class RankTemplateAdapter extends BaseMultiItemQuickAdapter<BaseRTBean, BaseViewHolder> {

    /**
     * Both view types must be registered here, because the library inflates a row by looking up
     * the layout mapped to the item's type.
     */
    public RankTemplateAdapter() {
        addItemType(BaseRTBean.RANK_TEMPLATE_1000, R.layout.common_rank_template_1000_layout);
        addItemType(BaseRTBean.RANK_TEMPLATE_1000_SMALL, R.layout.common_rank_template_1000_layout_small);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseRTBean item) {
        // Both branches cast to RT1000Bean, which holds for every bean RankJSONHelper produces.
        // Any other view type is left unbound.
        if(helper.getItemViewType() == BaseRTBean.RANK_TEMPLATE_1000){
            bindTemplate1000Data(helper, (RT1000Bean) item);
        }else if(helper.getItemViewType() == BaseRTBean.RANK_TEMPLATE_1000_SMALL){
            bindTemplate1000SmallData(helper, (RT1000Bean) item);
        }
    }

    private void bindTemplate1000Data(BaseViewHolder helper, RT1000Bean item){
        RankTemplateView1000 rt1000View = helper.getView(R.id.content_rank_template_1000_layout);
        rt1000View.bindData(item);
    }

    private void bindTemplate1000SmallData(BaseViewHolder holder, RT1000Bean item) {
        RankTemplateView1000Small rt1000View =  holder.getView(R.id.content_rank_template_1000_small_layout);
        rt1000View.bindData(item);
    }
}
