/*
 * Builds a frame holding a title, two stacked heap images and three item images with matching tip
 * labels. initView looks all of them up once, using parallel id arrays, so index 0, 1 and 2 mean
 * left, center and right everywhere. bindDungBean fills both heap images but shows only the base
 * one, and showPickAnim swaps which of the two is visible. Taps on an item image go through a
 * per-index click and double-click wrapper to whatever OnHungItemListener is set at tap time.
 * startTipAnim floats the tip label of one index upward while fading it.
 */
package com.allavio.mall.content.shit.view;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.shit.bean.DungHeapBean;
import com.allavio.mall.content.shit.bean.DungItemBean;
import com.allavio.mall.content.widget.TimeImageDialog;
import com.allavio.widget.interfase.OnDoubleClickListener;

import org.json.JSONArray;

/**
 * 粪堆视图：标题、粪堆背景以及左中右三个便便
 */
public class CircleTemplate3008ShitView extends FrameLayout {
    private MixTextView titleView;

    /**
     * 粪堆数据
     */
    private EpetImageView shitHeapView;
    /**
     * Holds the in-progress heap picture; it is kept invisible except while showPickAnim(true) is
     * in effect.
     */
    private EpetImageView shitHeapViewP;
    /**
     * 粪堆中的便便，依次是左、中、右
     */
    private final int[] dungViewIds={
            R.id.common_view_shit_left_image_view,
            R.id.common_view_shit_center_image_view,
            R.id.common_view_shit_right_image_view
    };
    /**
     * 便便数值提示，类似于“+6”的效果
     */
    private final int[] tipViewIds={
            R.id.common_view_shit_pickup_tip_left,
            R.id.common_view_shit_pickup_tip_center,
            R.id.common_view_shit_pickup_tip_right,
    };
    /**
     * 便便数组
     */
    private final EpetImageView[] dungViews=new EpetImageView[3];
    /**
     * Tip labels in the same left, center, right order as tipViewIds; each is made visible when
     * its animation starts and set GONE when it ends or is cancelled.
     */
    private final EpetTextView[] tipViews=new EpetTextView[3];

    /**
     * Every constructor ends in initView, so all child views exist before any bind or animation
     * method can be called.
     */
    public CircleTemplate3008ShitView(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplate3008ShitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplate3008ShitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context){
        // Inflates into this frame with attachToRoot true, so the findViewById calls below search
        // the inflated children and must run after this line.
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3008_shit_view_, this, true);
        titleView=findViewById(R.id.common_view_shit_title_text_view);
        shitHeapView=findViewById(R.id.common_view_shit_heap_image_view);
        shitHeapViewP=findViewById(R.id.common_view_shit_heap_image_view_);
        // The loops run over the id arrays' lengths, which must match the three-slot view arrays
        // or the loops would overrun them.
        for (int i = 0; i < tipViewIds.length; i++) {
            tipViews[i]=findViewById(tipViewIds[i]);
        }

