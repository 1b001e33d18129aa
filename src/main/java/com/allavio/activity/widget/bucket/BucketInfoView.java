/*
 * Panel around a bucket view that shows the level, fill, a fermenting indicator and a countdown
 * text. For the owner only, it also shows damage state and repair entry points. bindData pushes
 * one bean into all of these, and the floating items inside the bucket are set 300ms later on the
 * main thread. The repair button and the damage layout both open a repair dialog that gets
 * whatever listener was set last. onResume, onPause and onDestroy only forward to the inner bucket
 * view.
 */
package com.allavio.activity.widget.bucket;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelFermentBean;
import com.allavio.activity.dung.dialog.RepairDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.progress.VerticalProgressBar;

/**
 * 木桶信息
 */
public class BucketInfoView extends FrameLayout {
    private BucketView mBucketView;//木桶View
    private View mBucketClickView;//木桶点击View
    private EpetTextView mLevelView;//等级
    private VerticalProgressBar mDamageProgressBar;//损坏进度
    private EpetImageView barrelIngView;//出粪中
    private EpetTextView barrelCountDown;//出粪还剩多少秒
    private EpetImageView repairBtnView;//维修按钮
    private Handler mHandler;
    /**
     * Passed to each new repair dialog when it opens, so it must be set before the tap to take
     * effect.
     */
    private RepairDialog.OnRepairDialogRepairListener onRepairDialogRepairListener;
    private View damageLayoutView;
    private View repairBadgeView;
    public final String BARREL_IMG_URL = "https://static.petshop.example/mini_images/favourDiary/images/bianbain/ing.webp";

    public BucketInfoView(Context context) {
        super(context);
        initView(context);
    }

    public BucketInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BucketInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    @LayoutRes
    protected int getLayoutRes(){
        return R.layout.activity_bucket_info_view_layout;
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        mBucketView = findViewById(R.id.activity_hung_barrel_view);
        mBucketClickView = findViewById(R.id.activity_hung_barrel_view_click);
        mLevelView = findViewById(R.id.activity_hung_bottom_barrel_level);
        mDamageProgressBar = findViewById(R.id.activity_hung_barrel_damage_progress);
        barrelIngView = findViewById(R.id.activity_hung_barrel_fertilizer_ing);
        barrelCountDown = findViewById(R.id.activity_hung_barrel_fertilizer_count_down);
        repairBtnView = findViewById(R.id.activity_hung_barrel_button_repair);
        repairBadgeView = findViewById(R.id.activity_hung_barrel_button_repair_badge);
        damageLayoutView = findViewById(R.id.activity_hung_barrel_damage_layout);
        initEvent();
    }

    private void initEvent() {
        repairBtnView.setOnClickListener(this::showRepairDialog);
        damageLayoutView.setOnClickListener(this::showRepairDialog);
    }

    private void showRepairDialog(View view) {
        RepairDialog repairDialog = new RepairDialog(getContext());
        // A fresh dialog is created on every tap; the listener passed may be null if none was set.
        repairDialog.setOnRepairDialogRepairListener(onRepairDialogRepairListener);
        repairDialog.show();
    }

    public void setOnRepairDialogRepairListener(RepairDialog.OnRepairDialogRepairListener onRepairDialogRepairListener) {
        this.onRepairDialogRepairListener = onRepairDialogRepairListener;
    }

    public void onResume(){
        mBucketView.onResume();
    }

    public void onPause(){
        mBucketView.onPause();
    }

    public void onDestroy(){
        mBucketView.onDestroy();
    }

    public void setOnClickBucketListener(OnClickListener listener){
        if (mBucketClickView != null) mBucketClickView.setOnClickListener(listener);
    }

    public void bindData(boolean isOwner, HungBarrelFermentBean value) {
        // A null bean leaves every view as it was.
        if(null == value) return ;

        //设置损坏部分显隐
        showDamageInfo(isOwner, value.getDamageDegree());

        //设置点击View的tag为当前bean
        mBucketClickView.setTag(value);

        //设置木桶等级
        mLevelView.setText(String.format("Lv.%s ", value.getLevel()));
        //设置木桶粪便情况
        mBucketView.setProgress(value.getCapacityProcess());

        //设置制造中，如果大于零 说明有时间倒计时
        if(value.getLeftSeconds() > 0) {
            barrelIngView.setVisibility(View.VISIBLE);
            barrelIngView.setImageUrl(BARREL_IMG_URL
            );
        } else {
            barrelIngView.setVisibility(View.INVISIBLE);
        }

        //添加浮动堆叠粪便
        dungBarrelCount = getDungCount(value.getCapacityProcess());
        mHandler = new Handler(Looper.getMainLooper());
        // The item size comes from the bucket layer's width when this runs, and BucketView resizes
        // the items if that width later changes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //木桶粪便情况
                mBucketView.setFermentResource(dungBarrelCount);
                if (null != mHandler) mHandler.removeCallbacks(this);
            }
        }, 300);
    }

    public void setCountDownText(String countDownText) {
        // The countdown text is set only here; bindData does not touch it.
        if (barrelCountDown != null) barrelCountDown.setText(countDownText);
    }

    private int[] dungBarrelCount;

    public void showDamageInfo(boolean mIsMine, int damageDegree) {
        // Non-owners see none of the damage or repair views.
        if (!mIsMine) {
            mDamageProgressBar.setVisibility(GONE);
            damageLayoutView.setVisibility(GONE);
            repairBadgeView.setVisibility(GONE);
            repairBtnView.setVisibility(GONE);
            return;
        }
        // Clamped to 0–100 first, so 120 acts as 100 and -5 as 0.
        damageDegree = Math.max(Math.min(damageDegree, 100), 0);
        // Only full damage (100) shows the damage layout and the repair badge, while 80 and above
        // shows the repair button.
        if (damageDegree == 100) {
            damageLayoutView.setVisibility(VISIBLE);
            repairBadgeView.setVisibility(VISIBLE);
        } else {
            damageLayoutView.setVisibility(GONE);
            repairBadgeView.setVisibility(GONE);
        }
        if (damageDegree >= 80) {
            repairBtnView.setVisibility(VISIBLE);
        } else {
            repairBtnView.setVisibility(GONE);
        }

        String progressBgColor;
        // Example: 85 falls into the last branch, so the bar is red. Its progress is 100 - 85 =
        // 15, because the bar shows remaining health.
        if (damageDegree <= 50) { //0-50,度数越升高，血条越少  progressbar
            progressBgColor = "#b0f170";//绿色
        } else if (damageDegree <= 80) { //50-80
            progressBgColor = "#ffa800";//黄色
        } else {
            progressBgColor = "#ff5757";//红色
        }
        mDamageProgressBar.setVisibility(VISIBLE);
        mDamageProgressBar.setProgressBgColor(Color.parseColor(progressBgColor), false);
        mDamageProgressBar.setProgress(100 - damageDegree);
    }

    /**
     * Returns null for 0, which makes setFermentResource just clear the items. Any other value
     * gives the same four drawables, so the count does not grow with the percentage.
     */
    public int[] getDungCount(int percent) {
        switch (percent) {
            case 0:
                return null;
            default:
                return new int[]{
                        R.drawable.activity_hung_icon_shit_2,
                        R.drawable.activity_hung_icon_shit_4,
                        R.drawable.activity_icon_cracker,
                        R.drawable.activity_icon_ham,
                };
        }
    }
}
