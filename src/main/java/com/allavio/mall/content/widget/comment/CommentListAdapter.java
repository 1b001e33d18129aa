/*
 * Binds each quick-comment entry to a row: the pet-side text goes to the main view and the content
 * to the sub view through setTextGone.
 */
package com.allavio.mall.content.widget.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.bean.FastCommentBean;

public class CommentListAdapter extends BaseQuickAdapter<FastCommentBean, BaseViewHolder> {

    public CommentListAdapter() {
        super(R.layout.content_item_fast_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastCommentBean item) {
        EpetTextView textView = helper.getView(R.id.text);
        EpetTextView subTextView = helper.getView(R.id.sub_text);
        textView.setText(item.getPetContent());
        subTextView.setTextGone(item.getContent());
    }
}
