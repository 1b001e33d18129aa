/*
 * Two-state toggle built on a ViewSwitcher, where child 0 means unchecked and child 1 means
 * checked. Each constructor inflates the subclass's getLayoutRes into this FrameLayout, and the
 * subclass must then assign viewSwitcher, which the toggle methods read. When clicks are enabled,
 * a click goes through setAutoCheck to onClickSwitch, which advances the switcher and reports the
 * new state to the listener.
 */
package com.allavio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

/**
 * 基础的 View开关
 */
public abstract class BaseViewSwitcher extends FrameLayout {

    protected ViewSwitcher viewSwitcher;
    protected OnSwitchChangedListener onSwitchChangedListener;

    public BaseViewSwitcher(Context context) {
        super(context);
        initView(context);
    }

    public BaseViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseViewSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from the superclass constructor, before subclass field initializers, so getLayoutRes
     * must not depend on subclass fields.
     */
    protected void initView(Context context){
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
    }

    protected abstract int getLayoutRes();

    public void setEnableClickEvent(boolean enable){
        if (enable){
            super.setOnClickListener(v -> setAutoCheck());
        } else {
            super.setOnClickListener(null);
        }
    }
    public void setAutoCheck(){
        onClickSwitch(this);
    }
    protected void onClickSwitch(View view){
        if (viewSwitcher==null) throw new NullPointerException("请先初始化 ViewSwitcher ~");
        // showNext wraps from the last child back to 0, so with two children each call flips 0 to
        // 1 or 1 to 0.
        viewSwitcher.showNext();
        int child = viewSwitcher.getDisplayedChild();
        if (child <0 || child>=2){
            throw new IndexOutOfBoundsException("DeviceSwitcher 最多支持2个 子视图 ~");
        }
        if (onSwitchChangedListener!=null){
            onSwitchChangedListener.switchChanged(this, child !=0);
        }

    }

    /**
     * Changes the displayed child without calling the listener.
     */
    public void setCheck(boolean checked){
        viewSwitcher.setDisplayedChild(checked? 1 : 0);
    }

    public boolean isChecked(){
        return viewSwitcher.getDisplayedChild() == 1;
    }


    public void setOnSwitchChangedListener(OnSwitchChangedListener listener){
        this.onSwitchChangedListener  = listener;
    }

    public interface OnSwitchChangedListener{
        void switchChanged(BaseViewSwitcher baseViewSwitcher, boolean checked);
    }
}
