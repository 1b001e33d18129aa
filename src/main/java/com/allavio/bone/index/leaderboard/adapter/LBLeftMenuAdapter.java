/*
 * Binds each left-menu entry to its single image view, showing the entry's selected icon when its
 * checked flag is set and its plain icon otherwise, with the row layout fixed in the constructor.
 */
package com.allavio.bone.index.leaderboard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.leaderboard.bean.RankLeftMenuBean;
import com.allavio.mall.common.widget.EpetImageView;

public class LBLeftMenuAdapter extends BaseQuickAdapter<RankLeftMenuBean, BaseViewHolder> {
    public LBLeftMenuAdapter() {
        super(R.layout.index_leaderboard_left_menu_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankLeftMenuBean bean) {
        final EpetImageView view=holder.getView(R.id.index_leaderboard_left_menu_image);
        // The checked flag is the one parse or a later setCheck call stored on the bean.
        if(bean.isCheck()){
            view.setImageBean(bean.getSelectedIcon());
        }else{
            view.setImageBean(bean.getIcon());
        }
    }
}
