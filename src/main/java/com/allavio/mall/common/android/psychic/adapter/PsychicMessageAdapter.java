/*
 * Binds HomeWxBean rows in two layouts, and the item type each bean reports picks the layout
 * registered for it. Both types show a name with a colon, a signed value and an added-value text,
 * and type 1 also shows a growth rate and its change.
 */
package com.allavio.mall.common.android.psychic.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.psychic.bean.HomeWxBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class PsychicMessageAdapter extends BaseMultiItemQuickAdapter<HomeWxBean, BaseViewHolder> {

    /**
     * Both constructors register the same two layouts, so only types 0 and 1 have one.
     */
    public PsychicMessageAdapter() {
        addItemType(0, R.layout.common_psychic_message_item_0_layout);
        addItemType(1, R.layout.common_psychic_message_item_1_layout);
    }

    public PsychicMessageAdapter(List<HomeWxBean> data) {
        super(data);
        addItemType(0, R.layout.common_psychic_message_item_0_layout);
        addItemType(1, R.layout.common_psychic_message_item_1_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWxBean item) {
            // Any view type other than 0 or 1 binds nothing.
            if(helper.getItemViewType() == 0){
                handledItemType0(helper,item);
            }else if(helper.getItemViewType() == 1){
                handledItemType1(helper,item);
            }
    }
    private void handledItemType0(BaseViewHolder helper, HomeWxBean item){
        EpetTextView valueNameText = helper.getView(R.id.common_psychic_message_item_0_name);
        EpetTextView valueText = helper.getView(R.id.common_psychic_message_item_0_text);
        EpetTextView numText = helper.getView(R.id.common_psychic_message_item_0_num);
        LinearLayout groupView = helper.getView(R.id.common_psychic_message_item_0_group);
        // For example, a name of "Power" is shown as "Power:".
        valueNameText.setText(String.format("%s:",item.getName()));
        int value = item.getValue();
        valueText.setText(String.valueOf(value));
        // Selected marks a negative value. For example, -3 is shown as "-3" and selected, while 0
        // is not selected.
        valueText.setSelected(value<0);
        numText.setText(item.getAddValueText());
    }

    private void handledItemType1(BaseViewHolder helper, HomeWxBean item){
        EpetTextView valueNameText = helper.getView(R.id.common_psychic_message_item_1_name);
        EpetTextView valueText = helper.getView(R.id.common_psychic_message_item_1_value);
        EpetTextView numText = helper.getView(R.id.common_psychic_message_item_1_num);

        EpetTextView rateNameText = helper.getView(R.id.common_psychic_message_item_1_rate_name);
        EpetTextView rateText = helper.getView(R.id.common_psychic_message_item_1_rate);
        EpetTextView rateChangeText = helper.getView(R.id.common_psychic_message_item_1_rate_change);
        valueNameText.setText(String.format("%s:",item.getName()));
        int value = item.getValue();
        valueText.setText(String.valueOf(value));
        valueText.setSelected(value<0);
        numText.setText(item.getAddValueText());
        // The growth rate and its change text are shown exactly as the bean provides them, with no
        // formatting.
        rateText.setText(item.getGrowthRate());
        rateChangeText.setText(item.getAddGrowthRateText());
    }

}
