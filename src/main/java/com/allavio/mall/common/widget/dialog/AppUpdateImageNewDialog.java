/*
 * Update prompt that shows an image from a VersionCheckBean and, on demand, downloads the APK
 * through the system DownloadManager while drawing its progress. setBean switches on forced mode.
 * Tapping update checks storage permission, fades the button out, widens the progress bar, starts
 * the download and schedules a polling runnable on a main-thread handler. Each poll moves the bar
 * and slides a percentage label along it, until success or failure ends the loop. onStop cancels
 * polling and clears the handler and runnable. enforceUpdate decides whether the dialog can be
 * cancelled, which buttons appear, and whether reaching 100% closes it.
 */
package com.allavio.mall.common.widget.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.download.DownLoadBuilder;
import com.allavio.base.library.library.download.DownLoadHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.Constants;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.version.VersionCheckBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

public class AppUpdateImageNewDialog extends Dialog {
    /**
     * Scale shared by the ProgressBar value and the percentage label: 0 to 100.
     */
    private static final int PROGRESS_MAX_VALUE = 100;
    private final EpetImageView mTopIcon;
    //下载进度之前的间距
    private final int mProgressMarginStart;

    private final FrameLayout mCloseBtn;
    private final EpetTextView mUpdateBtn;
    private final ProgressBar mUpdateProgressBar;
    private final EpetTextView mBackgroundUpdateBtn;
    private final EpetTextView mProgressText;

    /**
     * Set only by setBean; while false the dialog stays dismissible and closes itself at 100%.
     */
    private boolean enforceUpdate;

    private final EpetImageView mUpdateImage;

    /**
     * Bound to the main looper so the runnable updates views on the UI thread; cleared in onStop.
     */
    private Handler mHandler;
    /**
     * Stays 0 until handlerDownLoadApk stores the id returned for the started download.
     */
    private long mDownLoadId = 0;
    /**
     * Not final because success and onStop set it to null, which makes later removeCallbacks calls
     * do nothing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The returned array is read as downloaded bytes, total bytes and status, in that
                // order.
                int[] downResult = DownLoadHelper.queryDownLoadMessage(BaseApplication.getContext(),mDownLoadId);
                int downLoadOffset = downResult[0];
                int downLoadSize = downResult[1];
                int downLoadStatus = downResult[2];
                MLog.d(String.format("下载进度：%s/%s，状态=%s",downLoadOffset,downLoadSize,downLoadStatus));
                // The ratio is rounded to two decimals, multiplied by 100 and floored at 5 so the
                // bar never looks empty. For example, 3,000,000 of 12,000,000 gives 0.25, so 25,
                // and 100 of 12,000,000 gives 0.00, so 5.
                final int downLoadProgress = Math.max(5,CalculationUtils.multiply(CalculationUtils.divide(downLoadOffset,downLoadSize,2),PROGRESS_MAX_VALUE).intValue());
                // Success forces 100 whatever the computed value. Failure ends polling: it closes
                // the dialog, or for a forced update shows the update button again so the download
                // can be retried. Any other status, pending included, polls again after 500 ms.
                if(downLoadStatus == DownloadManager.STATUS_FAILED){
                    if(enforceUpdate){
                        // The button was left INVISIBLE by the fade, and its click listener is
                        // still attached, so a retry goes through the permission check and fade
                        // again; nothing is re-posted here, so polling stops.
                        mUpdateBtn.setVisibility(View.VISIBLE);
                    }else{
                        dismiss();
                    }
                }else if(downLoadStatus == DownloadManager.STATUS_SUCCESSFUL){
                    updateProgress(PROGRESS_MAX_VALUE);
                    //移除循环运行体
                    mHandler.removeCallbacks(this);
                    //无引用
                    runnable = null;
                }else{
                    //更新进度
                    updateProgress(downLoadProgress);
                    mHandler.postDelayed(this,500);
                }
            } catch (Exception e) {
                // Any exception from the query or the arithmetic closes the dialog, and dismiss()
                // does this in forced mode too.
                dismiss();
            }
        }
    };

    public AppUpdateImageNewDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_update_image_new_layout);
        // Cancelable by default; setBean turns this off for forced updates.
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        mHandler = new Handler(Looper.getMainLooper());
        // 5 dp converted to pixels once, for reuse on every progress update.
        mProgressMarginStart = ScreenUtils.dip2px(context,5);
        mUpdateImage = (EpetImageView) findViewById(R.id.update_content_image);
        mTopIcon = (EpetImageView) findViewById(R.id.top_icon);
        mCloseBtn = (FrameLayout) findViewById(R.id.close_btn);
        mUpdateBtn = (EpetTextView) findViewById(R.id.update_btn);
        mUpdateProgressBar = (ProgressBar) findViewById(R.id.update_progress_bar);
        mBackgroundUpdateBtn = (EpetTextView) findViewById(R.id.background_update_btn);
        mProgressText = (EpetTextView) findViewById(R.id.update_progress_text);
        mTopIcon.loadWebpRes(R.drawable.common_update_top_icon,null);
        initEvent();
    }

    private void initEvent() {
        mCloseBtn.setOnClickListener(view -> {
            // 关闭
            dismiss();
        });
        mUpdateBtn.setOnClickListener(this::handlerUpdateEvent);
        mBackgroundUpdateBtn.setOnClickListener(view -> {
            // 后台更新按钮
            dismiss();
        });
    }

    /**
     * 更新弹窗隐藏
     */
    @Override
    protected void onStop() {
        super.onStop();
        // After the first onStop the handler is null, so a repeated onStop is skipped. Clearing
        // runnable also means an unfinished download is no longer polled.
        if(mHandler != null){
            mHandler.removeCallbacks(runnable);
            runnable = null;
            mHandler = null;
        }
    }

