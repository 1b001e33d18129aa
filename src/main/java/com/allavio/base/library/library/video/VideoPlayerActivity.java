/*
 * Full-screen activity that plays a looping video from a URL passed in its launch intent, shows a
 * cover image until the player reports it is prepared, and lets a long press save the video to
 * public storage. The static launchers pack the URL, cover URL and optional JSON params into
 * extras, and onCreate reads them back to wire up the player, its callbacks and the download
 * receiver. Saving runs in two steps. saveVideo2Local starts a download and records its id and
 * file name in fields. The receiver later matches that id and copies the finished file into the
 * movies folder under the same name.
 */
package com.allavio.base.library.library.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.allavio.base.library.R;
import com.allavio.base.library.library.download.DownLoadBuilder;
import com.allavio.base.library.library.download.DownLoadHelper;
import com.allavio.base.library.library.download.core.DownLoadBroadcastReceiver;
import com.allavio.permiss.EasyPermissions;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.helper.statusbar.StatusBarHelper;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.file.MediaUtils;
import com.allavio.widget.util.ScreenUtils;
import com.shuyu.videoplayer.listener.GSYSampleCallBack;
import com.shuyu.videoplayer.utils.OrientationUtils;
import com.shuyu.videoplayer.video.SimpleGSYVideoPlayer;

import java.io.File;

/**
 * @desc VideoPlayerActivity
 */
public class VideoPlayerActivity extends Activity {

    private SimpleGSYVideoPlayer videoPlayer;

    private OrientationUtils orientationUtils;

    private ProgressBar progressBar;

    private ImageView faceView;

    private StatusBarHelper mStatusBarHelper;

    /**
     * Required: onCreate finishes the activity when the "url" extra is empty.
     */
    private String mVideoUrl;

    private String mVideoFaceUrl;

    /**
     * Parsed from the "params" extra; only its "width" and "height" keys are read, to size the
     * cover view.
     */
    private JSONObject mParamsObject;

    //下载广播
    private DownLoadBroadcastReceiver broadcastReceiver;
    //下载任务id
    private long downLoadId;
    //文件的后缀名
    private String suffixName;
    //文件名称
    private String mFileName;

    /**
     * 打开播放视频
     *
     * @param videoUrl 视频路径
     */
    public static void goVideoPlayer(Context mContext, String videoUrl, String face) {
        // A null context or empty URL makes the call a no-op rather than opening a player that
        // onCreate would close at once.
        if (mContext == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }

        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("face_url", face);
        mContext.startActivity(intent);
    }


    /**
     * 打开播放视频
     *
     * @param videoUrl 视频路径
     */
    public static void goVideoPlayer(Context mContext, String videoUrl, String face, JSONObject params) {
        if (mContext == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }

        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("face_url", face);
        // The params travel as a JSON string extra and are left out when null or empty, so
        // onCreate skips parsing.
        if (params != null && !params.isEmpty()) {
            intent.putExtra("params", params.toString());
        }
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent == null) {
            super.finish();
            return;
        }

        mVideoUrl = intent.getStringExtra("url");
        mVideoFaceUrl = intent.getStringExtra("face_url");
        final String paramsString = intent.getStringExtra("params");
        log(String.format("VideoPlayerActivity播放视频：视频地址=%s,封面地址=%s,其他参数=%s", mVideoUrl, mVideoFaceUrl, paramsString));
        // Finishing here, before setContentView, means no views or receiver are set up for this
        // instance.
        if (TextUtils.isEmpty(mVideoUrl)) {
            super.finish();
            return;
        }

        //其他参数
        if (!TextUtils.isEmpty(paramsString)) {
            mParamsObject = JSON.parseObject(paramsString);
        }

        mStatusBarHelper = new StatusBarHelper(this);
        // Applied before setContentView so the layout is inflated into the full-screen window.
        mStatusBarHelper.setScreenFullStatusBar(this);

        setContentView(R.layout.base_library_video_player_layout);

