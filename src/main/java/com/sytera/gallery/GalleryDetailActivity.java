/*
 * Shows one album's media in an embedded PhotoListFragment, under a header that switches between
 * browsing and selection modes, plus an upload button. initViews resolves the user id and album
 * id, closing or sending the user to login when either is missing, and then builds and attaches
 * the fragment. The fragment calls back into this activity through bindGalleryMessage and
 * showEditStatus. These set the isSelfGallery, hasPermission and isSelectStatus flags that the
 * back, delete and menu handlers check. Picked files go through the base activity's upload
 * callbacks, and uploadComplete and onVideoAuthSucceed pass the results to the presenter. Its
 * add-success callbacks then refresh the fragment.
 */
package com.sytera.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONArray;
import com.sytera.gallery.bean.PhotoListFragmentParam;
import com.sytera.gallery.bean.base.BaseGalleryBean;
import com.sytera.gallery.bean.date.BaseDateBean;
import com.sytera.gallery.bean.date.DateMonth;
import com.sytera.gallery.bean.gallery.GalleryCreateInitModel;
import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.sytera.gallery.common.VideoCacheHelper;
import com.sytera.gallery.event.GDUploadButtonAnim;
import com.sytera.gallery.fragment.PhotoListFragment;
import com.sytera.gallery.interfase.IPhotoListFragment;
import com.sytera.gallery.mvp.contract.IGalleryUploadContract;
import com.sytera.gallery.mvp.presenter.GalleryUploadPresenter;
import com.sytera.gallery.view.DateListDialog;
import com.sytera.gallery.view.GalleryDetailMenuDialog;
import com.sytera.gallery.view.UploadProgressDialog;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

