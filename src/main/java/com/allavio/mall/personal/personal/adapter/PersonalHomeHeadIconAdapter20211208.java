/*
 * Binds each header icon bean into one item: background and icon images, a label that is grey when
 * locked and white otherwise, an optional red-dot badge and an optional number tip. Every visual
 * property is set in both of its branches, so a bound view keeps nothing from a previous bind.
 */
package com.allavio.mall.personal.personal.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonalMainHeadIconBean;

import java.util.List;

public class PersonalHomeHeadIconAdapter20211208 extends BaseRecyclerAdapter<PersonalMainHeadIconBean> {

    @Override
    protected int getLayoutRes() {
        return R.layout.personal_home_head_icon_item_layout;
    }
    /**
     * Grey label colour used for locked entries.
     */
    private final int color999 = Color.parseColor("#FF999999");

    public PersonalHomeHeadIconAdapter20211208(List<PersonalMainHeadIconBean> data) {
        super(data);
    }

    @Override
    public void bindData(ViewHolder holder, View view, PersonalMainHeadIconBean bean, int position) {
        final EpetImageView badgeView = view.findViewById(R.id.personal_home_head_icon_item_badge);
        final EpetImageView bgView = view.findViewById(R.id.personal_home_head_icon_item_bg);
        final EpetImageView iconView = view.findViewById(R.id.personal_home_head_icon_item_image);
        final EpetTextView textView = view.findViewById(R.id.personal_home_head_icon_item_text);
        final TextView numberView = view.findViewById(R.id.personal_home_head_icon_item_badge_num);
        bgView.setImageBean(bean.getBgImage());
        iconView.setImageBean(bean.getIcon());
        // A locked entry is shown with a grey label instead of white.
        if(bean.isLock()){
            textView.setTextColor(color999);
        }else{
            textView.setTextColor(Color.WHITE);
        }
        textView.setText(bean.getText());
        if(bean.hasRedDot()){
            badgeView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // when the dot toggles.
            badgeView.setVisibility(View.INVISIBLE);
        }
        // An empty tip resets the text to "+0" and hides it; a non-empty tip, such as "+3", is
        // shown as given.
        if(TextUtils.isEmpty(bean.getNumberTip())){
            numberView.setText("+0");
            numberView.setVisibility(View.INVISIBLE);
        }else{
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(bean.getNumberTip());
        }
    }
}
