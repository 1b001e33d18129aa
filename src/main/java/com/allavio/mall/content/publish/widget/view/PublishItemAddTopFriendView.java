/*
 * Inflates the add-topic-and-friend row and gives itself full-width, 50dp-tall layout params. It
 * joins the publish form by implementing IPublishItemView for PublishItemAddTopicFriendBean and
 * the Observer contract. Every interface and listener method has an empty body, so bound values,
 * listeners, change notifications, form data and validation failures leave the view as inflated.
 * Each constructor runs init, so the view builds the same way from code or XML.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.listener.DataDeleteListener;
import com.allavio.mall.content.publish.listener.LabelArrowItemClickListener;
import com.allavio.mall.content.publish.listener.OpenAlbumListener;
import com.allavio.mall.content.publish.widget.IPublishItemView;
import com.allavio.mall.content.publish.widget.bean.PublishItemAddTopicFriendBean;
import com.allavio.util.util.ScreenUtils;

public class PublishItemAddTopFriendView extends FrameLayout implements IPublishItemView<PublishItemAddTopicFriendBean>, Observer {

    public PublishItemAddTopFriendView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishItemAddTopFriendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishItemAddTopFriendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_add_topic_friend_layout, this, true);
        // Full parent width and 50dp tall. A parent that adds this view with
        // its own params replaces these.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 50)));
    }

    /**
     * The bean is accepted but not read; the row's content comes only from the inflated layout.
     */
    @Override
    public void setPublishItemValue(PublishItemAddTopicFriendBean bean) {
    }

    /**
     * The listener is not stored, so no album-opening callback comes from this view.
     */
    public void setOpenAlbumListener(OpenAlbumListener listener) {
    }

    /**
     * The arrow-click listener is dropped, so taps produce no callback through it.
     */
    public void setArrowItemOnclickListener(LabelArrowItemClickListener listener) {
    }

    /**
     * The delete listener is not kept, so no delete event is reported.
     */
    public void setDataDeleteListener(DataDeleteListener listener) {
    }

    /**
     * Change notifications from the form are ignored, and the row never redraws because of them.
     */
    @Override
    public void notifyViewChange(NOTIFYCHANGE notify) {
    }

    /**
     * The observable is not kept, so this view never calls back into it.
     */
    @Override
    public void registerObserver(Observerable observer) {
    }

    /**
     * Form key/value pushes are discarded.
     */
    @Override
    public void notifyFormData(String key, Object value) {
    }

    /**
     * Validation failures are ignored, and the tip is not shown anywhere.
     */
    @Override
    public void checkDataFail(String tip, Object Object) {
    }

}
