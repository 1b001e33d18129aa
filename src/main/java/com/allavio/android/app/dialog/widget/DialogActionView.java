/*
 * Button row at the bottom of a dialog that inflates one of three layouts (one, two or three
 * buttons) and routes taps to per-button listeners. setMode must run before apply, because the
 * text setters only touch the button references captured by the last inflation and skip any still
 * null. Each tap calls the matching OnDialogButtonClickListener with the bound
 * DialogBuilderInterface; a missing listener or a true return closes the dialog through that
 * interface, so bindDialog must be called before a button is tapped or the close throws.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.android.app.dialog.R;
import com.allavio.android.app.dialog.builder.ActionBuilder;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.android.app.dialog.core.interfase.OnDialogButtonClickListener;

/**
 * 弹窗自定义的ActionView
 * 包含的信息如下：
 * 1. 布局样式可选（单按钮、双按钮、三按钮）
 * 2. 可自定义标题，默认名称可从资源文件中读取
 */
public class DialogActionView extends LinearLayout {

    public DialogActionView(Context context) {
        super(context);
    }

    public DialogActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Assigned only by the display methods; removeAllViews in mode 0 does not reset them.
     */
    private DialogTextView mButtonNegative;
    private DialogTextView mButtonNeutral;
    private DialogTextView mButtonPositive;

    /**
     * 设置按钮模式：0 不显示，2 双按钮，3 三按钮，其余为单按钮
     */
    public void setMode(int mode) {
        // Each visible mode rebuilds the row, so calling setMode again discards texts set on the
        // previous buttons; the listener fields survive because the new buttons are wired to the
        // same handlers.
        switch (mode) {
            case 0:
                super.removeAllViews();
                setVisibility(GONE);
                break;
            case 2:
                setVisibility(VISIBLE);
                displayButton2(getContext());
                break;
            case 3:
                setVisibility(VISIBLE);
                displayButton3(getContext());
                break;
            default:
                setVisibility(VISIBLE);
                displayButton1(getContext());
                break;
        }
    }

