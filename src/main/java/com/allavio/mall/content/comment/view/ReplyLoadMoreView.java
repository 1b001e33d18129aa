/*
 * A full-width, 30dp-high horizontal row that inflates its own layout and shows a reply label next
 * to an arrow. Both are driven by a ReplyMoreBean in setBean. While more replies remain, it shows
 * a down arrow with an "expand N replies" or "load more replies" label; otherwise it shows an up
 * arrow with "collapse". Clicks on the whole row go to the listener passed to
 * setOnClickLoadReplyListener.
 */
package com.allavio.mall.content.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.mvp.model.bean.ReplyMoreBean;
import com.allavio.util.util.ScreenUtils;

public class ReplyLoadMoreView extends LinearLayout {
    private EpetTextView mReplyNum;

    private EpetImageView mMoreArrow;

    private Drawable upDrawable;
    private Drawable downDrawable;

    public ReplyLoadMoreView(Context context) {
        super(context);
        initView(context);
    }

    public ReplyLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReplyLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here. Inflating with attachToRoot true makes the template's views
     * children of this row, which is why the findViewById calls below can find them. Both arrow
     * drawables are loaded once and then swapped by setBean.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_comment_reply_list_template_reply_more_layout, this, true);
        upDrawable = ContextCompat.getDrawable(context, R.drawable.content_circle_comment_reply_num_arrow_up);
        downDrawable = ContextCompat.getDrawable(context, R.drawable.content_circle_comment_reply_num_arrow_down);

        mReplyNum = findViewById(R.id.content_comment_template_reply_num);
        mMoreArrow = findViewById(R.id.content_comment_template_reply_more_arrow);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dip2px turns 30dp into pixels for the current screen, so the row keeps the same physical
        // height on any density.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 30)));
    }

    /**
     * The bean must be non-null. Example: hasMore true, loadAllReplyNum 0 and replyNum 5 give
     * "展开5条回复". hasMore true with a nonzero loadAllReplyNum gives "加载更多回复". hasMore false gives
     * "收起" with the up arrow.
     */
    public void setBean(ReplyMoreBean bean) {
        boolean hasMore = bean.isHasMore();
        mMoreArrow.setImageDrawable(hasMore ? downDrawable : upDrawable);
        mReplyNum.setText(hasMore ? (bean.getLoadAllReplyNum() == 0 ? String.format("展开%s条回复", bean.getReplyNum())
                : "加载更多回复") : "收起");
    }

    public void setOnClickLoadReplyListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
