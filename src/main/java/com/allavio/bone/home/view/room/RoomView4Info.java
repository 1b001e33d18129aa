/*
 * Adds the shop panel, the signature text and the atmosphere bubble layer to the decorated room
 * view, and binds them after the parent's setData. Bubbles are shown only on the viewer's own
 * room; on anyone else's room the layout is reset and hidden.
 */
package com.allavio.bone.home.view.room;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeBubbleBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.view.MixTextViewSign;
import com.allavio.bone.home.view.bubble.BubbleLayout;
import com.allavio.bone.home.view.shop.HomeShopView;

import java.util.List;

public class RoomView4Info extends RoomView3Decorate{
    private HomeShopView shopLayoutView;                      //店铺类行

    private MixTextViewSign mixTextViewSign;                  //签名

    private BubbleLayout bubbleLayout;
    public RoomView4Info(Context context) {
        super(context);
    }

    public RoomView4Info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomView4Info(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        shopLayoutView = findViewById(R.id.home_main_head_shop_layout);
        mixTextViewSign = findViewById(R.id.home_main_head_pet_sign);
        //氛围气泡
        bubbleLayout = findViewById(R.id.home_main_head_bubble_group_);
    }

    /**
     * Must be called after initViews and before onDestroy, because bubbleLayout is used here
     * without the null check that the other bubble methods make.
     */
    public void setOnClickBubbleItemListener(BubbleLayout.onBubbleItemClickListener listener){
        bubbleLayout.setOnBubbleItemClickListener(listener);
    }

    @Override
    public void setData(PersonMainTopModel model) {
        super.setData(model);
        shopLayoutView.bindShopBean(model.getShopBean());
        mixTextViewSign.setText(model.isSelf, model.userBean.getSignature());
        // Binding from setData always passes byUpdate as true, so old bubbles are reset before the
        // new list is bound.
        bindBubbleData(model.isSelf(), model.getBubbleBeans(), true);
    }

    /**
     * byUpdate decides whether the bubbles already on show are reset before binding; on a foreign
     * room the layout is reset and hidden whatever byUpdate is.
     */
    public void bindBubbleData(boolean isSelf, List<HomeBubbleBean> bubbleBeans, boolean byUpdate){
        if(bubbleLayout != null){
            if(!isSelf){
                bubbleLayout.reset();
                bubbleLayout.setVisibility(GONE);
            }else{
                bubbleLayout.setVisibility(VISIBLE);
                if(byUpdate){
                    bubbleLayout.reset();
                }
                bubbleLayout.bindBubbleData(bubbleBeans, 0);
            }
        }
    }

    /**
     * Forwards a successful pick of a bubble together with the refreshed list; it has no effect
     * after onDestroy.
     */
    public void pickBubbleSucceed(int bubbleId, List<HomeBubbleBean> bubbleBeans){
        if(bubbleLayout != null){
            bubbleLayout.pickBubbleSucceed(bubbleId, bubbleBeans);
        }
    }

    /**
     * Destroys the bubble layout after the parent's cleanup and nulls it, which turns the later
     * bubble calls into no-ops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bubbleLayout != null){
            bubbleLayout.onDestroy();
            bubbleLayout = null;
        }
    }
}
