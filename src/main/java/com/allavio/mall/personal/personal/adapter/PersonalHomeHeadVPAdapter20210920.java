/*
 * Multi-type adapter that maps item types 0, 1 and 2 to three layouts. Each layout holds one
 * template view, which draws the bean itself. Only type 2 is also given its layout position.
 */
package com.allavio.mall.personal.personal.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.view.template.PHHeadVPTemplateView0;
import com.allavio.mall.personal.personal.view.template.PHHeadVPTemplateView1;
import com.allavio.mall.personal.personal.view.template.PHHeadVPTemplateView2;

import java.util.List;

public class PersonalHomeHeadVPAdapter20210920 extends BaseMultiItemQuickAdapter<PersonMainHeadItemBean, BaseViewHolder> {
    public PersonalHomeHeadVPAdapter20210920(List<PersonMainHeadItemBean> data) {
        super(data);
        // These type ids must match PersonMainHeadItemBean.getItemType(). A bean of any other type
        // matches no case in convert and gets nothing bound.
        addItemType(0, R.layout.personal_home_head_vp_item_template_0_layout);
        addItemType(1, R.layout.personal_home_head_vp_item_template_1_layout);
        addItemType(2, R.layout.personal_home_head_vp_item_template_2_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, PersonMainHeadItemBean bean) {
        switch (bean.getItemType()){
            case 0: {
                final PHHeadVPTemplateView0 templateView0 = helper.getView(R.id.personal_main_head_920_vp_item_0_layout_view);
                templateView0.bindBean(bean);
                break;
            }
            case 1:{
                final PHHeadVPTemplateView1 templateView1 = helper.getView(R.id.personal_main_head_920_vp_item_1_layout_view);
                templateView1.bindBean(bean);
                break;
            }
            case 2:{
                final PHHeadVPTemplateView2 templateView2 = helper.getView(R.id.personal_main_head_920_vp_item_2_layout_view);
                // Template 2 is the only one that receives the holder's layout position along with
                // the bean.
                templateView2.bindBean(bean, helper.getLayoutPosition());
                break;
            }
        }
    }
}
