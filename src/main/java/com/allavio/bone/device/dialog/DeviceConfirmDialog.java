/*
 * Centered confirmation dialog with an icon, title, content and two buttons. The constructor runs
 * initDialog and then initViews, both of which can be overridden. initViews finds the views and
 * makes the close icon and left button dismiss unconditionally, while the right button consults
 * onButtonClickListener. The setters write to the views after construction and skip any view that
 * was not found.
 */
package com.allavio.bone.device.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 描述：解绑设备
 *
 */
public class DeviceConfirmDialog extends Dialog {
    /**
     * 图标内容
     */
    protected EpetImageView mIconView;

    /**
     * 标题内容
     */
    protected EpetTextView mTitleView;

    /**
     * 主要内容部分
     */
    protected EpetTextView mContentView;
    /**
     * 左侧按钮
     */
    protected EpetTextView mCancelView;
    /**
     * 右侧按钮
     */
    protected EpetTextView mSureView;

    @Override
    protected int getLayoutRes() {
        return R.layout.device_common_dialog_unbind_layout;
    }

    /**
     * initDialog and initViews run from inside this constructor, before a subclass's own field
     * initializers and constructor body.
     */
    public DeviceConfirmDialog(Context context) {
        super(context);
        initDialog(context);
        initViews(context);
    }

    protected void initDialog(Context context) {
        super.setGravity(Gravity.CENTER);
    }

    /**
     * 初始化视图部分内容
     *
     * @param context 上下文内容
     */
    protected void initViews(Context context) {
        findViewById(R.id.device_dialog_unbind_close).setOnClickListener(v -> dismiss());
        mIconView = (EpetImageView) findViewById(R.id.device_dialog_unbind_icon);
        mTitleView = (EpetTextView) findViewById(R.id.device_dialog_unbind_title);
        mContentView = (EpetTextView) findViewById(R.id.device_dialog_unbind_content);
        mSureView = (EpetTextView) findViewById(R.id.device_dialog_unbind_sure);
        mCancelView = (EpetTextView) findViewById(R.id.device_dialog_unbind_cancel);
        // The cancel button ignores onButtonClickListener; only the sure button is routed through
        // it.
        mCancelView.setOnClickListener((view)-> dismiss());
        mSureView.setOnClickListener((view)->{
            //处理一下逻辑
            if(onButtonClickListener != null){
                if(onButtonClickListener.clickButton(this, view)){
                    dismiss();
                }
            }else{
                dismiss();
            }
        });
    }
    /**
     * Read when the sure button is clicked, so it can be set at any time before the click.
     */
    protected OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener clickListener){
        onButtonClickListener = clickListener;
    }


    public void setIcon(@DrawableRes int iconRes){
        if(null != mIconView){
            mIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Passes the title to the base Dialog as well as to the layout's title view.
        super.setTitle(title);
        if(null != mTitleView){
            mTitleView.setText(title);
        }
    }

    public void setContent(String content) {
        if(null != mContentView){
            mContentView.setText(content);
        }
    }

    /**
     * Takes android.view.Gravity values, for example Gravity.CENTER to center the content text.
     */
    public void setContentGravity(int gravity){
        if(null != mContentView){
            mContentView.setGravity(gravity);
        }
    }

    public void setSureButton(String name) {
        if(null != mSureView){
            mSureView.setText(name);
        }
    }

    public void setCancelButton(String name) {
        if(null != mCancelView){
            mCancelView.setText(name);
        }
    }
}
