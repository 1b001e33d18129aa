/*
 * Shows one ore heap, filled from an OreStackBean by bindData: the heap image, a two-segment
 * progress bar, miner avatars, falling ores and a countdown. Tapping the heap image or the click
 * overlay opens the bean's target if it has one. Otherwise the tap hands the heap image, tagged
 * with the bean, to the mining listener. A mining tap on an unfinished heap sets isMining, which
 * blocks further taps until drop or handlerError clears it. The view starts invisible and shows
 * only once bindData gets a non-null bean.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.camp.bean.detail.mine.IOreHeapMineProgress;
import com.allavio.bone.camp.bean.detail.mine.OreHeapMineProgressBean;
import com.allavio.bone.camp.bean.mine.OreStackBean;
import com.allavio.bone.camp.bean.mine.ProgressBean;
import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.view.mine.ILayerView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DateUtils;

import java.util.ArrayList;

public class OreHeapView extends ConstraintLayout implements ILayerView<OreStackBean> {

    private EpetTextView mMineProgressAllTextView;
    private OreHeapMineProgressView mMineProgressView;
    private EpetImageView mOreHeapImage;
    private View mTimeGroupView;
    private EpetTextView mTimeView;
    private FallingOresView mMineFallingOresView;
    private View.OnClickListener mMineListener;
    private OreHeapAvatarsView mMineAvatars;
    private EpetImageView mOreStackMineHammer;
    private View mOreClickView;
    private OreStackBean mOreStackBean;
    /**
     * Set by a mining tap on an unfinished heap; while it is true, every tap is ignored. It is
     * cleared only through setStatus, drop or handlerError.
     */
    private boolean isMining = false;
    private View mMineProgressTextLayout;

    public OreHeapView(Context context) {
        super(context);
        init(context);
    }

    public OreHeapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OreHeapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.chat_view_ore_heap_layout, this, true);
        mMineAvatars = findViewById(R.id.ore_heap_mine_avatars);
        mMineProgressTextLayout = findViewById(R.id.ore_heap_mine_speed_of_progress_text_layout);
        mMineProgressAllTextView = findViewById(R.id.ore_heap_mine_speed_of_progress_all);
        mMineProgressView = findViewById(R.id.ore_heap_mine_speed_of_progress);
        mOreHeapImage = findViewById(R.id.ore_heap_image);
        mTimeGroupView = findViewById(R.id.ore_heap_falling_time_group);
        mTimeView = findViewById(R.id.ore_heap_falling_time_);
        mMineFallingOresView = findViewById(R.id.ore_heap_falling_ores);
        mOreStackMineHammer = findViewById(R.id.ore_heap_image_mine_hammer);
        mOreClickView = findViewById(R.id.chat_ore_heap_click_view);

        super.setVisibility(INVISIBLE);
        initEvent();
    }

    public void setStatus(boolean isMining){
        this.isMining = isMining;
    }
    private void initEvent(){
        mOreClickView.setOnClickListener(this::onClickOre);
        mOreHeapImage.setOnClickListener(this::onClickOre);
    }

    private void onClickOre(View view){
        // Nothing happens before the first bindData or after destroy, because mOreStackBean is
        // null then.
        if(!isMining && mOreStackBean!=null){
            final EpetTargetBean targetBean = mOreStackBean.getTarget();
            // A non-empty target wins over mining: the tap navigates, and neither the lock nor the
            // listener is touched.
            if(targetBean != null && !targetBean.isEmpty()){
                ViewClickUtils.goTarget(targetBean, getContext());
                return;
            }
            if(mMineListener != null){
                // A finished heap still reaches the listener but does not lock further taps.
                if(!mOreStackBean.isOver()){
                    setStatus(true);
                }
                // The heap image is passed because bindData stores the current bean as its tag.
                mMineListener.onClick(mOreHeapImage);
            }
        }
    }

    /**
     * 设置开始挖矿动画
     */
    public void showMiningAnim(){
        mOreStackMineHammer.setVisibility(VISIBLE);
        mOreStackMineHammer.loadWebpRes(R.drawable.chat_camp_mine_mining_hammer, null);
    }

    /**
     * 隐藏开始挖矿动画
     */
    public void hideMiningAnim(){
        mOreStackMineHammer.setImageDrawable(null);
        mOreStackMineHammer.setVisibility(INVISIBLE);
    }

    public void bindData(OreStackBean oreStackBean) {
        // Any hammer animation is cleared on every rebind, including the rebind done by drop.
        hideMiningAnim();
        if(oreStackBean==null){
            super.setVisibility(INVISIBLE);
            return;
        }
        super.setVisibility(VISIBLE);
        mOreStackBean = oreStackBean;
        mOreHeapImage.setTag(mOreStackBean);

        final ProgressBean progressBean = oreStackBean.getProgress();
        if(progressBean!=null){
            final float all = progressBean.getTotalPercent();
            final float self = progressBean.getSelfPercent();
            // This truncates to a whole percent. A total of 0.006 gives 0, which hides the text
            // and the bar even though the bar is still bound below.
            final int allPercent = (int) (all*100);
            if(allPercent==0){
                mMineProgressTextLayout.setVisibility(INVISIBLE);
                mMineProgressView.setVisibility(INVISIBLE);
            }else{
                mMineProgressTextLayout.setVisibility(VISIBLE);
                mMineProgressView.setVisibility(VISIBLE);
            }
            // Two segments are built. The first is the others' share (all - self), not flagged as
            // self. The second is the total (all), flagged as self, which OreHeapMineProgressView
            // draws beneath the first. With all 0.6 and self 0.2, the non-self segment covers the
            // first 40% and the self colour shows from 40% to 60%.
            final ArrayList<IOreHeapMineProgress> progressArrayList = new ArrayList<>();
            final OreHeapMineProgressBean other = new OreHeapMineProgressBean();
            other.setSelf(false);
            other.setPercent(all-self);

            progressArrayList.add(other);
            final OreHeapMineProgressBean mine = new OreHeapMineProgressBean();
            mine.setSelf(true);
            mine.setPercent(all);
            progressArrayList.add(mine);
            mMineProgressView.bindData(progressArrayList);
            // For a total of 0.6 this shows 开采进度: 60%.
            mMineProgressAllTextView.setText(String.format("开采进度: %s%s", allPercent, "%"));
        }else{
            mMineProgressTextLayout.setVisibility(INVISIBLE);
            mMineProgressView.setVisibility(INVISIBLE);
        }

        final ImageBean imageBean = oreStackBean.getOreStackImg();
        if(imageBean != null){
            mOreHeapImage.setImageUrl(imageBean.getUrl());
        }
        mMineAvatars.bindData(oreStackBean.getMemberList());
        mMineFallingOresView.bindData(oreStackBean.getOreList());
        final int leftTime = oreStackBean.getLeftTime();
        // Zero seconds left hides the countdown. Any other value is shown as leftTime plus 60
        // seconds, formatted by DateUtils.
        if(leftTime==0){
            mTimeGroupView.setVisibility(INVISIBLE);
            mTimeView.setText("");
        }else{
            mTimeGroupView.setVisibility(VISIBLE);
            mTimeView.setText(DateUtils.getTimeStrBySecond4(60 + leftTime));
        }
    }

    @Override
    public void pickUp(PropPickUpRefreshBean<OreStackBean> pickUpRefreshBean) {
        mMineFallingOresView.pickUp(pickUpRefreshBean);
    }

    @Override
    public void drop(PropDropBean<OreStackBean> dropAllBean) {
        // The lock is reset before rebinding so the heap accepts taps again. A null payload hides
        // the whole view.
        setStatus(false);
        bindData(dropAllBean.getData());
    }

    @Override
    public void handlerError(String stackId) {
        // The stackId is not checked; the lock is released for whatever heap is currently shown.
        setStatus(false);
    }

    public boolean isCurrentOreStack(String stackId){
        // Returns false when no bean is bound, for example after destroy.
        return mOreStackBean!=null && mOreStackBean.getStackId().equals(stackId);
    }

    /**
     * 设置点击事件
     */
    public void setMiningListener(View.OnClickListener onClickListener){
        mMineListener = onClickListener;
    }

    /**
     * 销毁当前视图
     */
    public void destroy(){
        // Clearing the listener and the bean turns later taps into no-ops until bindData runs
        // again.
        mMineListener = null;
        mMineFallingOresView.destroy();
        mOreStackBean = null;
    }
}
