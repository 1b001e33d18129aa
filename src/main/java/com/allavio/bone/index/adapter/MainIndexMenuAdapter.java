/*
 * Binds each menu bean to one layout, showing the bean's drawable resource as the icon and its
 * name as the label. The context passed to the constructor is kept to resolve those drawables.
 */
package com.allavio.bone.index.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.bean.MainIndexMenuBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class MainIndexMenuAdapter extends BaseMultiItemQuickAdapter<MainIndexMenuBean, BaseViewHolder> {

    private Context mContext;

    public MainIndexMenuAdapter(Context context){
        mContext = context;
        // Only item type 0 is registered, so each bean is expected to report type 0.
        addItemType(0, R.layout.index_main_item_menu_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MainIndexMenuBean mainIndexMenuBean) {
        EpetImageView mIconImg = baseViewHolder.findView(R.id.index_main_menu_icon);
        EpetTextView mTextView = baseViewHolder.findView(R.id.index_main_menu_text);
        // getMenuIcon is treated as a drawable resource id. ContextCompat.getDrawable throws
        // Resources.NotFoundException for an id that does not exist.
        mIconImg.setImageDrawable(ContextCompat.getDrawable(mContext, mainIndexMenuBean.getMenuIcon()));
        mTextView.setText(mainIndexMenuBean.getMenuName());
    }
}
