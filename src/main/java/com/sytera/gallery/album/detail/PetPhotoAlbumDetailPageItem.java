/*
 * Lays out one album page as a background image with photo slots placed over it, scaled from the
 * page's original width to the screen width. initViews collects the ImageEditPositionView children
 * of the item's FrameLayout root. initData then pairs those slots by index with the page's image
 * beans, sets each slot's position and starting transform, and installs a listener. The listener
 * writes the user's edits back into the beans and moves the shared selection mark around a tapped
 * slot before passing the tap on. initViews must run before initData, which reads the collected
 * slots and lineWidth.
 */
package com.sytera.gallery.album.detail;

import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sytera.gallery.R;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageBean;
import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageImageBean;
import com.sytera.gallery.view.ImageEditPositionView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PetPhotoAlbumDetailPageItem extends ZLVerticalListView.ZLVerticalListViewItem<PetPhotoAlbumDetailPageBean> {

    EpetImageView                                bgImageView;
    List<ImageEditPositionView>                  editPositionViewList;
    ImageView                                    checkedMarkView;
    /**
     * 屏幕宽度，根据屏幕宽度来调整各个view的位置
     */
    int                                          screenWidth      = 0;
    /**
     * 选中图片的边框宽度
     */
    int                                          lineWidth        = 0;
    ImageEditPositionView.OnClickIndexListener onClickIndexListener;

    public PetPhotoAlbumDetailPageItem(int layoutId, int viewType, ImageEditPositionView.OnClickIndexListener onClickIndex, int... childClickViewIds) {
        super(layoutId, viewType, childClickViewIds);
        editPositionViewList = new ArrayList<>();
        // The screen width is read once here and reused for every page bound to this item.
        screenWidth = EpetService.getDeviceService().getScreenWidth();
        onClickIndexListener = onClickIndex;
    }

    @Override
    protected void initViews(BaseViewHolder holder) {
        checkedMarkView = holder.getView(R.id.checkedMarkView);
        // The border is 6dp in pixels, and the selection mark grows by this amount on every side
        // of the chosen slot.
        lineWidth = ScreenUtils.dip2px(checkedMarkView.getContext(), 6f);
        bgImageView = holder.getView(R.id.bgImageView);

        // Clearing first means a repeated initViews call does not add the same slots twice.
        editPositionViewList.clear();
        // Only direct children are scanned, in layout order, and that order decides which bean
        // index each slot receives.
        for (int i = 0; i < ((FrameLayout) holder.itemView).getChildCount(); i++) {
            View childView = ((FrameLayout) holder.itemView).getChildAt(i);
            if (childView instanceof ImageEditPositionView) {
                editPositionViewList.add((ImageEditPositionView) childView);
            }
        }

    }

    @Override
    protected void initData(final PetPhotoAlbumDetailPageBean item) {
        bgImageView.setImageBean(item.getImg().getImageBean());
        // The loop stops at the shorter list, so extra slots keep their previous content and extra
        // beans are not shown.
        for (int i = 0; i < editPositionViewList.size() && i < item.getImageBeanList().size(); i++) {
            final PetPhotoAlbumDetailPageImageBean imageBean = item.getImageBeanList().get(i);
            final ImageEditPositionView editPositionView = editPositionViewList.get(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editPositionView.getLayoutParams();
            //按屏幕宽度换算位置和尺寸
            if (item.getImg().getImageBean().getSizeMode() != 0) {
                // For example, a screen width of 1080 and a page width of 540 give a ratio of 2.0,
                // so a slot from (100,50) to (300,250) gets margins of 200,100 and a size of
                // 400x400. When the size mode is 0, the layout params from XML are kept.
                float scaleRatio = screenWidth * 1f / item.getImg().getW();
                params.setMargins((int) (imageBean.getSx() * scaleRatio), (int) (imageBean.getSy() * scaleRatio), 0, 0);
                // Width and height use integer math, multiplying before dividing, while the
                // margins truncate a float product.
                params.width = (imageBean.getEx() - imageBean.getSx()) * screenWidth / item.getImg().getW();
                params.height = (imageBean.getEy() - imageBean.getSy()) * screenWidth / item.getImg().getW();
                editPositionView.mInitWidth = params.width;
                editPositionView.mInitHeight = params.height;
            }
            editPositionView.setLayoutParams(params);
            editPositionView.setIndex(i);
            editPositionView.setInitRotation(imageBean.getRotation());
            editPositionView.setInitScale(imageBean.getScale());
            editPositionView.setInitTranslateX(imageBean.getTransX());
            editPositionView.setInitTranslateY(imageBean.getTransY());
            if (!TextUtils.isEmpty(imageBean.getImageBean().getUrl())) {
                //有图片链接显示图片
                editPositionView.setImageBean(imageBean.getImageBean());
            } else {
                // With no URL, preview mode shows the add icon and other modes show the default
                // avatar, and each case sets its own initial scale.
                if (imageBean.isPreview()) {
                    //预览模式显示添加图标
                    editPositionView.setEPetImage(null);
                    editPositionView.setInitScale(0f);
                    editPositionView.setImageResource(R.drawable.gallery_icon_add_grey);
                } else {
                    //默认头像占位图
                    editPositionView.setEPetImage(null);
                    editPositionView.setInitScale(-1f);
                    editPositionView.setImageResource(R.drawable.resource_3x_pet_default_avatar_200);
                }
            }

            // The selection mark is stored as the tag so that onClickIndex can reach it through
            // the clicked view.
            editPositionView.setTag(checkedMarkView);
            editPositionView.setOnMatrixChangeListener(new ImageEditPositionView.OnMatrixChangeListener() {
                @Override
                public void onMatrixChange(int index, Matrix matrix, float scale, int rotation, float transX, float transY, int width, int height) {
                    // The index is the one set by setIndex(i), so each edit lands in the bean that
                    // fed this slot, and needChange flags that bean.
                    PetPhotoAlbumDetailPageImageBean detailBean = item.getImageBeanList().get(index);
                    detailBean.setMatrix(matrix);
                    detailBean.setScale(scale);
                    detailBean.setRotation(rotation);
                    detailBean.setTransX(transX);
                    detailBean.setTransY(transY);
                    detailBean.setNeedChange(true);
                }
                @Override
                public void onClickIndex(ImageEditPositionView view, int index) {
                    View v = (View) view.getTag();
                    if (v != null) {
                        // Example: with slot margins of 200,100, a size of 400x400 and lineWidth
                        // 18, the mark goes to 182,82 with a size of 436x436.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editPositionView.getLayoutParams();
                        FrameLayout.LayoutParams markparams = (FrameLayout.LayoutParams) v.getLayoutParams();
                        markparams.setMargins(params.leftMargin - lineWidth, params.topMargin - lineWidth, 0, 0);
                        markparams.width = params.width + lineWidth * 2;
                        markparams.height = params.height + lineWidth * 2;
                        v.setLayoutParams(markparams);
                    }
                    // The tap is forwarded even when no mark view is tagged.
                    onClickIndexListener.onClickIndex(view, item, v, index);
                }
            });
        }
    }
}
