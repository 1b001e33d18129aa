package com.allavio.bone.publish.operation.content;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.ui.widget.main.PublishContentLayout;

import java.util.TreeMap;

/**
 * Default no-op implementation, so subclasses override only what they need. Most defaults return
 * null; getRequestValue returns a map that subclasses fill in place.
 */
public class BasePublishContentOperation<T extends View>  implements IPublishContentOperation<T> {

    /**
     * 创建内容
     *
     * @param context  上下文
     * @param object   数据
     * @param listener 回调
     * @return View
     */
    @Override
    public View apply(Context context, Object object, ContentDeleteListener listener) {
        return null;
    }

    /**
     * 数据刷新
     *
     * @param context  上下文
     * @param content    ContentView
     * @param o        数据
     */
    @Override
    public void onRefreshData(Context context, PublishContentLayout<T> content, Object o) {

    }

    @Override
    public void verificationDataCallback(Context context, PublishContentLayout<T> layout, Object obj) {

    }

    /**
     * 得到上传的类型
     *
     * @param context 上下文
     * @param layout    ContentView
     * @return String
     */
    @Override
    public String getContentType(Context context, PublishContentLayout<T> layout) {
        return null;
    }

    /**
     * 获取请求需要的格式化的数据
     *
     * @param context 上下文
     * @param content   ContentView
     * @return TreeMap
     */
    @Override
    public TreeMap<String, Object> getRequestValue(Context context, PublishContentLayout<T> content) {
        // A new map on every call, so one content block's entries never leak into another request.
        return new TreeMap<>();
    }

    /**
     * 获取需要校验的数据
     *
     * @param context 上下文
     * @param content   ContentView
     * @return 数据
     */
    @Override
    public Object getContentData(Context context, PublishContentLayout<T> content) {
        return null;
    }
}
