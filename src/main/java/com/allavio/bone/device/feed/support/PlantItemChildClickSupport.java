/*
 * Base listener for child-view clicks in a FeedPlantAdapter list. It ignores other adapters and
 * unavailable plans, and passes each available plan with its position to openOrClosePlant, an
 * empty hook for subclasses.
 */
package com.allavio.bone.device.feed.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.bone.device.feed.adapter.FeedPlantAdapter;
import com.allavio.bone.device.feed.bean.plant.FeedPlantBean;

/**
 * 计划列表子控件的点击处理
 * 待子类继承
 */
public class PlantItemChildClickSupport implements OnItemChildClickListener {
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if(adapter instanceof FeedPlantAdapter == false){
            return;
        }
        FeedPlantBean bean = ((FeedPlantAdapter)adapter).getItem(position);
        // The clicked view's id is never checked, so every registered child view of an available
        // row reaches openOrClosePlant.
        if(bean.isAvailable() == false){
            return;
        }
        openOrClosePlant(position,bean);
    }

    /**
     * 执行开启或者关闭计划的操作
     * @param bean
     */
    protected void openOrClosePlant(final int position, final @NonNull FeedPlantBean bean){

    }
}
