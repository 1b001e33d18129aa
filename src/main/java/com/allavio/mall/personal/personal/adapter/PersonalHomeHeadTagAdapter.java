/*
 * Binds each tag bean on the personal home header into an item with an icon and a title, and wires
 * the item's click to the bean's target through the base adapter.
 */
package com.allavio.mall.personal.personal.adapter;

import android.view.View;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonalMainHeadTagBean;

import java.util.List;

/**
 * @describe 个人中心主页的标签列表的适配器
 */
public class PersonalHomeHeadTagAdapter extends BaseRecyclerAdapter<PersonalMainHeadTagBean> {
    public PersonalHomeHeadTagAdapter(List<PersonalMainHeadTagBean> data) {
        super(data);
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.personal_item_main_header_tag_layout;
    }
    @Override
    public void bindData(ViewHolder holder, View view, PersonalMainHeadTagBean bean, int position) {
        // The click action comes from the bean's target, so each bound item navigates according to
        // its own data.
        super.addClickEventByTarget(view, bean.getTarget());
        final EpetImageView iconView = view.findViewById(R.id.personal_main_head_tag_icon);
        final EpetTextView titleView = view.findViewById(R.id.personal_main_head_tag_title);
        //数据设置
        iconView.setImageBean(bean.getIcon());
        titleView.setText(bean.getText());
    }
}
