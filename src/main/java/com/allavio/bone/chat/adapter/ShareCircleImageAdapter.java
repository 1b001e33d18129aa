/*
 * Shows images and videos in square cells whose side is computed once from the screen density.
 * Each cell's root layout is resized to that side before the image bean is set on the row's image
 * view.
 */
package com.allavio.bone.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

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
        super();
        // Takes a 230dp span, subtracts 48dp and three 5dp gaps, and divides the rest by three
        // using integer division. At a density of 2 this gives (460 - 96 - 30) / 3 = 111 px.
        itemWidth = (ScreenUtils.dip2px(context, 230)
                - ScreenUtils.dip2px(context, 48)
                - ScreenUtils.dip2px(context, 5) * 3)/3;
        // Type 0 uses the image layout and type 1 uses the video layout; convert binds both types
        // the same way.
        addItemType(0, R.layout.chat_item_template_chat_1005_image);
        addItemType(1, R.layout.chat_item_template_chat_1005_video);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImageBean imageBean) {
        EpetImageView view = helper.getView(R.id.image);
        RoundFrameLayout layout = helper.getView(R.id.rootview);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Setting both sides to itemWidth makes every cell square. The existing params object is
        // changed in place, with no setLayoutParams call.
        params.width = itemWidth;
        params.height = itemWidth;
        view.setImageBean(imageBean);
    }
}
