/*
 * Pushes a drop result into an ore heap view when run. It then sets the view's status to false and
 * hides the mining animation. Last, it calls a completion hook with the drop and its stack id,
 * which a subclass overrides to act once the view is updated.
 */
package com.allavio.bone.camp.support;

import com.allavio.bone.camp.bean.mine.OreStackBean;
import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.widget.mine.OreHeapView;

/**
 * 矿石数据更新辅助类
 */
public class OreLayerBindDataSupport implements Runnable {
    private final OreHeapView mOreHeapView;
    private final PropDropBean<OreStackBean> dropBean;
    public OreLayerBindDataSupport(OreHeapView heapView, PropDropBean<OreStackBean> data){
        this.mOreHeapView = heapView;
        this.dropBean = data;
    }
    @Override
    public void run() {
        // The data is read once and its stack id is used only after the view calls, for the hook.
        OreStackBean oreStackBean = dropBean.getData();
        mOreHeapView.drop(dropBean);
        mOreHeapView.setStatus(false);
        mOreHeapView.hideMiningAnim();
        bindDataComplete(dropBean, oreStackBean.getStackId());
    }
    /**
     * Empty by default and called last in run.
     */
    protected void bindDataComplete(PropDropBean<OreStackBean> propDrop,String stackId){

    }
}
