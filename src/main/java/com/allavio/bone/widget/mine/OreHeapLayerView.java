/*
 * Wraps a single OreHeapView and relays heap events to it. bindData shows the first ore stack,
 * while pickUp and drop act only when their stack id matches the stack shown. A matching drop
 * plays the mining animation at once and rebinds data one second later on the main thread. destroy
 * cancels pending posts and must be the last call, because drop uses the handler without a null
 * check.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.camp.bean.mine.OreStackBean;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.support.OreLayerBindDataSupport;
import com.allavio.bone.camp.view.mine.ILayerView;
import com.allavio.bone.chat.R;

import java.util.ArrayList;

/**
 * 原矿堆层级视图
 */
public class OreHeapLayerView extends ConstraintLayout implements ILayerView<OreStackBean> {
    /**
     * Delay in milliseconds before the rebind posted by drop runs.
     */
    private static final int DELAYED_REQUEST_TIME = 1000;
    private OreHeapView mOreHeapView;
    private Handler mHandler;

    public OreHeapLayerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OreHeapLayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OreHeapLayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        LayoutInflater.from(context).inflate(R.layout.chat_view_ore_heap_layer_layout, this, true);
        mOreHeapView = findViewById(R.id.camp_mine_ore_heap_top);
    }

    /**
     * 绑定矿堆数据
     *
     * @param list 矿堆数据集合
     */
    public void bindData(ArrayList<OreStackBean> list) {
        if (null == list || list.isEmpty()) {
            super.setVisibility(GONE);
            return;
        }
        super.setVisibility(VISIBLE);

        // Only the first stack is shown; any further entries are ignored.
        OreStackBean data = list.get(0);

        mOreHeapView.bindData(data);
        mOreHeapView.setVisibility(VISIBLE);
    }

    @Override
    public void pickUp(PropPickUpRefreshBean<OreStackBean> refreshBean) {
        PickPropItemBean item = refreshBean.getPropItem();
        String stackId = item.getStackId();

        if (mOreHeapView.isCurrentOreStack(stackId)) {
            mOreHeapView.pickUp(refreshBean);
        }
    }

    @Override
    public void drop(PropDropBean<OreStackBean> dropBean) {
        OreStackBean dropsStackBean = dropBean.getData();
        if (dropsStackBean == null) return;

        if (mOreHeapView.isCurrentOreStack(dropsStackBean.getStackId())) {
            mOreHeapView.showMiningAnim();

            // OreLayerBindDataSupport is given the heap and the drop and runs on the main looper
            // after the delay.
            mHandler.postDelayed(new OreLayerBindDataSupport(mOreHeapView, dropBean) {
                @Override
                protected void bindDataComplete(PropDropBean<OreStackBean> dropBean, String message) {
                    super.bindDataComplete(dropBean, message);

                    if (mHandler != null) {
                        // Here, this is the posted object itself, so any still-queued copy of it
                        // is removed; the null check covers a completion that arrives after
                        // destroy cleared mHandler.
                        mHandler.removeCallbacks(this);
                    }
                }
            }, DELAYED_REQUEST_TIME);
        }
    }

    @Override
    public void handlerError(String message) {
        mOreHeapView.handlerError(message);
    }

    public void setMiningListener(View.OnClickListener listener) {
        mOreHeapView.setMiningListener(listener);
    }

    public void destroy() {
        if (mHandler != null) {
            // Clearing all callbacks keeps a pending delayed rebind from reaching the heap after
            // it is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        mOreHeapView.destroy();
        mHandler = null;
    }
}
