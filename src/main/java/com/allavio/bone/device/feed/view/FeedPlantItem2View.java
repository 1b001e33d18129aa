/*
 * A read-only variant of the plan row. Its name and portion text are grey, its switch and checker
 * are always hidden, and its state text is always shown. The text colour is picked from what the
 * state text contains.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FeedPlantItem2View extends FeedPlantItem1View {
    public FeedPlantItem2View(Context context) {
        super(context);
    }

    public FeedPlantItem2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedPlantItem2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs during the superclass constructor, after the views are found, so these colours and
     * visibilities are in place before any bind.
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
        mPlantNameView.setTextColor("#FF999999");
        mPlantWeightView.setTextColor("#FF999999");
        switcher.setVisibility(View.INVISIBLE);
        mChecker.setVisibility(View.INVISIBLE);
        mStatusNameView.setVisibility(View.VISIBLE);
        mStatusNameView.setTextColor("#FF999999");
    }

    /**
     * Because setOpenEditMode calls this override, edit mode has no visible effect here. A text
     * containing "已关闭" turns red; one containing "已出粮" turns grey, and that check runs second, so
     * it wins if both appear. Any other text keeps its previous colour.
     */
    @Override
    public void notifyItemStatus(){
        if(mPlantBean == null){
            return;
        }
        mChecker.setVisibility(View.INVISIBLE);
        switcher.setVisibility(View.INVISIBLE);
        String stateText = mPlantBean.getStateText();
        mStatusNameView.setVisibility(View.VISIBLE);
        mStatusNameView.setText(stateText);
         if(stateText.contains("已关闭")){
            mStatusNameView.setTextColor("#FFFF5757");
        }
        if(stateText.contains("已出粮")){
            mStatusNameView.setTextColor("#FF999999");
        }
    }
}
