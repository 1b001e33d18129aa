/*
 * Points a BaseViewSwitcher subclass at its switcher layout, binds the inner ViewSwitcher from
 * that layout, and lets callers set the enter and exit animations used when the switcher changes
 * child.
 */
package com.allavio.bone.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewSwitcher;

import com.allavio.bone.device.R;
import com.allavio.widget.BaseViewSwitcher;

public class DeviceSwitcher extends BaseViewSwitcher {

    public DeviceSwitcher(Context context) {
        super(context);
    }

    public DeviceSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.device_common_switcher_view;
    }

    /**
     * 初始化界面
     *
     * @param context 上下文对象
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
        // viewSwitcher is assigned here, so setAnimDefault and setAnim work only once initView has
        // run.
        viewSwitcher = findViewById(R.id.device_switcher_view);
    }

    public void setAnimDefault(){
        // A fixed pair of fade animation resources; setAnim takes any two animation resource ids
        // instead.
        viewSwitcher.setInAnimation(getContext(), R.anim.resource_fade_in_duration_300);
        viewSwitcher.setOutAnimation(getContext(), R.anim.resource_fade_out_duration_300);
    }

    public void setAnim(int idInAnim,int idOutAnim){
        // Both ids are loaded as animation resources with this view's context.
        viewSwitcher.setInAnimation(getContext(),idInAnim);
        viewSwitcher.setOutAnimation(getContext(),idOutAnim);
    }
}