        for (int i = 0; i < dungViewIds.length; i++) {
            dungViews[i]=findViewById(dungViewIds[i]);
            // The wrapper is given i as the position it reports back. The listener field is read
            // only when a tap happens, so setOnHungItemListener may be called after construction,
            // and with no listener set a tap does nothing.
            dungViews[i].setOnClickListener(new OnDoubleClickListener(new OnDoubleClickListener.OnViewTouchListener() {
                @Override
                public void onClick(View view, int position) {
                    if(null!=onHungItemListener){
                        onHungItemListener.onClickHungItemView(view,position);
                    }
                }

                @Override
                public void onDoubleClick(View view, int position) {
                    if(null!=onHungItemListener){
                        onHungItemListener.onDoubleClickHungItemView(view,position);
                    }
                }
            }, i));
        }
    }
    public void bindTitle(JSONArray title){
        titleView.setText(title);
    }

    /**
     * 包含2个粪堆的数据，依次是初始化的数据bg_pic和正在采集的数据getting_bg，根据isJoin设置锁定状态
     * @param dungHeapBean 粪堆绑定数据
     * @param myDung 尾巴显示的文案
     */
    public void bindDungBean(DungHeapBean dungHeapBean,String myDung){
        bindLockStatus(dungHeapBean.isJoin());
        //显示粪堆数据
        shitHeapViewP.setVisibility(INVISIBLE);
        shitHeapViewP.setImageBean(dungHeapBean.getGetting_bg());
        shitHeapView.setVisibility(VISIBLE);
        shitHeapView.setImageBean(dungHeapBean.getBg_pic());
        //显示这三个浮标
        bindIconView(dungViews[0],dungHeapBean.getLeft(),0);
        bindIconView(dungViews[1],dungHeapBean.getMiddle(),1);
        bindIconView(dungViews[2],dungHeapBean.getRight(),2);
    }

    /**
     * 显示便便的单个信息
     * @param imageView    要显示的目标view
     * @param item         对应的数据
     * @param index        索引
     */
    private void bindIconView(EpetImageView imageView, DungItemBean item, int index) {
        // A null item or an empty icon hides the slot with INVISIBLE rather than GONE, so the view
        // keeps its layout space.
        if(null==item||TextUtils.isEmpty(item.getIcon())){
            imageView.setVisibility(INVISIBLE);
            return;
        }
        imageView.setVisibility(VISIBLE);
        imageView.setImageUrl(item.getIcon());
    }

    /**
     * 切换粪堆正在采集和初始状态的显示
     * @param show true-显示正在采集的粪堆，false-显示初始粪堆
     */
    public void showPickAnim(boolean show){
        if(show){
            shitHeapViewP.setVisibility(VISIBLE);
            shitHeapView.setVisibility(INVISIBLE);
        }else{
            shitHeapViewP.setVisibility(INVISIBLE);
            shitHeapView.setVisibility(VISIBLE);
        }
    }

    /**
     * 重新生成粪堆；有传说便便图片时先弹窗展示，弹窗关闭后再绑定粪堆数据
     * @param dungHeapBean 粪堆绑定数据
     */
    public void showGenerateDungAnim(DungHeapBean dungHeapBean){
        // With no pick picture the heap is rebound at once. Otherwise binding waits for the
        // dismiss listener, so the new heap appears only after the dialog closes, whatever closes
        // it.
        if(TextUtils.isEmpty(dungHeapBean.getPick_pic())){
            bindDungBean(dungHeapBean, "屎堆堆被挖：更新3个屎坨坨");
        }else{
            TimeImageDialog dialog=new TimeImageDialog(getContext());
            dialog.showImage(dungHeapBean.getPick_pic(),dungHeapBean.getPick_pic_time());
            dialog.setOnDismissListener(dialog1 -> bindDungBean(dungHeapBean, "展示传说便便：更新3个屎坨坨"));
            dialog.show();
        }
    }




    /**
     * 设置粪堆的点击监听
     * @param listener 监听
     */
    public void setOnClickHungHeapListener(OnClickListener listener){
        // Only the base heap image gets this listener. While showPickAnim(true) has it invisible,
        // taps on the in-progress image do not reach the listener.
        shitHeapView.setOnClickListener(listener);
    }


    /**
     * 便便点击的相关监听
     */
    public interface OnHungItemListener{
        /**
         * 单击便便的监听
         * @param view     点击的view
         * @param position 当前便便的索引 0 1 2
         */
        void onClickHungItemView(View view,int position);

        /**
         * 双击便便的监听
         * @param view     点击的view
         * @param position 当前便便的索引 0 1 2
         */
        void onDoubleClickHungItemView(View view,int position);
    }
    /**
     * Null until set; both tap handlers check it for null on every tap.
     */
    private OnHungItemListener onHungItemListener;

    /**
     * 设置便便的点击监听
     * @param onHungItemListener 点击监听
     */
    public void setOnHungItemListener(OnHungItemListener onHungItemListener) {
        this.onHungItemListener = onHungItemListener;
    }

    /**
     * 在对应便便位置显示一个数值上浮渐隐的动画效果
     * @param position 便便的索引
     * @param dungItemBean  对应的便便数据
     */
    public void startTipAnim(final int position, DungItemBean dungItemBean){
        // position must be 0, 1 or 2, the index of a tip label; any other value throws. The value
        // goes through %s, so a value of 6 gives "+6".
        String content=String.format("+%s",dungItemBean.getManure_value());
        tipViews[position].setTextAssSize(content, dungItemBean.getManure_value(), 15);
        // Runs for 1500 ms with the arguments 0 and -100. Because the label is set GONE on cancel
        // as well as on end, a cancelled run does not leave it on screen.
        EpetAnimator.upFadeAnimation(tipViews[position], 1500, 0, -100, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tipViews[position].setVisibility(VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                tipViews[position].setVisibility(GONE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
                tipViews[position].setVisibility(GONE);
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 设置锁定状态的显示，目前不做处理
     * @param lockStatus 锁定状态
     */
    public void bindLockStatus(boolean lockStatus){
    }
}
