/*
 * Shows a labelled four-column grid of images backed by the bean's default value list, capped by
 * the bean's maximum upload count. A tap on an item of image type 0 asks the image listener for as
 * many images as are still allowed. Paths picked under the item's parameter name arrive through
 * notifyFormData, which appends one image bean per path, records each path's adapter position in
 * uploadTag and starts its upload. Upload callbacks find their row through uploadTag by path, and
 * a child click deletes an image from both the bean list and the adapter, shifting the recorded
 * positions so they stay aligned.
 */
package com.allavio.bone.shop.widget.apply.form.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.dataevent.Observer;
import com.allavio.bone.shop.apply.dataevent.Observerable;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyImageBeanNew;
import com.allavio.bone.shop.widget.apply.form.IFormItem;
import com.allavio.bone.shop.widget.apply.form.adapter.FormItemLabel4ColumnImageAdapter;
import com.allavio.bone.shop.widget.apply.form.bean.DividerValueBean;
import com.allavio.bone.shop.widget.apply.form.bean.FormItemLabel4ColumnImageBean;
import com.allavio.bone.shop.widget.apply.form.bean.Label4ColumnImageBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FormItemLabel4ColumnImageView extends LinearLayout implements IFormItem<Label4ColumnImageBean>,
                                                                           OnItemClickListener,
                                                                           Observer {
    private EpetTextView mLabel;
    private EpetTextView mTip;
    private EpetTextView mRequired;
    private EpetImageView mTipsIcon;
    private EpetRecyclerView mImageList;

    private FormItemLabel4ColumnImageAdapter mImageAdapter;

    //点击接口
    private IFormImageItemOnclickListener mImageItemOnclickListener;

    private Label4ColumnImageBean mItemBean;

    /**
     * Maps each uploading file path to its adapter position; entries are removed on success,
     * failure or deletion, and a path picked twice keeps only its latest position.
     */
    private HashMap<String, Integer> uploadTag = new HashMap<>();

    public FormItemLabel4ColumnImageView(Context context) {
        super(context);
        init(context);
    }

    public FormItemLabel4ColumnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FormItemLabel4ColumnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.shop_view_form_4_column_image_layout, this, true);
        setOrientation(VERTICAL);

        mLabel = findViewById(R.id.label_text);
        mTip = findViewById(R.id.tip);
        mRequired = findViewById(R.id.required);
        mTipsIcon = findViewById(R.id.tips_icon);
        mImageList = findViewById(R.id.image_list);
        mImageList.setNestedScrollingEnabled(false);
        mImageList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mImageAdapter = new FormItemLabel4ColumnImageAdapter(mContext);
        mImageList.setAdapter(mImageAdapter);

        initEvent();
    }

    private void initEvent() {
        mImageAdapter.setOnItemClickListener(this);
        // Deleting at position 1 with uploadTag {a:1, b:3} drops a and leaves {b:2}, so later
        // callbacks for b update the row that moved up.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mItemBean.getDefaultValue().remove(position);
            mImageAdapter.remove(position);
            Iterator<Map.Entry<String, Integer>> iterator = uploadTag.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                if (entry.getValue() == position) {
                    iterator.remove();
                } else if (entry.getValue() > position) {
                    entry.setValue(entry.getValue() - 1);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FormItemLabel4ColumnImageBean imageBean = mImageAdapter.getItem(position);
        // Only items of image type 0 open the picker; taps on other items are ignored.
        if (imageBean.getImageType() != 0) {
            return;
        }

        int dataMaxCount = mItemBean.getMaxUploadImagesCount();

        int itemMaxCount = mImageAdapter.getItemCount();

        // One adapter item is left out of the count, so with a maximum of 9 a tap does nothing
        // once the adapter holds 10 items.
        if (itemMaxCount - 1 >= dataMaxCount) {
            return;
        }

        if (mImageItemOnclickListener == null) {
            return;
        }

        // For example, with a maximum of 9 and 3 items, up to 7 images may be picked.
        mImageItemOnclickListener.onImageItemClick(102,
                mItemBean.getParamName(), dataMaxCount - itemMaxCount + 1);
    }

    @Override
    public void setFromItemValue(Label4ColumnImageBean itemValue) {
        this.mItemBean = itemValue;

        mLabel.setText(itemValue.getLabel());
        mRequired.setVisibility(itemValue.isRequired() ? VISIBLE : GONE);

        ImageBean imageBean = itemValue.getAlertTip();
        if (imageBean == null) {
            mTipsIcon.setVisibility(GONE);
        } else {
            mTipsIcon.setVisibility(VISIBLE);
            mTipsIcon.setImageBean(imageBean);
        }
        String tip = itemValue.getTip();
        mTip.setTextGone(tip);
        mImageAdapter.replaceData(itemValue.getDefaultValue());
    }

    @Override
    public void notifyFormData(String paramName, Object object) {
        // Expects an ArrayList of path strings; any other non-null type throws ClassCastException
        // at the cast.
        if (object == null) {
            return;
        }

        ArrayList<String> dataArray = (ArrayList<String>) object;
        if (dataArray.isEmpty()) {
            return;
        }

        ArrayList<FormItemLabel4ColumnImageBean> imageArray = new ArrayList<>();
        // New items are appended after the existing ones, so with 2 items and 3 paths the paths
        // are recorded at positions 2, 3 and 4.
        int tag = mImageAdapter.getItemCount();
        for (String path : dataArray) {
            FormItemLabel4ColumnImageBean imageBean = new FormItemLabel4ColumnImageBean(mItemBean.isPrivateUpload());
            imageBean.setImageType(1);
            imageBean.setImageUrl(path);
            // Progress 1 marks the new image as uploading before any progress callback arrives.
            imageBean.setProgress(1);
            imageArray.add(imageBean);

            uploadTag.put(path, tag);
            uploadImage(imageBean);

            tag++;
        }

        // The new beans are added to both the adapter and the bean's default value list, which the
        // delete handler also edits together.
        mImageAdapter.addData(imageArray);
        mItemBean.getDefaultValue().addAll(imageArray);
        mImageAdapter.notifyDataSetChanged();


    }

    /**
     * Uploads the bean's image URL; the callbacks look up the row through uploadTag by path
     * instead of a captured position, so they still land on the right row after earlier items are
     * deleted.
     */
    private void uploadImage(FormItemLabel4ColumnImageBean imageBean) {
        final ApplyImageBeanNew applyImageBean = imageBean.getApplyImageBean();
        applyImageBean.setNewPath(imageBean.getImageUrl());

        applyImageBean.setOnUploadListener(new OnSingleFileUploadListener() {

            @Override
            public void onSingleProgress(String s, String s1, long l, long l1, float v) {
                // A path no longer in uploadTag (already finished, failed or deleted) is ignored.
                if (!uploadTag.containsKey(s1)) {
                    return;
                }

                int tag = uploadTag.get(s1);

                int temp = (int) v;
                // Only multiples of 10 redraw the row: 37.8 truncates to 37 and is skipped, 40.2
                // becomes 40 and is shown.
                if (temp % 10 == 0) {
                    mImageAdapter.getItem(tag).setProgress(temp);
                    mImageAdapter.notifyItemChanged(tag);
                }
            }

            @Override
            public void onSingleSucceed(String s, String path, String value, String s3) {
                if (!uploadTag.containsKey(path)) {
                    return;
                }

                int position = uploadTag.get(path);

                FormItemLabel4ColumnImageBean imageBean = mImageAdapter.getItem(
                        position);
                // The returned value is stored as the image value and the path's mapping is
                // dropped, so any later callback for it is ignored.
                imageBean.setImageValue(value);
                imageBean.setProgress(100);
                mImageAdapter.notifyItemChanged(position);
                uploadTag.remove(path);

            }

            @Override
            public void onSingleFailed(String s, String path, int i, String s2) {
                // On failure only the mapping is dropped; the image stays in the list at its last
                // progress.
                uploadTag.remove(path);

            }
        });
        applyImageBean.startUpload();
    }

    @Override
    public void registerObserver(Observerable observerable) {
        // A single registration under the item's parameter name routes every picked batch to
        // notifyFormData; setFromItemValue must have run first.
        observerable.registerObserver(mItemBean.getParamName(), this);
    }

    @Override
    public Label4ColumnImageBean getFormItemBean() {
        return mItemBean;
    }


    @Override
    public void setOnImageOnclickListener(IFormImageItemOnclickListener listener) {
        this.mImageItemOnclickListener = listener;
    }

    @Override
    public void setLabelArrowItemOnclick(IFormLabelArrowItemOnclickListener labelArrowItemOnclick) {

    }

    @Override
    public void setDivider(DividerValueBean dividerValueBean) {

    }

}
