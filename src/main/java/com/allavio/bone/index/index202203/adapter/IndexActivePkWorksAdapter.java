/*
 * Fills a grid of PK works with two kinds of rows: type 0 is a single "more" image whose click
 * goes to the adapter's child click listener, and type 1 is a circle tile showing a work's
 * picture, rank and score. The "more" row stores its jump target as the view's tag, so the click
 * handler can read it from the clicked view.
 */
package com.allavio.bone.index.index202203.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.active.IAPKTemplateCircleBean;
import com.allavio.bone.index.index202203.bean.active.IAPKTemplateMoreBean;
import com.allavio.bone.index.index202203.view.TopicCircleView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;

public class IndexActivePkWorksAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    public IndexActivePkWorksAdapter() {
        super();
        addItemType(0, R.layout.index_active_template_pk_works_more_layout);
        addItemType(1, R.layout.index_active_template_pk_works_item_layout);
        addChildClickViewIds(R.id.index_active_tpk_more_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean baseBean) {
        if (baseBean.getItemType() == 0) {
            bindTemplateMoreData(holder, (IAPKTemplateMoreBean) baseBean);
        } else if (baseBean.getItemType() == 1) {
            bindTemplateItemData(holder, (IAPKTemplateCircleBean) baseBean);
        }
    }

    private void bindTemplateMoreData(@NonNull BaseViewHolder holder, IAPKTemplateMoreBean item) {
        EpetImageView view = holder.getView(R.id.index_active_tpk_more_view);
        view.setTag(item.getTarget());
    }

    private void bindTemplateItemData(@NonNull BaseViewHolder holder, IAPKTemplateCircleBean item) {
        TopicCircleView view = holder.getView(R.id.index_active_tpk_view);
        view.setPicture(item.getImage());
        view.setRank(item.getRankNum(), item.getScore());
        // Only the type "pic" hides the video icon; any other value, null included, shows it.
        view.showVideoIcon(!"pic".equals(item.getType()));
        // The picture count is hidden on every tile here.
        view.showPictureNum(false, 0);
    }

}
