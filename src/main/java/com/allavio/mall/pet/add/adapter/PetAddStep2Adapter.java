/*
 * List adapter for step 2 of adding a pet, with three row layouts keyed by item type. Type 0 is a
 * labelled text row and type 1 is a section title. Type 2 is a gender picker whose three icons are
 * registered as child-click views. Callers update a row's shown text and stored value either by
 * position or by the bean's type key. Both routes end in notifyItemChanged on the affected
 * position.
 */
package com.allavio.mall.pet.add.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.bean.add.Step2ItemBean;
import com.allavio.mall.pet.add.bean.add.Step2TitleBean;

import java.util.List;

public class PetAddStep2Adapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    public PetAddStep2Adapter() {
        super();
        // 普通文本
        addItemType(0, R.layout.pet_add_pet_step2_item_0_layout);
        // 标题
        addItemType(1, R.layout.pet_add_pet_step2_item_1_layout);
        // 性别选择
        addItemType(2, R.layout.pet_add_pet_step2_item_2_layout);
        // Registering these ids routes taps on the three gender icons to the adapter's child-click
        // listener rather than to the row click.
        super.addChildClickViewIds(R.id.pet_add_step_2_item_2_gander_1,
                R.id.pet_add_step_2_item_2_gander_2,
                R.id.pet_add_step_2_item_2_gander_0);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean item) {
        // The cast is tied to the item type. Types 0 and 2 must be Step2ItemBean and type 1 must
        // be Step2TitleBean, or the cast throws.
        if(item.getItemType() == 0){
            Step2ItemBean itemBean = (Step2ItemBean) item;
            holder.setText(R.id.pet_add_step_2_item_0_label, itemBean.getLabel());
            holder.setText(R.id.pet_add_step_2_item_0_sub_label, itemBean.getSubLabel());
            EpetTextView tips = holder.getView(R.id.pet_add_step_2_item_0_tips);
            tips.setHint(itemBean.getHint());
            tips.setText(itemBean.getText());
        }else if(item.getItemType() == 1){
            Step2TitleBean titleBean = (Step2TitleBean) item;
            holder.setImageResource(R.id.pet_add_step_2_item_1_icon, titleBean.getIcon());
            holder.setText(R.id.pet_add_step_2_item_1_label, titleBean.getTitle());
        }else if(item.getItemType() == 2){
            Step2ItemBean itemBean = (Step2ItemBean) item;
            holder.setText(R.id.pet_add_step_2_item_2_label, itemBean.getLabel());
            EpetImageView icon1 = holder.getView(R.id.pet_add_step_2_item_2_gander_1);
            EpetImageView icon2 = holder.getView(R.id.pet_add_step_2_item_2_gander_2);
            EpetImageView icon0 = holder.getView(R.id.pet_add_step_2_item_2_gander_0);
            // The bean's value picks the icon: "1", "2" and "0" each select their own icon. Any
            // other value, null included, leaves all three unselected.
            icon1.setSelected("1".equals(itemBean.getValue()));
            icon2.setSelected("2".equals(itemBean.getValue()));
            icon0.setSelected("0".equals(itemBean.getValue()));
        }
    }

    /**
     * Updates every Step2ItemBean whose type key matches, so duplicate keys are all changed. The
     * type must not be null, since equals is called on it.
     */
    public void notifyItemChangedValue(String type, String text, String value){
        List<BaseBean> dataList = super.getData();
        if(dataList != null && !dataList.isEmpty()){
            int position = 0;
            for (BaseBean baseBean : dataList) {
                if(baseBean instanceof Step2ItemBean){
                    Step2ItemBean itemBean = (Step2ItemBean) baseBean;
                    if(type.equals(itemBean.getType())){
                        notifyItemChangedValue(position, text, value);
                    }
                }
                // The counter advances for every row, titles included, so it stays an adapter
                // position. For example, in [title, item "name"] the item is at position 1.
                position++;
            }
        }
    }

    public void notifyItemChangedValue(int position, String text, String value){
        BaseBean baseBean = getItem(position);
        // Positions holding a title bean are skipped silently and nothing is redrawn.
        if(baseBean instanceof Step2ItemBean){
            Step2ItemBean itemBean = (Step2ItemBean) baseBean;
            itemBean.setText(text);
            itemBean.setValue(value);
            super.notifyItemChanged(position);
        }
    }
}
