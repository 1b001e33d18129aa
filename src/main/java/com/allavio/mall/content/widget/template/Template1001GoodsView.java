/*
 * Lays out a horizontally scrolling row of product cards built from a list of CircleGoodsBean.
 * setBean rebuilds the row: it drops the old cards, then adds one Template1001GoodsItemView per
 * product with a 10dp Space between neighbours. Card widths come from two stored layout params,
 * one for the single-product case and one for each card when there are several. Both are
 * MATCH_PARENT until setWidth replaces them. The row itself is a LinearLayout, 60dp tall, kept as
 * the scroll view's only child.
 */
package com.allavio.mall.content.widget.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.widget.template.bean.CircleGoodsBean;
import com.allavio.util.util.ArrayUtils;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class Template1001GoodsView extends HorizontalScrollView {
    private LinearLayout linearLayout;
    private List<CircleGoodsBean> mGoodsBean;
    private FrameLayout.LayoutParams mMatchLayoutParams,mWarpLayoutParams,mDividerLayoutParams;
    public Template1001GoodsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public Template1001GoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Template1001GoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // A HorizontalScrollView holds a single direct child, so it is emptied before the row is
        // added.
        super.removeAllViews();
        super.setVerticalScrollBarEnabled(false);
        super.setHorizontalScrollBarEnabled(false);
        mGoodsBean = new ArrayList<>();
        int height = ScreenUtils.dip2px(context, 60);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        super.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mMatchLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWarpLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDividerLayoutParams = new FrameLayout.LayoutParams(ScreenUtils.dip2px(context, 10), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The first argument becomes the width of a lone card, and the second becomes the width of
     * each card in a multi-card row. Only cards added by later setBean calls use the new params;
     * cards already shown keep the old objects.
     */
    public void setWidth(int warp, int matchWidth){
        mMatchLayoutParams = new FrameLayout.LayoutParams(warp, FrameLayout.LayoutParams.MATCH_PARENT);
        mWarpLayoutParams = new FrameLayout.LayoutParams(matchWidth, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public void setBean(List<CircleGoodsBean> list){
        // The row and the stored copy are cleared first, so a null or empty list leaves an empty
        // strip.
        mGoodsBean.clear();
        linearLayout.removeAllViews();
        //通过循环进行设置列表。
        if(list == null || list.isEmpty()){
            //没有数据
            return;
        }

        int count = list.size();
        if(ArrayUtils.compare(mGoodsBean, list)){
            //数据一致
        }else{
            mGoodsBean.addAll(list);
            // With three products the row gets card, space, card, space, card, which is five
            // children, because a divider follows every card but the last.
            if(count == 1){
                addGoodsView(list.get(0), mMatchLayoutParams);
            }else{
                for (int i = 0; i < count; i++) {
                    addGoodsView(list.get(i), mWarpLayoutParams);
                    if(i != count - 1){
                        addDivider();
                    }
                }
            }
        }
    }

    private void addGoodsView(CircleGoodsBean goodsBean, FrameLayout.LayoutParams lp){
        Template1001GoodsItemView itemView = new Template1001GoodsItemView(getContext());
        itemView.setBean(goodsBean);
        linearLayout.addView(itemView, lp);
    }

    private void addDivider(){
        Space space = new Space(getContext());
        linearLayout.addView(space, mDividerLayoutParams);
    }
}
