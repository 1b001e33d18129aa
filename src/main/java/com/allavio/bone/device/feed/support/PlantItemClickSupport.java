/*
 * Base listener for row clicks in a FeedPlantAdapter list. Unavailable plans are ignored. In edit
 * mode a click toggles the row's check state and reports through setAllCheck whether every row is
 * now checked; otherwise it opens the feeder_plant_add page with the plan id and device id.
 */
package com.allavio.bone.device.feed.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.device.feed.adapter.FeedPlantAdapter;
import com.allavio.bone.device.feed.bean.plant.FeedPlantBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

/**
 * 计划列表的点击处理
 * 待子类继承
 */
public class PlantItemClickSupport implements OnItemClickListener {

    /**
     * Device id passed to the plan page; the constructor replaces the empty default.
     */
    private String mDeviceId = "";

    public PlantItemClickSupport(String deviceId){
        this.mDeviceId = deviceId;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if(adapter instanceof FeedPlantAdapter == false){
            return;
        }
        FeedPlantAdapter plantAdapter = ((FeedPlantAdapter)adapter);
        FeedPlantBean bean = plantAdapter.getItem(position);
        if(bean.isAvailable() == false){
            return;
        }
        //当前是编辑模式 则选中或者取消
        if(plantAdapter.isOpenEditMode()){
            plantAdapter.toggle(position);
            setAllCheck(plantAdapter.isAllChecked());
            return;
        }
        HashMap<String,String> route = new HashMap<>(1);
        route.put("plan_id" , bean.getPlanId());
        route.put("device_id" , mDeviceId);
        EpetRouter.goPage(view.getContext(),"feeder_plant_add",route);
    }

    /**
     * Empty hook for subclasses, called only after an edit-mode toggle with the adapter's new
     * all-checked state.
     */
    protected void setAllCheck(boolean allChecked){

    }
}
