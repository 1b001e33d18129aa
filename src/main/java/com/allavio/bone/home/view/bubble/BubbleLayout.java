/*
 * Hosts three floating bubble views and fills them from a list of bubble beans, reporting taps
 * with the slot index. Data enters through bindBubbleData, which either binds at once or posts
 * itself back onto a main-thread handler after a delay. Each bean not yet marked as bound goes
 * into the first free view, and it is marked as bound only when a view took it. pickBubbleSucceed
 * animates a picked bubble away, frees its view and rebinds the list after 200 ms. onDestroy drops
 * the views, the listener and any pending delayed binds.
 */
package com.allavio.bone.home.view.bubble;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeBubbleBean;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.content.widget.BubbleView;

import java.util.List;

/**
 * 气泡时间整合布局
 */
public class BubbleLayout extends FrameLayout {
    /**
     * The order of these ids fixes each slot's index: 0 is center-left, 1 is top-right and 2 is
     * bottom-right. That index is reported to the listener and expected by pickBubbleSucceed.
     */
    private final int[] bubbleViewIds={R.id.home_head_bubble_item_center_left,R.id.home_head_bubble_item_top_right,R.id.home_head_bubble_item_bottom_right};
    private final BubbleView[] bubbleViews=new BubbleView[bubbleViewIds.length];
    private onBubbleItemClickListener onBubbleItemClickListener;
    private Handler mHandler;

    public BubbleLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BubbleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.home_bubble_group_layout,this,true);
        for (int i = 0; i < bubbleViewIds.length; i++) {
            bubbleViews[i]= (BubbleView) findViewById(bubbleViewIds[i]);
            // Every slot starts unbound so that bindData2NextView sees all three as free.
            bubbleViews[i].unBind();
            bubbleViews[i].setOnClickListener(this::onClickBubble);
        }

        // Each view gets its own arguments, so the three float animations are not identical.
        EpetAnimator.startFloatAnimation(bubbleViews[0],-1,1800,7,-7);
        EpetAnimator.startFloatAnimation(bubbleViews[1],-1,2000,8,-8);
        EpetAnimator.startFloatAnimation(bubbleViews[2],-1,2200,6,-6);

    }

    /**
     * Only the views are freed here. Beans already flagged as bound stay flagged, so
     * bindBubbleData will skip them later.
     */
    public void reset(){
        for (BubbleView bubbleView : bubbleViews) {
            bubbleView.unBind();
        }
    }

    public void onDestroy(){
        super.removeAllViews();
        onBubbleItemClickListener=null;
        if(mHandler != null){
            // A null token removes every pending delayed bind posted on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        // With the handler gone, a delayed runnable that is already running skips its
        // removeCallbacks step. A later delayed call creates a new handler.
        mHandler=null;
    }

    /**
     * 绑定数据
     * @param data
     */
    public void bindBubbleData(List<HomeBubbleBean> data, int delayMillis){
        // A null list and an empty list are treated alike, and both return at once.
        int length=data == null ? 0 : data.size();
        if(length == 0){
            return;
        }
        // Only exactly 0 binds immediately; any other value, negative included, goes through
        // postDelayed.
        if(delayMillis == 0){
            for (int i = 0; i < length; i++) {
                // Beans bound earlier are skipped, so the same list can be passed again after a
                // view frees up. For example, with 5 beans, beans 0–2 fill the three views and
                // bean 3 finds none. After a pick frees one view, the next call skips 0–2 and
                // places bean 3.
                if(data.get(i).isBindView()){
                    continue;
                }
                boolean bindResult=bindData2NextView(data.get(i));
                if(bindResult){
                    data.get(i).setBindView(true);
                }
                // A false result means all views are taken, so the rest of the list is left for a
                // later call.
                if(!bindResult){
                    return;
                }
            }
        }else{
            if(mHandler == null){
                // Because the handler uses the main looper, delayed binds run on the UI thread.
                mHandler=new Handler(Looper.getMainLooper());
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Calls back with delay 0, so the binding happens right inside this callback.
                    bindBubbleData(data,0);
                    if(mHandler != null){
                        mHandler.removeCallbacks(this);
                    }
                }
            },delayMillis);
        }
    }

    private boolean bindData2NextView(final HomeBubbleBean homeBubbleBean){
        // Views are scanned in slot order and the bean goes into the first one whose isBindData is
        // false. The method returns false only when all three are bound.
        for (final BubbleView bubbleView : bubbleViews) {
            if(bubbleView.isBindData()){
                continue;
            }
            bubbleView.bindData(homeBubbleBean.getBubbleStyleType(),homeBubbleBean.getParam());
            return true;
        }
        return false;
    }

    /**
     * 领取气泡成功
     * @param index
     */
    public void pickBubbleSucceed(final int index, final List<HomeBubbleBean> data){
        // Only slot indexes 0 to 2 are accepted; anything else is ignored.
        if(index < 0 || index >= bubbleViews.length){
            return;
        }
        EpetAnimator.upFadeAnimation(bubbleViews[index], 300, 0, -80, new AnimListenerImpl() {
            @Override
            protected void onAnimEnd(Animator animation) {
                super.onAnimEnd(animation);
                bubbleViews[index].unBind();
                bindBubbleData(data,200);
            }
        });
    }

    public void setOnBubbleItemClickListener(BubbleLayout.onBubbleItemClickListener onBubbleItemClickListener) {
        this.onBubbleItemClickListener = onBubbleItemClickListener;
    }

    /**
     * The clicked view's id is matched back to its slot index; a view with no matching id triggers
     * no callback.
     */
    private void onClickBubble(View view) {
        if(onBubbleItemClickListener == null){
            return;
        }
        final int viewId=view.getId();
        if(viewId == bubbleViewIds[0]){
            onBubbleItemClickListener.onClickBubble((BubbleView) view, 0);
        }else if(viewId == bubbleViewIds[1]){
            onBubbleItemClickListener.onClickBubble((BubbleView) view, 1);
        }else if(viewId == bubbleViewIds[2]){
            onBubbleItemClickListener.onClickBubble((BubbleView) view, 2);
        }
    }
    /**
     * The index passed is the slot position 0–2 from bubbleViewIds.
     */
    public interface onBubbleItemClickListener{
        void onClickBubble(BubbleView bubbleView, int index);
    }
}
