/*
 * A four-column grid of gallery items that also owns their selection state. That state is
 * mSelectedList in pick order, a 1-based order number stored in each bean, and a flag recording
 * whether the maximum has been reached. Child clicks, and checkEvent calls from the preview
 * screen, both go through changeItemStyle. It toggles one bean with notifyItemStyle, then
 * notifyOtherItem updates the adapter's max flag and refreshes unselected rows when that flag
 * flips. A plain click on a type 2 item copies the type 2 items and the current selection into the
 * GalleryPreviewDataUtils singleton and opens the preview screen. Loading data, deleting and
 * clearing all reset the selection.
 */
package com.sytera.gallery.widget.recycler;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sytera.gallery.preselection.GalleryPreviewActivity;
import com.sytera.gallery.preselection.mvp.bean.PreselectGalleryItemBean;
import com.sytera.gallery.utils.GalleryPreviewDataUtils;
import com.sytera.gallery.widget.adapter.GalleryAdapter;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryRecyclerView extends EpetRecyclerView implements GalleryPreviewDataUtils.GalleryCheckListener {
    /**
     * 默认最大选择个数
     */
    private static final int MAX_SELECT_COUNT_DEFAULT = 9;

    /**
     * 适配器
     */
    private GalleryAdapter mGalleryAdapter;

    /**
     * Beans in the order they were picked; each selected bean's selectPosition equals its index
     * here plus one. getSelectedList hands out this same list, so changes made by callers skip the
     * renumbering below.
     */
    private ArrayList<GalleryItemBean> mSelectedList = new ArrayList<>();

    /**
     * changeItemStyle compares this limit with the selection size using equality, not
     * greater-or-equal.
     */
    private int maxSelectCount = MAX_SELECT_COUNT_DEFAULT;

    /**
     * 是否已经达到最大值，达到最大值时，处于不可点击状态
     */
    private boolean mIsMaxSelected;


    private OnItemChildClickListener mItemChildClickListener;
    private OnItemClickListener mOnItemClickListener;


    /**
     * The external listener runs first, before any preview handling.
     */
    private OnItemClickListener itemClickListener = (adapter, view, position) -> {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(adapter, view, position);
        }
        GalleryItemBean galleryItemBean = mGalleryAdapter.getItem(position);

        // 类型 0 和 1 的 item 不进入预览，类型 2 的 item 参与预览
        if ((galleryItemBean.getItemType() != 0)
                && galleryItemBean.getItemType() != 1) {
            List<GalleryItemBean> galleryItemBeans = mGalleryAdapter.getData();
            ArrayList<GalleryItemBean> itemBeans = new ArrayList<>();
            // Items of type 0 and 1 are counted across the whole list and subtracted from the
            // clicked position to get an index into the type 2 list. With two such items at
            // positions 0 and 1, a click at position 5 opens the preview at index 3. This only
            // lines up if those items come before every type 2 item.
            int captureItemCount = 0;
            for (GalleryItemBean itemBean : galleryItemBeans) {
                int type = itemBean.getItemType();
                if (type == 0 || type == 1) {
                    captureItemCount++;
                }

                if (type == 2) {
                    itemBeans.add(itemBean);
                }
            }
            GalleryPreviewDataUtils dataUtil = GalleryPreviewDataUtils.getInstance();
            dataUtil.setListData(itemBeans);
            dataUtil.setSelectedData(mSelectedList);
            // Registering this view routes toggles made in the preview back through checkEvent
            // into the same selection logic.
            dataUtil.addGalleryCheckListener(this);

            Context context = getContext();
            Intent intent = new Intent(context, GalleryPreviewActivity.class);
            intent.putExtra("position", position - captureItemCount);
            intent.putExtra("maxCount", maxSelectCount);
            // The activity is started from whatever the app manager reports as the current
            // activity, with request code 0, so that activity receives the result, not this view.
            AppManager.newInstance().currentActivity().startActivityForResult(intent, 0);
        }
    };
    private OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> changeItemStyle(mGalleryAdapter.getItem(position));

    public GalleryRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The column count 4 is also passed to the adapter for spacing, so the two values must
        // change together.
        setLayoutManager(new GridLayoutManager(context,4));
        int spacingHorizontal = ScreenUtils.dip2px(context,15.0F);
        int spacingVertical = ScreenUtils.dip2px(context,5.0F);
        mGalleryAdapter = new GalleryAdapter(context,spacingHorizontal,spacingVertical,4);
        setAdapter(mGalleryAdapter);
        initEvent();
    }

    /**
     * item点击事件 包括item本身 与 item里边的childView
     */
    private void initEvent(){
        mGalleryAdapter.setOnItemClickListener(itemClickListener);
        mGalleryAdapter.setOnItemChildClickListener(itemChildClickListener);
    }

    /**
     * 添加一条数据 追加在集合末尾
     * @param galleryItemBean
     */
    public void addData(GalleryItemBean galleryItemBean){
        if(galleryItemBean == null){
            return;
        }
        mGalleryAdapter.addData(galleryItemBean);
    }

    /**
     * 添加一组数据 追加在集合末尾
     * @param galleryItemBeans
     */
    public void addData(List<? extends GalleryItemBean> galleryItemBeans){
        if(galleryItemBeans == null || galleryItemBeans.isEmpty()){
            return;
        }
        mGalleryAdapter.addData(galleryItemBeans);
    }

    public void addData(int position ,List<? extends GalleryItemBean> galleryItemBeans){
        if(galleryItemBeans == null || galleryItemBeans.isEmpty()){
            return;
        }
        mGalleryAdapter.addData(position,galleryItemBeans);
    }


    public void setNewData(List<GalleryItemBean> galleryItemBeans){
        mSelectedList.clear();
        if(galleryItemBeans == null || galleryItemBeans.isEmpty()){
            return;
        }
        // The selection list is cleared before the empty check. On null or empty input the adapter
        // keeps its old data and its max flag.
        mGalleryAdapter.setMaxSelectCount(false);
        mIsMaxSelected = false;
        mGalleryAdapter.setNewData(galleryItemBeans);
    }

    public void replaceData(List<? extends GalleryItemBean> galleryItemBeans){
        mSelectedList.clear();
        if(galleryItemBeans == null || galleryItemBeans.isEmpty()){
            return;
        }
        mGalleryAdapter.setMaxSelectCount(false);
        mIsMaxSelected = false;
        mGalleryAdapter.replaceData(galleryItemBeans);
    }

    private void changeItemStyle(GalleryItemBean galleryItemBean){
        // A toggle is refused only when the bean is unchecked and the adapter is already in the
        // max state; unchecking is always allowed.
        boolean canChangeStatus = notifyItemStyle(galleryItemBean, mGalleryAdapter.isMaxSelectCount());
        if (!canChangeStatus) {
            return;
        }
        // With a limit of 9, the ninth pick sets the max state and un-picking any item drops back
        // to 8, which clears it.
        boolean isMaxSelected = (mSelectedList.size() == maxSelectCount);
        if (isMaxSelected ) {
            notifyOtherItem(true);
        }
        if (!isMaxSelected ) {
            notifyOtherItem(false);
        }
        if (mItemChildClickListener != null) {
            // The external child listener gets null adapter and view and position 0, so it can
            // only learn that the selection changed, not which item.
            mItemChildClickListener.onItemChildClick(null, null, 0);
        }
    }


    /**
     * 记录选择的图片item
     */
    private boolean notifyItemStyle(GalleryItemBean galleryItemBean, boolean isMaxSelectCount) {
        boolean check = galleryItemBean.isCheck();
        if(check == false && isMaxSelectCount) {
            return false;
        }

        // The check flag is flipped before the list changes, so the bean's flag and its membership
        // in mSelectedList stay in step.
        galleryItemBean.setCheck(!galleryItemBean.isCheck());
        List<GalleryItemBean> itemBeans = mGalleryAdapter.getData();

        if(!mSelectedList.contains(galleryItemBean)) {
            mSelectedList.add(galleryItemBean);
            // A new pick is appended and numbered by the new size, so the third pick gets 3.
            galleryItemBean.setSelectPosition(mSelectedList.size());
        } else {
            mSelectedList.remove(galleryItemBean);
            int index = itemBeans.indexOf(galleryItemBean);
            if(index != -1) {
                mGalleryAdapter.notifyItemChanged(index);
            }
        }
        // After a removal the bean still holds its old number, so each remaining bean at or after
        // that number is renumbered to its list index plus one. For example, with A=1, B=2, C=3,
        // removing B leaves [A, C]; A keeps 1, and C becomes 2 and its row is refreshed. After an
        // addition only the new bean matches, and it keeps the same number.
        int oldSelectSelectPosition = galleryItemBean.getSelectPosition();
        int position = 0;
        for(GalleryItemBean listItemBean:mSelectedList){
            if(listItemBean.getSelectPosition() >= oldSelectSelectPosition){
                listItemBean.setSelectPosition(position+1);
                int index = itemBeans.indexOf(listItemBean);
                if(index != -1) {
                    mGalleryAdapter.notifyItemChanged(index);
                }
            }
            position ++;
        }
        // The singleton gets the updated list so an open preview shows the same selection.
        GalleryPreviewDataUtils.getInstance().setSelectedData(mSelectedList);
        return true;
    }

    private void notifyOtherItem(boolean isMaxSelectCount) {
        mGalleryAdapter.setMaxSelectCount(isMaxSelectCount);
        final int itemCount = mGalleryAdapter.getItemCount();
        GalleryItemBean zsItemBean;
        // Selected rows are skipped because their look does not depend on the max flag. Unselected
        // rows are refreshed only when the flag actually flips, which avoids refreshing every row
        // on each toggle.
        for (int index=0; index < itemCount; index++) {
            zsItemBean = mGalleryAdapter.getItem(index);
            if(mSelectedList.contains(zsItemBean)){ // 如果是已经被选择的item 就不需要处理
                continue;
            }

            // 如果未达到最大值，恢复至可点击状态， 如果已经到达最大值，该item状态设置为不可点击
            if (mIsMaxSelected != isMaxSelectCount) {
                mGalleryAdapter.notifyItemChanged(index);
            }

        }
        // The new value is stored after the loop, because the loop compares against the previous
        // one.
        mIsMaxSelected = isMaxSelectCount;
    }

    /**
     * 刷新recycler
     */
    public void notifyDataSetChanged(){
        mGalleryAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(int position){
        // The position is an adapter index, so it includes any type 0 and 1 items.
        mGalleryAdapter.notifyItemChanged(position);
    }

    /**
     * 预览中的选中按钮 点击事件
     *
     * @param galleryItemBean
     */
    @Override
    public void checkEvent(GalleryItemBean galleryItemBean) {
        // A toggle from the preview follows the same limit check, renumbering and listener
        // callback as a tap in the grid.
        changeItemStyle(galleryItemBean);
    }

    public GalleryItemBean getItem(int position){
        return mGalleryAdapter.getItem(position);
    }

    /**
     * 返回 已经选中的 数量
     * @return
     */
    public int getCountSelectCount(){
        return mSelectedList.size();
    }

    /**
     * 获取选中的图片集合
     * @return
     */
    public ArrayList<GalleryItemBean> getSelectedList(){
        return mSelectedList;
    }

    /**
     * 设置最大选中照片数量 不设置时 默认为9
     * @param count
     */
    public void setMaxSelectCount(int count){
        // The new limit only applies at the next toggle; the current max state is not
        // recalculated.
        maxSelectCount = count;
    }

    /**
     * 设置点击事件监听
     * @param onItemChildClickListener
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener){
        mItemChildClickListener = onItemChildClickListener;
    }


    /**
     * 设置点击事件监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public GalleryAdapter getGalleryAdapter(){
        return mGalleryAdapter;
    }

    /**
     * 获取选中的图片id
     *
     * @return
     */
    public String getSelectItemPhotoIds() {
        // Returns null when nothing is selected. Every selected bean is cast to
        // PreselectGalleryItemBean, so a selected bean of another subtype throws
        // ClassCastException.
        if (mSelectedList == null || mSelectedList.isEmpty()) return null;
        StringBuffer items = new StringBuffer();
        for (GalleryItemBean itemBean : mSelectedList) {
            PreselectGalleryItemBean zsItemBean = ((PreselectGalleryItemBean) itemBean);
            items.append(zsItemBean.getId()).append(",");
        }
        // The trailing comma is dropped, so ids 7 and 9 give "7,9".
        return items.substring(0, items.length() - 1);
    }

    /**
     * 删除选中项
     */
    public void deleteSelectItem() {
        if (mSelectedList == null || mSelectedList.isEmpty()) {
            return;
        }

        // Rows are removed straight from the adapter's backing list through the iterator, then a
        // single full refresh follows.
        Iterator<GalleryItemBean> itemBeanIterator = mGalleryAdapter.getData().iterator();
        while (itemBeanIterator.hasNext()) {
            if (mSelectedList.contains(itemBeanIterator.next())) {
                itemBeanIterator.remove();
            }
        }
        mGalleryAdapter.notifyDataSetChanged();
        // The removed beans are still in mSelectedList, so clearing afterwards resets their flags
        // and the singleton's copy.
        clearSelectedItems();
    }

    public void clearSelectedItems() {
        // When nothing is selected, the singleton and the max flag are left as they are.
        if (mSelectedList.isEmpty()) {
            return;
        }
        for (GalleryItemBean itemBean : mSelectedList) {
            itemBean.setCheck(false);
            // A selectPosition of 0 marks a bean as unnumbered.
            itemBean.setSelectPosition(0);
        }
        mSelectedList.clear();
        GalleryPreviewDataUtils.getInstance().clearSelectedItems();
        mGalleryAdapter.setMaxSelectCount(false);
        mIsMaxSelected = false;
        mGalleryAdapter.notifyDataSetChanged();
    }
}
