/*
 * Renders a settings menu list in which each row's view type picks its layout: type 0 inflates a
 * layout and binds no data, and type 1 fills a title, an icon and a badge from a
 * SettingDialogBean. The numbers 0 and 1 registered in the constructor line up with the values
 * SettingDialogDividerBean and SettingDialogBean pass to the BaseBean constructor.
 */
package com.allavio.mall.personal.setting.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.setting.bean.SettingDialogBean;
import com.allavio.mall.personal.setting.bean.TipBean;
import com.allavio.widget.BadgeView;

import java.util.List;

public class SettingMenuAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    public SettingMenuAdapter(List<BaseBean> beans) {
        super(beans);
        addItemType(0, R.layout.personal_setting_menu_dialog_item_0);
        addItemType(1, R.layout.personal_setting_menu_dialog_item_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean baseBean) {
        // The holder's view type decides the branch; every value other than 1 falls into the empty
        // first branch, so those rows show their layout exactly as inflated.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType){
            case 0:
            default:{

            }
            break;

            case 1:{
                // The instanceof check means a type-1 holder given any other bean is left unbound
                // instead of failing on the cast.
                if(baseBean instanceof SettingDialogBean){
                    SettingDialogBean bean = (SettingDialogBean) baseBean;
                    TextView target = holder.getView(R.id.personal_setting_menu_dialog_item_title);
                    EpetImageView icon = holder.getView(R.id.personal_setting_menu_dialog_item_icon);
                    BadgeView badgeView = holder.getView(R.id.personal_setting_menu_dialog_item_badge);
                    target.setText(bean.getName());
                    icon.setImageBean(bean.getIcon());
                    TipBean tip = bean.getTip();
                    int tipInt = tip.getNum();
                    // A tip count of 0 hides the badge completely, while any non-zero count shows
                    // it; style "num" selects badge type 1 and any other style, null included,
                    // selects type 0 before the count is set.
                    if(tipInt != 0){
                        badgeView.setVisibility(View.VISIBLE);
                        if("num".equals(tip.getStyle())){
                            badgeView.setBadgeType(1);
                        }else {
                            badgeView.setBadgeType(0);
                        }
                        badgeView.setBadge(tipInt);
                    }else {
                        badgeView.setVisibility(View.GONE);
                    }
                }
            }
            break;
        }
    }
}