        faceView = findViewById(R.id.base_library_video_face_view);
        progressBar = findViewById(R.id.base_library_video_player_progress);
        videoPlayer = findViewById(R.id.base_library_video_player);
        videoPlayer.setLooping(true);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setIsTouchWigetFull(false);
        videoPlayer.setHideKey(false);
        //设置视频播放的回调
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                //开始缓冲
                progressBar.setVisibility(View.VISIBLE);
                faceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //加载成功
                progressBar.setVisibility(View.GONE);
                faceView.setVisibility(View.GONE);
            }
        });

        //加载视频封面图
        loadVideoFace();

        //设置视频地址
        videoPlayer.setUp(mVideoUrl, true, "");

        //设置返回按钮
        if (videoPlayer.getBackButton() != null) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        }

        // Tapping the cover leaves through onBackPressed, which first turns a back press into a
        // fullscreen-button click when the orientation helper reports screen type 0.
        videoPlayer.setOnClickCoverListener(view -> {
            onBackPressed();
        });

        //长按视频弹出保存弹窗
        videoPlayer.setOnLongClickCoverListener(view -> {
            showMenuDialog();
            return true;
        });

        if (videoPlayer.getFullscreenButton() != null) {
            videoPlayer.getFullscreenButton().setOnClickListener(view -> {
                // orientationUtils is only assigned further down in onCreate, so the null check
                // covers that gap.
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick(VideoPlayerActivity.this);
                }
            });
        }

        orientationUtils = new OrientationUtils(this, videoPlayer);
        //开始播放
        videoPlayer.startPlayLogic();

        //准备下载
        initDownLoadBroadcast();
    }

    private void loadVideoFace() {

        if (mParamsObject != null) {
            // The cover height is scaled to the screen width while keeping the params' aspect
            // ratio. For example, width 1080 and height 1920 on a 720 px wide screen give 720 *
            // 1920 / 1080 = 1280 px. Missing keys read as 0, so the guard leaves the layout height
            // unchanged.
            final float width = mParamsObject.getFloatValue("width");
            final float height = mParamsObject.getFloatValue("height");
            if (width > 0 && height > 0) {
                final int screenWidth = ScreenUtils.getScreenWidth(this);
                faceView.getLayoutParams().height = (int) (screenWidth * height / width);
            }
        }

        if (!TextUtils.isEmpty(mVideoFaceUrl)) {
            // Two targets load the same URL: one becomes the player's own thumbnail view, the
            // other fills faceView, the overlay that the prepare callbacks show and hide.
            AppCompatImageView thumbView = new AppCompatImageView(this);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(mVideoFaceUrl).into(thumbView);
            if (videoPlayer != null) {
                videoPlayer.setThumbImageView(thumbView);
            }

            Glide.with(this).load(mVideoFaceUrl).into(faceView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, drops the download receiver and stops orientation listening so none
        // of them outlive the activity.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        DownLoadHelper.unRegisterReceiver(this, broadcastReceiver);

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {

        // When the orientation helper reports screen type 0 and a fullscreen button exists, the
        // back press becomes a fullscreen-button click and the activity stays open.
        if (orientationUtils.getScreenType() == 0 && videoPlayer.getFullscreenButton() != null) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }

        if (videoPlayer != null) {
            // Detaches the callbacks so prepare events arriving during teardown no longer toggle
            // the spinner and cover.
            videoPlayer.setVideoAllCallBack(null);
        }
        if (mStatusBarHelper != null) {
            mStatusBarHelper.onDestroy();
            mStatusBarHelper = null;
        }
        super.onBackPressed();


        // Called after super.onBackPressed so the library's enter and exit animations replace the
        // default transition for this finish.
        overridePendingTransition(R.anim.base_library_anim_video_activity_enter, R.anim.base_library_anim_video_activity_out);

    }

    //下载

    private void initDownLoadBroadcast() {

        broadcastReceiver = new DownLoadBroadcastReceiver();
        broadcastReceiver.setOnDownLoadListener2((downloadId, uri, filePath, extra) -> {
            if (downLoadId == downloadId) {
                //下载成功，进行复制文件
                File srcFile = new File(filePath);
                // The file is copied into the public movies folder, then a media scan is requested
                // so gallery apps list it.
                String destPath = createVideoPath();
                FileUtils.copyFile(srcFile, destPath);
                FileUtils.sendBroadcastScanFile(VideoPlayerActivity.this, destPath);
                Toast.makeText(VideoPlayerActivity.this, "保存成功：" + destPath, Toast.LENGTH_SHORT).show();
            }
        });

        // Unlike the success listener, this one compares no ids, so any failure the receiver
        // reports shows the toast.
        broadcastReceiver.setOnDownLoadErrorListener((id, msg) -> Toast.makeText(VideoPlayerActivity.this, "保存失败！", Toast.LENGTH_SHORT).show());

        DownLoadHelper.registerReceiver(this, broadcastReceiver);
    }


    //显示保存弹框

    protected void showMenuDialog() {
        String[] itemNames = {"保存到相册"};
        //创建弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(itemNames, (dialog, which) -> {
            dialog.dismiss();
            // The menu has a single item, at index 0.
            if (which == 0) {
                saveVideo2Local();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }


    private void saveVideo2Local() {
        final String[] permission = Android13Helper.getExternalPermission();
        boolean granted = EasyPermissions.hasPermissions(this, permission);
        // Without permission only the request is made; nothing in this class retries the save
        // after it is granted, so the user must long-press and choose save again.
        if (granted) {
            //有权限，直接保存
            suffixName = MediaUtils.getFileSuffix(mVideoUrl);
            // The name is the current millisecond time plus the URL's suffix, e.g. 12345 and mp4
            // give 12345.mp4. Both fields must be set before the completion broadcast arrives,
            // because the receiver reads them.
            mFileName = String.format("%s.%s", System.currentTimeMillis(), suffixName);
            // The returned id lets the receiver recognise this download. A second save overwrites
            // the id and the file name, so only the latest download is copied.
            downLoadId = new DownLoadBuilder().setUrl(mVideoUrl)
                    .setNoticeTitle("小象乐园视频")
                    .setNoticeDescribe("正在下载 ...")
                    .setFolderName("bone")
                    .setFileName(mFileName)
                    .setPublic(true)
                    .downLoad(VideoPlayerActivity.this);
        } else {
            //无权限，去申请
            EasyPermissions.requestPermissions(this,
                    "请允许小象乐园访问你的文件权限!",
                    0, permission);
        }
    }


    //创建视频保存路径
    protected String createVideoPath() {
        // Creates the public movies directory if it is absent and appends mFileName; it is called
        // only from the success callback.
        String tempPath = FileUtils.getPublicFilePath(this, Environment.DIRECTORY_MOVIES);
        FileUtils.mkdirs(tempPath);
        return String.format("%s/%s", tempPath, mFileName);
    }


    /**
     * The body is empty, so the formatted text passed in from onCreate produces no output.
     */
    private void log(String text) {
    }

}
