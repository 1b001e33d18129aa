/*
 * Pages horizontally through the gallery images that GalleryPreviewDataUtils holds and lets the
 * user check or uncheck the current image. The singleton supplies the list and the selected count
 * and performs each toggle, and onDestroy tells it the preview has ended. maxCount is read in
 * onBeforeCreate before initViews runs, because the label and the limit check both depend on it.
 * Page changes and check clicks both go through setCheckViewStyle, so the check mark always
 * follows the item at mCurrentPosition.
 */
package com.sytera.gallery.preselection;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytera.gallery.R;
import com.sytera.gallery.utils.GalleryPreviewDataUtils;
import com.sytera.gallery.widget.adapter.GalleryPreviewAdapter;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.recycler.ViewPagerLayoutManager;
import com.allavio.widget.recyclerview.PreviewRecyclerView;
import com.zhihu.matisse.internal.ui.widget.CheckView;

import java.util.ArrayList;

public class GalleryPreviewActivity extends BaseMallActivity implements ViewPagerLayoutManager.OnViewPagerListener {

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_act_gallery_preview_layout;
    }

    /**
     * Holds references to the singleton's item objects, so a toggle done through the singleton
     * shows up here without copying.
     */
    private ArrayList<GalleryItemBean>  mImagesItems;

    private GalleryPreviewAdapter mPreviewAdapter;

    private ViewPagerLayoutManager mViewPagerLayoutManager;

    /**
     * Index of the page on screen. It starts at the position extra and is updated by
     * onPageSelected.
     */
    private int mCurrentPosition;
    private int mMaxCount;
    private EpetTextView mSelectedNum;
    private PreviewRecyclerView mImagePager;
    private CheckView mCheckView;

    public GalleryPreviewActivity() {
        mImagesItems = new ArrayList<>();
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Defaults to 9 when the caller sends no limit.
        mMaxCount = getIntent().getIntExtra("maxCount",9);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mSelectedNum = findViewById(R.id.selected_num);
        mImagePager = findViewById(R.id.image_pager);
        mCheckView = findViewById(R.id.check_view);
        mImagePager.setHasFixedSize(true);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        mViewPagerLayoutManager.setItemPrefetchEnabled(true);
        mViewPagerLayoutManager.setInitialPrefetchItemCount(3);
        mImagePager.setLayoutManager(mViewPagerLayoutManager);
        mPreviewAdapter = new GalleryPreviewAdapter();
        mImagePager.setAdapter(mPreviewAdapter);
        initData();
        initEvent();
    }

    private void initData(){
        int currentPosition = getIntent().getIntExtra("position",0);
        mCurrentPosition = currentPosition;
        // Cleared first so that the list holds only the singleton's current items. A null or empty
        // source leaves it empty.
        mImagesItems.clear();
        ArrayList<GalleryItemBean> data = GalleryPreviewDataUtils.getInstance().getList();
        mImagesItems.addAll(data == null || data.isEmpty() ? new ArrayList<>() : data);
        mPreviewAdapter.setNewData(mImagesItems);
        // Scrolling both the view and the layout manager to offset 0 opens the pager on the
        // requested page. The position defaults to 0.
        mImagePager.scrollToPosition(currentPosition);
        mViewPagerLayoutManager.scrollToPositionWithOffset(currentPosition,0);
        setSelectNum(GalleryPreviewDataUtils.getInstance().getSelectedCount());
        // Styled only when the list has an item at the requested position.
        if (currentPosition >= 0 && currentPosition < mImagesItems.size()) {
            setCheckViewStyle(mImagesItems.get(currentPosition));
        }
    }

    private void initEvent(){
        mViewPagerLayoutManager.setOnViewPagerListener(this);
        mCheckView.setOnClickListener(this::checkViewClickEvent);
    }

    public void checkViewClickEvent(View view){
        // An empty preview has no current item to toggle.
        if (mCurrentPosition < 0 || mCurrentPosition >= mImagesItems.size()) {
            return;
        }
        // The check counts as full only when the selected count equals the maximum exactly. For
        // example, with a maximum of 9, 9 picks give true and 8 give false. The singleton decides
        // what a full state allows.
        boolean isMaxSelect = mMaxCount == GalleryPreviewDataUtils.getInstance().getSelectedCount();
        // When the toggle fails, the label and the check mark stay as they were.
        boolean success = refreshData(mCurrentPosition, isMaxSelect);
        if(!success){
            //刷新数据失败
            return;
        }
        // The count is read again after the toggle, because the toggle has changed it.
        int selectedCount = GalleryPreviewDataUtils.getInstance().getSelectedCount();
        setSelectNum(selectedCount);
        setCheckViewStyle(mImagesItems.get(mCurrentPosition));
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public void onPageRelease(boolean isNext, int position) {

    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // The style comes from the adapter's item at the new position, and the index is stored
        // afterwards for later check clicks.
        setCheckViewStyle(mPreviewAdapter.getItem(position));
        this.mCurrentPosition = position;
    }

    private void setSelectNum(int selectNum){
        mSelectedNum.setText(String.format("预览(%s/%s)",selectNum,mMaxCount));
        // The label is shown as selected only when at least one image is picked. The format
        // matches the cloud gallery's counter, for example 预览(2/9).
        mSelectedNum.setSelected(selectNum > 0);
    }

    private void setCheckViewStyle(@NonNull GalleryItemBean data){
        boolean isCheck = data.isCheck();
        // A checked item shows its selection order as a number. An unchecked item shows no number
        // and clears the check.
        mCheckView.setCountable(isCheck);
        if(isCheck){
            mCheckView.setCheckedNum(data.getSelectPosition());
        } else {
            mCheckView.setChecked(false);
        }
    }

    private boolean refreshData(int position, boolean isMaxSelect){
        GalleryItemBean data = mPreviewAdapter.getItem(position);
        // The singleton performs the toggle and reports whether it succeeded.
        return GalleryPreviewDataUtils.getInstance().refreshData(data,isMaxSelect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base teardown, so the singleton learns that the preview has ended only
        // once the screen has been destroyed.
        GalleryPreviewDataUtils.getInstance().onDestroy();
    }
}
