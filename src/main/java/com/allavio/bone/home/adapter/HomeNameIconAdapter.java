/*
 * Binds a list of member icons. The constructor's type picks the row layout from VIEW_IDS and also
 * how each image is loaded: type 0 uses the small icon URL, and any other type uses the item's
 * image bean.
 */
package com.allavio.bone.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.MemberTypeBean;
import com.allavio.mall.common.widget.EpetImageView;

public class HomeNameIconAdapter extends BaseQuickAdapter<MemberTypeBean, BaseViewHolder> {

    private static final int[] VIEW_IDS = {
            R.layout.home_name_icon_item_1_layout,
            R.layout.home_name_icon_item_2_layout
    };

    private final int mType;

    public HomeNameIconAdapter(int type) {
        // type indexes VIEW_IDS directly, so only 0 and 1 are accepted. Any other value throws
        // ArrayIndexOutOfBoundsException before the adapter exists.
        super(VIEW_IDS[type]);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTypeBean item) {
        EpetImageView epetImageView = helper.getView(R.id.home_head_name_icon_item_value);
        if(mType == 0){
            epetImageView.setImageUrl(item.getSmallIconUrl());
        }else{
            epetImageView.setImageBean(item.getImg());
        }

    }
}
