/*
 * Binds each menu bean to the tab-menu layout. The label shows the bean's name, and the icon
 * serves only as a marker that appears while the bean is checked.
 */
package com.allavio.bone.index.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.bean.MainIndexMenuBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class MainIndexTabMenuAdapter extends BaseMultiItemQuickAdapter<MainIndexMenuBean, BaseViewHolder> {

    private Context mContext;

    public MainIndexTabMenuAdapter(Context context){
        mContext = context;
        // Registers only item type 0. Beans must report that type to get this layout.
        addItemType(0, R.layout.index_main_item_tab_menu_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MainIndexMenuBean mainIndexMenuBean) {
        EpetImageView mIconImg = baseViewHolder.findView(R.id.index_main_menu_icon);
        EpetTextView mTextView = baseViewHolder.findView(R.id.index_main_menu_text);
        // Both branches set visibility explicitly because view holders are reused; a recycled row
        // would otherwise keep the previous row's state. GONE also removes the icon's space from
        // the layout.
        mIconImg.setVisibility(mainIndexMenuBean.isCheck() ? View.VISIBLE: View.GONE);
        mTextView.setText(mainIndexMenuBean.getMenuName());
    }
}
