/*
 * Plays a post's video inline, looping, in a frame sized to the cover's aspect ratio. initViews
 * inflates the player and registers a callback that swaps a progress bar with the player while the
 * video prepares. bindData sizes the frame and calls startVideo, which picks the source, adds a
 * cover thumbnail and starts playback, and the player is released when the view leaves the window.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytera.android.database.helper.CircleHelper;
import com.bumptech.glide.Glide;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Video;
import com.allavio.widget.autosize.AutoSizeFragment;
import com.shuyu.videoplayer.listener.GSYSampleCallBack;
import com.shuyu.videoplayer.video.SimpleGSYVideoPlayer;

public class CircleTemplateView1001Video2 extends FrameLayout {
    private AutoSizeFragment frameLayout;
    private SimpleGSYVideoPlayer videoPlayer;
    private ProgressBar progressBar;

    public CircleTemplateView1001Video2(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView1001Video2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView1001Video2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_video_2_layout,  this, true);
        progressBar = findViewById(R.id.content_ct_1001_video_player_2_progress);
        frameLayout = findViewById(R.id.content_ct_1001_video_2_player_layout);
        videoPlayer = findViewById(R.id.content_ct_1001_video_2_player);
        //设置播放焦点在0
        videoPlayer.setPlayPosition(0);
        //设置循环播放
        videoPlayer.setLooping(true);

        // While preparing, the progress bar shows and the player is hidden; once prepared they
        // swap back.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                progressBar.setVisibility(VISIBLE);
                videoPlayer.setVisibility(INVISIBLE);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                progressBar.setVisibility(INVISIBLE);
                videoPlayer.setVisibility(VISIBLE);
            }
        });
    }

    public void bindData(CircleTemplate1001Video video) {
        ImageBean image = video.getPic();
        if (image == null || image.isEmpty()) {
            // With no usable cover the frame falls back to a 3:2 scale; otherwise it follows the
            // cover, so a 1080 by 1920 cover gives a tall 9:16 frame.
            frameLayout.setSizeScale(3, 2);
        } else {
            frameLayout.setSizeScale(image.getWidth(), image.getHeight());
        }
        startVideo(video);
    }

    public void startVideo(CircleTemplate1001Video video) {
        // A null player or a null video returns without playing anything.
        if (videoPlayer == null || video == null) return;
        String link = video.getLink();
        ImageBean pic = video.getPic();

        // If the link or the cover is missing, a locally stored path for the aid, when there is
        // one, replaces the link.
        if (TextUtils.isEmpty(link) || pic == null || pic.isEmpty()) {
            String path = getNativeVideoPath(video.getAid());
            if (!TextUtils.isEmpty(path)) {
                link = path;
            }
        }
        // With neither a link nor a stored path, nothing is set up or started.
        if (TextUtils.isEmpty(link)) return;

        videoPlayer.setUp(link, true, "");
        //增加封面
        String url = pic != null ? pic.getUrl() : null;
        if (!TextUtils.isEmpty(url)) {
            ImageView imageView = new ImageView(getContext());
            Glide.with(getContext()).load(url).into(imageView);
            videoPlayer.setThumbImageView(imageView);
        }

        // Playback starts on every call, so each bindData restarts the video.
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is released when the view is detached from the window, and a later bind runs
        // startVideo again, which sets the source up anew.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    private String getNativeVideoPath(String aid) {
        // Asks CircleHelper for a stored video path for this aid, using the application context
        // rather than this view's context.
        return CircleHelper.queryVideoPath(BaseApplication.getContext(), aid);
    }
}
