/*
 * A two-segment toggle for choosing a publishing mode. The current mode is held in mCurrentModel
 * and starts as MODEL_TYPE_DYNAMIC. init inflates the layout, fixes the size at 170 by 25 dp and
 * sends clicks from both segments to onClick. onClick maps the clicked view id to a mode and calls
 * switchModel. switchModel ignores the mode that is already active; otherwise it stores the new
 * mode, slides the highlight image with moveTab and then notifies the listener, if one is set.
 */
package com.allavio.mall.common.widget.header;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;

/**
 * 发圈子的时候切换发动态和发起图片切换的模式
 */
public class PublishModeSwitchView extends FrameLayout implements View.OnClickListener {

    //切换模式
    public interface CirclePublicModelSwitchListener {
        /**
         * Receives the new mode, MODEL_TYPE_DYNAMIC or MODEL_TYPE_UPLOAD_IMAGE, and is called only
         * when the mode actually changes.
         */
        void switchCirclePublishModel(int modelType);
    }

    //圈子发布模式的切换 动态发布
    public static final int MODEL_TYPE_DYNAMIC = 1;
    //圈子发布模式的切换 图片发布
    public static final int MODEL_TYPE_UPLOAD_IMAGE = 2;

    //当前模式，默认为动态发布
    private int mCurrentModel = MODEL_TYPE_DYNAMIC;

    //发圈子模式切换记录Image
    private EpetImageView mTabBackGround;
    //动态发布内容区域
    private LinearLayout mPublishDynamic;
    //图片发布区域
    private LinearLayout mUploadImage;

    /**
     * Stays null until setSwitchListener is called; switchModel checks for null before notifying.
     */
    private CirclePublicModelSwitchListener switchListener;

    public PublishModeSwitchView(Context context) {
        super(context);
        init(context);
    }

    public PublishModeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishModeSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.common_view_publish_model_switch_layout, this, true);
        //设置宽高
        setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dip2px(context,170),ScreenUtils.dip2px(context,25)));
        setBackground(ContextCompat.getDrawable(context,R.drawable.resource_shape_rectangle_solid_f3f4f5_border_no_corner_30dp));
        // Half a dp of horizontal padding keeps the highlight just inside the rounded background.
        int padding = ScreenUtils.dip2px(context,0.5f);
        setPadding(padding,0,padding,0);
        mTabBackGround= (EpetImageView) findViewById(R.id.content_model_tab_bg);
        mPublishDynamic = (LinearLayout) findViewById(R.id.content_publish_dynamic);
        mUploadImage = (LinearLayout) findViewById(R.id.content_upload_image);
        initEvent();
    }

    private void initEvent() {
        mPublishDynamic.setOnClickListener(this);
        mUploadImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.content_publish_dynamic) {
            switchModel(MODEL_TYPE_DYNAMIC);
        } else if (id == R.id.content_upload_image) {
            switchModel(MODEL_TYPE_UPLOAD_IMAGE);
        }
    }

    //切换模式
    private void switchModel(int modelType) {
        // Returning early on a repeat click stops the highlight from jumping back to its start
        // value and stops a duplicate callback.
        if (mCurrentModel == modelType) {
            return;
        }
        // The state is stored before the animation and the callback, so the listener always
        // receives the updated mode.
        mCurrentModel = modelType;
        moveTab(modelType);
        if (switchListener == null) {
            return;
        }
        switchListener.switchCirclePublishModel(mCurrentModel);
    }

    //移动切换的tab
    private void moveTab(int type) {
        // This is the horizontal travel of the highlight. For example, a 340 px wide view with a
        // 170 px highlight gives dx = 170 px. Both widths are 0 before layout, which gives no
        // movement.
        int dx = getWidth() - mTabBackGround.getWidth();
        // Upload image slides from 0 to dx, to the right end; dynamic slides from dx back to 0.
        // The start value is fixed rather than taken from the current translation.
        ObjectAnimator moveBackground = ObjectAnimator.ofFloat(mTabBackGround,"TranslationX",
                new float[]{type == MODEL_TYPE_UPLOAD_IMAGE ? 0 : dx, type == MODEL_TYPE_UPLOAD_IMAGE ? dx : 0});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveBackground);
        //执行动画
        animatorSet.start();
    }

    /**
     * 设置圈子发布模式切换的监听器
     */
    public void setSwitchListener(CirclePublicModelSwitchListener listener) {
        // Replaces any earlier listener; passing null turns notifications off.
        this.switchListener = listener;
    }
}
