/*
 * Renders the link-card row from a CircleLinkBean: title, description, URL text and an optional
 * picture, using image transformations from BaseImageAdapterOperation.
 */
package com.allavio.bone.base.operation.child;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseImageAdapterOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.CircleLinkBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class Template1008Operation extends BaseImageAdapterOperation {

    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        super.apply(helper, chatBean);
        // 1008连接
        CircleLinkBean circleLinkBean = (CircleLinkBean) chatBean;
        EpetTextView chatTextView = helper.getView(R.id.title);
        EpetTextView descTextView = helper.getView(R.id.text);
        EpetImageView chatImageView = helper.getView(R.id.image);
        EpetTextView urlTextView = helper.getView(R.id.link_url);

        // centerCrop and transformation are inherited fields. They are applied on every bind,
        // before any image loads.
        chatImageView.configTransformations(centerCrop, transformation);
        chatTextView.setText(circleLinkBean.getTitle());
        descTextView.setTextGone(circleLinkBean.getDesc());
        urlTextView.setText(circleLinkBean.getUrl());
        String pic = circleLinkBean.getPic();
        // A null or empty pic hides the image. Otherwise the image is made visible again, which a
        // recycled holder hidden by an earlier row needs, and loaded by URL.
        if (TextUtils.isEmpty(pic)) {
            chatImageView.setVisibility(View.GONE);
        } else {
            chatImageView.setVisibility(View.VISIBLE);
            chatImageView.setImageUrl(pic);
        }
    }
}
