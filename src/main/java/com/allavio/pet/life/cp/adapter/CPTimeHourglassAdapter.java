/*
 * Pager adapter for CP time-hourglass items. Like the square header, it inflates one view per data
 * item into viewList up front and rebuilds that list in notifyDataSetChanged before telling the
 * pager.
 */
package com.allavio.pet.life.cp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.base.library.android.adapter.BasePagerAdapter;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.shourglass.CPTimeHourglassItemBean;

import java.util.ArrayList;
import java.util.List;

public class CPTimeHourglassAdapter extends BasePagerAdapter<CPTimeHourglassItemBean>
{
    /**
     * View i belongs to data item i, kept in step by the constructor and notifyDataSetChanged.
     */
    List<View> viewList = new ArrayList<>();//存放视图的容器
    public CPTimeHourglassAdapter(Context context, List<CPTimeHourglassItemBean> dataList)
    {
        super(context, dataList);

        //加载动态view
        for (CPTimeHourglassItemBean itemBean : dataList) {
            View view = getLayoutInflater().inflate(getLayoutRes(), null,false);
            viewList.add(view);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        //加载view
        viewList.clear();
        for (CPTimeHourglassItemBean itemBean : getBaseData()) {
            View view = getLayoutInflater().inflate(getLayoutRes(), null,false);
            viewList.add(view);
        }
        super.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_life_cp_time_hourglass_item_layout;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //同时加载view
        View view = null;
        // Positions beyond viewList return null. The inflated view has no parent, so it gets
        // explicit params here, wrap-content width and a height of 100 pixels (LayoutParams sizes
        // are in pixels), before it is added to the container.
        if (position < viewList.size()){
            view = viewList.get(position);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100);
            view.setLayoutParams(layoutParams);
            //加载view到容器中
            container.addView(view);
            //同时加载数据
            loadViews(position, view, getBaseData().get(position));
        }

        return view;
    }

    @Override
    protected void loadViews(int position, View itemView, CPTimeHourglassItemBean itemBean) {

    }
}
