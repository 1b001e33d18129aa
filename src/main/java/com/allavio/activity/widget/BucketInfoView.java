/*
 * A composite barrel panel that inflates its layout, then shows a HungBarrelFermentBean as a level
 * label, a damage indicator, a fill level and floating ferment images inside a BucketView. The
 * repair button and the damage layout both open a RepairDialog, which reports back through a
 * listener set from outside. The host forwards lifecycle calls, and onDestroy cancels delayed
 * image work before tearing down the inner BucketView.
 */
package com.allavio.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelFermentBean;
import com.allavio.activity.dung.dialog.RepairDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.progress.VerticalProgressBar;

/**
 *  桶信息
 */
public class BucketInfoView extends FrameLayout {



    /**
     * Inner barrel that draws the liquid wave and holds the ferment images, fed by bindData.
     */
    private BucketView mBucketView;
    private View mBucketClickView;
    //桶等级
    private EpetTextView mLevelView;
    //桶故障程度条
    private VerticalProgressBar mDamageProgressBar;
    private EpetImageView barrelIngView;
    private EpetTextView barrelCountDown;
    private EpetImageView repairBtnView;
    private View repairBadgeView;
    private View damageLayoutView;

    //便桶下ing图片地址
    public final String BARREL_IMG_URL = "https://static.example/mini_images/favourDiary/images/bianbain/ing.webp";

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

    private void initEvent(){
        repairBtnView.setOnClickListener(this::showRepairDialog);
        damageLayoutView.setOnClickListener(this::showRepairDialog);
    }

    /**
     * A new dialog is built on each click and gets whatever listener is set at that moment.
     * Setting a listener later does not reach a dialog already showing.
     */
    private void showRepairDialog(View view) {
        RepairDialog repairDialog = new RepairDialog(getContext());
        repairDialog.setOnRepairDialogRepairListener(onRepairDialogRepairListener);
        repairDialog.show();
    }

    private RepairDialog.OnRepairDialogRepairListener onRepairDialogRepairListener;

    public void setOnRepairDialogRepairListener(RepairDialog.OnRepairDialogRepairListener onRepairDialogRepairListener) {
        this.onRepairDialogRepairListener = onRepairDialogRepairListener;
    }



    public void onResume() {
        mBucketView.onResume();
    }

    public void onPause() {
        mBucketView.onPause();
    }

    /**
     * Removing all pending callbacks stops a delayed setFermentResource from running against a
     * BucketView that has just been cleared.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mBucketView.onDestroy();
    }

    /**
     * 设置点击便桶监听
     */
    public void setOnClickBucketListener(OnClickListener onClickListener){
        // The click target also carries the last bound bean as its tag, so a listener can read it
        // back with getTag().
        if(mBucketClickView != null){
            mBucketClickView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Order matters: damage views, tag, level and fill are set at once, while the ferment images
     * wait 300 ms for layout. Example: level 3 renders as "Lv.3 " with a trailing space.
     */
    public void bindData(boolean showDamage, HungBarrelFermentBean data){
        // A null bean changes nothing and schedules no image update, so the previous bind stays on
        // screen.
        if(data == null) return;
        //不管便桶是否有伤 都先绑定数据
        showDamageInfo(showDamage, data.getDamageDegree());
        //设置点击点绑定数据
        mBucketClickView.setTag(data);
        //等级
        mLevelView.setText(String.format("Lv.%s ", data.getLevel()));
        //发酵液bar的高度,如35%,就是35然后用bar直接设置
        mBucketView.setProgress(data.getCapacityProcess());

        // A positive remaining time shows the in-progress image. Zero or negative hides it with
        // INVISIBLE, which keeps its space in the layout.
        if (data.getLeftSeconds() > 0){
            barrelIngView.setVisibility(VISIBLE);
            barrelIngView.setImageUrl(BARREL_IMG_URL);
        }else {
            barrelIngView.setVisibility(INVISIBLE);
        }
        //先得到需要数量
        dungBarrelCount = getDungCount(data.getCapacityProcess());
        // Each bind posts a fresh 300 ms task on one shared handler. The runnable reads the
        // field when it fires, so two binds within 300 ms both apply the latest array. The delay
        // also gives the bucket time to be laid out, because ferment images are sized from the
        // layout width, which is 0 before layout.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBucketView.setFermentResource(dungBarrelCount);
                if(mHandler != null){
                    mHandler.removeCallbacks(this);
                }
            }
        }, 300);

    }
    private Handler mHandler;


    public void setCountDownText(String countDownText){
        if (barrelCountDown != null){
            barrelCountDown.setText(countDownText);
        }
    }
    /**
     * Last resource array chosen by bindData, read by the delayed runnable. It may be null when
     * the capacity is 0.
     */
    private int[] dungBarrelCount;

    /**
     * When showDamage is false, the degree is ignored and all four damage views are hidden.
     */
    public void showDamageInfo(boolean showDamage,int damageDegree){
        if(!showDamage){
            //隐藏掉所有故障相关的视图
            mDamageProgressBar.setVisibility(GONE);
            damageLayoutView.setVisibility(GONE);
            repairBadgeView.setVisibility(GONE);
            repairBtnView.setVisibility(GONE);
        }else {
            // Clamping keeps the thresholds and the bar inside 0 to 100. Example: 120 becomes 100
            // and shows the layout, badge and button. 85 hides the layout and badge, shows the
            // button, takes the third colour and sets the bar to 15.
            damageDegree = Math.max(Math.min(damageDegree, 100), 0);
            //要显示的是 故障程度
            //100% 要显示100% 提示文案的View
            if(damageDegree == 100){
                //显示100%提示文案View
                damageLayoutView.setVisibility(VISIBLE);
                repairBadgeView.setVisibility(VISIBLE);
            }else {
                damageLayoutView.setVisibility(GONE);
                repairBadgeView.setVisibility(GONE);
            }
            //故障>=80% 才会显示维修按钮,否则不显示
            if(damageDegree >= 80){
                repairBtnView.setVisibility(VISIBLE);
            }else {
                repairBtnView.setVisibility(GONE);
            }
            //故障程度分成3级
            // 50以下 绿色
            //50-80% 之间显示黄色
            //80 - 100之间显示 红色
            final String color = damageDegree <= 50 ? "#b0f170" : damageDegree <= 80 ? "#ffa800" : "#ff5757";

            mDamageProgressBar.setVisibility(VISIBLE);
            mDamageProgressBar.setProgressBgColor(Color.parseColor(color), false);
            // The bar is filled with what is left, not with the damage. Damage 30 gives progress
            // 70.
            mDamageProgressBar.setProgress(100 - damageDegree);
        }

    }

    //用来确定便桶中显示的图片
    public int[] getDungCount(int capacityProcess){
        // A capacity of 0 yields null, which setFermentResource treats as "clear and add nothing".
        if(capacityProcess == 0 ){
            return null;
        }
        // Any non-zero capacity, negative ones included, returns the same four drawables. The
        // count does not scale with the value.
        int[] drawableIds = new int[]{
                R.drawable.activity_hung_icon_shit_2,
                R.drawable.activity_hung_icon_shit_4,
                R.drawable.activity_icon_cracker,
                R.drawable.activity_icon_ham,
        };
        return drawableIds;
    }

}
