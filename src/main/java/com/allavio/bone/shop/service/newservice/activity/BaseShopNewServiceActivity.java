/*
 * Base for upload screens that hold a cover photo view and an adapter of detail images, and that
 * record whether the next picked image is for the cover or for the details. When the upload base
 * reports images that failed checking, checkImageFail marks each detail image against the failed
 * path list and refreshes the adapter. It then asks the subclass's service bean whether the cover
 * is among those paths and flags the cover view. Images are uploaded without compression.
 */
package com.allavio.bone.shop.service.newservice.activity;

import com.allavio.bone.shop.service.newservice.adapter.ShopNewServiceImagesAdapter;
import com.allavio.bone.shop.service.newservice.bean.BaseNewServiceBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.widget.UploadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用: 新服务基础activity
 */
public abstract class BaseShopNewServiceActivity extends BaseUploadActivity {
    /**
     * 选择模式
     * 封面
     */
    public static final int CHOOSE_MODE_MAIN_PHOTO = 1;
    /**
     * 选择模式
     * 相册
     */
    public static final int CHOOSE_MODE_DESC_PHOTO = 2;

    /**
     * 封面图片
     */
    protected UploadImageView mainPhotoView;

    /**
     * 服务详情adapter
     */
    protected ShopNewServiceImagesAdapter newServiceImagesAdapter;

    /**
     * Starts in cover mode; setChooseMode switches it and getCurrentChooseMode exposes it to
     * callers.
     */
    protected int mCurrentChooseMode = CHOOSE_MODE_MAIN_PHOTO;

    public void setChooseMode(int chooseMode) {
        mCurrentChooseMode = chooseMode;
    }

    public int getCurrentChooseMode() {
        return mCurrentChooseMode;
    }

    @Override
    public void checkImageFail(ArrayList<String> examinePathList) {
        super.checkImageFail(examinePathList);
        // Returning here also skips the cover check below, so a screen without an adapter never
        // gets its cover flagged.
        if (null == newServiceImagesAdapter) {
            return;
        }
        List<UploadFileBean> uploadFileBeanList = newServiceImagesAdapter.getData();
        // An empty adapter is not refreshed, but the cover is still checked.
        if (null != uploadFileBeanList && !uploadFileBeanList.isEmpty()) {
            for (UploadFileBean uploadFileBean : uploadFileBeanList) {
                uploadFileBean.checkImage(examinePathList);
            }
            newServiceImagesAdapter.notifyDataSetChanged();
        }

        if (null == mainPhotoView) {
            return;
        }
        // The base returns null, so the cover flag is only updated in subclasses that override
        // getServiceBean.
        final BaseNewServiceBean baseNewServiceBean = getServiceBean();
        if (null == baseNewServiceBean) {
            return;
        }
        final boolean isExamined = baseNewServiceBean.isMainPhotoExamined(examinePathList);
        mainPhotoView.setExamined(isExamined);
    }

    @Override
    protected boolean isCompressImage() {
        return false;
    }

    protected BaseNewServiceBean getServiceBean() {
        return null;
    }
}
