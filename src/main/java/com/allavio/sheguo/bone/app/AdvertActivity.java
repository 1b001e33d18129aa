/*
 * Shows a full-screen advert passed in the intent for a countdown, then closes. onBeforeCreate
 * reads the advert and finishes at once when it is missing or not meant to be shown; otherwise it
 * records the showing and schedules a delayed runnable. initViews then loads the advert image and
 * starts a skip countdown whose tap or completion finishes the activity, and onDestroy removes
 * pending handler work.
 */
package com.allavio.sheguo.bone.app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.mvp.bean.AdvertBean;
import com.allavio.sheguo.bone.mvp.presenter.AdvertHelper;
import com.allavio.widget.textview.CountDownTextView;

import java.lang.ref.WeakReference;

public class AdvertActivity extends BaseMallActivity {

    /**
     * Read once in onBeforeCreate from the "param" extra; initViews reads its url, size and time.
     */
    private AdvertBean mAdvertBean;

    private Handler mHandler = new Handler();
    /**
     * Stays null when the advert is not shown, and is set to null again in onDestroy.
     */
    private MyRunnable mRunnable = null;

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);

        try {
            // A failing read is caught and ends the activity; the finally block then runs the null
            // and isShow check either way.
            mAdvertBean = getIntent().getParcelableExtra("param");
        } catch (Exception e) {
            finish();
        } finally {
            if(mAdvertBean == null || !mAdvertBean.isShow()){
                //没拿到数据或者不需要展示，直接跳过
                finish();
            }else{
                //可以正常展示广告，记录一次数据
                AdvertHelper.afterShowAdvert(mAdvertBean);
                mRunnable = new AdvertActivity.MyRunnable(this);
            }
        }

        intoMain();

        //适配刘海屏等异性屏
        adapterBangs();
    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        EpetImageView app_advert_adv_image = findViewById(R.id.app_advert_adv_image);

        ImageBean imageBean = new ImageBean();
        imageBean.setUrl(mAdvertBean.getUrl());
        imageBean.setWidth(mAdvertBean.getWidth());
        imageBean.setHeight(mAdvertBean.getHeight());
        app_advert_adv_image.setImageBean(imageBean);

        //countdown start
        CountDownTextView countDownTextView = findViewById(R.id.app_advert_adv_time);
        countDownTextView.setOnClickListener(v -> finish());
        // No start delay, and a tap skips before the countdown ends.
        countDownTextView.setDelayTime(0);
        countDownTextView.setCountDownTime(mAdvertBean.getTime());
        countDownTextView.setEnableClickBeforeFinish(true);
        countDownTextView.setCountDownListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onCountDowning(long timeLeft) {
                // timeLeft is in milliseconds and divided by 1000, so 4500 left shows as 4 under
                // the skip label.
                countDownTextView.setText(String.format("跳过\n%s", timeLeft / 1000 + ""));
            }

            @Override
            public void onComplete() {
                finish();
            }
        });
        countDownTextView.start();

        // Registered as a lifecycle observer so the countdown view follows the activity's
        // lifecycle.
        getLifecycle().addObserver(countDownTextView);
        //countdown end
    }

    //延时执行mRunnable
    private void intoMain() {
        // Posts the runnable 2000 ms later on the handler created with the activity.
        mHandler.postDelayed(mRunnable, 2000);
    }

    //适配刘海屏
    private void adapterBangs() {
        // Window insets listeners and setStatusBarColor need API 21 (LOLLIPOP).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    // Keeps the default left, right and bottom insets but zeroes the top one, so
                    // the content is laid out under the status bar and any cutout rather than
                    // below them.
                    return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0,
                            defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Requests a new insets pass so the listener applies to the current layout.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes the pending runnable so it does not run after the activity is gone.
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
            //记得释放mHandler
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_advert_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableFullScreen() {
        return true;
    }

    private static class MyRunnable implements Runnable {

        /**
         * Weak, so a runnable still queued in the handler does not keep the destroyed activity in
         * memory.
         */
        private WeakReference<AdvertActivity> weakReference;

        public MyRunnable(AdvertActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            Activity activity = weakReference.get();
        }
    }


}
