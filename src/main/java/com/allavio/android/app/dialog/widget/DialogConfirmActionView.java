/*
 * Fixed two-icon confirm row for a dialog: each constructor inflates the icon layout once and
 * registers this view as the click listener of both icons. apply copies only the negative and
 * positive listeners from an ActionBuilder and ignores a null builder. onClick dispatches by view
 * id; a missing listener, or one returning true, closes the dialog through the
 * DialogBuilderInterface given to bindDialog, which must be bound before a tap needs to close it.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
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
 * 包含一个取消和一个确定的ICON按钮
 */
public class DialogConfirmActionView extends LinearLayout implements View.OnClickListener {
    public DialogConfirmActionView(Context context) {
        super(context);
        initViews(context);
    }

    public DialogConfirmActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DialogConfirmActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * ICON按钮，显示效果如下：
     * 1. 单行，两个ICON按钮（水平居中）
     */
    private void initViews(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        // attachToRoot true adds the layout's views under this LinearLayout; since every
        // constructor runs this, the row is ready whether created from XML or code.
        LayoutInflater.from(context).inflate(R.layout.dialog_widget_button_icon_layout, this, true);
        //获取按钮控件示例
        DialogImageView negativeView = (DialogImageView) findViewById(R.id.dialog_button_icon_negative);
        DialogImageView positiveView = (DialogImageView) findViewById(R.id.dialog_button_icon_positive);
        //设置事件监听
        negativeView.setOnClickListener(this);
        positiveView.setOnClickListener(this);
    }

    /**
     * 应用自定义信息<br/>
     * <p>
     * 目前只设置按钮点击事件监听
     */
    public void apply(ActionBuilder actionBuilder) {
        // A null builder leaves existing listeners in place; a builder holding null listeners
        // resets them to the default close behaviour.
        if (null == actionBuilder) {
            return;
        }
        //设置事件监听
        setOnNegativeButtonListener(actionBuilder.getNegativeButtonListener());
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
    private OnDialogButtonClickListener onPositiveButtonListener;

    public void setOnNegativeButtonListener(OnDialogButtonClickListener onNegativeButtonListener) {
        this.onNegativeButtonListener = onNegativeButtonListener;
    }

    public void setOnPositiveButtonListener(OnDialogButtonClickListener onPositiveButtonListener) {
        this.onPositiveButtonListener = onPositiveButtonListener;
    }

    /**
     * 检查DialogInterface绑定状态
     */
    private boolean checkDialogInterface() {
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

    //按钮处理统一函数
    //******************************************以下是点击事件监听******************************************
    @Override
    public void onClick(View v) {
        // Ids matching neither icon are ignored, so any other view given this listener does
        // nothing on click.
        int viewId = v.getId();
        if (viewId == R.id.dialog_button_icon_negative) {
            if (null == onNegativeButtonListener) {
                dismissDialog();
                return;
            }
            // A false return keeps the dialog open; the positive branch below uses the same rule.
            if (onNegativeButtonListener.onClickButton(mDialogBuilderInterface, v)) {
                dismissDialog();
            }
        } else if (viewId == R.id.dialog_button_icon_positive) {
            if (null == onPositiveButtonListener) {
                dismissDialog();
                return;
            }
            if (onPositiveButtonListener.onClickButton(mDialogBuilderInterface, v)) {
                dismissDialog();
            }
        }
    }
}
