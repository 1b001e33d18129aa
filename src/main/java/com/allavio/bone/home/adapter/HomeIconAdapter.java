/*
 * Binds header icon items: a title, a value text padded with spaces and colored per item, and an
 * optional badge tip. The constructor loads one drawable and gives it bounds. convert attaches
 * that drawable to the badge only when the tip equals one fixed text, and clears it otherwise.
 */
package com.allavio.bone.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeIconBean;
import com.allavio.mall.common.widget.EpetTextView;

public class HomeIconAdapter extends BaseQuickAdapter<HomeIconBean, BaseViewHolder> {

    private final Drawable smellBottleDrawable;

    public HomeIconAdapter(Context context) {
        super(R.layout.home_main_head_icon_item_layout);
        //获取装瓶图标数据
        smellBottleDrawable = ContextCompat.getDrawable(context, R.drawable.home_icon_smell_bottle_empty);
        // setCompoundDrawables draws using the drawable's own bounds, so bounds are set here from
        // its minimum size. If the resource lookup returns null, the field stays null and no icon
        // is drawn.
        if(smellBottleDrawable != null){
            smellBottleDrawable.setBounds(0, 0, smellBottleDrawable.getMinimumWidth(), smellBottleDrawable.getMinimumHeight());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIconBean item) {
        EpetTextView textView = helper.getView(R.id.home_head_user_icon_item_value);
        EpetTextView titleTextView = helper.getView(R.id.home_head_user_icon_item_title);
        EpetTextView numberTipTextView = helper.getView(R.id.home_head_user_icon_item_badge_num);

        titleTextView.setText(item.getTitle());
        textView.setTextColor(item.getTextColor());
        // One space is added on each side of the value, so "12" is shown as " 12 ".
        textView.setText(String.format(" %s ", item.getText()));
        // A null or empty tip clears the text and makes the badge INVISIBLE, so it keeps its
        // layout space.
        if(TextUtils.isEmpty(item.getNumberTip())){
            numberTipTextView.setText("");
            numberTipTextView.setVisibility(View.INVISIBLE);
        }else{
            numberTipTextView.setVisibility(View.VISIBLE);
            numberTipTextView.setText(item.getNumberTip());
        }
        //判断是否是装瓶
        if("装瓶".equals(item.getNumberTip())){
            numberTipTextView.setCompoundDrawables(smellBottleDrawable, null, null, null);
        }else{
            numberTipTextView.setCompoundDrawables(null, null, null, null);
        }
    }
}
