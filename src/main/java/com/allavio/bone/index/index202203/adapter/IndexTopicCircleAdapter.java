/*
 * Binds each circle bean to one tile in a single layout, showing its picture, rank and score.
 */
package com.allavio.bone.index.index202203.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.active.IAPKTemplateCircleBean;
import com.allavio.bone.index.index202203.view.TopicCircleView;

public class IndexTopicCircleAdapter extends BaseQuickAdapter<IAPKTemplateCircleBean, BaseViewHolder> {
    public IndexTopicCircleAdapter() {
        super(R.layout.index_topic_item_template_1_circle_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, IAPKTemplateCircleBean iaPkTemplateCircleBean) {
        TopicCircleView view = holder.getView(R.id.index_topic_item_1_circle_item_view);
        view.setPicture(iaPkTemplateCircleBean.getImage());
        // Rank text sizes are set on every bind, before setRank fills in the rank and score.
        view.setRankTextSize(10, 7);
        view.setRank(iaPkTemplateCircleBean.getRankNum(), iaPkTemplateCircleBean.getScore());
        // The video icon is hidden only when the type equals "pic"; null or any other type shows
        // it, and the picture count is always hidden.
        view.showVideoIcon(!"pic".equals(iaPkTemplateCircleBean.getType()));
        view.showPictureNum(false, 0);
    }
}
