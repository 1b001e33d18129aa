/*
 * Popup with a horizontal wheel bar whose drags rescale the image of an ImageEditPositionView and
 * record the resulting matrix in the page bean. Without a position view, touches are ignored.
 * setPageImageBean must be called before dragging, because every move writes to the bean.
 */
package com.sytera.gallery.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sytera.gallery.R;
import com.sytera.gallery.album.detail.PetPhotoAlbumDetailView;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageImageBean;

public class GalleryDetailActionEditPop extends PopupWindow implements View.OnTouchListener {
    ImageEditPositionView positionView;
    View actionLayout;
    PetPhotoAlbumDetailPageImageBean pageImageBean;
    /**
     * Holds the x coordinate of the last touch, not a scale.
     */
    float oldScale = 1;

    public GalleryDetailActionEditPop(Activity context, PetPhotoAlbumDetailView albumDetailView) {
        super(context);
        setBackgroundDrawable(null);
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_photo_album_detail_image_action_edit_layout, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        actionLayout = view.findViewById(R.id.actionLayout);
        ZLHorizontalProgressWheelView barView = view.findViewById(R.id.barView);
        barView.addOnTouchListener(this);
    }

    public void setPositionView(ImageEditPositionView positionView) {
        this.positionView = positionView;
    }

    public void setPageImageBean(PetPhotoAlbumDetailPageImageBean pageImageBean) {
        this.pageImageBean = pageImageBean;
    }

    public PetPhotoAlbumDetailPageImageBean getPageImageBean() {
        return pageImageBean;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (positionView == null) return false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldScale = motionEvent.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move gives a factor from the drag since the previous event, relative to the
                // bar width; with width 300, a move from x 150 to 180 gives 1 - (150 - 180) / 300
                // = 1.1, and a move from 180 to 120 gives 0.8.
                float scale = 1 - (oldScale - motionEvent.getX()) / view.getWidth();
                positionView.setImageScale(scale);
                oldScale = motionEvent.getX();
                // Saving the matrix after every move keeps the bean in step with what the view
                // shows.
                pageImageBean.setMatrix(positionView.getImageMatrix());
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
