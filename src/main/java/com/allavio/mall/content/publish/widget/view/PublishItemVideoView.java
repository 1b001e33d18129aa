/*
 * Shows a rounded cover for a video chosen elsewhere in the publish form, with play and delete
 * buttons. notifyFormData copies the path and id from a VideoBean into the item bean, shows the
 * cover and sizes it from the file's metadata, then tells its linked items to hide. deleteVideo
 * clears the bean, hides the view, shows the linked items again and reports the param name to the
 * delete listener. The play button opens a popup that plays the local file and can also trigger
 * deletion. setPublishItemValue must come first, since every other call reads the bean.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.video.LookVideoPopup;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.listener.DataDeleteListener;
import com.allavio.mall.content.publish.widget.IPublishVideoItemView;
import com.allavio.mall.content.publish.widget.bean.PublishItemVideoBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

import java.util.ArrayList;

public class PublishItemVideoView extends RoundFrameLayout implements IPublishVideoItemView<PublishItemVideoBean>,
        Observer {
    private EpetImageView mFaceView;

    private PublishItemVideoBean mVideoBean;
    private Observerable mObserverable;

    private DataDeleteListener mDataDeleteListener;

    public PublishItemVideoView(Context context) {
        super(context);
        init(context);
    }

    public PublishItemVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishItemVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_video_layout, this, true);

        // LinearLayout.LayoutParams are used because setVideoLayoutSize casts getLayoutParams to
        // that type. Margins are 15dp on the left, right and bottom, with none on top, and the
        // corner radius is 5dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dip2px(context, 15);
        setRadius(ScreenUtils.dip2px(context, 5));
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.bottomMargin = margin;
        setLayoutParams(lp);

        mFaceView = findViewById(R.id.video_face);
        EpetImageView startPlay = findViewById(R.id.start_btn);
        EpetImageView delBtn = findViewById(R.id.del_btn);

        delBtn.setOnClickListener(v -> deleteVideo());
        startPlay.setOnClickListener(this::lookVideo);
    }

    @Override
    public void setPublishItemValue(PublishItemVideoBean publishItemVideoBean) {
        mVideoBean = publishItemVideoBean;
        // Restores the visibility saved in the bean's show flag.
        setViewVisibility(mVideoBean.isShow());
    }

    @Override
    public void checkDataFail(String paramBane, Object paramValue) {

    }

    @Override
    public void notifyFormData(String paramName, Object paramValue) {
        // Null and any value that is not a VideoBean are ignored.
        if (!(paramValue instanceof VideoBean)) {
            return;
        }
        VideoBean videoBean = (VideoBean) paramValue;
        String videoLocalPath = videoBean.getVideoPath();
        mVideoBean.setShow(true);
        mVideoBean.setVideoPath(videoLocalPath);
        mVideoBean.setVideoId(videoBean.getVideoId());
        setViewVisibility(mVideoBean.isShow());
        // The cover image is loaded from the local video path itself.
        mFaceView.setImagePath(videoLocalPath);
        // Sizing runs after the view is made visible and reads the local file. If the file's size
        // cannot be read, the cover keeps its current size.
        setVideoLayoutSize(videoLocalPath);
        notifyLinkageItemChange(NOTIFYCHANGE.HIDE);
    }

    @Override
    public void notifyViewChange(NOTIFYCHANGE paramType) {
        setViewVisibility(NOTIFYCHANGE.SHOW == paramType);
    }

    public void lookVideo(View view) {
        String localVideoPath = mVideoBean.getVideoPath();
        // With no path stored (for example after deletion) the play button does nothing.
        if (TextUtils.isEmpty(localVideoPath)) {
            return;
        }

        LookVideoPopup lookVideoPopup = new LookVideoPopup(getContext());
        // Deleting from the popup runs the same deleteVideo as the card's delete button.
        lookVideoPopup.setOnClickDeleteListener(this::deleteVideo);
        lookVideoPopup.playVideo(localVideoPath);
        lookVideoPopup.show();
    }

    @Override
    public void registerObserver(Observerable observerable) {
        mObserverable = observerable;
        mObserverable.registerObserver(mVideoBean.getParamName(), this);
    }

    /**
     * 通知关联组件变化
     * 由mObserverable统一处理
     * @param paramType 类型
     */
    private void notifyLinkageItemChange(NOTIFYCHANGE paramType) {
        // Before registerObserver has run, linkage notices are dropped.
        if (mObserverable == null) {
            return;
        }

        ArrayList<String> linkageItemParamNames = mVideoBean.getLinkageItemParamNames();
        if (linkageItemParamNames == null || linkageItemParamNames.isEmpty()) {
            return;
        }
        for (String name : linkageItemParamNames) {
            mObserverable.notifyViewChange(name, paramType);
        }
    }

    private void setViewVisibility(boolean isShow) {
        mVideoBean.setShow(isShow);
        setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Sizes the cover from the video's metadata. Example: a 1920x1080 file with rotation "90"
     * becomes 1080 wide and 1920 high, with a ratio of about 1.78. Because it is portrait it gets
     * a third of the screen width, so on a 1080-pixel screen it is 360 wide and about 640 high.
     */
    private void setVideoLayoutSize(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 获得视频的宽
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 获得视频的高
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 获取视频旋转角度
            // A rotation of "90" or "270" swaps width and height. Any other value keeps the
            // stored orientation.
            boolean is90 = "90".equals(rotation) || "270".equals(rotation);
            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                int targetWidth = Integer.parseInt(is90 ? height : width);
                int targetHeight = Integer.parseInt(is90 ? width : height);
                // The ratio is targetHeight divided by targetWidth, computed with 2 as the last
                // argument, and it scales the chosen width into a height.
                float ratio = CalculationUtils.divide(targetHeight, targetWidth, 2);
                int screenWidth = EpetService.getDeviceService().getScreenWidth();
                // Landscape or square videos get half the screen width, and portrait videos get a
                // third.
                int defaultSize = targetWidth >= targetHeight ? screenWidth / 2 : screenWidth / 3;
                // If the layout params were not LinearLayout.LayoutParams, this cast would throw
                // and the catch below would leave the size unchanged.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                lp.width = defaultSize;
                lp.height = (int) (defaultSize * ratio);
                setLayoutParams(lp);
            }
        } catch (Exception e) {
            // Unreadable metadata or size fields leave the layout at its current size.
            e.printStackTrace();
        } finally {
            // Release has its own try, so a failure there is only printed and does not escape the
            // method.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDataDeleteListener(DataDeleteListener dataDeleteListener) {
        mDataDeleteListener = dataDeleteListener;
    }

    private void deleteVideo() {
        // The bean is cleared first, so a later play tap finds no path and returns early.
        mVideoBean.clearData();
        notifyViewChange(NOTIFYCHANGE.HIDE);
        notifyLinkageItemChange(NOTIFYCHANGE.SHOW);
        if (mDataDeleteListener != null) {
            mDataDeleteListener.deleteData(mVideoBean.getParamName());
        }
    }

    /**
     * 原样抛出异常（包括受检异常），无需声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the compiler treats the throw as unchecked while
        // the original throwable propagates unchanged. The declared RuntimeException return value
        // is never produced.
        throw (T) thrown;
    }
}
