/*
 * Contract a tab strip needs from an item view: a stored position, the View to add, data binding,
 * click wiring and a selected state.
 */
package com.allavio.mall.common.widget.tab;

import android.view.View;

import androidx.annotation.Nullable;

public interface IEpetTabItemView {

    void setPosition(int position);

    int getPosition();

    View getItemView();

    /***
     * 设置数据
     */
    <T extends IEpetTabItem> void bindBean(T item);

    /***
     * 设置点击事件
     */
    void setOnClickListener(@Nullable View.OnClickListener l);


    void setSelected(boolean isSelected);
}
