/*
 * Builds the rows of a publish form: type 0 rows are labels with icons, a tip and an optional
 * warning icon, and type 1 rows hold a horizontal list of pet images the user checks. Each type 1
 * bind creates a fresh CheckBoxImageAdapter over the item's pet list, and taps on it go to
 * multipleSelect or singleSelect depending on the item's multiple flag. Both selectors flip the
 * checked flags in that shared list, refresh the touched rows and pass the whole list to
 * mImageCheckListener. Warning-icon clicks are reported through the base adapter's child click
 * callback.
 */
package com.allavio.mall.content.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.listener.ImageCheckListener;
import com.allavio.mall.content.publish.mvp.bean.ImageCheckBean;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;

import java.util.ArrayList;

public class PublishItemAdapter extends BaseMultiItemQuickAdapter<PublishItemBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Title color for a checked row without a tip; other rows use NORMAL_COLOR.
     */
    private static final String CHANGE_COLOR = "#FFD600";
    private static final String NORMAL_COLOR = "#333333";
    private ImageCheckListener mImageCheckListener;

    public PublishItemAdapter(Context context) {
        this.mContext = context;
        addItemType(0, R.layout.content_item_publish_circle_label_arrow_layout);
        addItemType(1, R.layout.content_item_publish_circle_image_checkbox_layout);

        //警告icon
        addChildClickViewIds(R.id.content_publish_item_warning);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishItemBean item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 0:
                setLabelItem(helper, item);
                break;
            case 1:
                setImageCheckBox(helper, item);
                break;
        }
    }

    //文字条目
    private void setLabelItem(BaseViewHolder helper, PublishItemBean item) {
        EpetImageView lefticon = helper.getView(R.id.content_publish_item_label_left_icon);
        EpetTextView title = helper.getView(R.id.content_publish_item_label_title);
        EpetImageView righticon = helper.getView(R.id.content_publish_item_label_right_icon);
        EpetTextView tips = helper.getView(R.id.content_publish_item_label_tip);
        EpetImageView warningIcon = helper.getView(R.id.content_publish_item_warning);
        boolean check = item.isCheck();
        ImageBean leftSelectedIcon = item.getLeftSelectedIcon();
        ImageBean leftIcon = item.getLeftIcon();
        // A checked row uses its selected left icon, falling back to the plain icon when none is
        // set.
        lefticon.setImageBean(check && leftSelectedIcon != null ? leftSelectedIcon : leftIcon);
        title.setText(item.getTitle());
        righticon.setImageBean(item.getRightIcon());
        String tip = item.getTips();
        // The title is highlighted only when the row is checked and its tip is empty.
        if (item.isCheck() && TextUtils.isEmpty(tip)) {
            title.setTextColor(CHANGE_COLOR);
        } else {
            title.setTextColor(NORMAL_COLOR);
        }
        boolean showWarning = item.isShowWarning();
        warningIcon.setVisibility(showWarning ? View.VISIBLE : View.GONE);
        tips.setTextGone(tip);
    }

    //宠物列表
    private void setImageCheckBox(BaseViewHolder helper, PublishItemBean item) {
        EpetImageView lefticon = helper.getView(R.id.content_publish_item_image_left_icon);
        EpetTextView title = helper.getView(R.id.content_publish_item_image_title);
        EpetRecyclerView epetRecyclerView = helper.getView(R.id.content_publish_item_images);
        // A new inner adapter is made on every bind, and the click lambda captures this item and
        // its list, so taps always act on the data of the latest bind.
        CheckBoxImageAdapter checkBoxImageAdapter = new CheckBoxImageAdapter(mContext);
        epetRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        epetRecyclerView.setAdapter(checkBoxImageAdapter);
        ArrayList<ImageCheckBean> mData = item.getMyPets();
        checkBoxImageAdapter.setNewData(mData);
        lefticon.setImageBean(item.getLeftIcon());
        title.setText(item.getTitle());
        checkBoxImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (item.isMultiple()) {
                multipleSelect(checkBoxImageAdapter, mData, position);
            } else {
                singleSelect(checkBoxImageAdapter, mData, position);
            }
        });
    }

    /**
     * Enforces at least one checked pet: an unchecked tap checks it, a checked tap unchecks it
     * only if more than one is checked; e.g. with two checked, tapping one leaves one, and tapping
     * the last one does nothing and sends no callback.
     */
    private void multipleSelect(CheckBoxImageAdapter checkBoxImageAdapter, ArrayList<ImageCheckBean> mData, int position) {
        ImageCheckBean imageCheckBean = mData.get(position);
        int count = 0;
        for (ImageCheckBean checkBean : mData) {
            if (checkBean.isChecked()) {
                count += 1;
            }
        }
        if (!imageCheckBean.isChecked()) {
            imageCheckBean.setChecked(true);
            checkBoxImageAdapter.notifyItemChanged(position);
            if (mImageCheckListener != null) {
                mImageCheckListener.checkImageCallBack(mData);
            }
        } else {
            if (count > 1) {
                imageCheckBean.setChecked(false);
                checkBoxImageAdapter.notifyItemChanged(position);
                if (mImageCheckListener != null) {
                    mImageCheckListener.checkImageCallBack(mData);
                }
            }
        }
    }

    /**
     * Clears the first checked entry found, then checks the tapped one and always reports; e.g.
     * with index 1 checked, tapping 3 leaves only 3 checked, and tapping the checked one clears
     * and rechecks it.
     */
    private void singleSelect(CheckBoxImageAdapter checkBoxImageAdapter, ArrayList<ImageCheckBean> mData, int position) {
        int n = 0;
        for (ImageCheckBean checkBean : mData) {
            if (checkBean.isChecked()) {
                checkBean.setChecked(false);
                checkBoxImageAdapter.notifyItemChanged(n);
                break;
            }
            n++;
        }
        ImageCheckBean imageCheckBean1 = mData.get(position);
        imageCheckBean1.setChecked(true);
        checkBoxImageAdapter.notifyItemChanged(position);
        if (mImageCheckListener != null) {
            mImageCheckListener.checkImageCallBack(mData);
        }
    }

    public void setImageCheckListener(ImageCheckListener imageCheckListener) {
        this.mImageCheckListener = imageCheckListener;
    }
}
