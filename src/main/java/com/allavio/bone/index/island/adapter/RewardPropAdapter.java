/*
 * Shows reward props as an icon with an optional quantity. The layout and view ids come from the
 * common module's R.
 */
package com.allavio.bone.index.island.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.island.bean.challenge.RewardPropBean;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.List;

public class RewardPropAdapter extends BaseQuickAdapter<RewardPropBean, BaseViewHolder> {

    public RewardPropAdapter(List<RewardPropBean> data) {
        super(R.layout.common_item_image_text_list_layout_0, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardPropBean item) {
        final EpetImageView imageView = holder.getView(R.id.image_text_image);
        final MixTextView textView = holder.getView(R.id.image_text_text);
        final View groupView = holder.getView(R.id.image_text_text_group);
        imageView.setImageBean(item.getIcon());
        final String num = item.getNum();
        // A null or empty number hides both the text and its group. Otherwise "3" shows as "×3".
        if (TextUtils.isEmpty(num)) {
            groupView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            groupView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format("×%s", num));
        }
    }
}
