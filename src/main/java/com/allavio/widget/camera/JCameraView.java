/*
 * Builds a camera screen in code from a preview surface, a back label, a tip line and a round
 * capture button. The back camera opens when the surface is created, or on onResume once a surface
 * exists, and is released on onPause or when the surface goes. A tap on the button takes a JPEG
 * photo; a long press starts a MediaRecorder on the unlocked camera, and lifting or cancelling the
 * touch stops it. Results reach the JCameraListener as a decoded bitmap, or as a file path with a
 * still from the video.
 */
package com.allavio.widget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allavio.widget.camera.listener.ClickListener;
import com.allavio.widget.camera.listener.JCameraListener;

import java.io.File;

/**
 * A camera screen: the back camera's picture fills the view; a tap on the round button takes a
 * photo, holding it records a video until it is let go. Which of the two the button does is set
 * by {@link #setFeatures(int)}.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Features: the button only takes photos.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    /**
     * Features: the button only records videos.
     */
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;

    private final SurfaceView surfaceView;
    private final TextView tipView;
    /**
     * Set only while the preview surface exists; onResume checks it to decide whether the camera
     * can be opened yet.
     */
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * Path of the current recording, set when recording starts and read when it stops.
     */
    private String videoPath;
    private String saveVideoPath;
    private int mediaQuality;
    /**
     * Starts at 0, which matches neither constant, so both photos and videos are allowed.
     */
    private int features;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView backView = new TextView(context);
        backView.setText("返回");
        backView.setTextColor(Color.WHITE);
        backView.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), (int) (16 * density));
        backView.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        tipParams.bottomMargin = (int) (124 * density);
        addView(tipView, tipParams);

        View captureButton = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        captureButton.setBackground(circle);
        // When the long-click handler returns true the release is not also taken as a click; when
        // recording is refused, the release still counts as a tap and takes a photo.
        captureButton.setOnClickListener(v -> takePicture());
        captureButton.setOnLongClickListener(v -> startRecord());
        // Returns false so the button's own click and long-click handling still gets each event. A
        // plain tap also reaches stopRecord, which does nothing when no recording is running.
        captureButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecord();
            }
            return false;
        });
        LayoutParams buttonParams = new LayoutParams((int) (72 * density), (int) (72 * density), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        buttonParams.bottomMargin = (int) (40 * density);
        addView(captureButton, buttonParams);
    }

    /**
     * @param saveVideoPath the folder the videos are written to
     */
    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    /**
     * @param mediaQuality the video's bit rate, in bits per second
     */
    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    /**
     * @param features BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER, or any other value
     *                 for both
     */
    public void setFeatures(int features) {
        this.features = features;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * Before the surface exists nothing opens here; surfaceCreated opens the camera later.
     */
    public void onResume() {
        if (surfaceHolder != null) {
            openCamera();
        }
    }

    public void onPause() {
        // Recording is stopped first, so the recorder is released and the camera locked again
        // before the camera itself is released.
        stopRecord();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        releaseCamera();
    }

    private void openCamera() {
        // Both surfaceCreated and onResume call this, so an open camera is left as it is.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Turns the preview by 90 degrees, the same turn given to recorded videos as their
            // orientation hint.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            // No camera, or another app holds it: the screen stays black.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void takePicture() {
        if (camera == null || features == BUTTON_STATE_ONLY_RECORDER) {
            return;
        }
        camera.takePicture(null, null, (data, takenBy) -> {
            // The camera may have been released before the photo arrives, so the preview is
            // restarted only if it is still held.
            if (camera != null) {
                camera.startPreview();
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (jCameraListener != null) {
                jCameraListener.captureSuccess(bitmap);
            }
        });
    }

    private boolean startRecord() {
        if (camera == null || features == BUTTON_STATE_ONLY_CAPTURE || mediaRecorder != null) {
            return false;
        }
        // Each video gets its own file in the save folder, named by the current time in
        // milliseconds.
        videoPath = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4").getPath();
        mediaRecorder = new MediaRecorder();
        try {
            // The camera is unlocked so the recorder can use it; it must be locked again however
            // recording ends.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs its sources before the output format, and the format before the
            // encoders, the output file and prepare().
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncodingBitRate(mediaQuality);
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (Exception e) {
            // On failure the recorder is dropped and the camera locked again, so the preview and
            // photos keep working. Returning false leaves the long press unconsumed.
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
            return false;
        }
    }

    private void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        boolean recorded;
        try {
            mediaRecorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            // Let go too soon: nothing was recorded.
            recorded = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // Gives the camera back to this view after recording, so later photos and recordings can
        // use it.
        camera.lock();
        if (recorded && jCameraListener != null) {
            // Only a video that stopped without error is reported, together with a still read back
            // from the saved file.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap firstFrame = retriever.getFrameAtTime();
            // An exception while releasing the retriever is ignored, so the listener still gets
            // the video.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            jCameraListener.recordSuccess(videoPath, firstFrame);
        }
    }
}
