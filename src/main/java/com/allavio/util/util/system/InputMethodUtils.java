/*
 * Shows, hides or toggles the soft keyboard through the system InputMethodManager, which it looks
 * up from a Context, a View or an Activity's window. Every method except hideSoftInputFromView
 * wraps the manager call in a try that prints exceptions. Most methods return quietly on a null
 * argument.
 */
package com.allavio.util.util.system;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *	输入法显示工具类
 */

public class InputMethodUtils {

    /**
     *	切换系统输入法（第一次会关闭），此办法是根据原有状态进行打开或者关闭输入法，所以容易出现错误
     * @param context
     * 			上下文
     */
    public static void toggleSoftInputWindow(Context context){
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // No show flags are passed, and HIDE_NOT_ALWAYS is passed as the hide flag;
                // whether the call opens or closes the keyboard depends on its current state.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开软键盘, 指定界面的聚焦框打开软键盘
     * @param view
     * 			用于聚集输入法的界面框
     */
    public static void showSoftInputWindow(View view){
        if(null == view){
            return;
        }
        try {
            //强制聚集输入框
            view.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // Focus is requested first because showSoftInput acts on the given view;
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
                inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭软键盘, 给定的某个控件所在的区域
     * @param view
     * 			指定的区域, 可以为任意界面控件对象
     */
    public static void hideSoftInputFromWindow(View view){
        if(null == view){
            return;
        }
        try {
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            IBinder IBinder =  view.getWindowToken();
            // A view that isn't attached to a window has a null token, and then nothing is hidden.
            if(null != inputManager && null != IBinder) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the View overload, this looks the manager up from the caller's Context and has no try
     * block and no null check on the manager.
     */
    public static void hideSoftInputFromView(Context context,View view){
       if(view==null) {
           return;
       }
               ((InputMethodManager) context.getSystemService(
               Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
               view.getWindowToken(), 0);
    }
    /**
     * 关闭软键盘
     * @param window
     * 			关闭window的键盘
     */
    public static void hideSoftInputFromWindow(Activity window){
        if(null == window){
            return;
        }
        // The root of the decor view supplies the token for the whole Activity window, whichever
        // child holds focus.
        View view = window.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
