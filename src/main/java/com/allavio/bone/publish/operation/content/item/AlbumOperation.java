/*
 * Builds and drives the album content block, which holds either a video or a set of images. apply
 * picks the view class from the type of the data it is given. The other methods read back the view
 * held by the PublishContentLayout and branch on its concrete class. So the choice made in apply
 * decides the request key, the refresh rule and whether a validation failure is shown.
 */
package com.allavio.bone.publish.operation.content.item;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.operation.content.BasePublishContentOperation;
import com.allavio.bone.publish.ui.interfase.IContentView;
import com.allavio.bone.publish.ui.widget.main.PublishContentImagesView;
import com.allavio.bone.publish.ui.widget.main.PublishContentLayout;
import com.allavio.bone.publish.ui.widget.main.PublishContentVideoView;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.widget.EpetToast;

import java.util.TreeMap;

public class AlbumOperation extends BasePublishContentOperation<View> {

    @Override
    public View apply(Context context, Object object, ContentDeleteListener listener) {
        super.apply(context, object, listener);
        // Only a VideoBean yields the video view; any other object, null included, goes to the
        // images view.
        if (object instanceof VideoBean) {
            PublishContentVideoView videoView = new PublishContentVideoView(context);
            videoView.setContentDeleteListener(listener);
            videoView.notifyFormData(object);
            return videoView;
        } else {
            PublishContentImagesView imagesView = new PublishContentImagesView(context);
            imagesView.setContentDeleteListener(listener);
            imagesView.notifyFormData(object);
            return imagesView;
        }
    }

    @Override
    public void onRefreshData(Context context, PublishContentLayout<View> content, Object o) {
        super.onRefreshData(context, content, o);
        View contentView = content.getContentView();
        if (!(contentView instanceof IContentView)) {
            return;
        }
        // Once an images view exists, a VideoBean is refused with a toast and never reaches the
        // view, so one block cannot switch from images to video.
        if (o instanceof VideoBean && contentView instanceof PublishContentImagesView) {
            EpetToast.getInstance().show("视频和图片不能同时选择!");
            return;
        }
        ((IContentView) contentView).notifyFormData(o);
    }

    @Override
    public String getContentType(Context context, PublishContentLayout<View> layout) {
        View contentView = layout.getContentView();
        // Views that are not IContentView fall back to the base class, which returns null.
        if (contentView instanceof IContentView) {
            return ((IContentView) contentView).getContentType();
        }
        return super.getContentType(context, layout);
    }


    @Override
    public TreeMap<String, Object> getRequestValue(Context context, PublishContentLayout<View> content) {
        TreeMap<String, Object> map = super.getRequestValue(context, content);
        View contentView = content.getContentView();
        if (!(contentView instanceof IContentView)) {
            return map;
        }
        // The same requestValue call is stored under "video_id" for a video view or "pics" for an
        // images view; any other IContentView adds no key and the map stays empty.
        IContentView iContentView = (IContentView) contentView;
        //视频
        if (contentView instanceof PublishContentVideoView) {
            map.put("video_id", iContentView.requestValue());
        } else if (contentView instanceof PublishContentImagesView) {
            //图片
            map.put("pics", iContentView.requestValue());
        }
        return map;
    }

    @Override
    public Object getContentData(Context context, PublishContentLayout<View> content) {
        super.getContentData(context, content);
        View contentView = content.getContentView();
        // Hands the view's own content to validation, or null when the layout holds no
        // IContentView.
        if (contentView instanceof IContentView) {
            return ((IContentView) contentView).getContent();
        }
        return null;
    }

    @Override
    public void verificationDataCallback(Context context, PublishContentLayout<View> layout, Object obj) {
        super.verificationDataCallback(context, layout, obj);
        View contentView = layout.getContentView();
        // Only the images view reacts to a validation failure; for a video view this callback does
        // nothing beyond the empty base call.
        if(contentView instanceof PublishContentImagesView){
            ((PublishContentImagesView)contentView).verificationImageFail(obj);
        }
    }
}
