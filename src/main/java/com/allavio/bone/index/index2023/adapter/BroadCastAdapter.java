/*
 * RecyclerView adapter for broadcast messages that uses two item layouts chosen by each bean's
 * item type. Type 0 binds a MessageTemplateOrder and type 1 a MessageTemplateTrade, with convert
 * casting the bean to match the type. The two avatar transformations are created once in the
 * constructor and reused on every bind.
 */
package com.allavio.bone.index.index2023.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index2023.bean.message.MessageTemplateOrder;
import com.allavio.bone.index.index2023.bean.message.MessageTemplateTrade;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.third.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

public class BroadCastAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    private final CircleTransformation circleTransformation;
    private final SeniorRadiusBorderTransformation userTransformation;

    public BroadCastAdapter(Context context) {
        super();
        // These type codes must match getItemType of the beans. A type 0 bean that is not a
        // MessageTemplateOrder fails with ClassCastException in convert.
        addItemType(0, R.layout.index_island_2023_message_template_order_layout);
        addItemType(1, R.layout.index_island_2023_message_template_trade_layout);
        circleTransformation = new CircleTransformation();
        // The corner radius is 5dp converted to pixels for this context's screen density.
        userTransformation = new SeniorRadiusBorderTransformation(ScreenUtils.dip2px(context, 5.0F)).build();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseBean baseBean) {
        // A bean with any other item type binds nothing.
        if (baseBean.getItemType() == 0) {
            bindOrderData(baseViewHolder, (MessageTemplateOrder) baseBean);
        } else if (baseBean.getItemType() == 1) {
            bindTradeData(baseViewHolder, (MessageTemplateTrade) baseBean);
        }
    }

    private void bindOrderData(BaseViewHolder holder, MessageTemplateOrder messageTemplateOrder) {
        EpetImageView itemIconView = holder.getView(R.id.ii_2023_message_item_0_icon);
        ButtonView buttonView = holder.getView(R.id.ii_2023_message_item_0_button);
        // Padding is reapplied on every bind, so a recycled button always gets the same 16 by 6
        // padding.
        buttonView.setPadding(16.0F, 6.0F);
        itemIconView.setImageBean(messageTemplateOrder.getImage());
        holder.setText(R.id.ii_2023_message_item_0_name, messageTemplateOrder.getTitle());
        holder.setText(R.id.ii_2023_message_item_0_desc, messageTemplateOrder.getDescription());
        buttonView.applyStyle(messageTemplateOrder.getButton(), true, false);
    }

    private void bindTradeData(BaseViewHolder holder, MessageTemplateTrade tradeBean) {
        EpetImageView itemAvatarView = holder.getView(R.id.ii_2023_message_item_1_avatar);
        EpetImageView itemIconView = holder.getView(R.id.ii_2023_message_item_1_icon);
        MixTextView mixTextView = holder.getView(R.id.ii_2023_message_item_1_desc);
        ButtonView buttonView = holder.getView(R.id.ii_2023_message_item_1_button);
        buttonView.setPadding(16.0F, 6.0F);
        // Pet avatars are cropped to a circle, and others get 5dp rounded corners. Both branches
        // set a transformation, so a recycled view never keeps the previous item's shape. This is
        // done before setImageUrl so that the load uses it.
        if (tradeBean.isPet()) {
            itemAvatarView.configTransformations(circleTransformation);
        } else {
            itemAvatarView.configTransformations(userTransformation);
        }
        itemAvatarView.setImageUrl(tradeBean.getAvatar());
        itemIconView.setImageBean(tradeBean.getNotifyTypeIcon());
        // The content goes into a MixTextView, which renders mixed text rather than a plain
        // string.
        mixTextView.setText(tradeBean.getContent());
        holder.setText(R.id.ii_2023_message_item_1_type_name, tradeBean.getNotifyTypeName());
        holder.setText(R.id.ii_2023_message_item_1_time, tradeBean.getTime());
        buttonView.applyStyle(tradeBean.getButton(), true, false);
    }

}
