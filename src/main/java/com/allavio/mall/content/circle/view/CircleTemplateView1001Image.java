/*
 * Shows a grid of images through ImageGridView and routes taps on it. bindData keeps its own copy
 * of the image list and the card-level target, and the item listener reads both later. Tapping an
 * image that has no target opens a preview, either of that single image or of the whole list at
 * the tapped position. An image with its own target navigates there. Taps on the grid's empty or
 * text areas go to the card-level target, if one was bound.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.target.support.OnClickImageRectListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ImageGridView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此控件为圈子的CircleTemplateView1001的子View类型之一，对应的圈子模板类型为1001
 */
public class CircleTemplateView1001Image extends FrameLayout {
    private FrameLayout imageGridLayout;
    private ImageGridView imageGridView;
    /**
     * Copy of the last bound list. The click listener reads its size to choose between
     * single-image and multi-image preview.
     */
    private List<ImageBean> imageBeans;
    /**
     * Card-level target from bindData. It is null until bindData is called, and may be null after
     * it.
     */
    private EpetTargetBean template1001Target;
    /**
     * A new one is created on each preview tap, so only the last one is kept.
     */
    private OnClickImageRectListener mClickImageRectListener;

    public CircleTemplateView1001Image(Context context) {
        super(context);
        initViews(context);
    }

    public CircleTemplateView1001Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CircleTemplateView1001Image(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化控件
     * @param context 上下文
     */
    private void initViews(Context context){
        //使用layoutinflate的方式,将xml中的view和当前控件绑定在一起作为子控件加入到当前类中
        LayoutInflater.from(getContext()).inflate(R.layout.content_circle_template_1001_pic_layout, this, true);
        imageGridLayout = findViewById(R.id.content_circle_template_1001_image_layout);
        imageGridView = findViewById(R.id.content_circle_template_1001_image);
        // Field initializers run right after super() and before this call in the constructor body,
        // so onClickImageItemListener is already non-null here.
        imageGridView.setOnClickImageItemListener(onClickImageItemListener);
        imageBeans = new ArrayList<>();
    }

    /**
     * 绑定数据
     * @param tagsBeans 图片列表
     * @param target 目标
     */
    public void bindData(List<ImageBean> tagsBeans, EpetTargetBean target, int maginLeft) {
        // The list is cleared and refilled rather than replaced, so the listener always reads the
        // latest data. tagsBeans must not be null.
        imageBeans.clear();
        imageBeans.addAll(tagsBeans);
        template1001Target = target;
        imageGridView.setBean(tagsBeans, maginLeft);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        if(imageGridView != null){
            // The grid gets the same listener, so taps on it also reach the card handler.
            imageGridView.setOnClickListener(l);
        }
    }

    /**
     * 设置顶部的margin，其余方向的margin置为0
     * @param value 顶部的margin
     */
    public void setMarginTop(int value){
        if(null != imageGridLayout){
            // Edits the grid's existing LayoutParams in place and resets the left, right and
            // bottom margins to 0. The cast requires the grid's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageGridLayout.getLayoutParams();
            layoutParams.setMargins(0, value, 0, 0);
        }
    }

    /**
     * 设置右侧的间距值
     * @param value 右侧的间距值，单位dp
     */
    public void setPaddingEnd(float value){
        // Replaces all padding of this view: left, top and bottom become 0, and only the right
        // padding is set, converted from dp.
        super.setPadding(0, 0, ScreenUtils.dip2px(getContext(), value), 0);
    }

    /**
     * 点击图片的监听事件
     */
    private final ImageGridView.OnClickImageItemListener onClickImageItemListener = new ImageGridView.OnClickImageItemListener() {
        @Override
        public void clickImageView(View view, ImageBean imageBean, int position) {
            // An image without its own target opens the preview, and one with a target navigates
            // instead.
            final boolean isEmpty = imageBean.isEmptyTarget();
            if(isEmpty){
                // With exactly one bound image, the preview is anchored on the grid's single image
                // view. Otherwise it gets the whole list, all grid image views and the tapped
                // position.
                if(imageBeans.size() == 1){
                    mClickImageRectListener = new OnClickImageRectListener(imageBean, imageGridView.singleImageView);
                }else{
                    mClickImageRectListener = new OnClickImageRectListener(imageBeans, imageGridView.imageViews, position);
                }
                //设置埋点数据
                mClickImageRectListener.setSensor(template1001Target.getSensor());
                //显示大图
                mClickImageRectListener.onClick(view);
            }else{
                imageBean.getTarget().go(getContext());
            }

        }

        @Override
        public void clickImageNoneView(View view, int position) {
            // When no target was bound, taps on empty cells are ignored.
            if(template1001Target != null){
                template1001Target.go(getContext());
            }

        }

        @Override
        public void clickImageTextView(View view, int position) {
            // Same rule as for empty cells: a tap on text goes to the card-level target only when
            // one was bound.
            if(template1001Target != null){
                template1001Target.go(getContext());
            }
        }
    };
}
