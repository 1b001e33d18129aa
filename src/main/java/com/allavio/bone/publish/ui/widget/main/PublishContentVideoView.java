/*
 * Shows a chosen video as a rounded thumbnail with play and delete buttons. notifyFormData copies
 * the path and id from a VideoBean into this view's own PublishContentVideoBean, shows the path as
 * the cover image, and sizes the view from the video's metadata. While sizing, it saves the first
 * frame as a JPEG in the app cache and keeps that file's path in mPicPath. The play button opens a
 * LookVideoPopup, whose delete action also leads to deleteVideo. Deleting clears the bean, reports
 * "album" to the ContentDeleteListener and removes the cached frame. requestValue gives the video
 * id and getContent the path.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.ui.interfase.IContentView;
import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentVideoBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.video.LookVideoPopup;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.image.BitmapUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.util.util.password.AESUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

import java.io.File;

public class PublishContentVideoView extends RoundFrameLayout implements IContentView {
    private EpetImageView mFaceView;
    /**
     * Created in each constructor before init, so it is set for the whole life of the view.
     */
    private final PublishContentVideoBean mVideoBean;
    private ContentDeleteListener mContentDeleteListener;
    private String mPicPath;
    public PublishContentVideoView(Context context) {
        super(context);
        mVideoBean = new PublishContentVideoBean();
        init(context);
    }

    public PublishContentVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoBean = new PublishContentVideoBean();
        init(context);
    }

    public PublishContentVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoBean = new PublishContentVideoBean();
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.publish_view_content_video_layout, this, true);
        // These are LinearLayout params, which setVideoLayoutSize later casts back: 15dp margins
        // at the left, right and bottom, and a 5dp corner radius.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int padding = ScreenUtils.dip2px(context, 15f);
        setRadius(ScreenUtils.dip2px(context, 5f));
        params.leftMargin = padding;
        params.rightMargin = padding;
        params.bottomMargin = padding;
        setLayoutParams(params);

        mFaceView = findViewById(R.id.video_face);
        EpetImageView startBtn = findViewById(R.id.start_btn);
        EpetImageView delBtn = findViewById(R.id.del_btn);

        // The delete button uses a lambda because deleteVideo takes no View, so the popup can
        // reuse it as its delete callback.
        delBtn.setOnClickListener(view -> deleteVideo());
        startBtn.setOnClickListener(this::lookVideo);
    }


    @Override
    public void notifyFormData(Object data) {
        if (!(data instanceof VideoBean)){
            return;
        }
        VideoBean videoBean = (VideoBean) data;
        String videoPath = videoBean.getVideoPath();
        mVideoBean.setVideoPath(videoPath);
        mVideoBean.setVideoId(videoBean.getVideoId());

        // The cover is loaded straight from the video file's path, not from the frame saved later.
        mFaceView.setImagePath(videoPath);

        setVideoLayoutSize(videoPath);
    }

    public void lookVideo(View view) {
        String videoPath = mVideoBean.getVideoPath();
        // Nothing plays before notifyFormData has set a path.
        if (TextUtils.isEmpty(videoPath)){
            return;
        }
        LookVideoPopup videoPopup = new LookVideoPopup(getContext());
        videoPopup.setOnClickDeleteListener(this::deleteVideo);
        videoPopup.playVideo(videoPath);
        videoPopup.show();
    }

    private void deleteVideo() {
        // Without a listener, nothing is cleared, not even the cached frame file.
        if (mContentDeleteListener == null) {
            return;
        }
        mVideoBean.clearData();
        mContentDeleteListener.deleteAll("album");
        // The cached frame file is deleted after the listener has been told, and the path is then
        // dropped.
        FileUtils.deleteFileByPath(mPicPath);
        mPicPath = null;
    }

    // 设置视频封面的宽高
    private void setVideoLayoutSize(String videoPath) {
        // Reads the video's metadata, saves its first frame to the cache, and sets the view's
        // width and height to match the video's aspect ratio.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int widthPixels;
        try{
            mmr.setDataSource(videoPath);
            // Takes the sync frame closest to time 0 as the cover.
            Bitmap bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            mPicPath = createVidePicPath(videoPath);
            BitmapUtils.saveImage2Jpg(BaseApplication.getContext(), bitmap, mPicPath);

            String widthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A rotation of "90" or "270" swaps width and height so the size matches the video as shown.
            boolean isRot = "90".equals(rotation) || "270".equals(rotation);
            if (!TextUtils.isEmpty(widthStr)
                    && !TextUtils.isEmpty(heightStr)){
                // A 1920 x 1080 video rotated by 90 becomes 1080 wide and 1920 high; a rate of
                // 1.78 on a 1080-pixel screen gives 360 x 640 pixels.
                int width = Integer.parseInt(isRot ? heightStr : widthStr);
                int height = Integer.parseInt(isRot ? widthStr : heightStr);
                float rate = CalculationUtils.divide(height, width, 2);
                int deviceWidth = EpetService.getDeviceService().getScreenWidth();
                // Landscape and square videos get half the screen width and portrait videos a
                // third, with the height set by the rate.
                if (width >= height){
                    widthPixels = deviceWidth/2;
                }else {
                    widthPixels = deviceWidth/3;
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                params.width = widthPixels;
                params.height = (int) (widthPixels * rate);
                setLayoutParams(params);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // release has its own try so that an error while releasing cannot escape from finally.
            try {
                mmr.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object getContent() {
        return getVideoPath();
    }

    @Override
    public String getContentType() {
        return "video";
    }

    @Override
    public String requestValue() {
        if (mVideoBean == null){
            return null;
        }
        // Returns the id copied in by notifyFormData.
        return mVideoBean.getVideoId();
    }

    public String getVideoPath(){
        if (mVideoBean == null){
            return null;
        }
        return mVideoBean.getVideoPath();
    }

    /**
     * 看创建视频封面的路径
     * @param  videoPath      视频路径
     * @return 视频封面的路径
     */
    private String createVidePicPath(String videoPath){
        // The cache file name is built from AESUtils.encrypt of the video file's name, not of its
        // full path.
        String fileName = String.format("EPET_VIDEO_%s.jpg", AESUtils.encrypt(new File(videoPath).getName()));
        String appCache = SystemConfig.getApplicationCacheDir();
        // Creates the cache directory first, because saveImage2Jpg writes to this path.
        FileUtils.mkdirs(appCache);
        return String.format("%s/%s", appCache, fileName);
    }

    public void setContentDeleteListener(ContentDeleteListener contentDeleteListener) {
        mContentDeleteListener = contentDeleteListener;
    }
}
