/*
 * A clickable header for a spinner-style menu: on construction it inflates a layout with a text
 * view and an arrow image into itself and registers itself as its own click listener. Each click
 * flips the arrow with a rotation animation and toggles an opened flag. Then, if a listener is
 * set, it reports this view together with the parameter name last stored by the two-argument
 * setMenuText.
 */
package com.allavio.bone.shop.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.spinner.listener.SpinnerOnClickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class SpinnerMenuView extends LinearLayout implements View.OnClickListener {

    private EpetTextView mMenuText;
    private EpetImageView mMenuArrow;
    /**
     * Starts false, so the first click rotates the arrow from 0 to 180 and the second from 180 to
     * 360.
     */
    private boolean mMenuOpened;

    private SpinnerOnClickListener mSpinnerOnClickListener;
    private String mParamName;
    private View mLocationView;

    public SpinnerMenuView(Context context) {
        super(context);
        init(context);
    }

    public SpinnerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setGravity(Gravity.CENTER);
        // attachToRoot is true, so the inflated children are added to this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.shop_view_spinner_menu,this,true);
        mMenuText = findViewById(R.id.spinner_menu_text);
        mMenuArrow = findViewById(R.id.spinner_menu_arrow);
        initEvent();
    }

    private void initEvent() {
        setOnClickListener(this);
    }

    public void setMenuText(String text){
        mMenuText.setTextGone(text);
    }
    /**
     * Unlike the one-argument overload, this also stores the name that onClick later hands to the
     * listener.
     */
    public void setMenuText(String paramName,String text){
        this.mParamName=paramName;
        mMenuText.setTextGone(text);
    }

    public void bindingLocationView(View view){
        mLocationView=view;
    }

    @Override
    public void onClick(View v) {
        // The arrow toggles even when no listener is set, so its state follows every click.
        setMenuStates();
        if(mSpinnerOnClickListener==null){
            return;
        }
        mSpinnerOnClickListener.onClickMenu(this,mParamName);
    }

    /**
     * 更新菜单箭头的【状态】
     */
    public void setMenuStates(){
        // The start and end values are read before the flag flips: when closed the arrow turns 0
        // to 180, and when opened it turns 180 to 360. A full open-and-close cycle therefore ends
        // at an equivalent orientation.
        EpetAnimator.rotateX(mMenuArrow,mMenuOpened ?180f:0f,mMenuOpened?360f:180f,200,0).start();
        mMenuOpened = !mMenuOpened;
    }
    public String getParamName(){
        return mParamName;
    }
    public void setSpinnerOnClickListener(SpinnerOnClickListener listener){
        this.mSpinnerOnClickListener=listener;
    }
}
