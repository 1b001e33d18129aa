/*
 * Contract for a floating upload window: bind an item and a data map, show it within an Activity,
 * Fragment or ViewGroup, and destroy it.
 */
package com.allavio.mall.common.upload_news.window;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

public interface IUploadWindowOperation<T> {
    //绑定数据
    public void bindData(T item, TreeMap<String,Object> data);
    //显示窗口
    public void showFloatWindow(Activity context);
    //显示窗口
    public void showFloatWindow(Fragment context);
    //显示窗口
    public void showFloatWindow(ViewGroup viewGroup);
    //销毁窗口
    public void onDestroy();
}
