/*
 * Keeps an ordered list of images chosen for upload, enforces a count limit, rejects duplicates
 * and reports batch progress. Each started image gets this manager as its per-image listener. The
 * manager forwards those callbacks to a single OnImagesUploadListener and reports the final
 * success as allSucceed. getUploadedAids joins the server ids of the images that have one.
 */
package com.allavio.mall.common.upload;

import android.text.TextUtils;
import android.util.Log;

import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>用于同时上传多张图片的管理类</p>
 */
public class BasicUploadManager implements OnImageUploadListener {
    /**
     * Defaults to 9; setImgSize never raises it above 9.
     */
    private int uploadMaxSize = 1 + 8;     // 图片最大上传数量
    private boolean hasDefault = false;     // 是否有加号

    private final List<EntityChooseImage> chooseImages = new ArrayList<>();
    private OnImagesUploadListener onImagesUploadListener;

    /**
     * 设置全部图片上传结束监听
     *
     * @param onImagesUploadListener 监听
     */
    public void setOnMoreUpListener(OnImagesUploadListener onImagesUploadListener) {
        this.onImagesUploadListener = onImagesUploadListener;
    }

    /**
     * 设置可上传的图片最大数量
     *
     * @param maxSize 可上传的图片数量
     */
    public void setImgSize(int maxSize) {
        this.uploadMaxSize = Math.min(maxSize, 9);
    }

    /**
     * 是否有默认按钮（+号按钮）
     *
     * @param hasDefault ture 有 false 没有
     */
    public void setHasDefault(boolean hasDefault) {
        this.hasDefault = hasDefault;
    }

    /**
     * 清空待上传对象
     */
    public void clear() {
        chooseImages.clear();
    }

    /**
     * 当前图片集合是否为空
     *
     * @return true 代表为空，false代表不为空
     */
    public boolean isEmpty() {
        return chooseImages.isEmpty();
    }

    /**
     * 获取当前集合中图片数量
     *
     * @return 图片数量
     */
    public int getSize() {
        return chooseImages.size();
    }

    /**
     * 获取图片集合
     */
    public List<EntityChooseImage> getImages() {
        // Returns the internal list itself, so changes made by the caller alter what the manager
        // uploads.
        return chooseImages;
    }

    /**
     * 当前是否已达到图片数量上限
     *
     * @return true 代表已达到上线，不能再继续添加；false 代表未达到，可以继续添加
     */
    public boolean isMaxed() {
        // Allows one more than uploadMaxSize. With the default of 9, adding stops once the list
        // holds 10 entries.
        return getSize() >= 1 + uploadMaxSize;
    }

