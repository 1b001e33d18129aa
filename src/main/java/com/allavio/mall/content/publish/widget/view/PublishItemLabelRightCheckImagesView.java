/*
 * Renders a 56dp row with a left icon, a label and a horizontal list of checkable images taken
 * from a PublishItemRightCheckImageBean. setPublishItemValue builds a fresh adapter and routes
 * each tap to single or multiple selection, depending on the bean. Both modes flip checked flags
 * directly on the bean's ImageCheckBean list and refresh only the changed positions. The observer
 * and form callbacks have empty bodies, so the row ignores form data, visibility changes and
 * validation failures, and registerObserver registers nothing.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.adapter.CheckBoxImageAdapter;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.mvp.bean.ImageCheckBean;
import com.allavio.mall.content.publish.widget.IPublishItemView;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightCheckImageBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class PublishItemLabelRightCheckImagesView extends FrameLayout implements IPublishItemView<PublishItemRightCheckImageBean>, Observer {


    private EpetTextView mLabelView;
    private EpetImageView mLeftIconView;
    private EpetRecyclerView mImageRecyclerview;

    public PublishItemLabelRightCheckImagesView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishItemLabelRightCheckImagesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishItemLabelRightCheckImagesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_right_check_images_layout, this, true);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 56));
        setLayoutParams(layoutParams);

        int horizontalLayoutOffset = ScreenUtils.dip2px(context, 15);
        setPadding(horizontalLayoutOffset, 0, ScreenUtils.dip2px(context, 16), 0);

        mLeftIconView = findViewById(R.id.left_icon);
        mLabelView = findViewById(R.id.label);
        mImageRecyclerview = findViewById(R.id.item_images);
        mImageRecyclerview.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setPublishItemValue(PublishItemRightCheckImageBean itemBean) {
        mLeftIconView.setImageBean(itemBean.getLeftIcon());
        mLabelView.setText(itemBean.getLabel());

        // Each call builds a new adapter and layout manager, replacing whatever an earlier bind
        // had set.
        Context context = getContext();
        CheckBoxImageAdapter adapter = new CheckBoxImageAdapter(context);
        mImageRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mImageRecyclerview.setAdapter(adapter);
        ArrayList<ImageCheckBean> imageBeans = itemBean.getRightImageBeans();
        adapter.setNewData(imageBeans);
        // The listener reads the isMultiple flag and the image list from this bind's bean at tap
        // time.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (itemBean.isMultiple()){
                multipleSelect(adapter, imageBeans, position);
            } else {
                //单选
                singleSelect(adapter, imageBeans, position);
            }
        });
    }

    /**
     * describe：多选状态
     * 特殊处理：当剩余最后一个可选中图片时候，无法取消
     */
    private void multipleSelect(CheckBoxImageAdapter adapter, ArrayList<ImageCheckBean> imageBeans, int position){
        // All checked items are counted first, so the clicked item can be kept when it is the last
        // one checked. Example: two checked, tap one and it unchecks, leaving one; tap that
        // remaining one and nothing changes. Checking has no upper limit.
        ImageCheckBean clickItem = imageBeans.get(position);
        int checkedCount = 0;
        for (ImageCheckBean bean : imageBeans){
            if (bean.isChecked()){
                checkedCount++;
            }
        }
        if (clickItem.isChecked()){
            if (checkedCount > 1){
                //取消选中
                clickItem.setChecked(false);
                adapter.notifyItemChanged(position);
            }
            //只剩一个选中的时候不处理
        } else {
            //选中
            clickItem.setChecked(true);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * describe：单选
     */
    private void singleSelect(CheckBoxImageAdapter adapter, ArrayList<ImageCheckBean> imageBeans, int position){
        // Only the first checked item found is cleared before the clicked one is checked. Tapping
        // the already-checked item clears it and re-checks it, so it stays selected. Example: item
        // 2 checked, tap 0, then 2 clears and 0 checks.
        int index = 0;
        for (ImageCheckBean bean : imageBeans){
            if (bean.isChecked()){
                bean.setChecked(false);
                adapter.notifyItemChanged(index);
                break;
            }
            index++;
        }
        ImageCheckBean clickItem = imageBeans.get(position);
        clickItem.setChecked(true);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void checkDataFail(String filedName, Object value) {

    }

    @Override
    public void notifyFormData(String paramName, Object paramValue) {


    }

    @Override
    public void notifyViewChange(NOTIFYCHANGE notifychange) {

    }

    @Override
    public void registerObserver(Observerable observerableImpl) {

    }
}
