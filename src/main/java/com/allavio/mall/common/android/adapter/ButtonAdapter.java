/*
 * Shows each ButtonBean as a ButtonView inside one item layout and lets the ButtonView apply the
 * bean's style. Subclasses choose whether ButtonView adds its default click handling by overriding
 * isAddDefaultClickEvent, which is read on every bind.
 */
package com.allavio.mall.common.android.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.ButtonView;

import java.util.List;

public class ButtonAdapter extends BaseQuickAdapter<ButtonBean, BaseViewHolder> {

    public ButtonAdapter(Context context) {
        super(R.layout.common_item_button_layout);
    }

    public ButtonAdapter(List<ButtonBean> data) {
        super(R.layout.common_item_button_layout, data);
    }

    public ButtonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ButtonBean item) {
        ((ButtonView)helper.getView(R.id.common_item_button_view)).applyStyle(item,isAddDefaultClickEvent());
    }

    public ButtonView getButtonView(int position){
        // Any result that is not a ButtonView, null included, makes this method return null.
        View view = super.getViewByPosition(position, R.id.common_item_button_view);
        if(view instanceof ButtonView){
            return (ButtonView)view;
        }else{
            return null;
        }
    }

    /**
     * False here, so convert passes false to applyStyle unless a subclass overrides it.
     */
    protected boolean isAddDefaultClickEvent(){
        return false;
    }

}
