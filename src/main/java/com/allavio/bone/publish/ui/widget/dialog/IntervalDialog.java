/*
 * A bottom dialog that shows interval labels on a wheel picker. bindData fills the wheel from the
 * IntervalBean labels and uses a main-looper Handler to post a MyRunnable that selects the
 * starting position 300 ms later. Confirm dismisses the dialog and reports the wheel's current
 * index to the callback passed to bindData, while cancel only dismisses. dismiss removes the
 * pending task and sets mRunnable to null.
 */
package com.allavio.bone.publish.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.dialog.bean.IntervalBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IntervalDialog extends Dialog {
    /**
     * 取消
     */
    private EpetTextView mCancelBtn;
    /**
     * 确定
     */
    private EpetTextView mEnterBtn;
    /**
     * 设置列表
     */
    private  WheelPicker mListView;
    /**
     * 选择的回调事件
     */
    private IntervalCallBackEvent mIntervalCallBackEvent;
    /**
     * 数据源
     */
    private ArrayList<IntervalBean> mData = new ArrayList<>();

    /**
     * 用于延迟设置选中项的 Handler
     */
    private Handler mHandler;
    /**
     * 延迟设置选中项的任务
     */
    private MyRunnable mRunnable;

    public IntervalDialog(Context context){
        super(context);
        setContentView(R.layout.publish_dialog_interval_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        // Bound to the main looper, so the delayed selection runs on the UI thread, where the
        // wheel is touched.
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable(this);
        mCancelBtn  = findViewById(R.id.cancel_btn);
        mEnterBtn   = findViewById(R.id.enter_btn);
        mListView   = findViewById(R.id.list);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        initEvent();
    }
    /**
     * 初始化相关的点击事件
     */
    private void initEvent() {
        mCancelBtn.setOnClickListener(v -> dismiss());
        mEnterBtn.setOnClickListener(this::enterEvent);
    }
    /**
     * 确定的点击事件
     * @param view 点击的对象
     */
    private void enterEvent(View view) {
        // Dismisses first and then reads the wheel. The reported index matches the order of the
        // list given to bindData, because the labels were added in that order. With no callback
        // nothing is reported.
        dismiss();
        if(mIntervalCallBackEvent == null){
            return;
        }
        int selectPosition = mListView.getCurrentItemPosition();
        mIntervalCallBackEvent.selectIntervalCallBack(selectPosition);
    }
    /**
     * 绑定相关的数据
     * @param data 相关的数据集合
     * @param selectPosition 选中项的索引
     * @param callBackEvent 回调事件对象
     */
    public void bindData(ArrayList<IntervalBean> data, int selectPosition, IntervalCallBackEvent callBackEvent){
        // A null or empty list dismisses the dialog and keeps the earlier data and callback.
        if(data == null || data.isEmpty()){
            dismiss();
            return;
        }
        // mData keeps a copy in the same order as the wheel labels, so wheel index i matches
        // mData.get(i).
        mData.clear();
        mData.addAll(data);
        int size = data.size();
        ArrayList<String> stringList = new ArrayList<>();
        for(int index = 0; index < size; index++){
            IntervalBean testBean = data.get(index);
            stringList.add(testBean.getLabel());
        }
        this.mIntervalCallBackEvent = callBackEvent;
        mListView.setData(stringList);
        mRunnable.setSelectedPosition(selectPosition);
        // For example, bindData(list, 2, cb) shows the labels and selects item 2 about 300 ms
        // later.
        mHandler.postDelayed(mRunnable, 300);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the selection task if the dialog is dismissed before its 300 ms delay has
        // passed.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    public interface IntervalCallBackEvent{
        void selectIntervalCallBack(int selectPosition);
    }

    /**
     * Static and holding the dialog only through a WeakReference, so the queued task does not keep
     * the dialog strongly reachable.
     */
    private static class MyRunnable implements Runnable{
        /**
         * 弱引用持有对话框，避免泄漏
         */
        private WeakReference<IntervalDialog> weakReference;
        /**
         * 要选中的位置
         */
        private int mSelectedPosition;

        public MyRunnable(IntervalDialog dialog){
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void run() {
            IntervalDialog dialog = weakReference.get();
            // If the dialog has already been collected, the selection is skipped.
            if(dialog == null){
                return;
            }

            dialog.mListView.setSelectedItemPosition(mSelectedPosition);

        }
        /**
         * 设置当前的选择项
         * @param selectPosition 选中项的索引
         */
        public void setSelectedPosition(int selectPosition){
            this.mSelectedPosition = selectPosition;
        }
    }
}
