/*
 * Shows a picture over a background image, with an optional rank and score strip, a video icon and
 * a picture-count badge. initViews inflates the layout returned by getLayoutRes and keeps every
 * child in a field. Because initViews is protected and runs from the constructors, a subclass can
 * supply another layout, but that layout must contain all the same ids. After construction the
 * setters are independent, can be called in any order, and each changes only its own part of the
 * view.
 */
package com.allavio.bone.index.index202203.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.index.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;

/**
 * 显示图片及排名、评分的视图
 */
public class TopicCircleView extends FrameLayout {
    //图片背景
    private EpetImageView    bgView;
    //图片
    private EpetImageView    pictureView;
    //下部排名布局
    private LinearLayout rankLayoutView;
    //排名
    private LastSpacingTextView rankView;
    //评分
    private LastSpacingTextView scoreView;
    //视频图标
    private EpetImageView    videoIconView;
    /**
     * Container and text for the picture count; showPictureNum shows and hides them together.
     */
    private FrameLayout      pictureNumLayout;
    private EpetTextView     pictureNumView;

    public TopicCircleView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public TopicCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopicCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called during construction, so an override runs before any subclass field initializers and
     * must not rely on them.
     */
    @LayoutRes
    protected int getLayoutRes(){
        return R.layout.index_topic_circle_view_layout;
    }

    protected void initViews(Context context) {
        //通过xml配置加载布局
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        //图片背景
        bgView                  = findViewById(R.id.index_topic_view_bg);
        pictureView             = findViewById(R.id.index_topic_view_picture);
        rankLayoutView          = findViewById(R.id.index_topic_view_rank_layout);
        rankView                = findViewById(R.id.index_topic_view_rank);
        scoreView               = findViewById(R.id.index_topic_view_score);
        videoIconView           = findViewById(R.id.index_topic_view_video_icon);
        pictureNumLayout        = findViewById(R.id.index_topic_view_picture_num_layout);
        pictureNumView          = findViewById(R.id.index_topic_view_picture_num);
    }

    public void setBgImage(ImageBean bgImage){
        bgView.setImageBean(bgImage);
    }

    public void setPicture(ImageBean picture){
        pictureView.setImageBean(picture);
    }

    /**
     * Both sizes are in sp; for example, setRankTextSize(12, 10) gives 12sp rank text and 10sp
     * score text.
     */
    public void setRankTextSize(float rankSize, float scoreSize){
        rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, rankSize);
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scoreSize);
    }

    /**
     * The strip is hidden only when both strings are null or empty. If either one has text, both
     * text views are shown, so a rank with no score still shows the score view.
     */
    public void setRank(String rank, String score){
        if(TextUtils.isEmpty(rank) && TextUtils.isEmpty(score)){
            rankLayoutView.setVisibility(GONE);
            rankView.setVisibility(GONE);
            scoreView.setVisibility(GONE);
        }else{
            rankLayoutView.setVisibility(VISIBLE);
            rankView.setVisibility(VISIBLE);
            scoreView.setVisibility(VISIBLE);
            rankView.setTextContent(rank);
            scoreView.setTextContent(score);
        }
    }
    //设置是否显示视频图标
    public void showVideoIcon(boolean show){
        videoIconView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The count is written only when show is true; for example, showPictureNum(true, 5) displays
     * "5". Hiding leaves the old text in place.
     */
    public void showPictureNum(boolean show, int pictureNumment){
        if(show){
            pictureNumLayout.setVisibility(VISIBLE);
            pictureNumView.setVisibility(VISIBLE);
            pictureNumView.setText(String.valueOf(pictureNumment));
        }else{
            pictureNumLayout.setVisibility(GONE);
            pictureNumView.setVisibility(GONE);
        }
    }

}
