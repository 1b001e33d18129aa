/*
 * Binds the fields that message-list rows share onto a recycled row: background image, title and
 * its colour, time, content text, the first action button, and an optional level icon and label.
 * Subclasses override apply and may call it first before filling their own views. They also reuse
 * the protected padding and badge helpers. mContext is set once in the constructor, and within
 * this class only setPadding reads it.
 */
package com.allavio.bone.message.opreation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.bean.main.MessageLevelItemBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.NewBadgeView;

import java.util.ArrayList;

public class BaseMessageItemOperation<T> implements IMessageItemOperation<T> {
    protected Context mContext;

    public BaseMessageItemOperation(Context context){
        mContext = context;
    }

    @Override
    public void apply(BaseViewHolder holder, MessageBean<T> item) {

        EpetImageView bgIv = holder.getView(R.id.chat_message_main_item_bg);
        EpetTextView title = holder.getView(R.id.chat_message_main_item_title);
        EpetImageView levelIcon = holder.getView(R.id.chat_message_main_item_icon);

        EpetTextView levelText= holder.getView(R.id.chat_message_main_item_level);
        SmileTextView contentView = holder.getView(R.id.chat_message_main_item_content);

        EpetTextView time = holder.getView(R.id.chat_message_main_item_time);

        ButtonView buttonView = holder.getView(R.id.chat_message_main_item_button);

        //背景图
        ImageBean bgImg = item.getBgImg();
        // Both branches set visibility because holders are reused between rows. A null image, or
        // one whose isEmpty() is true, hides the view instead of keeping the previous row's image.
        if(bgImg != null && !bgImg.isEmpty()){
            bgIv.setVisibility(View.VISIBLE);
            bgIv.setImageBean(bgImg);
        }else{
            bgIv.setVisibility(View.GONE);
        }

        //标题
        title.setTextColor(item.getTitleColor());
        title.setText(item.getTitle());

        //消息时间
        time.setTextGone(item.getNotifyTime());

        // Null or empty content becomes "". Otherwise the regex \n removes every line feed, so
        // "Paid\nShipped" is passed on as "PaidShipped".
        String contentText = item.getContentText();
        if(!TextUtils.isEmpty(contentText)){
            contentText = contentText.replaceAll("\\n", "");
        }else{
            contentText = "";
        }
        contentView.setTextValueByDensity(contentText, 480, false);

        //按键
        ArrayList<ButtonBean> buttons = item.getButtons();
        // Only the first ButtonBean is rendered, and any later buttons in the list are ignored.
        if(buttons != null && !buttons.isEmpty()){
            buttonView.setVisibility(View.VISIBLE);
            buttonView.applyStyle(buttons.get(0), true);
        }else{
            buttonView.setVisibility(View.GONE);
        }

        //等级
        MessageLevelItemBean levelItem = item.getLevelItem();
        // A null level item hides both level views. Otherwise the icon and the text are each
        // decided separately.
        if(levelItem == null){
            levelIcon.setVisibility(View.GONE);
            levelText.setVisibility(View.GONE);
        }else{
            ImageBean icon = levelItem.getIcon();
            if(icon != null && !icon.isEmpty()){
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageBean(icon);
            }else{
                levelIcon.setVisibility(View.GONE);
            }
            // Non-empty text gets a trailing space, so "VIP" becomes "VIP ". Null or empty text is
            // passed as "".
            levelText.setTextGone(TextUtils.isEmpty(levelItem.getText()) ? "" : String.format("%s ", levelItem.getText()));
            levelText.setTextColor(levelItem.getColor());
        }
    }

    /**
     * 间距
     * @param view
     * @param padding
     */
    protected void setPadding(View view, int[] padding){
        // A null array, or any length other than 4, resets all padding to zero so a reused view
        // loses old padding. Otherwise each value goes through ScreenUtils.dip2px and then to
        // View.setPadding in left, top, right, bottom order.
        if(padding == null || padding.length != 4){
            view.setPadding(0, 0, 0, 0);
        }else{
            view.setPadding(ScreenUtils.dip2px(mContext, padding[0]),
                    ScreenUtils.dip2px(mContext, padding[1]),
                    ScreenUtils.dip2px(mContext, padding[2]),
                    ScreenUtils.dip2px(mContext, padding[3]));
        }
    }

    /**
     * 消息数量
     * @param badgeView
     * @param badgeNum
     * @param style
     */
    protected void setBadgeNum(NewBadgeView badgeView, int badgeNum, String style){
        // A style of "num" selects badge type 1. Any other value, null included, selects 0. A null
        // badge view makes the whole call do nothing.
        if(badgeView != null){
            badgeView.setBadgeType("num".equals(style) ? 1 : 0);
            badgeView.setBadge(badgeNum);
        }
    }
}