    /**
     * 显示模式1（SINGLE）单按钮，显示效果如下：
     * 1. 单行排列单独一个按钮（水平居中）
     */
    private void displayButton1(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        // Old children are removed before inflating into this view with attachToRoot true;
        // otherwise switching modes would add a second button row.
        super.removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.dialog_widget_button_1_layout, this, true);
        //获取按钮控件示例
        mButtonPositive = (DialogTextView) findViewById(R.id.dialog_button_1_positive);
        // Method references bind each button to handlers that read the listener fields at tap
        // time, so listeners set after this call still apply.
        mButtonPositive.setOnClickListener(this::clickButtonPositive);
    }

    /**
     * 显示模式2（DOUBLE）双按钮，显示效果如下：
     * 1. 单行排列两个按钮（取消，确定）
     */
    private void displayButton2(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        super.removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.dialog_widget_button_2_layout, this, true);
        //获取按钮控件示例
        mButtonNegative = (DialogTextView) findViewById(R.id.dialog_button_2_negative);
        mButtonPositive = (DialogTextView) findViewById(R.id.dialog_button_2_positive);
        //设置事件监听
        mButtonNegative.setOnClickListener(this::clickButtonNegative);
        mButtonPositive.setOnClickListener(this::clickButtonPositive);
    }

    /**
     * 显示模式3（TRIAD）三按钮，显示效果如下：
     * 1. 单行排列三个按钮（取消，中立，确定）
     */
    private void displayButton3(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        super.removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.dialog_widget_button_3_layout, this, true);
        //获取按钮控件示例
        mButtonNegative = (DialogTextView) findViewById(R.id.dialog_button_3_negative);
        mButtonNeutral = (DialogTextView) findViewById(R.id.dialog_button_3_neutral);
        mButtonPositive = (DialogTextView) findViewById(R.id.dialog_button_3_positive);
        //设置事件监听
        mButtonNegative.setOnClickListener(this::clickButtonNegative);
        mButtonNeutral.setOnClickListener(this::clickButtonNeutral);
        mButtonPositive.setOnClickListener(this::clickButtonPositive);
    }


    /**
     * 应用自定义信息<br/>
     * 主要配置：
     * 1. 按钮文本
     * 2. 按钮点击事件监听
     * <p>
     * 未提供配置时使用资源文件中的默认按钮文本
     */
    public void apply(ActionBuilder actionBuilder) {
        // Without a builder only the default texts from the dialog_sure, dialog_cancel and
        // dialog_know strings are written; listener fields are left unchanged, and buttons absent
        // in the current mode are skipped by the setters' null checks.
        if (null == actionBuilder) {
            String positiveName = getResources().getString(R.string.dialog_sure);
            String negativeName = getResources().getString(R.string.dialog_cancel);
            String neutralName = getResources().getString(R.string.dialog_know);
            setNegativeButton(negativeName);
            setNeutralButton(neutralName);
            setPositiveButton(positiveName);
            return;
        }
        //设置文本
        setNegativeButton(actionBuilder.getNegativeName());
        setNeutralButton(actionBuilder.getNeutralName());
        setPositiveButton(actionBuilder.getPositiveName());
        //设置事件监听
        setOnNegativeButtonListener(actionBuilder.getNegativeButtonListener());
        setOnNeutralButtonListener(actionBuilder.getNeutralButtonListener());
        setOnPositiveButtonListener(actionBuilder.getPositiveButtonListener());
    }

    /**
     * 点击事件相关的内容
     */
    private DialogBuilderInterface mDialogBuilderInterface;

    /**
     * 绑定接口
     */
    public void bindDialog(DialogBuilderInterface dialogInterface) {
        mDialogBuilderInterface = dialogInterface;
    }

    /**
     * 设置按钮点击监听事件
     */
    private OnDialogButtonClickListener onNegativeButtonListener;
    private OnDialogButtonClickListener onNeutralButtonListener;
    private OnDialogButtonClickListener onPositiveButtonListener;

    public void setOnNegativeButtonListener(OnDialogButtonClickListener onNegativeButtonListener) {
        this.onNegativeButtonListener = onNegativeButtonListener;
    }

    public void setOnNeutralButtonListener(OnDialogButtonClickListener onNeutralButtonListener) {
        this.onNeutralButtonListener = onNeutralButtonListener;
    }

    public void setOnPositiveButtonListener(OnDialogButtonClickListener onPositiveButtonListener) {
        this.onPositiveButtonListener = onPositiveButtonListener;
    }


    public void setNegativeButton(String text) {
        // Null or empty text keeps whatever the layout or an earlier call set; a null button
        // reference, from a mode without this button, makes the call do nothing.
        if (null != mButtonNegative && !TextUtils.isEmpty(text)) {
            mButtonNegative.setText(text);
        }
    }

    public void setNeutralButton(String text) {
        if (null != mButtonNeutral && !TextUtils.isEmpty(text)) {
            mButtonNeutral.setText(text);
        }
    }

    public void setPositiveButton(String text) {
        if (null != mButtonPositive && !TextUtils.isEmpty(text)) {
            mButtonPositive.setText(text);
        }
    }

    /**
     * 检查DialogInterface绑定状态
     */
    private boolean checkDialogInterface() {
        // The check happens at tap time, so a missing bindDialog shows up only when a button needs
        // to close the dialog.
        if (null == mDialogBuilderInterface) {
            //ENG:Must bind one DialogInterface instance!
            throw new NullPointerException("必须绑定1个DialogInterface实例！");
        } else {
            return true;
        }
    }

    /**
     * 关闭Dialog窗口
     */
    private void dismissDialog() {
        if (checkDialogInterface()) {
            mDialogBuilderInterface.dismiss();
        }
    }

    //******************************************以下是点击事件监听******************************************
    private void clickButtonNegative(View view) {
        if (null == onNegativeButtonListener) {
            dismissDialog();
            return;
        }
        // The listener decides: true closes the dialog, false keeps it open. The neutral and
        // positive handlers below follow the same rule.
        if (onNegativeButtonListener.onClickButton(mDialogBuilderInterface, view)) {
            dismissDialog();
        }
    }

    private void clickButtonNeutral(View view) {
        if (null == onNeutralButtonListener) {
            dismissDialog();
            return;
        }
        if (onNeutralButtonListener.onClickButton(mDialogBuilderInterface, view)) {
            dismissDialog();
        }
    }

    private void clickButtonPositive(View view) {
        if (null == onPositiveButtonListener) {
            dismissDialog();
            return;
        }
        if (onPositiveButtonListener.onClickButton(mDialogBuilderInterface, view)) {
            dismissDialog();
        }
    }
}
