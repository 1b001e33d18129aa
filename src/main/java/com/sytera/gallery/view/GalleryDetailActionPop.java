/*
 * Full-screen popup that overlays an image slot with actions to crop, replace, delete or rotate
 * it, and closes through the detail view when the background is tapped. setPositionView sizes the
 * background, centres the action bar above the slot and lays a substitute view over the image,
 * whose touches go to the slot's own listener. It must run before showAsDropDown, which reads the
 * slot and the position it stores. setPageImageBean must run before the crop, delete and rotate
 * actions, which read or change the bean.
 */
package com.sytera.gallery.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.sytera.gallery.R;
import com.sytera.gallery.album.detail.PetPhotoAlbumDetailView;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageImageBean;
import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.device.DeviceScreenHelper;
import com.allavio.util.helper.statusbar.StatusBarHelper;
import com.allavio.util.util.ScreenUtils;

public class GalleryDetailActionPop extends PopupWindow {
    ImageEditPositionView positionView;
    View substituteImageView;
    View bgLayout;
    View actionLayout;
    Activity activity;
    int[] location = new int[2];
    PetPhotoAlbumDetailPageImageBean pageImageBean;
    private PetPhotoAlbumDetailView albumDetailView;
    private String albumId = "";
    StatusBarHelper mStatusBarHelper;

    public GalleryDetailActionPop(Activity context, PetPhotoAlbumDetailView albumDetailView) {
        super(context);
        activity = context;
        this.albumDetailView = albumDetailView;
        mStatusBarHelper = new StatusBarHelper(context);
        setBackgroundDrawable(null);
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_photo_album_detail_image_action_layout, null);
        setContentView(view);
        substituteImageView = view.findViewById(R.id.substituteImageView);
        bgLayout = view.findViewById(R.id.bgLayout);
        actionLayout = view.findViewById(R.id.actionLayout);
        bgLayout.setOnClickListener(this::finishClick);

        // One variable is reused to bind the four action buttons.
        View rotationView = view.findViewById(R.id.editView);
        rotationView.setOnClickListener(this::editClick);
        rotationView = view.findViewById(R.id.replaceView);
        rotationView.setOnClickListener(this::replaceClick);
        rotationView = view.findViewById(R.id.deleteView);
        rotationView.setOnClickListener(this::deleteClick);
        rotationView = view.findViewById(R.id.rotationView);
        rotationView.setOnClickListener(this::rotationClick);
    }

    public void setAlbumId(String albumId){
        this.albumId = albumId;
    }

    private void editClick(View v) {
        // The slot's current width and height are passed as the crop size.
        EpetGallery.from(activity).cropPicture(activity, pageImageBean.getUrl(), positionView.getWidth(), positionView.getHeight());
    }

    private void replaceClick(View v) {
        Context context = this.getContentView().getContext();
        int currentNum = 1;
        // Routes with request value 100, the stored album id and a count of one passed as a
        // string.
        EpetRouter.goGalleryPreAlbum(context, 100, albumId, "" + currentNum);
    }

    private void finishClick(View v) {
        albumDetailView.finishClick();
    }

    private void deleteClick(View view) {
        // Deleting empties the url and flags the page for change, then turns the slot into a
        // non-editable add placeholder before closing.
        pageImageBean.setUrl("");
        pageImageBean.setNeedChange(true);
        positionView.setCanEdit(false);
        positionView.setEPetImage(null);
        positionView.setInitScale(0f);
        positionView.setImageRes(R.drawable.gallery_icon_add_grey);
        albumDetailView.finishClick();
    }

    private void rotationClick(View view) {
        positionView.setImageRotation(90);
        // Rotates by 90 on each tap and stores the new matrix so the bean matches the view.
        pageImageBean.setMatrix(positionView.getImageMatrix());
    }

    public void setPositionView(ImageEditPositionView positionView) {
        this.positionView = positionView;
        ViewGroup.LayoutParams layoutParams = bgLayout.getLayoutParams();
        FrameLayout.LayoutParams bgLayoutParams = (FrameLayout.LayoutParams) layoutParams;
        positionView.getLocationOnScreen(location);
        bgLayoutParams.height = DeviceScreenHelper.getScreenHeight() - mStatusBarHelper.getSystemBarConfig().getStatusBarHeight();
        bgLayoutParams.width = DeviceScreenHelper.getScreenWidth();
        //编辑按钮位置摆正
        FrameLayout.LayoutParams actionLayoutLP = (FrameLayout.LayoutParams) actionLayout.getLayoutParams();
        // Centres the bar over the image: with the image at x 100 and width 200 and a bar width of
        // 300, the left margin is 100 - (300 - 200) / 2 = 50. The top margin is the image top less
        // the status bar and 120dp.
        actionLayoutLP.setMargins(location[0] - (actionLayoutLP.width - positionView.getWidth()) / 2,
                location[1] - mStatusBarHelper.getSystemBarConfig().getStatusBarHeight() - ScreenUtils.dip2px(positionView.getContext(), 120), 0, 0);
        //替代图层与图片位置、大小对齐
        FrameLayout.LayoutParams substituteImageViewLP = (FrameLayout.LayoutParams) substituteImageView.getLayoutParams();
        substituteImageViewLP.width = positionView.getWidth();
        substituteImageViewLP.height = positionView.getHeight();
        // Screen coordinates are shifted by the status bar and 50dp to match the popup origin that
        // showAsDropDown computes, so with that placement the substitute view lines up with the
        // image.
        substituteImageViewLP.setMargins(location[0], location[1] - mStatusBarHelper.getSystemBarConfig().getStatusBarHeight() - ScreenUtils.dip2px(positionView.getContext(), 50), 0, 0);
        substituteImageView.setOnTouchListener(positionView.getOnTouchListener());
    }

    @Override
    public void showAsDropDown(View anchor) {
        // When the anchor is the slot itself, its bottom is location[1] plus its height, so this
        // offset puts the popup top at the status bar height plus 50dp and its left at the left
        // edge of the anchor's parent.
        super.showAsDropDown(anchor, -anchor.getLeft(), -positionView.getHeight() - location[1] + ScreenUtils.dip2px(positionView.getContext(), 50) + mStatusBarHelper.getSystemBarConfig().getStatusBarHeight());
    }

    public void setPageImageBean(PetPhotoAlbumDetailPageImageBean pageImageBean) {
        this.pageImageBean = pageImageBean;
    }

    public PetPhotoAlbumDetailPageImageBean getPageImageBean() {
        return pageImageBean;
    }
}
