/*
 * Shows one slot cell that flips from a cover image to a one-item cyclic wheel and then reveals
 * the result. bindData stores the item bean, builds the wheel adapter and uses the bean's
 * openBoxCallback and openBoxed flags to pick a state: result shown, cover waiting for the flip,
 * or plain cover. startWheel runs two flip animations and then scrolls the wheel. When scrolling
 * finishes, the result colour, count and tap target are applied, and both scroll events are passed
 * to the external listener with the bean's end-item flag. bindData must run before startWheel,
 * because the callbacks read the stored bean.
 */
package com.allavio.bone.mall.view.openbox.tiger;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.helper.DrawableHelper;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.mall.R;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.bone.mall.interfase.WheelViewScrollingListener;
import com.allavio.bone.mall.view.openbox.tiger.adapter.TigerTypeItemAdapter;
import com.allavio.bone.mall.view.openbox.tiger.bean.TigerTypeItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;
import com.allavio.widget.tigermachine.widget.OnWheelScrollListener;
import com.allavio.widget.tigermachine.widget.WheelView;

import java.util.ArrayList;

public class TigerTypeItemView extends FrameLayout {
    private RoundFrameLayout mItemLayout;
    private EpetImageView mImage;
    private EpetImageView mCoverImage;
    private WheelView mWheelView;
    private View mEmpty;
    private EpetTextView mNumView;
    private TigerTypeItemAdapter mTypeItemAdapter;
    private TigerTypeItemBean mItemBean;
    private WheelViewScrollingListener mWheelViewScrollingListener;
    public TigerTypeItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TigerTypeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TigerTypeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.mall_box_view_tiger_type_item_layout, this, true);
        mItemLayout = findViewById(R.id.tiger_type_item_layout);
        mWheelView = findViewById(R.id.tiger_type_item_wheel);
        mImage = findViewById(R.id.tiger_type_item_image);
        mEmpty = findViewById(R.id.tiger_type_item_empty);
        mCoverImage = findViewById(R.id.tiger_type_item_cover);
        mNumView = findViewById(R.id.tiger_type_item_num);
        // The count badge uses a 7.5dp radius in the first two of its eight corner values; all
        // other values are 0.
        float numRdius = ScreenUtils.dip2px(context, 7.5f);
        float[] radius = new float[]{numRdius,numRdius,0,0,0,0,0,0};
        mNumView.setBackground(DrawableUtils.createDrawable("#EBEBEB",null,0,radius));
        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                // Start events are dropped when no listener or no bean is set; the bean provides
                // the isEndItem flag that is passed on.
                if(mWheelViewScrollingListener == null){
                    return;
                }
                if(mItemBean == null){
                    return;
                }
                mWheelViewScrollingListener.onScrollingStarted(wheel,mItemBean.isEndItem());
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // With a bean bound, the result state is applied before the listener check, so
                // colour, count and tap target appear even when no listener is set.
                if(mItemBean == null){
                    return;
                }
                // 滚轮滚动结束后才会触发
                // 背景颜色的显示需要根据结果来显示
                setItemLayoutBg(mItemBean.getColor());
                // 数量也同样，需要显示
                mNumView.setVisibility(View.VISIBLE);
                mNumView.setText(String.format("x%s",mItemBean.getNum()));
                // 然后再把空白蒙层显示出来
                mEmpty.setVisibility(View.VISIBLE);
                // round is used as an index into the image list, so it has to be in range or get
                // throws. The tag set here reaches the click handler at the end of initView.
                mEmpty.setTag(mItemBean.getImageBeans().get(mItemBean.getRound()).getTarget());
                if(mWheelViewScrollingListener == null){
                    return;
                }
                mWheelViewScrollingListener.onScrollingFinished(wheel,mItemBean.isEndItem());
            }
        });
        // The overlay view itself is passed on, carrying in its tag the target set when scrolling
        // finished.
        mEmpty.setOnClickListener(v -> ViewClickUtils.viewClickEvent(v));
    }

    /**
     * itemSize is the cell width in pixels computed by TigerTypeView; it is given to the adapter.
     */
    public void bindData(TigerTypeItemBean itemBean,int itemSize){
        mItemBean = itemBean;
        ArrayList<ImageBean> imageBeans = itemBean.getImageBeans();
        mTypeItemAdapter = new TigerTypeItemAdapter(getContext(),imageBeans,itemSize);
        mWheelView.setViewAdapter(mTypeItemAdapter);
        // Shows a single image and wraps around; the wheel is moved by the scroll call in
        // executeCoverExitAnimation.
        mWheelView.setVisibleItems(1);
        mWheelView.setCyclic(true);
        mWheelView.setEnabled(false);
        mWheelView.setDrawShadows(false);
        boolean openBoxCallback = itemBean.isOpenBoxCallback();
        boolean openBoxed = itemBean.isOpenBoxed();
        //不在回调中且已经开过盒子：直接显示结果图片、数量和背景色
        if(!openBoxCallback && openBoxed){
            //滚轮背景显示，背景色来自 Item.color
            mCoverImage.setVisibility(View.GONE);
            mItemLayout.setVisibility(VISIBLE);
            mImage.setVisibility(VISIBLE);
            mEmpty.setVisibility(View.GONE);
            mNumView.setVisibility(VISIBLE);
            // Same index rule as when scrolling finishes: round has to fall inside the image list.
            ImageBean imageBean = imageBeans.get(itemBean.getRound());
            mImage.setImageBean(imageBean);
            mNumView.setText(String.format("x%s",itemBean.getNum()));
            setItemLayoutBg(itemBean.getColor());
        }
        //在回调中且已经开盒：显示封面，滚轮层先转到 270 度，等待翻转动画
        if(openBoxCallback && openBoxed){
            // Unlike the result state, mItemLayout's visibility is not changed here, and it stays
            // turned away until the flip runs.
            mCoverImage.setVisibility(VISIBLE);
            mImage.setVisibility(View.GONE);
            mItemLayout.setRotationY(270);
            mEmpty.setVisibility(VISIBLE);
        }

        //如果都没有，显示封面，也就是滚轮还没开始滚动（不做任何处理）
        if(!openBoxCallback && !openBoxed){
            // Each of these branches, and the two above, needs a different flag pair.
            // openBoxCallback true with openBoxed false matches none of them and leaves the views
            // as they were.
            mCoverImage.setVisibility(VISIBLE);
            mItemLayout.setVisibility(GONE);
            mImage.setVisibility(View.GONE);
            mEmpty.setVisibility(View.GONE);
            mNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Both values are passed unchanged to mWheelView.scroll once the two flips have finished.
     */
    public void startWheel(int round, int duration){
        executeCoverExitAnimation(round,duration);
    }

    private void executeCoverExitAnimation(int round, int duration) {
        // 在 WheelView 的翻转动画前，数量先隐藏
        mNumView.setVisibility(View.GONE);
        // 动画流程第一个，封面 Y 翻转到 90 度后显示 mItemLayout
        EpetAnimator.rotateY(mCoverImage,0,90,200,0, new AnimListenerImpl(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // The layer appears when the cover is edge-on at 90 degrees; in the plain-cover
                // state it stayed GONE until this point.
                mItemLayout.setVisibility(View.VISIBLE);
                // 动画流程二，滚轮层从 275 度翻转到 360 度，结束后滚动到目标 round 的位置
                EpetAnimator.rotateY(mItemLayout,275,360,200,0,new AnimListenerImpl(){
                    @Override
                    public void onAnimationEnd(Animator animation) {
                       // Scrolling is chained after both flips end, so the wheel's start and
                       // finish callbacks always come after the flip animations.
                       mWheelView.scroll(round,duration);
                    }
                }).start();
            }
        }) .start();
    }

    /**
     * 以 mall_goods_bg_shade_purple 为底，着色为传入的色值后作为背景，以达到背景色动态更改的目标
     */
    private void setItemLayoutBg(String colorValue){
        // Null or empty leaves the current background. A non-empty value that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if(TextUtils.isEmpty(colorValue)){
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.mall_goods_bg_shade_purple);
        DrawableHelper.setDrawableTintColor(drawable, Color.parseColor(colorValue));
        mItemLayout.setBackground(drawable);
    }

    public void setWheelViewScrollingListener(WheelViewScrollingListener wheelViewScrollingListener) {
        mWheelViewScrollingListener = wheelViewScrollingListener;
    }
}
