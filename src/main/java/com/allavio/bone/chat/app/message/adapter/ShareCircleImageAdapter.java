/*
 * Binds a circle share's pictures into square cells for the horizontal list that
 * ChatAdapter.handlerCircle builds. The cell side is computed once, so that three cells and their
 * gaps fit a 230 dp width with 24 dp removed on each side. Item type 0 inflates the image layout
 * and type 1 the video layout.
 */
package com.allavio.bone.chat.app.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class ShareCircleImageAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {
    private final int itemWidth;
    public ShareCircleImageAdapter(Context context) {
        // At density 2 this is (460 − 96 − 30) / 3 = 111 px, using integer division.
        itemWidth = (ScreenUtils.dip2px(context, 230) - ScreenUtils.dip2px(context, 24 * 2) - ScreenUtils.dip2px(context, 5) * 3) / 3;
        addItemType(0, R.layout.chat_item_template_chat_1005_image);
        addItemType(1, R.layout.chat_item_template_chat_1005_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        EpetImageView image = helper.getView(R.id.image);
        RoundFrameLayout root = helper.getView(R.id.rootview);
        // The root's existing params are changed in place, so each cell is itemWidth square before
        // the image loads.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        image.setImageBean(item);
    }
}
