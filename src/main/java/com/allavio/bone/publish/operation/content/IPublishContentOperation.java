package com.allavio.bone.publish.operation.content;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.ui.widget.main.PublishContentLayout;

import java.util.TreeMap;

/**
 * Strategy per content type. apply builds the content view. The other methods read or update that
 * view through the PublishContentLayout that holds it, and T is the view class the layout wraps.
 */
public interface IPublishContentOperation<T extends View> {

    /**
     * 创建内容
     *
     * @param context      上下文
     * @param object       数据
     * @param deleteListener 回调
     * @return View
     */
    View apply(Context context, Object object, ContentDeleteListener deleteListener);

    /**
     * 数据刷新
     *
     * @param context context
     * @param content   ContentView
     * @param object    数据
     */
    void onRefreshData(Context context, PublishContentLayout<T> content, Object object);



    /**
     * 数据校验失败回调
     *
     * @param context context
     * @param layout    ContentView
     * @param obj       数据
     */
    void verificationDataCallback(Context context, PublishContentLayout<T> layout, Object obj);

    /**
     * 得到上传的类型
     *
     * @param context context
     * @param content   ContentView
     * @return String
     */
    String getContentType(Context context, PublishContentLayout<T> content);

    /**
     * 获取请求需要的格式化的数据
     *
     * @param context context
     * @param content   ContentView
     * @return TreeMap
     */
    TreeMap<String, Object> getRequestValue(Context context, PublishContentLayout<T> content);

    /**
     * 获取需要校验的数据
     *
     * @param context context
     * @param content   ContentView
     * @return 数据
     */
    Object getContentData(Context context, PublishContentLayout<T> content);
}
