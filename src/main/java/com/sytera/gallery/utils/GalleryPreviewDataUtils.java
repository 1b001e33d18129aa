/*
 * Keeps one process-wide store of gallery items, the selected subset and check listeners. Setters
 * copy the given elements into internal lists, refreshData passes a changed item to every
 * registered listener, and getList hands out the live item list. clearSelectedItems and onDestroy
 * empty the store but keep the same instance, so listeners must be added again afterwards.
 */
package com.sytera.gallery.utils;

import com.sytera.gallery.widget.bean.GalleryItemBean;

import java.util.ArrayList;

/**
 * 图册选择管理工具类
 */
public class GalleryPreviewDataUtils {
    private static class SingletonClassInstance {
        /**
         * Holder idiom: the JVM creates the instance on the first getInstance call, and class
         * initialisation runs that creation once even across threads.
         */
        private static final GalleryPreviewDataUtils instance = new GalleryPreviewDataUtils();
    }

    private ArrayList<GalleryItemBean> mSelectedList;
    private ArrayList<GalleryItemBean> mList;
    private ArrayList<GalleryCheckListener> mCheckListeners;

    private GalleryPreviewDataUtils() {
        init();
    }

    private void init() {
        mSelectedList = new ArrayList<>();
        mList = new ArrayList<>();
        mCheckListeners = new ArrayList<>();
    }

    public static GalleryPreviewDataUtils getInstance() {
        return SingletonClassInstance.instance;
    }

    public void setListData(ArrayList<GalleryItemBean> list) {
        if (mList == null) {
            // init replaces all three lists, so taking this branch would also drop every
            // registered listener.
            init();
        }
        // Only the elements are copied, so later changes to the caller's list do not reach mList;
        // a null or empty argument leaves it empty.
        mList.clear();
        if (list != null && !list.isEmpty()) mList.addAll(list);
    }

    public void setSelectedData(ArrayList<GalleryItemBean> list) {
        if (mSelectedList == null) {
            init();
        }
        mSelectedList.clear();
        if (list != null && !list.isEmpty()) mSelectedList.addAll(list);
    }

    /**
     * 通知监听者选择状态变化
     *
     * @param bean
     * @param isDeleteOption
     * @return 未选中且为删除操作时返回 false，不通知监听者
     */
    public boolean refreshData(GalleryItemBean bean, boolean isDeleteOption) {
        //未选中的图片不做删除处理
        if (!bean.isCheck() && isDeleteOption) {
            // bean must not be null here, since isCheck is called before any check; an unchecked
            // item in a delete operation is ignored, and any other combination reaches the
            // listeners.
            return false;
        }
        handCheckListener(bean);
        return true;
    }

    public void handCheckListener(GalleryItemBean bean) {
        if (bean == null) return;
        if (mCheckListeners == null || mCheckListeners.isEmpty()) return;
        for (GalleryCheckListener listener : mCheckListeners) {
            listener.checkEvent(bean);
        }
    }

    public void addGalleryCheckListener(GalleryCheckListener listener) {
        if (listener == null) return;
        if (mCheckListeners == null) return;
        mCheckListeners.add(listener);
    }

    public void removeGalleryCheckListener(GalleryCheckListener listener) {
        if (listener == null) return;
        if (mCheckListeners == null || mCheckListeners.isEmpty()) return;
        if (!mCheckListeners.contains(listener)) return;
        mCheckListeners.remove(listener);
    }

    public int getSelectedCount() {
        return mSelectedList != null && !mSelectedList.isEmpty() ? mSelectedList.size() : 0;
    }

    public ArrayList<GalleryItemBean> getList() {
        // Returns the internal list itself, so callers that modify it change the shared store.
        return mList;
    }

    public void clearSelectedItems() {
        if(mSelectedList != null) mSelectedList.clear();
        // Clearing the selection also unregisters every listener, so views must add theirs again
        // after this call.
        if(mCheckListeners != null && !mCheckListeners.isEmpty()) mCheckListeners.clear();
    }

    public void onDestroy() {
        if (mSelectedList == null || mList == null) {
            init();
        }
        if (mList != null) mList.clear();
        if (mSelectedList != null) mSelectedList.clear();
        if (mCheckListeners != null && !mCheckListeners.isEmpty()) mCheckListeners.clear();
    }

    //---------------- Listener ----------------
    public interface GalleryCheckListener {
        public void checkEvent(GalleryItemBean bean);
    }
}
