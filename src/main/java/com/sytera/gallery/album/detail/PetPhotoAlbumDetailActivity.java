/*
 * Shows a pet photo album as a vertical list of pages, each followed by a divider row, loaded by
 * the presenter from the launching intent. The album's owner can select a photo slot, reposition
 * or replace its image, fill empty slots from a picker and save. Presenter callbacks such as
 * initSucceed, handledDetailList, changePreview and saveSuccess drive the screen. Page items
 * report taps through onClickIndex, which records the selected page and slot and points both
 * action popups at the tapped edit view. The save button's tag acts as the unsaved flag: "1" after
 * an edit, "0" after a save. It gates both save() and the exit confirmation in finish().
 */
package com.sytera.gallery.album.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.R;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageBean;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageImageBean;
import com.sytera.gallery.view.GalleryDetailActionEditPop;
import com.sytera.gallery.view.GalleryDetailActionPop;
import com.sytera.gallery.view.ImageEditPositionView;
import com.sytera.gallery.widget.dialog.GalleryGuideDialog;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.library.gallery.CropBuilder;
import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.common.widget.dialog.InputDialog;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.file.UriUtils;

import java.util.List;

public class PetPhotoAlbumDetailActivity extends BaseMallActivity implements PetPhotoAlbumDetailView, ImageEditPositionView.OnClickIndexListener {

