/*
 * Starts navigation for an EpetTargetBean. One helper reads the bean from a clicked view's tag;
 * the other checks the bean and context first and reports whether it navigated.
 */
package com.allavio.mall.common.util.target;

import android.content.Context;
import android.view.View;

public class ViewClickUtils {
   public static void viewClickEvent(View view){
       Object tag = view.getTag();
       if(tag instanceof EpetTargetBean){
            ((EpetTargetBean) tag).go(view.getContext());
       }
   }

   public static boolean goTarget(EpetTargetBean targetBean, Context context){
       if(targetBean != null && !targetBean.isEmpty() && null != context){
           targetBean.go(context);
           return true;
       }
       return false;
   }
}
