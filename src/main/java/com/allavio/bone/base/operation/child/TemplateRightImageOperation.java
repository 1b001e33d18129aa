/*
 * Binds an outgoing image message. Like the incoming image operation, it sizes the view with
 * measureSize, applies the inherited transformation and loads the thumbnail. It then sets the
 * send-state indicators from the bean's status.
 */
package com.allavio.bone.base.operation.child;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseImageAdapterOperation;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;

public class TemplateRightImageOperation extends BaseImageAdapterOperation {
    @Override
    public void apply(BaseViewHolder helper, ChatBean bean) {
        super.apply(helper, bean);
        ImageBean imageBean = bean.getThumbnail();
        ProgressBar contentProgress = helper.getView(R.id.chat_tv_right_user_content_progress);
        ImageView contentFail = helper.getView(R.id.chat_tv_right_user_content_fail);
        EpetImageView imageView = helper.getView(R.id.chat_tv_right_user_image);
        FrameLayout groupLayout = helper.getView(R.id.chat_tv_right_user_image_group);
        measureSize(imageBean, imageView, groupLayout);
        imageView.configTransformation(transformation.build());
        imageView.setImageBean(imageBean);
        int status = bean.getStatus();
        // At most one indicator is visible: status 0 shows the failure icon, 2 shows the progress
        // bar, and any other value, for example 1, hides both. Each branch sets both views, so a
        // recycled row never keeps the previous item's state.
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
