/*
 * Binds an incoming image message. It takes the bean's thumbnail and has the base class size the
 * image view and its frame through measureSize. It then applies the inherited transformation and
 * loads the thumbnail, in the same order as the outgoing image operation.
 */
package com.allavio.bone.base.operation.child;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseImageAdapterOperation;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;

public class TemplateLeftImageOperation extends BaseImageAdapterOperation {
    @Override
    public void apply(BaseViewHolder helper, ChatBean bean) {
        super.apply(helper, bean);

        FrameLayout groupLayout = helper.getView(R.id.chat_tv_left_user_image_group);
        EpetImageView imageView = helper.getView(R.id.chat_tv_left_user_image);
        ImageBean imageBean = bean.getThumbnail();
        measureSize(imageBean, imageView, groupLayout);
        imageView.configTransformation(transformation.build());
        imageView.setImageBean(imageBean);
    }
}
