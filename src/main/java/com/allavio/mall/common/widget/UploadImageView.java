/*
 * Shows one chosen image with a delete button, a failure warning and a progress ring over a cover,
 * all inflated from a layout in initView. The host feeds upload state through bindBean or
 * notifyProgressStatus, which switch the overlay views by a status code, and setExamined toggles
 * the warning. A delete tap reports the stored position through OnClickDeleteListener, and
 * setHideDelete both hides the button and detaches its click handler. The image setters pass
 * straight through to the inner EpetImageView.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.widget.CakeProgress;

/**
 * TODO 用于上传图片的控件
 *
 */

public class UploadImageView extends FrameLayout {

    private EpetImageView imageView;
    private View coverView;
    private TextView titleView;
    private ImageView deleteView;
    private ImageView warnView;
    private View progressGroupView;
    private CakeProgress progressView;

    /**
     * Passed back unchanged in clickDelete so the host can tell which item was tapped; it stays 0
     * until setPosition is called.
     */
    private int position = 0;
    /**
     * notifyProgressStatus reads this flag again, so a hidden delete button stays hidden when the
     * status changes.
     */
    private boolean isHideDelete = false;

    public UploadImageView(Context context) {
        super(context);
        initView(context);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    public void setPosition(int position){
        this.position = position;
    }

    public void setScaleType(ImageView.ScaleType scaleType){
        this.imageView.setScaleType(scaleType);
    }

    public void setOnClickDeleteListener(OnClickDeleteListener listener){
        this.onClickDeleteListener = listener;
    }

    public void configTransformations(BitmapTransformation... BitmapTransformations){
        if(null != imageView){
            imageView.configTransformations(BitmapTransformations);
        }
    }

    public void setHideDelete(boolean isHide){
        this.isHideDelete = isHide;
        // Hiding also clears the click listener, so no handler remains on the button; showing it
        // installs the same handler that initView sets.
        if(isHideDelete){
            deleteView.setVisibility(View.GONE);
            deleteView.setOnClickListener(null);
        }else{
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(view -> {
                if(null != onClickDeleteListener){
                    onClickDeleteListener.clickDelete(position,view);
                }
            });
        }
    }


    public void setRes(int resId){
        this.imageView.setImageResource(resId);
    }

    public void setUrl(String url){
        this.imageView.setImageUrl(url);
    }

    public void setPath(String path){
        this.imageView.setImagePath(path);
    }

    public void setImageBean(ImageBean imageBean){
        this.imageView.setImageBean(imageBean);
    }


    private OnClickDeleteListener onClickDeleteListener;

    public EpetImageView getImageView(){
        return this.imageView;
    }

    /**
     * TODO 通用的动态删除图片View的监听器接口
     */
    public interface OnClickDeleteListener{
        /**
         * 激发删除事件
         * @param position
         * @param view
         */
        void clickDelete(int position, View view);
    }

    private void initView(Context context){
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_image_upload_layout,this,true);
        imageView = findViewById(R.id.common_view_image_upload);
        coverView = findViewById(R.id.common_view_image_upload_cover);
        titleView = findViewById(R.id.common_view_image_upload_title);
        deleteView = findViewById(R.id.common_view_image_upload_delete);
        warnView = findViewById(R.id.common_view_image_upload_failed);
        // The listener field is read at click time, so a listener set after construction still
        // takes effect.
        deleteView.setOnClickListener(view -> {
            if(null != onClickDeleteListener){
                onClickDeleteListener.clickDelete(position,view);
            }
        });
        progressGroupView = findViewById(R.id.common_view_image_upload_progress_group);
        progressView = findViewById(R.id.common_view_image_upload_progress);
        // The ring's range of 100 matches the 0 to 100 progress that notifyProgressStatus expects.
        progressView.setMaxValue(100);
    }

    public void bindBean(UploadFileBean fileBean , int progress){
        // fileBean is dereferenced here without a check; its state and progress go through the
        // repeat check in notifyProgressStatus.
        notifyProgressStatus(fileBean.getState(),progress);
        setExamined(fileBean.isExamined());
    }

    public void setExamined(boolean isExamined){
        // The warning is shown when the file is not examined and hidden once it is.
        this.warnView.setVisibility(isExamined ? View.GONE : View.VISIBLE);
    }

    /**
     * -1 matches none of the handled statuses, so the first notifyProgressStatus call normally
     * applies its changes.
     */
    private int mCurrentStatus = -1;
    private int mCurrentProgress = 0;

    /**
     * TODO 这里的progress传递过来的数值要求是 0-100
     * @param status
     * @param progress 进度 0-100
     */
    public void notifyProgressStatus(int status , int progress){
        // Repeating the same pair skips the log and all view updates: (1, 40) sent twice updates
        // once, and (1, 41) updates again.
        if(mCurrentStatus == status
                && mCurrentProgress == progress) {
            return;
        }

        MLog.d("正在更新状态：status="+status+"，进度："+progress);

        mCurrentStatus = status;
        mCurrentProgress = progress;
        // Only 0 to 3 change the views; any other status is still cached above but leaves the
        // views as they are.
        switch (status){
            // Status 0 resets the ring to 0, while 2 and 3 keep the given progress; apart from
            // that, all three show the same idle layout.
            case 0:
                if(isHideDelete){
                    deleteView.setVisibility(View.GONE);
                }else{
                    deleteView.setVisibility(View.VISIBLE);
                }
                coverView.setVisibility(View.GONE);
                progressGroupView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                progressView.setValue(0);
                break;
            case 1:
                // Status 1 hides the delete button regardless of isHideDelete and does not change
                // titleView's visibility.
                deleteView.setVisibility(View.GONE);
                coverView.setVisibility(View.VISIBLE);
                progressGroupView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                progressView.setValue(progress);
                break;
            case 2:
                if(isHideDelete){
                    deleteView.setVisibility(View.GONE);
                }else{
                    deleteView.setVisibility(View.VISIBLE);
                }
                coverView.setVisibility(View.GONE);
                progressGroupView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                progressView.setValue(progress);
                break;
            case 3:
                if(isHideDelete){
                    deleteView.setVisibility(View.GONE);
                }else{
                    deleteView.setVisibility(View.VISIBLE);
                }
                coverView.setVisibility(View.GONE);
                progressGroupView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                progressView.setValue(progress);
                break;
        }
    }

    public void setContentMargin(int contentMargin){
        // LayoutParams here resolves to FrameLayout.LayoutParams, so both views must sit directly
        // inside a FrameLayout or the cast throws.
        LayoutParams imageParams = (LayoutParams)imageView.getLayoutParams();
        LayoutParams coverParams = (LayoutParams)coverView.getLayoutParams();
        // The same margin goes on all four sides of both views, so the cover stays lined up over
        // the image.
        imageParams.setMargins(contentMargin,contentMargin,contentMargin,contentMargin);
        coverParams.setMargins(contentMargin,contentMargin,contentMargin,contentMargin);
    }
}
