/*
 * A two-option toggle between the dynamic publish mode and the image upload mode, with a
 * background image that slides under the chosen option. init inflates the layout, sets a default
 * size and background, finds both option views and registers this view as their click listener.
 * onClick maps the clicked id to a mode, and switchModel stores it in mCurrentModel, slides the
 * tab with moveTab and then notifies the listener. The mode starts as MODEL_TYPE_DYNAMIC, and
 * tapping the option that is already selected changes nothing.
 */
package com.allavio.mall.content.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

/**
 * 切换发布模式
 */
public class PublishModeSwitchView extends FrameLayout implements View.OnClickListener {

    //普通动态发布模式
    public final static int MODEL_TYPE_DYNAMIC = 1;
    //图片上传发布模式
    public final static int MODEL_TYPE_UPLOAD_IMAGE = 2;

    //滑动tab背景
    private EpetImageView mTabBackGround;

    //发布普通动态
    private LinearLayout mPublishDynamic;

    //上传图片发布
    private LinearLayout mUploadImage;

    //记录当前选中N栏
    private int mCurrentModel = MODEL_TYPE_DYNAMIC;
    /**
     * Optional listener, called only when the mode really changes.
     */
    private CirclePublicModelSwitchListener switchListener;


    public PublishModeSwitchView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishModeSwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishModeSwitchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_model_switch_layout, this, true);
        //设置默认样式
        setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dip2px(context,170), ScreenUtils.dip2px(context,25)));
        setBackground(ContextCompat.getDrawable(context,R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_30dp));
        //设置左右padding
        int dp = ScreenUtils.dip2px(context,0.5f);
        setPadding(dp,0,dp,0);

        //初始化控件
        mTabBackGround = findViewById(R.id.content_model_tab_bg);
        mPublishDynamic = findViewById(R.id.content_publish_dynamic);
        mUploadImage = findViewById(R.id.content_upload_image);
        initEvent();
    }

    private void initEvent() {
        mPublishDynamic.setOnClickListener(this);
        mUploadImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.content_publish_dynamic) {
            switchModel(MODEL_TYPE_DYNAMIC);
        } else if (id == R.id.content_upload_image) {
            switchModel(MODEL_TYPE_UPLOAD_IMAGE);
        }
    }

    /**
     * 切换模式
     * @param pageModel 当前页面模式
     */
    private void switchModel(int pageModel) {
        // Makes repeated taps on the current option a no-op, with no animation and no callback.
        if (mCurrentModel != pageModel) {
            mCurrentModel = pageModel;
            moveTab(pageModel);
            // The mode and the tab position are already updated at this point, so a missing
            // listener only skips the notification.
            if(switchListener==null)return;
            switchListener.switchCirclePublishModel(mCurrentModel);
        }
    }

    /**
     * 滑动背景
     * @param pageMode 页面模式
     */
    private void moveTab(int pageMode){
        // The distance the tab travels is the container width minus the tab width; for example, a
        // 340px container and a 170px tab give 170px.
        int width = getWidth()-mTabBackGround.getWidth();
        // Animates translationX from 0 to width when moving to upload, and from width to 0 when
        // moving to dynamic, so the tab rests at the left for dynamic and at the right for upload.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTabBackGround
                ,"TranslationX"
                ,pageMode==MODEL_TYPE_UPLOAD_IMAGE?0:width
                ,pageMode==MODEL_TYPE_UPLOAD_IMAGE?width:0);
        AnimatorSet set = new AnimatorSet();
        //绑定动画
        set.playTogether(animator);
        //执行动画
        set.start();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setSwitchListener(CirclePublicModelSwitchListener listener){
        this.switchListener = listener;
    }

    /**
     * Returns MODEL_TYPE_DYNAMIC or MODEL_TYPE_UPLOAD_IMAGE, whichever was selected last.
     */
    public int getCurrentModel(){
        return mCurrentModel;
    }

    /**
     * Callback that receives the new mode as one of the MODEL_TYPE_ constants.
     */
    public interface CirclePublicModelSwitchListener{
        void switchCirclePublishModel(int model);
    }
}
