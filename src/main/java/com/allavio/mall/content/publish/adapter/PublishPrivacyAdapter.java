/*
 * Binds privacy options as rows with a title and a check mark shown when the LabelCheckBean is
 * checked.
 */
package com.allavio.mall.content.publish.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;

public class PublishPrivacyAdapter extends BaseMultiItemQuickAdapter<LabelCheckBean, BaseViewHolder> {
    public PublishPrivacyAdapter() {
        addItemType(0, R.layout.content_item_publish_circle_privacy_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelCheckBean item) {
        EpetTextView titleView = helper.getView(R.id.content_item_publish_circle_privacy_title);
        EpetTextView subTitleView = helper.getView(R.id.content_item_publish_circle_privacy_subtitle);
        EpetImageView checkView = helper.getView(R.id.content_item_publish_circle_privacy_check);
        titleView.setText(item.getTitle());
        // INVISIBLE keeps the check mark's space, so titles stay aligned whether or not a row is
        // checked.
        checkView.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }
}