    /**
     * Created eagerly and returned from createPresenter, so initViews can call it directly.
     */
    private final PetPhotoAlbumDetailPresenter presenter = new PetPhotoAlbumDetailPresenter();
    private ZLVerticalListView recyclerView;
    private View saveButton;
    /**
     * The two popups are created together in initViews and are pointed at, shown and dismissed as
     * a pair.
     */
    private GalleryDetailActionPop popupWindowOther = null;
    private GalleryDetailActionEditPop popupWindowEdit = null;
    /**
     * Last selected edit view and its checked mark, replaced on each owner tap; they are kept so
     * the previous selection can be cleared.
     */
    private ImageEditPositionView editPositionView;
    private EpetTextView titleView;
    private View checkedMarkView;

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_photo_album_detail_activity_layout;
    }

    @Override
    public IMvpPresenter<PetPhotoAlbumDetailView> createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Must run before getAlbumId is read for the popup and before the list request below.
        presenter.initParam(getIntent());
        titleView = findViewById(R.id.titleView);
        saveButton = findViewById(R.id.saveButton);
        // "0" means no unsaved edits; save() and finish() compare against "1".
        saveButton.setTag("0");
        saveButton.setOnClickListener(view -> save());
        View backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(view -> onBackPressed());
        recyclerView = findViewById(R.id.recyclerView);
        // View type 0 is the divider row the model inserts after each page; types 1 to 5 are page
        // layouts. Each page type gets this activity as its tap listener, so slot taps reach
        // onClickIndex.
        recyclerView.addItemType(new PetPhotoAlbumDetailPageLine(0, R.layout.gallery_photo_album_detail_page_line_layout));
        recyclerView.addItemType(new PetPhotoAlbumDetailPageItem(1, R.layout.gallery_photo_album_detail_page_one_layout,this));
        recyclerView.addItemType(new PetPhotoAlbumDetailPageItem(2, R.layout.gallery_photo_album_detail_page_two_layout,this));
        recyclerView.addItemType(new PetPhotoAlbumDetailPageItem(3, R.layout.gallery_photo_album_detail_page_three_layout,this));
        recyclerView.addItemType(new PetPhotoAlbumDetailPageItem(4, R.layout.gallery_photo_album_detail_page_four_layout,this));
        recyclerView.addItemType(new PetPhotoAlbumDetailPageItem(5, R.layout.gallery_photo_album_detail_page_five_layout,this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the owner starts dragging the list, the popups and checked mark are hidden
                // and the edit view is locked, so no selection stays active on a slot that is
                // scrolling.
                if(RecyclerView.SCROLL_STATE_DRAGGING == newState && canEdit){
                    if(popupWindowOther != null && popupWindowOther.isShowing()){
                        popupWindowOther.dismiss();
                        popupWindowEdit.dismiss();
                        if(checkedMarkView!=null){
                            checkedMarkView.setVisibility(View.INVISIBLE);
                        }
                    }
                    if(editPositionView!=null){
                        editPositionView.setCanEdit(false);
                    }
                }
            }
        });
        // Popups are built once; only the general action popup is given the album id.
        if (popupWindowOther == null) {
            popupWindowOther = new GalleryDetailActionPop(this,this);
            popupWindowOther.setAlbumId(presenter.getAlbumId());
            popupWindowEdit = new GalleryDetailActionEditPop(this,this);
        }
        // Requested last, after the list and its item types exist, because handledDetailList
        // writes straight into recyclerView.
        presenter.httpRequestDetailList();
    }

    @Override
    public void initSucceed(boolean hasTitleEdit) {
        View viewItem = findViewById(R.id.titleView_icon_view);
        // With title editing allowed, tapping the title group opens an input dialog capped at 8
        // characters. Its listener updates the title locally, then posts the new name to the
        // presenter.
        if(hasTitleEdit){
            viewItem.setVisibility(View.VISIBLE);
            View viewGroup = findViewById(R.id.titleView_group);
            viewGroup.setOnClickListener(view -> new InputDialog.Builder()
                    .setTitle("修改相册名称").setHint("请输入相册名称")
                    .setMaxLength(8).setButtonName("改好啦")
                    .setOnInputListener((dialog, into, text) -> {
                        titleView.setText(text);
                        presenter.httpPostUpdateGalleryName(text);
                        return true;
                    }).build(getContext()).show());
        }else{
            viewItem.setVisibility(View.GONE);
        }
    }

    private void initGuide() {
        //在可编辑的情况下才显示
        if (!canEdit) {
            return;
        }
        // The flag defaults to true and is written false before the dialog is shown, so the guide
        // appears at most once.
        if (EpetPrePreferences.newInstance().getBooleanDate("AlbumDetailGuide", true)) {
            EpetPrePreferences.newInstance().putBooleanDate("AlbumDetailGuide", false);
            GalleryGuideDialog galleryGuideDialog = new GalleryGuideDialog(this);
            galleryGuideDialog.show();
        }
    }

    @Override
    public void handledDetailList(List<PetPhotoAlbumDetailPageBean> detailBeans) {
        // The list alternates page beans and divider beans, as built by the model.
        recyclerView.initData(detailBeans);
    }

    private boolean canEdit = false;

    @Override
    public void changePreview(boolean isPreview, boolean isSelf) {
        // Editing follows ownership alone, while the save button also needs preview mode.
        // initGuide runs here because it depends on the canEdit value just set.
        canEdit = isSelf;
        saveButton.setVisibility(isSelf && isPreview ? View.VISIBLE : View.GONE);
        initGuide();
    }

    @Override
    public void changeAlbumName(String albumName) {
        // Sets both the window title and the visible title view.
        setTitle(albumName);
        titleView.setText(albumName);
    }

    @Override
    public void saveSuccess() {
        // Resets the unsaved flag and gray button, clears the whole selection, then broadcasts so
        // the person home screen reloads.
        saveButton.setTag("0");
        saveButton.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_gray_border_no_corner_20dp);
        popupWindowOther.dismiss();
        popupWindowEdit.dismiss();
        if(editPositionView!=null){
            editPositionView.setCanEdit(false);
        }
        if(checkedMarkView!=null){
            checkedMarkView.setVisibility(View.GONE);
        }
        PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(getContext());
    }

    @Override
    public void addPrimaryPhotoResult(JSONObject object) {
        // The result is parsed into the bean of the slot the action popup currently targets. The
        // edit view's rotation, offsets and scale are reset to zero before the new image is bound,
        // so it is not drawn with the old transform.
        popupWindowOther.getPageImageBean().parse(object);
        editPositionView.setInitRotation(0);
        editPositionView.setInitTranslateX(0);
        editPositionView.setInitTranslateY(0);
        editPositionView.setInitScale(0);
        editPositionView.setImageBean(popupWindowOther.getPageImageBean().getImageBean());
    }

    @Override
    public void finishClick() {
        // Assumes a slot was selected earlier, since editPositionView is only assigned in
        // onClickIndex.
        editPositionView.setCanEdit(false);
        popupWindowOther.dismiss();
        popupWindowEdit.dismiss();
        if(checkedMarkView != null){
            checkedMarkView.setVisibility(View.GONE);
        }
    }

    /**
     * 保存图集的内容
     */
    public void save() {
        // Only sends when the flag is "1". The payload is the adapter list's toString, so the
        // request format depends on each bean's toString output, divider beans included.
        if ("1".equals(saveButton.getTag())) {
            ZLVerticalListView.Adapter<BaseBean, BaseViewHolder> adapter = recyclerView.getAdapter();
            if(adapter!=null){
                List<BaseBean> allData = adapter.getData();
                presenter.httpRequestUpdatePhoto(allData.toString());
            }
        }
    }

    /**
     * Page number and slot index of the last tapped slot. Filling picker results and getMaxCount
     * both start from this position.
     */
    private int pageId;
    private int pageItemIndex;

    @Override
    public void onClickIndex(ImageEditPositionView editPositionView, PetPhotoAlbumDetailPageBean pageBean, View checkedMarkView, int position) {
        // Only the owner in edit mode can select; anyone else just gets the tapped view locked in
        // the else branch.
        if (canEdit && presenter.isSelf) {
            pageId = pageBean.getPage();
            pageItemIndex = position;
            checkedMarkView.setVisibility(View.VISIBLE);
            //显示操作的过程
            if (popupWindowOther != null) {
                PetPhotoAlbumDetailPageImageBean pageImageBean = pageBean.getImageBeanList().get(position);
                // The popups are re-targeted only when a different slot is tapped or they are
                // hidden. This comparison relies on the image bean's equals.
                if (!pageImageBean.equals(popupWindowOther.getPageImageBean()) || !popupWindowOther.isShowing()) {
                    popupWindowOther.setPageImageBean(pageImageBean);
                    popupWindowOther.setPositionView(editPositionView);
                    popupWindowEdit.setPageImageBean(pageImageBean);
                    popupWindowEdit.setPositionView(editPositionView);
                    // Both popups are dismissed first so that showAsDropDown re-anchors them to
                    // the new view.
                    if (popupWindowOther.isShowing()) {
                        popupWindowOther.dismiss();
                    }
                    if (popupWindowEdit.isShowing()) {
                        popupWindowEdit.dismiss();
                    }
                    // If the view reports it can be edited, the flag becomes "1" and both popups
                    // open below it. The edit popup is horizontally centred on a 300dp width: a
                    // 400px view on a 2x screen gives x = (400 - 600) / 2 = -100 and y = 20px.
                    if (editPositionView.canEdit()) {
                        saveButton.setTag("1");
                        saveButton.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_ffd600_border_no_corner_20);
                        popupWindowOther.showAsDropDown(editPositionView);
                        popupWindowEdit.showAsDropDown(editPositionView, (editPositionView.getWidth() - ScreenUtils.dip2px(editPositionView.getContext(),300)) / 2, ScreenUtils.dip2px(editPositionView.getContext(),10));
                    } else {
                        // Otherwise the mark is hidden and the picker opens with request code 100.
                        // It is passed the number of empty slots from the selected one onward as a
                        // string.
                        checkedMarkView.setVisibility(View.GONE);
                        EpetRouter.goGalleryPreAlbum(this, 100, presenter.getAlbumId(), "" + getMaxCount());
                    }
                }
            }
            // Clears the previous selection when a different view or mark is tapped, so only one
            // slot appears selected. Views are compared by hashCode.
            if(this.editPositionView!=null && this.editPositionView.hashCode() != editPositionView.hashCode()){
                this.editPositionView.setCanEdit(false);
            }
            this.editPositionView = editPositionView;
            if(this.checkedMarkView!=null && this.checkedMarkView.hashCode() != checkedMarkView.hashCode()){
                this.checkedMarkView.setVisibility(View.GONE);
            }
            this.checkedMarkView = checkedMarkView;
        }else{
            editPositionView.setCanEdit(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only for request 100, with data, while editing is allowed.
        if (requestCode == 100 && data != null && canEdit) {
            JSONArray dataPhotoArray = JSON.parseArray(data.getStringExtra("data"));
            if (dataPhotoArray.size() > 0) {
                ZLVerticalListView.Adapter<BaseBean, BaseViewHolder> adapter = recyclerView.getAdapter();
                int index = 0;
                //从当前选中的位置起，把返回的图片依次填入后面的空位
                if(adapter!=null){
                    List<BaseBean> allData = adapter.getData();
                    // Walks the list in order, skipping divider rows. Starting at page pageId and
                    // slot pageItemIndex, it fills each empty slot with the next photo. The first
                    // empty slot reached only consumes index 0; photo 0 is written afterwards to
                    // the edit popup's bean. Example: start at page 2 slot 1, empty slots p2s1,
                    // p2s3 and p3s0, three photos. Then p2s1 consumes index 0, p2s3 gets photo 1
                    // and p3s0 gets photo 2.
                    for (int i = 0; i < allData.size() && index < dataPhotoArray.size(); i++) {
                        BaseBean bean = allData.get(i);
                        if (bean.getItemType() > 0) {
                            PetPhotoAlbumDetailPageBean pageBean = (PetPhotoAlbumDetailPageBean) allData.get(i);
                            if (pageBean.getPage() >= pageId) {
                                int start = 0;
                                if (pageBean.getPage() == pageId) {
                                    start = pageItemIndex;
                                }
                                for (int pageIndex = start; pageIndex < pageBean.getImageBeanList().size(); pageIndex++) {
                                    PetPhotoAlbumDetailPageImageBean imageBean = pageBean.getImageBeanList().get(pageIndex);
                                    if (imageBean != null && TextUtils.isEmpty(imageBean.getUrl()) && index < dataPhotoArray.size()) {
                                        if (index != 0) {
                                            JSONObject photoObject = dataPhotoArray.getJSONObject(index);
                                            String url = photoObject.getString("photo");
                                            // w and h arrive as strings and must be integer text,
                                            // or Integer.parseInt throws.
                                            int w = Integer.parseInt(photoObject.getString("w"));
                                            int h = Integer.parseInt(photoObject.getString("h"));
                                            imageBean.getImageBean().setUrl(url);
                                            imageBean.getImageBean().setWidth(w);
                                            imageBean.getImageBean().setHeight(h);
                                            // Both the inner image bean and the slot record carry
                                            // url and size, and needChange marks the slot as
                                            // modified.
                                            imageBean.setUrl(url);
                                            imageBean.setW(w);
                                            imageBean.setH(h);
                                            imageBean.setNeedChange(true);
                                            // Adapter position i equals the list index, so this
                                            // redraws the whole page row.
                                            adapter.notifyItemChanged(i);
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    }
                }
                //改变保存的状态
                saveButton.setTag("1");
                saveButton.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_ffd600_border_no_corner_20);
            }
            // Photo 0 goes into the bean the edit popup targets, and the current edit view is
            // rebound to it with its scale reset.
            if (dataPhotoArray.size() > 0 && popupWindowEdit != null && popupWindowEdit.getPageImageBean() != null) {
                JSONObject photoObject = dataPhotoArray.getJSONObject(0);
                String url = photoObject.getString("photo");
                int w = Integer.parseInt(photoObject.getString("w"));
                int h = Integer.parseInt(photoObject.getString("h"));
                popupWindowEdit.getPageImageBean().getImageBean().setUrl(url);
                popupWindowEdit.getPageImageBean().getImageBean().setWidth(w);
                popupWindowEdit.getPageImageBean().getImageBean().setHeight(h);
                popupWindowEdit.getPageImageBean().setUrl(url);
                popupWindowEdit.getPageImageBean().setW(w);
                popupWindowEdit.getPageImageBean().setH(h);
                popupWindowEdit.getPageImageBean().setNeedChange(true);
                editPositionView.setInitScale(0);
                editPositionView.setImageBean(popupWindowEdit.getPageImageBean().getImageBean());
            }
        } else if (requestCode == CropBuilder.REQUEST_CODE_CROP_PICTURE) {
            // A crop result with no output URI shows a failure toast; otherwise the cropped file's
            // path is handed to the presenter for upload.
            Uri output = EpetGallery.obtainCropUri(data);
            if (output == null) {
                EpetToast.getInstance().show("裁剪失败！");
            } else {
                String photoPath = UriUtils.uri2Path(getApplicationContext(), output);
                presenter.uploadPhoto(photoPath);
            }
        }
    }

    /**
     * Uses the same walk as the picker fill: it counts empty-url slots from the selected page and
     * slot to the end, skipping divider rows. In the example above it returns 3.
     */
    private int getMaxCount() {
        int maxCount = 0;
        ZLVerticalListView.Adapter<BaseBean, BaseViewHolder> adapter = recyclerView.getAdapter();
        if(adapter!=null){
            List<BaseBean> allData = adapter.getData();
            for (int i = 0; i < allData.size(); i++) {
                BaseBean bean = allData.get(i);
                if (bean.getItemType() != 0) {
                    PetPhotoAlbumDetailPageBean pageBean = (PetPhotoAlbumDetailPageBean) allData.get(i);
                    if (pageBean.getPage() >= pageId) {
                        int start = 0;
                        if (pageBean.getPage() == pageId) {
                            start = pageItemIndex;
                        }
                        for (int pageIndex = start; pageIndex < pageBean.getImageBeanList().size(); pageIndex++) {
                            PetPhotoAlbumDetailPageImageBean imageBean = pageBean.getImageBeanList().get(pageIndex);
                            if (TextUtils.isEmpty(imageBean.getUrl())) {
                                maxCount++;
                            }
                        }
                    }
                }
            }
        }

        return maxCount;
    }

    @Override
    public void finish() {
        // With unsaved edits, exit waits for the confirm dialog. The listener passed last
        // dismisses it and then performs the real finish, while the other listener is null.
        if ("1".equals(saveButton.getTag())) {
            EpetDialog.showConfirmDialog(this, "", "刚刚编辑的内容还未保存，确定要退出吗？", "", "取消", "确定", null, (dbi, view) -> {
                dbi.dismiss();
                super.finish();
                return false;
            });
        } else {
            super.finish();
        }
    }

    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
