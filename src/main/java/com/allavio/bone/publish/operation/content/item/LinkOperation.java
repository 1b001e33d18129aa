/*
 * Creates the link content view and refreshes it with new data, reporting the view's own content
 * type and wrapping its request value under one key.
 */
package com.allavio.bone.publish.operation.content.item;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.operation.content.BasePublishContentOperation;
import com.allavio.bone.publish.ui.widget.main.PublishContentLayout;
import com.allavio.bone.publish.ui.widget.main.PublishContentLinkView;

import java.util.TreeMap;

public class LinkOperation extends BasePublishContentOperation<PublishContentLinkView> {

    @Override
    public View apply(Context context, Object object, ContentDeleteListener listener) {
        super.apply(context, object, listener);
        PublishContentLinkView linkContent = new PublishContentLinkView(context);
        linkContent.setContentDeleteListener(listener);
        linkContent.notifyFormData(object);
        return linkContent;
    }

    @Override
    public void onRefreshData(Context context, PublishContentLayout<PublishContentLinkView> content, Object o) {
        super.onRefreshData(context, content, o);
        // getContentView is used without a null check, so the layout must hold a link view before
        // refresh.
        content.getContentView().notifyFormData(o);
    }

    @Override
    public String getContentType(Context context, PublishContentLayout<PublishContentLinkView> content) {
        // The base getContentType is skipped here, which changes nothing, as it only returns null.
        return content.getContentView().getContentType();
    }

    @Override
    public TreeMap<String, Object> getRequestValue(Context context, PublishContentLayout<PublishContentLinkView> content) {
        TreeMap<String, Object> map = super.getRequestValue(context, content);
        // Whatever requestValue returns, null included, is stored under "link_param"; TreeMap
        // accepts a null value, so the key is always present in the result.
        map.put("link_param", content.getContentView().requestValue());
        return map;
    }
}
