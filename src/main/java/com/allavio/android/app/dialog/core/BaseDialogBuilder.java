/*
 * Shared engine for the dialog builders: it stores window settings, a title HeadBuilder and a
 * button ActionBuilder, and turns them into a Dialog when onCreate is called. onCreate makes the
 * Dialog and inflates a vertical root view. It then adds the title bar, the subclass's content
 * from onCreateContentView and the button bar, in that order, attaches the root to the dialog and
 * calls onViewCreated. The builder registers itself as the dialog's dismiss and dismiss-before
 * listener and passes both on to the caller's listeners. getDialog and getRootView throw until
 * onCreate has run, while show and dismiss do nothing before then.
 */
package com.allavio.android.app.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.allavio.android.app.dialog.R;
import com.allavio.android.app.dialog.builder.ActionBuilder;
import com.allavio.android.app.dialog.builder.HeadBuilder;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.android.app.dialog.helper.DisplayHelper;
import com.allavio.android.app.dialog.widget.DialogActionView;
import com.allavio.android.app.dialog.widget.DialogContentView;
import com.allavio.android.app.dialog.widget.DialogTitleView;

/**
 * 具体实现各种对话框的抽象基类
 */
public abstract class BaseDialogBuilder<Builder extends BaseDialogBuilder> implements DialogBuilderInterface<Builder>, DialogInterface.OnDismissListener, DialogBuilderInterface.OnDismissBeforeListener {
    /**
     * Message for the NullPointerException thrown by getters called before onCreate; subclasses
     * reuse it.
     */
    protected String mNullPointerException = "请先调用 BaseDialogBuilder.onCreate() 方法！";
    /**
     * Both are set only by onCreate and replaced on every later call, so the builder refers only
     * to the latest dialog.
     */
    private Dialog mDialog;
    private DialogContentView mRootView;
    /**
     * 对话框的模式
     * 为0时不显示底部按钮
     */
    private int mDialogMode = 1;
    /**
     * 是否可以手动取消
     */
    private boolean cancelable = true;
    /**
     * 是否可以通过外部或者屏幕区域触摸取消
     */
    private boolean canceledOnTouchOutside = true;
    /**
     * 布局位置
     */
    private int gravity = Gravity.CENTER;
    /**
     * 是否全屏幕宽度展示
     */
    private boolean fullScreenWidth = false;
    //背景资源
    private int backgroundResource = -1;

    //内容显示内边距
    private int paddingTop = 0;
    /**
     * Top and bottom padding are in dp and are converted to pixels only in onCreateView; the
     * default of 40 gives 120px at density 3.
     */
    private int paddingBottom = 40;

    /**
     * 用于放置对话框的动画
     */
    private Animation showAnimation;
    /**
     * 用于从屏幕消失的退场动画
     */
    private Animation dismissAnimation;
    private DialogInterface.OnDismissListener onDismissListener;
    private OnDismissBeforeListener onDismissBeforeListener;

    protected ActionBuilder buttonBuilder;
    protected HeadBuilder titleBuilder;

    /**
     * Reapplies the same defaults as the field initialisers: button mode 1, centred, not full
     * width.
     */
    public BaseDialogBuilder() {
        setDialogMode(1);
        setGravity(Gravity.CENTER);
        setFullScreenWidth(false);
    }

    public Builder setDialogMode(int mode) {
        mDialogMode = mode;
        // The unchecked cast to Builder lets subclass setters and these base setters chain without
        // casting, as long as each subclass names itself as Builder.
        return (Builder) this;
    }

