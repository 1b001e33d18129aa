/*
 * Horizontal strip of checkable header images with an indicator that slides under the chosen one.
 * setData binds the images to a HeaderCheckImageAdapter, takes the start position from the bean
 * and places the indicator after a delay. A click on another item moves the check flag, refreshes
 * both rows, moves the indicator and notifies the HeaderCheckListener. getPid reads the checked id
 * back from the bean.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.resources.ZLTransition;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.adapter.HeaderCheckImageAdapter;
import com.allavio.mall.content.publish.listener.HeaderCheckListener;
import com.allavio.mall.content.publish.mvp.bean.HeaderBean;
import com.allavio.mall.content.publish.widget.bean.HeaderCheckImageBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class HeaderCheckImagesView extends LinearLayout {
    public HeaderCheckImagesView(Context context) {
        super(context);
        init(context);
    }

    public HeaderCheckImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderCheckImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //指示器
    private EpetImageView mIndicatorView;
    private EpetRecyclerView mImageRecyclerview;
    /**
     * Index of the currently checked image; handlerSelect reads it as the old selection, so it
     * must be updated only after that call.
     */
    private int mSelectPosition;
    private HeaderCheckImageBean mHeaderCheckImageBean;
    private HeaderCheckListener mHeaderCheckListener;

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_check_images_layout, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Fixed height of 56dp, with 15dp left and 16dp right padding, converted to pixels for
        // this screen.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 56)));
        setPadding(ScreenUtils.dip2px(context, 15), 0, ScreenUtils.dip2px(context, 16), 0);
        mIndicatorView = findViewById(R.id.indicator);
        mImageRecyclerview = findViewById(R.id.item_images);
        mImageRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 设置数据
     */
    public void setData(HeaderCheckImageBean headerCheckImageBean){
        mHeaderCheckImageBean = headerCheckImageBean;
        ArrayList<HeaderBean> list = mHeaderCheckImageBean.getImageBeans();
        // With no images the whole view is hidden and no adapter is set.
        if(list == null || list.isEmpty()){
            setVisibility(GONE);
            return;
        }

        //准备RecyclerView
        Context context = getContext();
        HeaderCheckImageAdapter adapter = new HeaderCheckImageAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mImageRecyclerview.setLayoutManager(linearLayoutManager);
        mImageRecyclerview.setAdapter(adapter);

        //获取图片列表，并且设置到Adapter中
        ArrayList<HeaderBean> imageBeans = headerCheckImageBean.getImageBeans();
        adapter.setNewData(imageBeans);

        adapter.setOnItemClickListener((adapter1, v, position) -> {
            // A tap on the item that is already checked does nothing.
            if(position == mSelectPosition){
                return;
            }
            handlerSelect(adapter, v, imageBeans, position);
            mSelectPosition = position;
        });

        mSelectPosition = headerCheckImageBean.getCheckedPosition();
        // The first indicator move runs 300 ms later; findViewByPosition returns null for a row
        // that is not laid out yet, and in that case moveIndicator skips and the indicator stays
        // where it was.
        postDelayed(() -> {
            View targetView = linearLayoutManager.findViewByPosition(mSelectPosition);
            moveIndicator(targetView);
        }, 300);

    }

    /**
     * 处理点击事件
     */
    private void handlerSelect(HeaderCheckImageAdapter adapter, View v, ArrayList<HeaderBean> imageBeans, int position){
        // The old item is unchecked first, then the new one is checked, and both rows are redrawn;
        // moving from 0 to 2 clears item 0 and sets item 2.
        imageBeans.get(mSelectPosition).setCheck(false);
        HeaderBean headerBean = imageBeans.get(position);
        headerBean.setCheck(true);
        adapter.notifyItemChanged(mSelectPosition);
        adapter.notifyItemChanged(position);
        moveIndicator(v);
        if(mHeaderCheckListener != null){
            mHeaderCheckListener.checkedEvent(headerBean);
        }

    }

    /**
     * 移动指示器
     */
    private void moveIndicator(View target){
        if(target == null){
            return;
        }
        ZLTransition.getInstance().changeBoundsAndTransform(this);
        LayoutParams layoutParams = (LayoutParams) mIndicatorView.getLayoutParams();

        // The left margin of the indicator is set to the left edge of the target inside its
        // parent, and an INVISIBLE indicator is made visible on its first move.
        int left = target.getLeft();
        layoutParams.leftMargin = left;
        mIndicatorView.setLayoutParams(layoutParams);
        if(mIndicatorView.getVisibility() == View.INVISIBLE){
            mIndicatorView.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取当前选中的图片对应的PID
     */
    public String getPid(){
        if(mHeaderCheckImageBean == null){
            // Without bound data the id "0" is returned.
            return "0";
        }
        return mHeaderCheckImageBean.getCheckedImageId();
    }

    public void setHeaderCheckListener(HeaderCheckListener headerCheckListener) {
        mHeaderCheckListener = headerCheckListener;
    }

}
