/*
 * Renders a circle video in one of two modes, each of which clears the frame and inflates its own
 * layout. loadCircleVideoView shows a static cover image sized by the cover's size mode.
 * loadDetailVideo builds an inline player whose aspect ratio comes from the cover and starts
 * playback through startVideo. startVideo falls back to a locally stored path looked up by aid
 * when the link or cover is missing, sets the cover as the player thumbnail and starts playing.
 * The crop and rounded-border transformations are built once at construction and reused for every
 * cover load, and the player is released when the view leaves the window.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sytera.android.database.helper.CircleHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Video;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.autosize.AutoSizeFragment;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;
import com.shuyu.videoplayer.listener.GSYSampleCallBack;
import com.shuyu.videoplayer.video.SimpleGSYVideoPlayer;

public class CircleTemplateView1001Video extends FrameLayout {

    /**
     * 高圈子模板中 图片 布局的高
     */
    private float verticalImageHeight = 380F;

    /**
     * 横图 布局右边的距离
     */
    private float horizontalImageMarginEnd = 140F;


    /**
     * Parent of the cover image; its end padding is what narrows landscape covers in measureSize.
     */
    private ConstraintLayout imageGroupView;
    private EpetImageView videoFaceImageView;//用于显示播放器外层样式的图片
    private CenterCrop centerCrop;//图片居中裁剪
    private RadiusBorderTransformation transformation; //边框和圆角
    //播放器相关变量
    private SimpleGSYVideoPlayer videoPlayer;

    public CircleTemplateView1001Video(Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView1001Video(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView1001Video(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        centerCrop = new CenterCrop();
        // Corner radius of 5dp, converted to pixels once for this context.
        transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 5));
    }

    /**
     * 加载初始化样式
     *
     * @param templateBean 圈子模板1001 视频数据
     */
    public void loadCircleVideoView(CircleTemplate1001Video templateBean) {
        // Clears the detail player layout or an earlier cover, so repeated calls do not stack
        // inflated layouts.
        super.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_video_layout, this, true);
        imageGroupView = findViewById(R.id.content_circle_template_1001_video_group);
        videoFaceImageView = findViewById(R.id.content_circle_template_1001_video);
        // The transformations are set on the cover view before the image is assigned below.
        videoFaceImageView.configTransformations(centerCrop, transformation);
        // These values are in pixels from the dimension resources and are read again each time the
        // cover layout is built.
        verticalImageHeight = getResources().getDimension(R.dimen.content_circle_image_height);
        horizontalImageMarginEnd = getResources().getDimension(R.dimen.content_circle_image_margin_end);
        // templateBean.getPic() must be non-null here, because measureSize reads its size mode
        // without a null check.
        measureSize(templateBean.getPic());
        videoFaceImageView.setImageBean(templateBean.getPic());
    }

    /**
     * 根据官方提供的类型，来计算图片显示的含义
     *
     * @param bean 封面图片参数判断
     */
    private void measureSize(ImageBean bean) {
        // Mode 2 gets no padding and a fixed pixel height; mode 3 and any other value share the
        // same result, end padding of horizontalImageMarginEnd and full width. The (int) casts
        // truncate, e.g. 140.6 px becomes 140.
        if (bean.getSizeMode() == 2) { //竖排的样式
            imageGroupView.setPadding(0, 0, 0, 0);
            videoFaceImageView.fixedHeight((int) verticalImageHeight);
        } else if (bean.getSizeMode() == 3) {//横排的样式
            imageGroupView.setPadding(0, 0, (int) horizontalImageMarginEnd, 0);
            videoFaceImageView.fixedWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        } else {//其他类型 取值 不在官方定义的范围内
            imageGroupView.setPadding(0, 0, (int) horizontalImageMarginEnd, 0);
            videoFaceImageView.fixedWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 设置视频封面点击
     *
     * @param onclickListener 监听
     */
    public void setOnClickCircleVideoListener(OnClickListener onclickListener) {
        // videoFaceImageView is null until loadCircleVideoView has run, and in that case the
        // listener is dropped without effect.
        if (videoFaceImageView != null) {
            videoFaceImageView.setOnClickListener(onclickListener);
        }
    }
    //******************************这里是 视频详情使用的播放器********************************

    /**
     * 加载详情播放器布局
     *
     * @param templateBean 封面图片参数判断
     */
    public void loadDetailVideo(CircleTemplate1001Video templateBean) {
        //创建布局
        super.removeAllViews();
        // Clearing first means a view switched from cover mode to detail mode holds only the
        // player layout.
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_video_detail_layout, this, true);

        final ProgressBar bufferView = findViewById(R.id.content_circle_template_1001_video_player_progress);

        //首先根据官方定的宽高比例 设置布局 适配播放器
        AutoSizeFragment autoSizeFragment = findViewById(R.id.content_circle_template_1001_video_player_layout);
        ImageBean imageBean = templateBean.getPic();
        // With no cover or an empty cover, the player area defaults to a 3:2 ratio; otherwise the
        // cover's width and height set it, e.g. 1080 by 1920 gives a portrait box.
        if (imageBean == null || imageBean.isEmpty()) {
            autoSizeFragment.setSizeScale(3, 2);
        } else {
            autoSizeFragment.setSizeScale(imageBean.getWidth(), imageBean.getHeight());
        }

        videoPlayer = findViewById(R.id.content_circle_template_1001_video_player);
        videoPlayer.setPlayPosition(0);
        // Looping makes the detail video restart when it reaches its end.
        videoPlayer.setLooping(true);
        // While preparing, the progress bar shows and the player is hidden; once prepared the two
        // swap, so a spinner is shown instead of an empty player.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                bufferView.setVisibility(VISIBLE);
                videoPlayer.setVisibility(INVISIBLE);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                bufferView.setVisibility(INVISIBLE);
                videoPlayer.setVisibility(VISIBLE);
            }
        });
        // startVideo depends on videoPlayer having been assigned just above; if called before
        // that, it returns without doing anything.
        startVideo(templateBean);


    }

    public void startVideo(CircleTemplate1001Video videoBean) {
        // Returns early before loadDetailVideo has created the player, or when the bean is null.
        if (videoPlayer == null || videoBean == null) {
            return;
        }
        String videoUrl = videoBean.getLink();
        ImageBean pic = videoBean.getPic();
        //数据兜底 有可能本地 视频没有删除 家数据显示了 所以本地寻找
        if (TextUtils.isEmpty(videoUrl) || pic == null || pic.isEmpty()) {
            // The local lookup runs when the link is empty or the cover is missing or empty, and
            // it replaces the URL only if a path is found, so a present link can be swapped for a
            // local path when only the cover is missing.
            String nativePath = getNativeVideoPath(videoBean.getAid());
            if (!TextUtils.isEmpty(nativePath)) {
                videoUrl = nativePath;
            }
        }
        // The cover URL comes from the bean's pic, not from the local lookup.
        String videoCoverUrl = pic == null ? null : pic.getUrl();

        // A null or empty URL is passed as an empty string, with an empty title.
        videoPlayer.setUp(TextUtils.isEmpty(videoUrl) ? "" : videoUrl, true, "");
        //设置视频的封面图片
        if (!TextUtils.isEmpty(videoCoverUrl)) {
            // This local ImageView shadows the field of the same name and is built fresh on each
            // call; Glide loads the cover into it and the player uses it as its thumbnail, so the
            // cover view from loadCircleVideoView is not touched.
            ImageView videoFaceImageView = new ImageView(getContext());
            Glide.with(getContext()).load(videoCoverUrl).into(videoFaceImageView);
            videoPlayer.setThumbImageView(videoFaceImageView);
        }

        //开始播放
        videoPlayer.startPlayLogic();


    }

    /**
     * 离开窗口时释放播放器
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the player on every detach, whether or not it ever started playing.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }


    /**
     * 获取本地的视频地址
     * @param aid 视频ID
     */
    private String getNativeVideoPath(String aid) {
        // Looks up a stored path for aid through the database helper, using the application
        // context; startVideo treats an empty result as no local copy.
        return CircleHelper.queryVideoPath(BaseApplication.getContext(), aid);
    }
}
