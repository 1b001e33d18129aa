/*
 * Draws the "more" button used by ButtonListView: a text label, an arrow and a container, with a
 * selected state that tracks whether the popup is open. setStyle copies font size and vertical
 * padding from a button without a background image. clickEvent toggles the selected state while
 * rotating the arrow, and switchCloseStatus forces the closed state.
 */
package com.allavio.mall.common.widget.dialog.widget.propattr;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 更多按钮界面
 */
public class MoreButtonView extends FrameLayout {

    private EpetTextView mMoreBtnText;
    private EpetImageView mMoreBtnArrow;
    private View mMoreBtnLayout;

    public MoreButtonView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MoreButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoreButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.common_view_prop_attr_more_button_layout, this, true);
        mMoreBtnText = findViewById(R.id.prop_attr_more_btn_text);
        mMoreBtnArrow = findViewById(R.id.prop_attr_more_btn_arrow);
        mMoreBtnLayout = findViewById(R.id.prop_attr_more_btn_layout);
    }

    /**
     * 设置按钮样式
     * @param buttonBean 按钮数据
     */
    public void setStyle(ButtonBean buttonBean){
        // Buttons with a background image leave the view unchanged. For the rest, only indexes 1
        // and 3 of the paddings array are used, as top and bottom, and the layout's own left and
        // right padding are kept.
        ImageBean imageBean = buttonBean.getBgImage();

        if(imageBean == null || imageBean.isEmpty()){
            mMoreBtnText.setTextSize(buttonBean.getFontSize());
            int[] paddings = buttonBean.getPaddings();
            mMoreBtnLayout.setPadding(
                    mMoreBtnLayout.getPaddingLeft(),
                    paddings[1],
                    mMoreBtnLayout.getPaddingRight(),
                    paddings[3]);
        }

    }

    public void clickEvent(){

        // An unselected view rotates 0 to 180 and becomes selected. A selected view rotates 180 to
        // 360 and becomes unselected, so one open plus one close turns the arrow a full circle.
        boolean isSelected = isSelected();

        final ObjectAnimator arrowAnimator = EpetAnimator.rotateX(
                mMoreBtnArrow,
                !isSelected ? 0 : 180,
                isSelected ? 360 : 180,
                200,
                0);
        arrowAnimator.start();
        setSelected(!isSelected);
    }

    public void switchCloseStatus(){
        // Always runs the closing rotation and clears selection, even if the view was not
        // selected. Calling it twice repeats the animation.
        final ObjectAnimator arrowAnimator = EpetAnimator.rotateX(mMoreBtnArrow, 180, 360, 200, 0);
        arrowAnimator.start();
        super.setSelected(false);
    }

    public int getButtonWidth(){
        // Returns 0 before the first layout pass.
        return mMoreBtnLayout.getWidth();
    }

}
