/*
 * Launches a list of targets one after another on the main thread, 800 ms apart. apply parses each
 * element of the bean's "param" array into an EpetTargetBean, resets the cursor, and posts a
 * runnable to a main-looper handler that is created on first use. Each time the runnable runs, it
 * opens the current entry on whichever activity is foremost, advances the cursor, and reposts
 * itself until the list is used up. The list, the cursor and the handler are instance fields, so
 * calling apply again on the same instance starts over from index 0.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 遍历条目，并且将对应的对象传递到对应的处理过程中
 */
public class OperationTargetList implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        JSONObject object = bean.getObject();
        if(JSONHelper.isEmpty(object)){
            return;
        }
        if(object.containsKey("param")){
            JSONArray array = object.getJSONArray("param");
            int length = null == array ? 0 : array.size();
            if(length > 0){
                targetBeans = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    targetBeans.add(new EpetTargetBean(array.getJSONObject(i)));
                }
            }
        }
        position = 0;
        if(null == targetBeans || targetBeans.isEmpty()){
            return;
        }
        if(null == handler){
            handler = new Handler(Looper.getMainLooper());
        }
        // Removing any pending run first keeps an earlier sequence from running alongside the new
        // one.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }
    private List<EpetTargetBean> targetBeans;
    private Handler handler;
    private int position = 0;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(position < targetBeans.size()){
                targetBeans.get(position).go(AppManager.newInstance().currentActivity());
            }
            position++;
            if(position < targetBeans.size()){
                handler.postDelayed(this, 800);
            }else{
                handler.removeCallbacks(this);
            }
        }
    };
}
