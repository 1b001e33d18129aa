/*
 * Renders the gift-bag row from a GiftBagBean: optional top and bottom rich text, plus an image.
 * The image bean gets a callback. When that callback reports "notify_template_replace", its
 * payload string is parsed into a new GiftBagBean, which replaces the row in the ChatAdapter at
 * the holder's current position.
 */
package com.allavio.bone.base.operation.child;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.ChatAdapter;
import com.allavio.bone.chat.mvp.bean.GiftBagBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class Template1007Operation extends BaseAdapterItemOperation {
    private final ChatAdapter mAdapter;

    public Template1007Operation(ChatAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        // The row's bean must be a GiftBagBean; the cast below throws ClassCastException
        // otherwise.
        super.apply(helper, chatBean);
        // 1007 礼包
        GiftBagBean giftBagBean = (GiftBagBean) chatBean;
        MixTextView chatTopTextView = helper.getView(R.id.chat_tv_top_text);
        MixTextView chatBottomTextView = helper.getView(R.id.chat_tv_bottom_text);
        EpetImageView chatImageView = helper.getView(R.id.chat_tv_content);
        JSONArray topContent = giftBagBean.getTopContent();
        // Each text section is shown only when its JSONArray is non-null and non-empty, and hidden
        // otherwise, so a recycled holder never keeps the previous row's text.
        JSONArray bottomContent = giftBagBean.getBottomContent();
        // 显示顶部文本内容
        if (topContent != null && topContent.size() != 0) {
            chatTopTextView.setVisibility(View.VISIBLE);
            chatTopTextView.setText(topContent);
        } else {
            chatTopTextView.setVisibility(View.GONE);
        }
        // 显示底部文本内容
        if (bottomContent != null && bottomContent.size() != 0) {
            chatBottomTextView.setVisibility(View.VISIBLE);
            // 添加解析之后的文本
            chatBottomTextView.setText(bottomContent);
        } else {
            chatBottomTextView.setVisibility(View.GONE);
        }
        ImageBean bean = giftBagBean.getImage();
        // 设置用于替换模板数据的回调
        bean.setTargetCallBackListener(callBackBean -> refresh1007Item(helper, callBackBean));
        // The listener is attached before the bean reaches the image view, and it captures this
        // holder for the later position lookup.
        chatImageView.setImageBean(bean);
    }

    /**
     * Ignores null callbacks and every tag other than "notify_template_replace". The position is
     * read when the callback fires, so it reflects where the holder sits at that moment.
     */
    private void refresh1007Item(BaseViewHolder helper, TargetCallBackBean bean) {
        if (bean == null){
            return;
        }
        // 根据 callback标志进行处理
        if (!TextUtils.isEmpty(bean.getCallBack()) && "notify_template_replace".equals(bean.getCallBack())) {
            // 当前item的adapterPostion
            updateTemplateData(bean.getData(), helper.getAdapterPosition());
        }
    }


    /**
     * 更新Item的数据
     * @param data case String 需要转换为对应的对象
     * @param adapterPostion 当前item的adapterPostion
     */
    private void updateTemplateData(Object data, int adapterPostion){
        // Only String payloads are handled. Example: a payload with template_id 100701 and an
        // object under "data" yields a GiftBagBean built from that object with templateId 100701,
        // stored at adapterPostion. If template_id is missing, getIntValue gives 0.
        if (data instanceof String){
            JSONObject dataObj = JSON.parseObject((String)data);
            JSONObject templateData = dataObj.getJSONObject("data");
            GiftBagBean giftBagBean = new GiftBagBean(templateData);
            giftBagBean.setTemplateId(dataObj.getIntValue("template_id"));
            mAdapter.setData(adapterPostion, giftBagBean);
        }
    }
}
