/*
 * Creates the tip content view and keeps it in step with new data; its type and request fields are
 * read straight from the view in the layout.
 */
package com.allavio.bone.publish.operation.content.item;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.operation.content.BasePublishContentOperation;
import com.allavio.bone.publish.ui.widget.main.PublishContentLayout;
import com.allavio.bone.publish.ui.widget.main.PublishContentTipView;

import java.util.TreeMap;

public class TipOperation extends BasePublishContentOperation<PublishContentTipView> {

    @Override
    public View apply(Context context, Object object, ContentDeleteListener listener) {
        super.apply(context, object, listener);
        PublishContentTipView content = new PublishContentTipView(context);
        content.setContentDeleteListener(listener);
        content.notifyFormData(object);
        return content;
    }

    @Override
    public void onRefreshData(Context context, PublishContentLayout<PublishContentTipView> content, Object o) {
        super.onRefreshData(context, content, o);
        // The base refresh is empty, so the view alone applies the new data; getContentView is
        // used without a null check, so the layout must already hold a tip view.
        content.getContentView().notifyFormData(o);
    }

    @Override
    public String getContentType(Context context, PublishContentLayout<PublishContentTipView> content) {
        super.getContentType(context, content);
        return content.getContentView().getContentType();
    }

    @Override
    public TreeMap<String, Object> getRequestValue(Context context, PublishContentLayout<PublishContentTipView> content) {
        TreeMap<String, Object> value = super.getRequestValue(context, content);
        TreeMap<String, Object> map = content.getContentView().requestValue();
        // Fields from the view are copied into the fresh map from the base class; a null or empty
        // map from the view leaves the result empty rather than null, so callers can always merge
        // it.
        if (map != null && !map.isEmpty()) {
            value.putAll(map);
        }
        return value;
    }
}
