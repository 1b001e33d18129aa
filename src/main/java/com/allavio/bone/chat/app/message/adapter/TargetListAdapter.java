/*
 * Binds the target rows under a mixed message. Each row's button carries its EpetTargetBean in the
 * view tag, and the adapter itself is the one click listener shared by all buttons, which
 * navigates to the tagged target.
 */
package com.allavio.bone.chat.app.message.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.app.message.mvp.bean.TargetListItemBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;

public class TargetListAdapter extends BaseMultiItemQuickAdapter<TargetListItemBean, BaseViewHolder> implements View.OnClickListener {
    public TargetListAdapter(){
        addItemType(0, R.layout.chat_item_template_1006_target_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, TargetListItemBean item) {
        EpetTextView detailBtn = helper.getView(R.id.detail_btn);
        View line = helper.getView(R.id.line);
        detailBtn.setText(item.getDetailText());
        // Only the last row hides its divider. INVISIBLE keeps its space, so with three rows only
        // position 2 hides it.
        line.setVisibility(helper.getLayoutPosition() == getItemCount() -1 ? View.INVISIBLE : View.VISIBLE);
        detailBtn.setTag(item.getTargetBean());
        detailBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tag that is not an EpetTargetBean, including null, makes the click do nothing.
        Object tag = view.getTag();
        if(tag instanceof EpetTargetBean){
            ((EpetTargetBean) tag).go(view.getContext());
        }
    }
}
