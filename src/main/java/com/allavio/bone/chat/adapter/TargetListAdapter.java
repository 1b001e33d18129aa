/*
 * Lists target entries, each with a detail button that opens the entry's target when tapped. Rows
 * share this adapter as their click listener, and the navigation target travels on the button's
 * tag.
 */
package com.allavio.bone.chat.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.TargetListItemBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;

public class TargetListAdapter extends BaseMultiItemQuickAdapter<TargetListItemBean, BaseViewHolder> implements View.OnClickListener {

    public TargetListAdapter() {
        super();
        addItemType(0, R.layout.chat_item_template_1006_target_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TargetListItemBean item) {
        EpetTextView detailBtn = helper.getView(R.id.detail_btn);
        View line = helper.getView(R.id.line);
        detailBtn.setText(item.getDetailText());
        // The divider is hidden on the last row only, by comparing the layout position with the
        // item count. Rows bound before a later append keep their visible divider until they are
        // rebound.
        line.setVisibility(helper.getLayoutPosition() == getItemCount()-1 ? View.INVISIBLE : View.VISIBLE);
        // The tag carries the target to onClick, so one listener can serve every row.
        detailBtn.setTag(item.getTargetBean());
        detailBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A tag of any other type, or no tag, leaves the tap without effect. Otherwise the
        // target's go method navigates using the view's context.
        Object tag = v.getTag();
        if(tag instanceof EpetTargetBean){
            ((EpetTargetBean) tag).go(v.getContext());
        }
    }
}
