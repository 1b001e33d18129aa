/*
 * Binds each PropBean of the image-text mix dialog into a list row: the prop icon always goes to
 * the image view, while the text group and rich text view are shown, and filled from the prop's
 * text array, only when that array has entries. The row layout is fixed once at construction from
 * the show type.
 */
package com.allavio.mall.common.widget.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.dialog.ImageTextMixDialog;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.List;

public class ImageTextListAdapter extends BaseQuickAdapter<ImageTextMixDialog.PropBean, BaseViewHolder> {

    public ImageTextListAdapter(int showType, List<ImageTextMixDialog.PropBean> data) {
        // A show type of 4 or lower picks layout_0 and anything higher picks layout_1, so 4 gives
        // layout_0 and 5 gives layout_1; every row of one adapter uses the same layout.
        super(showType <= 4 ? R.layout.common_item_image_text_list_layout_0 : R.layout.common_item_image_text_list_layout_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageTextMixDialog.PropBean item) {
        EpetImageView imageView = helper.getView(R.id.image_text_image);
        MixTextView textView = helper.getView(R.id.image_text_text);
        View textLayout = helper.getView(R.id.image_text_text_group);

        imageView.setImageBean(item.getPropIcon());
        JSONArray textValue = item.getPropText();
        // Both views are set in each branch because rows are reused, so a row that showed text for
        // one item would otherwise stay visible for an item with a null or empty array.
        if(textValue == null || textValue.isEmpty()){
            textLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }else {
            textLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(textValue);
        }
    }
}
