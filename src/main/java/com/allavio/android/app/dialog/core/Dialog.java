/*
 * Extends the platform dialog so the window layout and enter/exit animations can be set up through
 * setters before the dialog is created. Every setContentView overload and addContentView stores
 * the content view, and show() and dismiss() animate that view. The layout setters only store
 * fields, and onCreate applies them to the window, so they take effect only if they are called
 * before the dialog is first created. dismiss() first asks an optional listener whether it may
 * close, then either plays the exit animation and closes when it ends, or closes at once. The
 * constructor registers the instance with DialogManager and onStop removes it, both only while
 * isAllowAddManager() is true.
 */
package com.allavio.android.app.dialog.core;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.allavio.android.app.dialog.R;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.android.app.dialog.helper.DialogManager;
import com.allavio.android.app.dialog.helper.DisplayHelper;

/**
 * Base dialog that applies gravity, size and full-screen settings to its window in onCreate. It
 * can animate its content on show and on dismiss, and it registers itself with DialogManager
 * while isAllowAddManager() returns true.
 */
public class Dialog extends android.app.Dialog {

    /**
     * Local copy of the back-key cancel flag, updated by setCancelable and raised by
     * setCanceledOnTouchOutside.
     */
    private boolean cancelable = true;
    private boolean fullScreen = false;
    private boolean fullScreenWidth = false;
    /**
     * Window width in pixels, used in onCreate. A value of 0 means no width was given, and the
     * width then falls back to the short screen side minus 30dp. The value is ignored when
     * fullScreen or fullScreenWidth is set.
     */
    private int width = 0;
    private int gravity = Gravity.CENTER;
    /**
     * 是否正在执行动画
     * false 没有执行动画
     * true 正在执行动画
     */
    private boolean isAnimating = false;
    /**
     * The view that show() and dismiss() animate; the most recent content-setting call decides
     * which view this is.
     */
    private View contentView;

    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * 全屏的高度
     * false 高度自适应
     * true 高度撑满全屏
     */
    private boolean fullScreenHeight = false;
    private DialogBuilderInterface.OnDismissBeforeListener onDismissBeforeListener;

    public Dialog( Context context) {
        this(context, R.style.dialog_style);
    }

    /**
     * This calls the overridden setters and the overridable getLayoutRes() and isAllowAddManager()
     * while the superclass constructor is still running, so a subclass override runs before that
     * subclass's own fields are initialised.
     */
    public Dialog( Context context,  int themeResId) {
        super(context, themeResId);
        setCancelable(true);//点击返回键对话框可以被取消
        setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog 默认开启
        setFullScreenWidth(false);//窗口宽度是否撑满
        // -1 is the default "no layout" value; a subclass that returns a real layout id has it
        // inflated here through the overridden setContentView(int).
        if(getLayoutRes()!=-1){
            setContentView(getLayoutRes());
        }
        if(isAllowAddManager()){
            DialogManager.newInstance().addDialog(this);
        }
    }

    /**
     * 显示的时候的动画
     * @param animation
     */
    public void setShowAnimation(Animation animation){
        this.showAnimation = animation;
    }

    /**
     * 关闭对话框的时候的动画
     * @param animation
     */
    public void setDismissAnimation(Animation animation){
        this.dismissAnimation = animation;
    }

    /**
     * 设置对话框是否需要全屏
     * @param fullScreen
     */
    public void setFullScreen(boolean fullScreen){
        this.fullScreen = fullScreen;
    }

    /**
     * 设置对话框的宽度是否需要撑满
     * @param fullScreenWidth
     */
    public void setFullScreenWidth(boolean fullScreenWidth){
        this.fullScreenWidth = fullScreenWidth;
    }


    /**
     * 对话框的高度是否需要撑满
     * @param fullScreenHeight
     */
    public void setFullScreenHeight(boolean fullScreenHeight){
        this.fullScreenHeight = fullScreenHeight;
    }

    /**
     * 设置对话框的Gravity
     * @param gravity
     */
    public void setGravity(int gravity){
        this.gravity = gravity;
    }

