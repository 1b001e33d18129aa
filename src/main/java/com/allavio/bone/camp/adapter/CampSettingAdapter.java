/*
 * Binds a settings list with three row layouts chosen by item type: type 0 shows an icon and label
 * with a configurable top gap, type 1 a label with a text value, and type 2 a label with an on/off
 * switch image. Rows are found by their string type, and the notifyItemChangedValue overloads
 * write a new value or switch state into the matching bean and rebind only that row. Icons on
 * types 1 and 2 and the type 2 label group are child-click views, so taps on them reach the
 * library's child-click listener rather than the item click.
 */
package com.allavio.bone.camp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.setting.CampSettingItemBean;
import com.allavio.bone.chat.R;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class CampSettingAdapter extends BaseMultiItemQuickAdapter<CampSettingItemBean, BaseViewHolder> {
    private final Context mContext;
    public CampSettingAdapter(Context context) {
        this.mContext=context;
        super.addItemType(0, R.layout.chat_camp_setting_item_0_layout);
        super.addItemType(1, R.layout.chat_camp_setting_item_1_layout);
        super.addItemType(2, R.layout.chat_camp_setting_item_2_layout);
        super.addChildClickViewIds(R.id.chat_camp_setting_item_1_icon, R.id.chat_camp_setting_item_2_icon, R.id.chat_camp_setting_item_2_label_group);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CampSettingItemBean campSettingItemBean) {
        if(campSettingItemBean.getItemType()==0){
            baseViewHolder.setImageResource(R.id.chat_camp_setting_item_0_icon, campSettingItemBean.getIcon());
            baseViewHolder.setText(R.id.chat_camp_setting_item_0_label, campSettingItemBean.getLabel());
            // The top margin is applied only when the group sits in a FrameLayout; with any other
            // layout params the bean's marginTop is ignored.
            ViewGroup.LayoutParams layoutParams=baseViewHolder.getView(R.id.chat_camp_setting_item_0_group).getLayoutParams();
            if(layoutParams instanceof FrameLayout.LayoutParams){
                ((FrameLayout.LayoutParams) layoutParams).topMargin= ScreenUtils.dip2px(mContext, campSettingItemBean.getMarginTop());
            }
        }else if(campSettingItemBean.getItemType()==1){
            baseViewHolder.setText(R.id.chat_camp_setting_item_1_label, campSettingItemBean.getLabel());
            baseViewHolder.setText(R.id.chat_camp_setting_item_1_value, campSettingItemBean.getValue());
             // The warning icon shows only for a non-empty warn string; null and "" both hide it.
             baseViewHolder.setVisible(R.id.chat_camp_setting_item_1_icon, !TextUtils.isEmpty(campSettingItemBean.getWarn()));
            ((TextView) baseViewHolder.getView(R.id.chat_camp_setting_item_1_value)).setHint(campSettingItemBean.getHint());
        }else if(campSettingItemBean.getItemType()==2){
            baseViewHolder.setText(R.id.chat_camp_setting_item_2_label, campSettingItemBean.getLabel());
            baseViewHolder.setVisible(R.id.chat_camp_setting_item_2_icon, !TextUtils.isEmpty(campSettingItemBean.getWarn()));
            ((ImageView)baseViewHolder.getView(R.id.chat_camp_setting_item_2_switch)).setSelected(campSettingItemBean.isOpen());
        }
    }

    /**
     * Returns the index of the first bean whose type equals the argument, or -1 when nothing
     * matches or the list is empty; type must be non-null because equals is called on it.
     */
    public int getPositionByType(String type){
        List<CampSettingItemBean> data=super.getData();
        if(data!=null&&!data.isEmpty()){
            for(int i=0;i<data.size();i++){
                if(type.equals(data.get(i).getType())){
                    return i;
                }
            }
        }
        return -1;
    }

    public void notifyItemChangedValue(String itemType, String text){
        int position=getPositionByType(itemType);
        notifyItemChangedValue(position, text);
    }
    public void notifyItemChangedValue(String itemType, boolean isOpen){
        int position=getPositionByType(itemType);
        notifyItemChangedValue(position, isOpen);
    }
    /**
     * Ignores position -1 and any row that is not type 1, so a text value aimed at an icon or
     * switch row is dropped. Example: a type 1 row at index 4 gets setValue, then
     * notifyItemChanged(4) makes convert rewrite its value text.
     */
    public void notifyItemChangedValue(int position, String text){
        if(position>=0){
            CampSettingItemBean bean=getItem(position);
            if(bean.getItemType()==1){
                bean.setValue(text);
                super.notifyItemChanged(position);
            }
        }
    }
    /**
     * Only type 2 rows accept isOpen; e.g. a type 2 row at index 2 gets setOpen(true) and is
     * redrawn with its switch selected.
     */
    public void notifyItemChangedValue(int position, boolean isOpen){
        if(position>=0){
            CampSettingItemBean bean=getItem(position);
            if(bean.getItemType()==2){
                bean.setOpen(isOpen);
                super.notifyItemChanged(position);
            }
        }
    }
}