    /**
     * 判断待上传图片是否已存在
     *
     * @param photoInfo 待上传的图片
     * @return true 代表已存在；false 代表不存在
     */
    public boolean isExist(EntityPhotoInfo photoInfo) {
        // Duplicates are found with equalBy, which compares the full JSON form of both images.
        if (!chooseImages.isEmpty()) {
            for (int i = 0; i < chooseImages.size(); i++) {
                if (chooseImages.get(i).equalBy(photoInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加待上传图片
     *
     * @param chooseImage 待上传图片
     * @return true代表添加成功；false代表添加失败
     */
    public boolean addImage(EntityChooseImage chooseImage) {
        int size = chooseImages.size();
        // Inserts in front of the current last entry. With [a, b] the new image lands at index 1,
        // giving [a, new, b]; an empty list takes it at index 0.
        int index = size == 0 ? 0 : size - 1;
        return addImage(index, chooseImage);
    }

    /**
     * 添加待上传，并指定该图片在集合中的下标
     *
     * @param index       指定下标
     * @param chooseImage 待上传图片
     * @return true代表添加成功；false代表添加失败
     */
    public boolean addImage(int index, EntityChooseImage chooseImage) {
        // Returns false both when the list is full and when an equal image is already present,
        // without saying which.
        if (!isMaxed() && !isExist(chooseImage)) {
            this.chooseImages.add(index, chooseImage);
            return true;
        }
        return false;
    }

    /**
     * 添加多张待上传图片
     *
     * @param chooseImages 待上传图片集合
     */
    public void addImages(List<EntityChooseImage> chooseImages) {
        // Capacity is checked once up front; later items that would go past the limit are skipped
        // by addImage without a message.
        if (isMaxed()) {
            EpetToast.getInstance().show("图片数量已达上限");
            return;
        }
        if (chooseImages == null || chooseImages.isEmpty()) {
            return;
        }
        for (EntityChooseImage chooseImage : chooseImages) {
            addImage(chooseImage);
        }
    }

    /**
     * 根据下标删除图片
     *
     * @param index 图片在集合中的下标
     */
    public void deleteImage(int index) {
        // An index of -1, which deleteImage(String) passes when it finds no match, is ignored
        // here.
        if (chooseImages.isEmpty() || index < 0) {
            return;
        }
        chooseImages.remove(index);
    }

    /**
     * 根据图片路径删除图片
     *
     * @param imgPath 待删除图片的本地路径
     */
    public void deleteImage(String imgPath) {
        if (!chooseImages.isEmpty()) {
            int deletePosition = -1;
            for (int i = 0; i < getSize(); i++) {
                if (imgPath.equals(chooseImages.get(i).getPath())) {
                    // The loop has no break, so when several entries share the path, the last
                    // match is the one removed.
                    deletePosition = i;
                }
            }
            deleteImage(deletePosition);
        }
    }

    /**
     * 获取已上传图片的ID列表
     *
     * @return 例如 78,79,80
     */
    public String getUploadedAids() {
        if (!chooseImages.isEmpty()) {
            List<String> aids = new ArrayList<>();
            for (int i = 0; i < getSize(); i++) {
                // Images without a server id, such as local placeholders or images not yet
                // uploaded, are left out of the joined string.
                if (!TextUtils.isEmpty(chooseImages.get(i).getAid())) {
                    aids.add(chooseImages.get(i).getAid());
                }
            }
            return StringUtils.toString(aids, ",");
        } else {
            return "";
        }
    }

    @Override
    public void uploadStart(String path) {
        if (onImagesUploadListener != null) {
            onImagesUploadListener.onStart(path);
        }
    }

    @Override
    public void uploadFailed(String path, String message) {
        if (onImagesUploadListener != null) {
            onImagesUploadListener.onFailed(path, message);
        }
    }

    @Override
    public void uploading(String path, long total, long current, boolean isUploading) {
        // isUploading is not checked; every progress call is forwarded.
        Log.d("BasicUploadManager", "path:" + path);
        if (onImagesUploadListener != null) {
            onImagesUploadListener.onLoading(path, total, current);
        }
    }

    @Override
    public void uploadSucceed(String path, JSONObject result) {
        // The image sets its own state to succeeded before calling here. So the final success
        // reports allSucceed instead of onSucceed, and earlier successes report onSucceed.
        if (isAllUploadSucceed()) {
            if (onImagesUploadListener != null) {
                onImagesUploadListener.allSucceed();
            }
        } else {
            if (onImagesUploadListener != null) {
                onImagesUploadListener.onSucceed(path);
            }
        }
    }

    /**
     * 批量开始上传图片
     */
    public void startUpload() {
        if (chooseImages.isEmpty()) {
            return;
        }
        int size = getSize();
        // Starts only the first image that still needs upload, then returns. Calling this again
        // moves on to the next one, since finished images no longer need upload.
        for (int i = 0; i < size; i++) {
            if (chooseImages.get(i).isNeedUpload()) {
                chooseImages.get(i).setPostResult(this);
                chooseImages.get(i).startUpload();
                return;
            }
        }
    }

    /**
     * 所有图片是否都已经上传完毕
     *
     * @return true 代表所有图片上传完毕；false代表未上传完毕
     */
    public boolean isAllUploadSucceed() {
        if (chooseImages.isEmpty()) {
            // An empty list counts as fully uploaded.
            return true;
        }
        for (int i = 0; i < getSize(); i++) {
            // Local placeholder images never need upload, so they never keep this from returning
            // true.
            if (chooseImages.get(i).isNeedUpload()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取可上传的图片最大数量
     *
     * @return 可上传的图片最大数量
     */
    public int getUploadMaxSize() {
        return uploadMaxSize;
    }

}