    /**
     * 设置对话框是否支持返回取消
     * @param cancelable
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    /**
     * 设置对话框外部是否可以点击
     * @param canceledOnTouchOutside
     */
    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The platform dialog also becomes cancelable when touch-outside cancelling is turned on,
        // so the local flag is raised to match. Passing false leaves the flag unchanged.
        if(canceledOnTouchOutside&&!cancelable){
            cancelable=true;
        }
    }

    /**
     * 设置对话框的宽度
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 关闭之前的关闭监听处理类
     * @param onDismissBeforeListener
     */
    public void setOnDismissBeforeListener(DialogBuilderInterface.OnDismissBeforeListener onDismissBeforeListener) {
        this.onDismissBeforeListener = onDismissBeforeListener;
    }

    protected int getLayoutRes(){
        return -1;
    }

    protected boolean isAllowAddManager(){
        return true;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化对话框的样式
        Window window = getWindow();
        if(null==window){
            return;
        }
        // Takes the shorter of the two reported screen sides, so in landscape the width is based
        // on the screen height. For example, 1080 and 2340 give 1080.
        int screenWidth = Math.min(DisplayHelper.getScreenWidth(getContext()),DisplayHelper.getScreenHeight(getContext()));
        WindowManager.LayoutParams params = window.getAttributes();
        if(null==params){
            params = new WindowManager.LayoutParams();
        }
        params.gravity =gravity;
        // Full-screen mode ignores fullScreenHeight, fullScreenWidth and width. Only the gravity
        // set on params still comes from the fields.
        if(fullScreen){
            //全屏的模式
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT
                    , WindowManager.LayoutParams.MATCH_PARENT);
        }else{
            if(fullScreenHeight){
                //全屏高度
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }else{
                //高度自适应
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if(fullScreenWidth){
                //需要设置宽度充满全屏
                params.width = screenWidth;
            }else{
                // Example: if screenWidth is 1080 and dp2px(30) returns 90, the default width is
                // 990. A non-zero width is used as given and is not capped to the screen.
                if(width!=0){
                    //给定了宽度
                    params.width = width;
                }else{
                    //需要预留30DP距离的宽度
                    params.width = screenWidth-DisplayHelper.dp2px(getContext(),30);
                }

            }
        }
        window.setAttributes(params);
    }

    @Override
    public void addContentView( View view,  ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
        this.contentView = view;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentView = view;
    }

    @Override
    public void setContentView(int layoutId){
        // The layout is inflated with a null parent, so layout attributes on its root element are
        // not applied. The view is stored before it is passed to the platform, so show() can
        // animate it.
        LayoutInflater  layoutInflater = LayoutInflater.from(getContext());
        this.contentView = layoutInflater.inflate(layoutId,null);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView( View contentView,  ViewGroup.LayoutParams params) {
        super.setContentView(contentView,params);
        this.contentView = contentView;
    }

    /**
     * 判断对话框的打开关闭是否需要动画
     * @return
     */
    public boolean isAnimation(){
        // Animations run only when both are set; setting just one leaves both show and dismiss
        // without animation.
        return showAnimation!=null&&dismissAnimation!=null;
    }

    /**
     * 显示对话框，设置了动画时播放入场动画
     */
    @Override
    public void show() {
        // The window is shown first, and the enter animation then starts on the stored content
        // view.
        super.show();
        //入场动画
        if(isAnimation()&&contentView!=null){
            showAnimation.setAnimationListener(showAnimationListener);
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * If the listener returns false, the call ends here, with no exit animation and no close. If
     * animations are set, the method returns early, and closeAnimationListener closes the window
     * later, so the dialog stays visible while the exit animation plays.
     */
    @Override
    public void dismiss() {
        //关闭之前的一些处理操作
        if(onDismissBeforeListener!=null&&!onDismissBeforeListener.isAllowDismiss(this)){
            //禁止关闭操作
            return;
        }
        //退场动画，动画结束后再关闭
        if(isAnimation()&&contentView!=null){
            dismissAnimation.setAnimationListener(closeAnimationListener);
            contentView.startAnimation(dismissAnimation);
            return;
        }
        super.dismiss();
    }

    /**
     * Only tracks the isAnimating flag for the duration of the enter animation.
     */
    private final Animation.AnimationListener showAnimationListener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isAnimating =true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isAnimating =false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private final Animation.AnimationListener closeAnimationListener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isAnimating =true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isAnimating =false;
            if(contentView==null){
                return;
            }
            // The close is posted to the content view's queue instead of running inside the
            // animation callback. Dialog.super.dismiss() skips this class's dismiss(), so the veto
            // listener and the exit animation do not run a second time.
            contentView.post(() -> {
                try{
                    Dialog.super.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        //在生命周期终结的时候将对象从管理集合中删除
        if(isAllowAddManager()){
            DialogManager.newInstance().remove(this);
        }
    }
}
