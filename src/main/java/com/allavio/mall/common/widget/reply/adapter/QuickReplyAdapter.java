/*
 * Binds quick-reply list items of two kinds: type 0 rows show a text reply and type 1 rows show an
 * image plus optional mixed content. The constructor maps each type to its layout, and convert
 * dispatches each bound item by its item type to the matching setter. Both setters build two
 * backgrounds on every bind and pick one by the item's check flag, so a selected item looks
 * different from the rest.
 */
package com.allavio.mall.common.widget.reply.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.receivegiftsreply.ReplyBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

public class QuickReplyAdapter extends BaseMultiItemQuickAdapter<ReplyBean, BaseViewHolder> {
    /**
     * Kept only so the setters can convert dp values to pixels when building backgrounds.
     */
    private Context mContext;

    /**
     * Item types must be registered before data is bound; a ReplyBean reporting a type other than
     * 0 or 1 has no layout here.
     */
    public QuickReplyAdapter(Context context){
        this.mContext = context;
        addItemType(0, R.layout.common_item_quick_reply_text_layout);
        addItemType(1, R.layout.common_item_quick_reply_image_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        // The switch has no default, so an item of any other type gets no data set on its holder.
        final int itemType = item.getItemType();
        switch (itemType){
            case 0:
                setTextItem(helper,item);
                break;
            case 1:
                setImageItem(helper,item);
                break;
        }
    }

    /**
     * 设置文字类型回复内容
     */
    private void setTextItem(BaseViewHolder helper, ReplyBean item) {
        Drawable drawableSelected = DrawableUtils.createDrawable("#FFFFFF", "#D7D7D7", ScreenUtils.dip2px(mContext, 0.5f), ScreenUtils.dip2px(mContext, 12.5f));
        Drawable drawablePress = DrawableUtils.createDrawable("#FFFBE5", "#FFD600", ScreenUtils.dip2px(mContext, 1.0f), ScreenUtils.dip2px(mContext, 12.5f));
        final EpetTextView textView = helper.getView(R.id.text);
        textView.setText(item.getValue());
        final boolean isCheck = item.isCheck();
        // A checked item gets the 1dp bordered drawable and an unchecked one the 0.5dp drawable,
        // both with 12.5dp values.
        textView.setBackground(isCheck?drawablePress:drawableSelected);
    }

    /**
     * 设置图片类型回复内容
     */
    private void setImageItem(BaseViewHolder helper, ReplyBean item) {
        Drawable drawableSelected = DrawableUtils.createDrawable("#FFFFFF", "#D7D7D7", ScreenUtils.dip2px(mContext, 0.5f), ScreenUtils.dip2px(mContext, 12.5f));
        Drawable drawablePress = DrawableUtils.createDrawable("#FFFBE5", "#FFD600", ScreenUtils.dip2px(mContext, 1.0f), ScreenUtils.dip2px(mContext, 12.5f));

        final FrameLayout imageLayout = helper.getView(R.id.image_layout);
        final EpetImageView imageView = helper.getView(R.id.image);
        imageView.setImageUrl(item.getImgObj().getUrl());
        final MixTextView mixTextView = helper.getView(R.id.content_mix);
        final JSONArray content = item.getContent();
        // With no content, the mixed text view is made INVISIBLE rather than GONE, so it keeps its
        // space and image rows stay the same size.
        if (content == null){
            mixTextView.setVisibility(View.INVISIBLE);
        } else {
            mixTextView.setVisibility(View.VISIBLE);
            mixTextView.setText(content);
        }
        imageLayout.setBackground(item.isCheck()?drawablePress:drawableSelected);
    }
}