public class GalleryDetailActivity extends BaseUploadActivity implements IPhotoListFragment, IGalleryUploadContract {
    private EpetTextView mTitleView;
    private EpetImageView mBackView;
    private View mRightGroupView;
    private EpetImageView mRightDeleteView;
    private EpetImageView mRightDateView;
    private EpetImageView mRightMenuView;
    private EpetImageView mUploadView;
    private String albumId;
    /**
     * The removeFragment call and the add transaction in initViews both use this tag, so they
     * address the same fragment slot.
     */
    private final String mFragmentTag = "activity_gallery_detail_fragment";
    private PhotoListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.photo_gallery_detail_activity_layout;
    }

    /**
     * Held in a field so that createPresenter and the direct calls in onClickDate, uploadComplete
     * and onVideoAuthSucceed all use one instance.
     */
    private GalleryUploadPresenter presenter = new GalleryUploadPresenter();
    @Override
    public IMvpPresenter<IGalleryUploadContract> createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState){
        super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();
        // The uid extra comes first, then the logged-in account's id. If both are empty, the user
        // is routed to login and the activity finishes before any view is looked up.
        String uid = intent.getStringExtra("uid");
        if(TextUtils.isEmpty(uid)){
            uid = AccountServiceImpl.getInstance().getUid();
        }
        if(TextUtils.isEmpty(uid)){
            EpetRouter.goLogin(getContext());
            finish();
            return;
        }
        // An album id is required: without one a toast is shown and the activity closes, and the
        // return skips all view and fragment setup.
        this.albumId = getIntent().getStringExtra("album_id");
        if(TextUtils.isEmpty(albumId)){
            super.showToast("查看相册必须要有相册ID");
            finish();
            return;
        }
         mBackView = findViewById(R.id.photo_gallery_detail_head_iv_left_back);
        mBackView.setOnClickListener(this::onBackPressed);
        mTitleView = findViewById(R.id.photo_gallery_detail_head_iv_title);
        mRightGroupView = findViewById(R.id.photo_gallery_detail_head_iv_right_group);
        mRightDeleteView = findViewById(R.id.photo_gallery_detail_head_iv_right_delete);
        mRightDateView = findViewById(R.id.photo_gallery_detail_head_iv_right_date);
        mRightMenuView = findViewById(R.id.photo_gallery_detail_head_iv_right_menu);
        mUploadView = findViewById(R.id.gallery_detail_activity_update_button);
        // The animator must exist before the showEditStatus(false) call below, which calls show()
        // on it.
        this.uploadButtonAnim = new GDUploadButtonAnim(mUploadView);
        // Starts in browse mode while isSelfGallery is still false, so the menu icon stays hidden
        // until bindGalleryMessage reports an own album.
        showEditStatus(false);
        FragmentManager fm = getSupportFragmentManager();
        super.removeFragment(fm, mFragmentTag);
        PhotoListFragmentParam param = new PhotoListFragmentParam();
        param.setUid(uid);
        param.setAlbumId(albumId);
        // Uses an empty type with load mode and editing turned on, unlike the main screen's pic
        // and video tabs, which turn both off.
        param.setType("");
        param.setLoadMode(true);
        param.setAllowEdit(true);
        listFragment = PhotoListFragment.newInstance(param);
        // Binding before the commit routes the fragment's callbacks to this activity from its
        // first lifecycle step.
        listFragment.bindFragmentInterface(this);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        fm.beginTransaction().add(R.id.gallery_detail_activity_fragment, listFragment, mFragmentTag).commitAllowingStateLoss();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if(mTitleView != null){
            mTitleView.setText(title);
        }
    }
    private BaseGalleryBean mGalleryBean;
    private boolean isSelfGallery = false;
    private boolean hasPermission = false;
    private GDUploadButtonAnim uploadButtonAnim;
    @Override
    public void bindGalleryMessage(BaseGalleryBean galleryBean) {
        this.mGalleryBean = galleryBean;
        isSelfGallery = galleryBean.isSelf();
        hasPermission = galleryBean.canAddPhoto();
        uploadButtonAnim.setSelf(isSelfGallery);
        uploadButtonAnim.setHasPermission(hasPermission);
        if(isSelfGallery){
            mRightMenuView.setVisibility(View.VISIBLE);
        }else{
            mRightMenuView.setVisibility(View.GONE);
        }
        if(hasPermission && isSelfGallery){
            mUploadView.setVisibility(View.VISIBLE);
        }else{
            mUploadView.setVisibility(View.GONE);
        }
    }

    private boolean isSelectStatus = false;
    @Override
    public void showEditStatus(boolean isEdit) {
        this.isSelectStatus =  isEdit;
        if(isEdit && isSelfGallery){
            mBackView.setImageResource(R.drawable.resource_icon_close_solid_gray_back_trans_size_48);
            mRightDeleteView.setVisibility(View.VISIBLE);
            mRightDateView.setVisibility(View.GONE);
            mRightMenuView.setVisibility(View.GONE);
            this.uploadButtonAnim.hide();
        }else{
            mBackView.setImageResource(R.drawable.resource_2x_icon_back_black);
            mRightDeleteView.setVisibility(View.GONE);
            mRightDateView.setVisibility(View.VISIBLE);
            mRightMenuView.setVisibility(isSelfGallery ? View.VISIBLE : View.GONE);
            this.uploadButtonAnim.show();
        }
    }

    @Override
    protected boolean isNeedCheckLogin() {
        return false;
    }

    @Override
    public void deleteGallerySucceed(String gid) {
        // Closes only when the deleted album is the one on screen; other deletions leave the
        // activity open.
        if(this.albumId.equals(gid)){
            finish();
        }
    }

    @Override
    protected boolean isCompressImage() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public  void onBackPressed(View view){
        if(isSelectStatus){
            showEditStatus(false);
            if(listFragment != null) {
                listFragment.closeEditStatus();
            }
        }else{
            super.finishView();
        }
    }

    @Override
    public void onBackPressed() {
        if(isSelectStatus){
            showEditStatus(false);
            if(listFragment != null) {
                listFragment.closeEditStatus();
            }
        }else{
            super.finishView();
        }
    }

    public void onClickDelete(View view){
        // Delete is forwarded only for an own album in selection mode, which is the same state in
        // which the delete icon is visible.
        if(this.listFragment != null && this.isSelfGallery && this.isSelectStatus) {
            this.listFragment.onClickDeleteSelect(view);
        }
    }

    public void onClickDate(View view){
        presenter.httpRequestGalleryDate(this.albumId,"");
    }

    public void onClickMenu(View view){
        // Ignored during selection or on another user's album, which matches when showEditStatus
        // hides the menu icon.
        if(isSelectStatus || !isSelfGallery){
            return;
        }
        GalleryDetailMenuDialog dialog = new GalleryDetailMenuDialog(getContext());
        dialog.setOnClickMenuListener(new GalleryDetailMenuDialog.OnClickMenuListener() {
            @Override
            public void clickEditView(View view) {
                // Each option dismisses the popup before forwarding the click, so the fragment's
                // follow-up UI is not drawn under it.
                dialog.dismiss();
                if(listFragment != null) {
                    listFragment.onClickEditGallery(view);
                }
            }

            @Override
            public void clickDeleteView(View view) {
                dialog.dismiss();
                if(listFragment != null){
                    listFragment.onClickDeleteGallery(view);
                }
            }
        });
        // Position the popup below and to the left of the menu button
        int[] location = new int[2];
        mRightMenuView.getLocationOnScreen(location);
        // At a density of 2, a menu icon at screen position (1000, 80) puts the popup at (862,
        // 150).
        int offsetX = ScreenUtils.dip2px(getContext(),69);
        int offsetY = ScreenUtils.dip2px(getContext(),35);
        dialog.showPopupWindow(location[0] - offsetX, location[1] + offsetY);
    }

    private DateListDialog dateListDialog;
    @Override
    public void showDateDialog(List<BaseDateBean> list) {
        // A new dialog is built on every call and replaces the reference held from any earlier
        // call.
        dateListDialog = new DateListDialog(getContext(),list);
        dateListDialog.setOnItemClickListener((parent, view, position, id) -> {
            BaseDateBean bean = list.get(position);
            // Only rows of item type 1 are cast to DateMonth and passed to the fragment; other
            // rows do nothing.
            if(bean.getItemType() == 1){
                if(listFragment != null) {
                    listFragment.onClickMonth((DateMonth) bean);
                }
            }
        });
        dateListDialog.show();
    }

    @Override
    public void handledGalleryList(List<PhotoGalleryBean> list, String fileName, PaginationBean paginationBean) {

    }

    @Override
    public void httpRequestComplete() {

    }

    @Override
    public void showCreateGalleryDialog(GalleryCreateInitModel createInitBeanModel) {

    }

    @Override
    public void notifyGallerySucceed(int position, String s, String name) {

    }

    @Override
    public void onClickUploadView(View view) {
        // Does nothing without an album id. reset runs before every openAlbum call.
        if (!TextUtils.isEmpty(albumId)) {
            super.reset();
            super.openAlbum(20);
        }
    }

    private UploadProgressDialog progressDialog;
    @Override
    public void onStartUpload(String path, int index, int size) {
        super.onStartUpload(path, index, size);
        if (this.progressDialog == null) {
            progressDialog = new UploadProgressDialog(getContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onUploadSucceed(String path, String url, int index, int size) {
        super.onUploadSucceed(path, url, index, size);
        if (progressDialog != null && progressDialog.isShowing()) {
            // Progress is updated only while the dialog is visible, so late callbacks after a
            // dismiss are ignored.
            progressDialog.handledProgress(index, size);
        }
    }

    @Override
    public void onUploadComplete(int finishSize, int unFinishSize) {
        // Dismissed once the batch ends, whatever the split between finished and unfinished files.
        super.onUploadComplete(finishSize, unFinishSize);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void uploadComplete(String type, List<UploadFileBean> resultBeans) {
        // A null or empty result sends nothing. Each file becomes one JSON object in a single
        // array, which is sent as a string. is_show_tips falls back to an empty string if
        // bindGalleryMessage has not run yet.
        if (resultBeans != null && !resultBeans.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (UploadFileBean uploadFileBean : resultBeans) {
                jsonArray.add(uploadFileBean.toJSONObject());
            }
            String isShowTips = mGalleryBean == null ? "" : mGalleryBean.getIs_show_tips();
            presenter.httpPostAddPhoto2Gallery(this.albumId,jsonArray.toString(),"",isShowTips,null);
        }
    }

    @Override
    public void onVideoAuthSucceed(VideoBean videoBean) {
        super.onVideoAuthSucceed(videoBean);
        // Only an authorised video is cached under its id and then added to the album.
        if (videoBean != null && videoBean.hasAuth()) {
            VideoCacheHelper.saveVideoCache(videoBean.getVideoId(), videoBean.toCache());
            String isShowTips = mGalleryBean == null ? "" : mGalleryBean.getIs_show_tips();
            presenter.httpPostAddVideo2Gallery(albumId,  videoBean.mVideoId, "", isShowTips, null);
        }
    }

    @Override
    public void httpAddPhoto2GallerySucceed() {
        // Reloads the list so the newly added photos appear.
        if(listFragment != null) {
            listFragment.onRefresh();
        }
    }

    @Override
    public void httpAddVideo2GallerySucceed() {
        if(listFragment != null) {
            listFragment.onRefresh();
        }
    }
}
