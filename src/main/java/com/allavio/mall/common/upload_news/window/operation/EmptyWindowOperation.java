/*
 * No-op upload window used when no strategy matches: layout() returns 0, bindData only forwards to
 * the base class, and each showFloatWindow overload writes a debug log instead of showing a
 * window.
 */
package com.allavio.mall.common.upload_news.window.operation;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.allavio.mall.common.upload_news.window.BaseUploadWindowOperation;

import java.util.TreeMap;

/**
 * 给个空实现
 */
public class EmptyWindowOperation extends BaseUploadWindowOperation {

    public static final String TAG = "EmptyWindowOperation";

    @Override
    protected int layout() {
        return 0;
    }

    @Override
    public void bindData(Object data, TreeMap param) {
        super.bindData(data, param);
    }

    @Override
    public void showFloatWindow(Activity activity) {
        printLog();
    }

    @Override
    public void showFloatWindow(ViewGroup viewGroup) {
        printLog();
    }

    @Override
    public void showFloatWindow(Fragment fragment) {
        printLog();
    }

    private void printLog() {
        Log.d(TAG, "没有找到对应的上传浮窗策略");
    }
}
