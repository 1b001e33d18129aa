/*
 * Turns an item-type code from BasePublishItemBean into a new view instance, the view side of the
 * bean factory's item types.
 */
package com.allavio.mall.content.publish.widget;

import android.content.Context;

import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;
import com.allavio.mall.content.publish.widget.view.PublishItemAddTopicFriendLinkView;
import com.allavio.mall.content.publish.widget.view.PublishItemImagesView;
import com.allavio.mall.content.publish.widget.view.PublishItemLabelRightArrowView;
import com.allavio.mall.content.publish.widget.view.PublishItemLabelRightCheckImagesView;
import com.allavio.mall.content.publish.widget.view.PublishItemLinkView;
import com.allavio.mall.content.publish.widget.view.PublishItemTopicView;
import com.allavio.mall.content.publish.widget.view.PublishItemVideoView;

public class PublishItemViewFactory implements IPublishItemViewFactory {

    @Override
    public IPublishItemView createFormItemView(Context context, int viewType) {
        // Checks the seven FORM_ITEM_TYPE codes in turn; for example 100 gives a right arrow view
        // and 106 a topic view. The location and privacy beans inherit type 100 from
        // PublishItemRightArrowBean, so they get the same view. Any other code returns null, which
        // callers must handle, and a new bean type needs a branch here.
        return (viewType == BasePublishItemBean.FORM_ITEM_TYPE_LABEL_RIGHT_ARROW) ? new PublishItemLabelRightArrowView(context)
                : (viewType == BasePublishItemBean.FORM_ITEM_TYPE_LABEL_RIGHT_CHECK_IMAGES) ? new PublishItemLabelRightCheckImagesView(context)
                : (viewType == BasePublishItemBean.FORM_ITEM_TYPE_IMAGES) ? new PublishItemImagesView(context)
                : (viewType == BasePublishItemBean.FORM_ITEM_TYPE_VIDEO) ? new PublishItemVideoView(context)
                : (viewType == BasePublishItemBean.FORM_ITEM_TYPE_ADD_TOPIC_FRIEND) ? new PublishItemAddTopicFriendLinkView(context)
                : (viewType == BasePublishItemBean.FORM_ITEM_TYPE_LINK) ? new PublishItemLinkView(context)
                : (viewType == BasePublishItemBean.FORM_ITEM_TYPE_TOPIC) ? new PublishItemTopicView(context) : null;
    }

}
