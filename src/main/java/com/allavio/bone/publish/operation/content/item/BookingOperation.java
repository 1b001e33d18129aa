/*
 * Creates the booking content view, feeds it new data on refresh, and reads its type and request
 * fields back from the view held by the layout. Unlike the link and tip operations, its refresh
 * does not call the base refresh, which is empty anyway.
 */
package com.allavio.bone.publish.operation.content.item;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.operation.content.BasePublishContentOperation;
import com.allavio.bone.publish.ui.widget.main.PublishContentBookingView;
import com.allavio.bone.publish.ui.widget.main.PublishContentLayout;

import java.util.TreeMap;

public class BookingOperation extends BasePublishContentOperation<PublishContentBookingView> {

    @Override
    public View apply(Context context, Object object, ContentDeleteListener listener) {
        super.apply(context, object, listener);
        PublishContentBookingView content = new PublishContentBookingView(context);
        content.setContentDeleteListener(listener);
        content.notifyFormData(object);
        return content;
    }

    @Override
    public void onRefreshData(Context context, PublishContentLayout<PublishContentBookingView> content, Object o) {
        // The view is used without a null check, so the layout must already hold a booking view.
        content.getContentView().notifyFormData(o);
    }

    @Override
    public String getContentType(Context context, PublishContentLayout<PublishContentBookingView> content) {
        super.getContentType(context, content);
        return content.getContentView().getContentType();
    }

    @Override
    public TreeMap<String, Object> getRequestValue(Context context, PublishContentLayout<PublishContentBookingView> content) {
        TreeMap<String, Object> value = super.getRequestValue(context, content);
        TreeMap<String, Object> map = content.getContentView().requestValue();
        // The view's fields are merged into the empty map from the base class; a null or empty
        // result from the view leaves that empty map, never null.
        if (map != null && !map.isEmpty()) {
            value.putAll(map);
        }
        return value;
    }
}
