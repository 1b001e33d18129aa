/*
 * A full-width dialog anchored to the bottom, with a wheel picker of labels. bindData loads the
 * labels and stores the callback, then schedules the initial selection 300 ms later on the main
 * thread. MyRunnable carries that selection and holds the dialog only weakly. Confirm closes the
 * dialog and reports the wheel's current position to the callback, while cancel only closes it.
 * dismiss cancels any pending selection and drops the runnable.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.info.mvp.PetExpSelectBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PetExperienceDialog extends Dialog {
    private WheelPicker mExperienceList;
    private EpetTextView mCancelBtn;
    private EpetTextView mEnterBtn;
    private ArrayList<PetExpSelectBean> mData = new ArrayList<>();
    private MyRunnable mRunnable;
    private Handler mHandler;

    public PetExperienceDialog(final Context context) {
        super(context);
        setContentView(R.layout.personal_dialog_pet_experience_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        // The handler uses the main looper so the delayed selection touches the wheel on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable(this);
        mCancelBtn = (EpetTextView) findViewById(R.id.cancel_btn);
        mEnterBtn = (EpetTextView) findViewById(R.id.enter_btn);
        mExperienceList = (WheelPicker) findViewById(R.id.experience_list);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        initEvent();
    }

    private void initEvent() {
        mCancelBtn.setOnClickListener(v -> dismiss());
        mEnterBtn.setOnClickListener(this::enterEvent);
    }

    public interface PetExperienceCallBackEvent {
        void selectPetExperienceCallBack(int itemPosition);
    }

    private PetExperienceCallBackEvent mPetExperienceCallBackEvent;


    private void enterEvent(View v) {
        // The dialog closes even when no callback is set. The reported position is an index into
        // the bound list, so 2 means the third label.
        dismiss();
        if(null == mPetExperienceCallBackEvent) {
            return;
        }
        int selectPosition = mExperienceList.getCurrentItemPosition();
        mPetExperienceCallBackEvent.selectPetExperienceCallBack(selectPosition);
    }

    public void bindData(ArrayList<PetExpSelectBean> data,
                         int selectPosition,
                         PetExperienceCallBackEvent callBackEvent) {
        // Null or empty data only dismisses the dialog, which also cancels a pending selection.
        // The wheel's earlier labels and the earlier callback are left as they were.
        if(null == data || data.isEmpty()) {
            dismiss();
            return;
        }
        mData.clear();
        mData.addAll(data);
        int len = data.size();
        // Labels are added in the same order as data, so wheel positions match indices in the
        // bound list.
        ArrayList list = new ArrayList();
        for(int i = 0; i < len; i++) {
           list.add(data.get(i).getLabel());
        }
        mPetExperienceCallBackEvent = callBackEvent;
        mExperienceList.setData(list);
        mRunnable.setSelectedPosition(selectPosition);
        // the wheel needs its data laid out before the selection is applied
        mHandler.postDelayed(mRunnable, 300);
    }


    /**
     * removeCallbacks has to run while mRunnable still refers to the posted runnable; after it is
     * set to null, nothing would match.
     */
    public void dismiss() {
        super.dismiss();
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    private static class MyRunnable implements Runnable {

        /**
         * The weak reference keeps the queued runnable from holding the dialog in memory during
         * the 300 ms delay.
         */
        private WeakReference<PetExperienceDialog> weakReference;
        public MyRunnable(PetExperienceDialog object) {
            weakReference = new WeakReference<>(object);
        }

        private int mSelectedPosition;

        @Override
        public void run() {
            PetExperienceDialog dialogWeakReference = weakReference.get();
            // If the dialog has already been collected, the selection is skipped.
            if (null == dialogWeakReference) {
                return;
            }
            dialogWeakReference.mExperienceList.setSelectedItemPosition(mSelectedPosition);
        }

        public void setSelectedPosition(int selectedPosition) {
            mSelectedPosition = selectedPosition;
        }
    }
}
