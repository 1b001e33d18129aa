/*
 * Room header with a fermentation bucket. It binds bucket and fertilizer data from the page model,
 * keeps a floating tip bubble that shows what the bucket needs, and runs a countdown each second.
 * The per-second callback works only on the model and ferment bean stored by setData, and only for
 * the user's own page. Bucket refresh, repair completion and the end of a countdown ask the
 * fragment set through setParentHomeFragment to reload the page. Lifecycle calls are forwarded to
 * the bucket layout.
 */
package com.allavio.bone.home.view.room;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.ferment.HomeFermentBean;
import com.allavio.bone.home.interfase.IPersonHomeFragment;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.view.bucket.BucketLayout;
import com.allavio.bone.home.view.bucket.BucketTipView;
import com.allavio.util.util.DateUtils;

public class RoomView1Fertilizer extends BasicRoomView {
    private BucketLayout bucketLayout;

    private BucketTipView bucketTipLayout;
    private Drawable drawableTime;
    private Drawable drawableFertilizer;
    private HomeFermentBean fermentBean;
    /**
     * Fertilizer count stored by setData and read by the per-second bubble update.
     */
    private int mFertilizerNumber = 0;
    private IPersonHomeFragment mParentHomeFragment;

    public RoomView1Fertilizer(Context context) {
        super(context);
    }

    public RoomView1Fertilizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomView1Fertilizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initViews(@NonNull Context context) {
        super.initViews(context);
        bucketLayout = findViewById(R.id.home_main_head_bucket_view_);
        bucketTipLayout = findViewById(R.id.home_main_head_bg_bucket_tip_layout);
        drawableTime = ContextCompat.getDrawable(context, R.drawable.home_bucket_small);
        drawableFertilizer = ContextCompat.getDrawable(context, R.drawable.home_bucket_fertilizer);

        bucketTipLayout.setOnClickListener(this::onClickBucketTip);
        mScrollView.bindScrollView(bucketTipLayout);
        mScrollView.initLocation();

        bucketLayout.setOnHomeRefreshBucketListener(() -> {
            if(mParentHomeFragment != null){
                mParentHomeFragment.refreshPersonHome(); //点击求助-好友帮助后，马上刷新主页
            }
        });
        bucketLayout.setOnRepairDialogRepairListener(() -> {
            if(mParentHomeFragment != null){
                mParentHomeFragment.refreshPersonHome(); //点击修复窗修复-完成后，马上刷新主页
            }
        });
    }

    public void setParentHomeFragment(IPersonHomeFragment fragment){
        this.mParentHomeFragment = fragment;
    }

    /**
     * 自动滚动到化粪池界面
     */
    public void scrollToDungView(boolean directTo){
        // Passes directTo through, with 0 for the other two arguments; onClickBucketTip makes the
        // same call with true.
        if(mScrollView != null) {
            mScrollView.horizontalScrollToByDelayMillis(0, directTo, 0);
        }
    }

    @Override
    public void setData(PersonMainTopModel data) {
        super.setData(data);
        // data is dereferenced directly here, so callers pass a non-null model. Without a ferment
        // bean, the bucket, the bubble animation and the fertilizer count keep their previous
        // state.
        fermentBean = data.getHomeFermentBean();
        if(fermentBean == null){
            return;
        }

        //发酵桶
        if(bucketLayout != null){
            // A missing user bean gives an empty uid rather than null.
            String userUid = (data.userBean == null ? "" : data.userBean.getUid());
            bucketLayout.bindBucketData(data.isSelf(), userUid, fermentBean);
        }

        if(data.isSelf()) { //只对自己进行动画提示
            // Floats the bubble with repeat count INFINITE, 2000 ms and offsets 8 and -8; it
            // starts again on every setData for the own page.
            EpetAnimator.startFloatAnimation(bucketTipLayout, ValueAnimator.INFINITE, 2000L, 8.0F, -8.0F);
        }

        mFertilizerNumber = fermentBean.getManureNum();
        //可收取的化粪池肥料
        if(bucketLayout != null) {
            bucketLayout.bindFertilizerData(data.isSelf(), mFertilizerNumber);
        }
    }

    @Override
    public void globalSecondChanged() {
        super.globalSecondChanged();
        if(mMainTopModel != null && mMainTopModel.isSelf() && fermentBean != null) {
           // The bean advances its own countdown and returns the seconds left, and the bubble is
           // refreshed from that value on every tick.
           int clearLeftCount = fermentBean.globalSecondChanged(); //每秒变化清理倒计时
           this.notifyBubbleStatus(mMainTopModel.isSelf(),
                   fermentBean.getDamageDegree(), clearLeftCount,  mFertilizerNumber);
           if(clearLeftCount > 0){
               // Seconds become milliseconds before formatting with mm:ss; for example, 125
               // seconds left is passed as 125000.
               String date = DateUtils.getDateByTimeMill(clearLeftCount * 1000L, "mm:ss");
               bucketLayout.setCountDownText( mMainTopModel.isSelf(), date);
           }else {
               bucketLayout.setCountDownText(mMainTopModel.isSelf(), "");
               // The counting flag is cleared before the refresh, so the page reloads once when
               // the countdown reaches zero, not on every later tick.
               if(fermentBean.isCounting()){
                   fermentBean.setCounting(false);
                   if(mParentHomeFragment != null){
                       mParentHomeFragment.refreshPersonHome();
                   }
               }
           }
        }
    }

    /**
     * Picks the bubble by priority. Other users get an empty hidden bubble; otherwise damage of 80
     * or more comes first, then fertilizer to collect, then a running countdown, and last the
     * bucket label, which shows only while counting. For example, damage 85 with 3 fertilizer
     * shows the repair text, and damage 40 with 0 fertilizer and 90 seconds left shows the
     * countdown.
     */
    private void notifyBubbleStatus(boolean isSelfUser, int damageLevel, int clearLeftCount, int fertilizerNumber){
        //如果他人，隐藏即可
        if(!isSelfUser){
            bucketTipLayout.setText("");
            bucketTipLayout.setImageDrawable(null);
            bucketTipLayout.setBusinessShow(false);
            return;
        }

        //损坏度超过或等于80，需要修复
        if(damageLevel >= 80){
            bucketTipLayout.setText("需修复");
            bucketTipLayout.setImageDrawable(drawableTime);
            bucketTipLayout.setBusinessShow(true);
            return;
        }

        //有可收取的肥料
        if(fertilizerNumber > 0){
            bucketTipLayout.setText("收肥料");
            bucketTipLayout.setImageDrawable(drawableFertilizer);
            bucketTipLayout.setBusinessShow(true);
            return;
        }

        //收取大粪桶时间倒计时
        if(clearLeftCount > 0){
            bucketTipLayout.setImageDrawable(drawableTime);
            bucketTipLayout.setBusinessShow(true);
            String date = DateUtils.getDateByTimeMill(clearLeftCount * 1000L, "mm:ss");
            bucketTipLayout.setText(date);
            return;
        }

        //发酵桶，计时中才显示
        bucketTipLayout.setText("发酵桶");
        bucketTipLayout.setImageDrawable(drawableFertilizer);
        bucketTipLayout.setBusinessShow(fermentBean.isCounting());
    }

    private void onClickBucketTip(@NonNull View view){
        if(mScrollView != null){
            //滚动到化粪池
            mScrollView.horizontalScrollToByDelayMillis(0, true, 0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(bucketLayout != null) {
            bucketLayout.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(bucketLayout != null) {
            bucketLayout.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bucketLayout != null) {
            bucketLayout.onDestroy();
        }
    }
}