    public void setBean(VersionCheckBean bean) {
        if(bean == null){
            return;
        }

        //是否强制更新
        enforceUpdate = bean.getEnforce_update();
        // In forced mode back and outside touches cannot cancel, and the close and background
        // buttons are hidden, leaving only the update button.
        if(enforceUpdate){
            super.setCancelable(false);
            super.setCanceledOnTouchOutside(false);
            mCloseBtn.setVisibility(View.GONE);
            mBackgroundUpdateBtn.setVisibility(View.GONE);
        }
        // 更新图
        final Activity activity = AppManager.newInstance().currentActivity();
        //当前Activity是空  或者  当前Activity以及被销毁
        if(activity == null || activity.isDestroyed()){
            return;
        }
        mUpdateImage.setImageBean(bean.getUpdate_pic());
    }

    private void handlerUpdateEvent(View view){
        // Without permission the request is made and nothing else happens, so the user must tap
        // again once it is granted. The request goes to the main activity when there is no current
        // one.
        if(!EasyPermissions.hasPermissions(view.getContext(), Android13Helper.getExternalPermission())){
            final Activity activity = AppManager.newInstance().currentActivity();
            EasyPermissions.requestPermissions(activity == null ? AppManager.newInstance().getMainActivity() : activity,"请允许句芽岛访问你的文件权限",0, Android13Helper.getExternalPermission());
        }else{
            // 让按钮消失
            // 让强制更新进度条出来
            handlerViewAnimation(view);
        }
    }

    /**
     * The tapped button fades out over 500 ms, and the progress view and download start only when
     * the fade ends.
     */
    private void handlerViewAnimation(View view){
        final Animation animationAlpha = AnimHelper.getAnimationAlpha(1,0,500);
        animationAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画消失并隐藏
                view.clearAnimation();
                // INVISIBLE keeps the button's layout space, so the surrounding views do not
                // shift.
                view.setVisibility(View.INVISIBLE);
                // 显示更新进度
                showUpdateIngView();
                // 开始下载
                handlerDownLoadApk(view.getContext());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationAlpha);
    }

    private void showUpdateIngView(){
        // The bar grows from 15 dp to the width it has right now, because endWidth is captured
        // before the animation starts.
        int startWidth = ScreenUtils.dip2px(mUpdateProgressBar.getContext(), 15);
        int endWidth = mUpdateProgressBar.getWidth();
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(startWidth,endWidth);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int value = (int)valueAnimator1.getAnimatedValue();
            // Both views become visible on the first animated frame, when the bar is already at
            // its 15 dp starting width.
            mUpdateProgressBar.setVisibility(View.VISIBLE);
            //打开下载进度标识
            mProgressText.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mUpdateProgressBar.getLayoutParams();
            layoutParams.width = value;
            mUpdateProgressBar.setLayoutParams(layoutParams);
            // The background-update button appears only on the final frame, when the animated
            // value reaches the captured end width.
            if (value == endWidth) {
                //如果非强制更新  则显示后台更新按钮
                if (!enforceUpdate) {
                    mBackgroundUpdateBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /** 设置进度值
     * @param progressValue 0-100 之间的值
     */
    private void updateProgress(int progressValue){
        mUpdateProgressBar.setProgress(progressValue);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mProgressText.getLayoutParams();
        //当前的进度条总宽度
        int progressBarTotalWidth = mUpdateProgressBar.getWidth();
        //需要显示的marginstart的值
        int marginStart = (int)(progressBarTotalWidth*(progressValue*1.0f/PROGRESS_MAX_VALUE)+mProgressMarginStart);
        //显示百分百标识
        mProgressText.setText(progressValue+"%");
        layoutParams.setMarginStart(Math.min(marginStart,progressBarTotalWidth));
        mProgressText.setLayoutParams(layoutParams);
        //如果进度条已经到底 且非强制更新 则直接关闭
        if(progressValue == PROGRESS_MAX_VALUE && !enforceUpdate){
            dismiss();
        }
    }

    /**
     * 下载APK
     */
    private void handlerDownLoadApk(Context context){
        //开始下载APK
        mDownLoadId = new DownLoadBuilder().setUrl(Constants.getDownLoadApkUrl())
                .setNoticeTitle("句芽岛")
                .setNoticeDescribe("如果没有自动打开，请手动点击安装!")
                .setFolderName("epet")
                .setFileName(String.format("bone_%s.apk", System.currentTimeMillis()))
                .setPublic(true)
                .downLoad(context);
        // First poll after 1 s; later polls repeat every 500 ms from inside the runnable.
        mHandler.postDelayed(runnable,1000);
    }
}