    public Builder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (Builder) this;
    }

    public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (Builder) this;
    }

    public Builder setFullScreenWidth(boolean fullScreenWidth) {
        this.fullScreenWidth = fullScreenWidth;
        return (Builder) this;
    }

    public Builder setGravity(int gravity) {
        this.gravity = gravity;
        return (Builder) this;
    }

    public Builder setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return (Builder) this;
    }

    public Builder setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return (Builder) this;
    }

    public Builder setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return (Builder) this;
    }

    public Builder setTitleBuilder(HeadBuilder titleBuilder) {
        this.titleBuilder = titleBuilder;
        return (Builder) this;
    }

    public Builder setButtonBuilder(ActionBuilder buttonBuilder) {
        this.buttonBuilder = buttonBuilder;
        return (Builder) this;
    }

    public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return (Builder) this;
    }

    public Builder setOnDismissBeforeListener(OnDismissBeforeListener onDismissBeforeListener) {
        this.onDismissBeforeListener = onDismissBeforeListener;
        return (Builder) this;
    }

    /**
     * Animations, like the other window settings, are copied into the Dialog inside onCreate, so
     * changes made after onCreate do not reach an existing dialog.
     */
    public Builder setAnimation(Animation showAnimation, Animation dismissAnimation) {
        this.showAnimation = showAnimation;
        this.dismissAnimation = dismissAnimation;
        return (Builder) this;
    }

    public Builder clearAnimation() {
        showAnimation = null;
        dismissAnimation = null;
        return (Builder) this;
    }

    @Override
    public DialogContentView getRootView() {
        if (null == mRootView) {
            throw new NullPointerException(mNullPointerException);
        }
        return mRootView;
    }

    @Override
    public Dialog getDialog() {
        if (null == mDialog) {
            throw new NullPointerException(mNullPointerException);
        }
        return mDialog;
    }

    protected int getContentViewMaxHeight(Context context) {
        // 85% of the screen height minus 110dp; for a 2000px screen at density 3 this is about
        // 1700 - 330 = 1370px.
        return (int) (DisplayHelper.getScreenHeight(context) * 0.85) - DisplayHelper.dp2px(context, 110);
    }

    protected boolean hasTitle() {
        // A title counts only when a HeadBuilder is set, visible and holds non-empty text.
        return null != titleBuilder && titleBuilder.isVisibility() && titleBuilder.isNoEmpty();
    }

    protected boolean hasBottom() {
        // Mode 0 suppresses the button bar even when an ActionBuilder is set, and without an
        // ActionBuilder there is no bar in any mode.
        return mDialogMode != 0 && null != buttonBuilder;
    }

    @Override
    public void show() {
        // Before onCreate there is no dialog, so this call silently does nothing.
        if (null != mDialog) {
            mDialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Called by the Dialog because onCreateDialog registers this builder; it passes the event
        // on only when the caller has set a listener.
        if (null != onDismissListener) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public boolean isAllowDismiss(DialogInterface dialogInterface) {
        // Without a dismiss-before listener every dismiss is allowed.
        if (null != onDismissBeforeListener) {
            return onDismissBeforeListener.isAllowDismiss(dialogInterface);
        }
        return true;
    }

    protected void hideSoftInputFromWindow(View view) {
        // Hiding needs a context and an attached window; a view that is not yet attached has no
        // token, so the call returns early.
        if (null == view || null == view.getContext() || null == view.getWindowToken()) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; any failure is logged rather than
            // thrown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
        } catch (Exception e) {
            Log.d("common", "关闭软键盘失败！");
        }
    }

    public Dialog onCreate(Context context) {
        // The dialog must exist first because the title, content and button steps all receive it,
        // and the root view must exist before children are added.
        mDialog = onCreateDialog(context);
        mRootView = onCreateView(context);
        View titleView = onCreateTitle(context, mRootView, mDialog);
        if (null != titleView) {
            mRootView.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Unlike the title and the bar, the content view is added without a null check, so
        // subclasses must return a view.
        View contentView = onCreateContentView(context, mRootView, mDialog);
        mRootView.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View bottomBar = createBottomBar(context, mRootView, mDialog);
        if (null != bottomBar) {
            mRootView.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Attaching the finished root to the dialog comes last, so onViewCreated sees the complete
        // tree already inside the window.
        mDialog.addContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onViewCreated(context, mRootView, mDialog);
        return mDialog;
    }

    private Dialog onCreateDialog(Context context) {
        mDialog = new Dialog(context, R.style.dialog_style);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.setShowAnimation(showAnimation);
        mDialog.setDismissAnimation(dismissAnimation);
        mDialog.setFullScreenWidth(fullScreenWidth);
        mDialog.setGravity(gravity);
        // Registering the builder as both listeners routes dismissals through onDismiss and
        // isAllowDismiss, which in turn reach the caller's listeners.
        mDialog.setOnDismissListener(BaseDialogBuilder.this);
        mDialog.setOnDismissBeforeListener(BaseDialogBuilder.this);
        return mDialog;
    }

    private DialogContentView onCreateView(Context context) {
        // Inflated without a parent and then emptied with removeAllViews, so only the title,
        // content and bar added by onCreate remain, stacked top to bottom and centred
        // horizontally.
        DialogContentView rootView = (DialogContentView) LayoutInflater.from(context).inflate(R.layout.dialog_root_layout, null);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        rootView.removeAllViews();
        final int paddingTop = DisplayHelper.dp2px(context, this.paddingTop);
        final int paddingBottom = DisplayHelper.dp2px(context, this.paddingBottom);
        rootView.setPadding(0, paddingTop, 0, paddingBottom);
        // -1 keeps whatever background the inflated layout defines; any other value replaces it.
        if (this.backgroundResource != -1) {
            rootView.setBackgroundResource(backgroundResource);
        }
        return rootView;
    }

    protected View onCreateTitle(Context context, ViewGroup parentView, Dialog dialog) {
        if (hasTitle() && null != titleBuilder && titleBuilder.isVisibility()) {
            DialogTitleView titleView = new DialogTitleView(context);
            titleView.apply(titleBuilder);
            return titleView;
        }
        return null;
    }

    protected View createBottomBar(Context context, ViewGroup parentView, Dialog dialog) {
        if (!hasBottom() || mDialogMode == 0 || null == buttonBuilder) {
            return null;
        }
        DialogActionView actionView = new DialogActionView(context);
        actionView.setMode(mDialogMode);
        // The builder is bound to the action view before apply reads the ActionBuilder's labels
        // and listeners.
        actionView.bindDialog(BaseDialogBuilder.this);
        actionView.apply(buttonBuilder);
        return actionView;
    }

    /**
     * 该方法将进行构建对话框的界面，
     * 子类必须实现此方法并在方法中创建并返回界面内容对象，
     * 返回的界面对象会被添加到【parentView】中.
     *
     * @param context    上下文对象
     * @param parentView 父容器对象
     * @param dialog     对话框对象窗口
     * @return
     */
    protected abstract View onCreateContentView(Context context, ViewGroup parentView, Dialog dialog);

    /**
     * 当对话框对象创建完成，用于实现其他的属性配置操作
     *
     * @param context
     * @param parentView
     * @param dialog
     */
    protected void onViewCreated(Context context, View parentView, Dialog dialog) {
    }
}
