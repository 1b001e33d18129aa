/*
 * Renders a settings menu that has two row layouts, keyed by item type 0 and 1. Content is bound
 * here only for type-1 rows that are SettingDialogBean; type-0 rows keep their layout as inflated.
 * For a bound row, convert sets the title and icon and drives a badge from the row's tip data.
 */
package com.allavio.bone.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.setting.SettingDialogBean;
import com.allavio.bone.home.bean.setting.SettingTipBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.NewBadgeView;

import java.util.List;

public class SettingMenuAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    public SettingMenuAdapter(List<BaseBean> data){
        super(data);
        addItemType(0, R.layout.personal_setting_menu_dialog_item_0);
        addItemType(1, R.layout.personal_setting_menu_dialog_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        // Both checks must pass before the cast; a type-1 item of any other class is left unbound.
        if(item.getItemType() == 1 && item instanceof SettingDialogBean){
            SettingDialogBean info = (SettingDialogBean) item;
            helper.setText(R.id.personal_setting_menu_dialog_item_title, info.getName());

            EpetImageView icon = helper.getView(R.id.personal_setting_menu_dialog_item_icon);
            NewBadgeView badge = helper.getView(R.id.personal_setting_menu_dialog_item_badge);

            icon.setImageBean(info.getIcon());

            SettingTipBean tip = info.getTip();

            int showNumber = tip.getNum();

            // A count of zero hides the badge. Any other count shows it, with style "num"
            // selecting badge type 1 and any other style selecting type 0.
            if(showNumber == 0){
                badge.setVisibility(View.GONE);
            }else{
                badge.setVisibility(View.VISIBLE);
                badge.setBadgeType("num".equals(tip.getStyle()) ? 1 : 0);
                badge.setBadge(showNumber);
            }

        }
    }
}
