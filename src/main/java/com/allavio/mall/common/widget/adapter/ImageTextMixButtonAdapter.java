/*
 * RecyclerView adapter for a list of button beans. Each row shows a styled ButtonView with a
 * minimum width and fixed padding, plus a tip line that appears only when the bean has a subtitle.
 * Sizes are converted from dp to pixels once in the constructor and reused for every row.
 */
package com.allavio.mall.common.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

/**
 * 图文混排按钮列表
 */
public class ImageTextMixButtonAdapter extends BaseMultiItemQuickAdapter<ButtonBean, BaseViewHolder> {

    private final int minWidth;
    private final int[] paddings;

    public ImageTextMixButtonAdapter(Context context) {
        super();
        // Only view type 0 is registered, so every item is expected to report type 0.
        addItemType(0, R.layout.common_item_image_text_mix_button_layout);
        int padding = ScreenUtils.dip2px(context, 25);
        int buttonHeight = ScreenUtils.dip2px(context, 13);
        minWidth = ScreenUtils.dip2px(context, 120);
        // The array holds 25 dp, 13 dp, 25 dp and 13 dp, in the order buttonPadding reads them. On
        // a 2x density screen that comes to 50, 26, 50 and 26 px.
        paddings = new int[]{padding, buttonHeight, padding, buttonHeight};
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ButtonBean bean) {
        ButtonView buttonView = holder.getView(R.id.button);
        buttonView.setMinimumWidth(minWidth);
        EpetTextView subText = holder.getView(R.id.tips_text);
        buttonView.applyStyle(bean, false);
        buttonView.buttonPadding(paddings);
        String subTitle = bean.getSubtitle();
        // Rows are recycled, so the tip's visibility is set on every bind rather than left over
        // from a previous bean.
        if (TextUtils.isEmpty(subTitle)) {
            subText.setVisibility(View.GONE);
        } else {
            subText.setVisibility(View.VISIBLE);
            subText.setText(subTitle);
        }
    }
}
