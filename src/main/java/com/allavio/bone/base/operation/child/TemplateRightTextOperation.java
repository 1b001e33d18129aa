/*
 * Binds an outgoing text message: the notify content goes to the right-side SmileTextView with the
 * same 320 value as the incoming text, and the bean's status picks which send indicator shows.
 */
package com.allavio.bone.base.operation.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.SmileTextView;

public class TemplateRightTextOperation extends BaseAdapterItemOperation {
    @Override
    public void apply(BaseViewHolder helper, ChatBean bean) {
        super.apply(helper, bean);
        ProgressBar contentProgress = helper.getView(R.id.chat_tv_right_user_content_progress);
        ImageView contentFail = helper.getView(R.id.chat_tv_right_user_content_fail);
        SmileTextView tv_user_content = helper.getView(R.id.chat_tv_right_user_content);
        tv_user_content.setTextValueByDensity(bean.getNotify_content(), 320);
        int status = bean.getStatus();
        // The branches match the outgoing image operation: 0 shows the failure icon, 2 shows the
        // progress bar, and anything else hides both. Every branch sets both visibilities, so a
        // reused view holder never keeps an indicator from an earlier message.
        if (status == 0) {
            //发送失败
            contentFail.setVisibility(View.VISIBLE);
            contentProgress.setVisibility(View.GONE);
        } else if (status == 2) {
            contentFail.setVisibility(View.GONE);
            contentProgress.setVisibility(View.VISIBLE);
        } else {
            contentFail.setVisibility(View.GONE);
            contentProgress.setVisibility(View.GONE);
        }
    }
}
