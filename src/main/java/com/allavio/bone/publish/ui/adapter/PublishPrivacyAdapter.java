/*
 * Binds a list of privacy choices, each a LabelCheckBean, using one row layout registered as item
 * type 0; each row shows the bean's title and a check mark whose visibility follows the checked
 * flag.
 */
package com.allavio.bone.publish.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * Description:TODO 隐私设置适配器
 */
public class PublishPrivacyAdapter extends BaseMultiItemQuickAdapter<LabelCheckBean, BaseViewHolder> {
    public PublishPrivacyAdapter() {
        addItemType(0, R.layout.publish_item_privacy_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelCheckBean labelCheckBean) {
        EpetTextView mPrivacyTitle = holder.getView(R.id.privacy_title);
        EpetTextView mPrivacySubTitle = holder.getView(R.id.privacy_subtitle);
        EpetImageView mPrivacyCheck = holder.getView(R.id.privacy_check);
        mPrivacyTitle.setText(labelCheckBean.getTitle());
        // INVISIBLE rather than GONE keeps the mark's space, so titles stay aligned whether or not
        // the row is checked.
        mPrivacyCheck.setVisibility(labelCheckBean.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }
}
