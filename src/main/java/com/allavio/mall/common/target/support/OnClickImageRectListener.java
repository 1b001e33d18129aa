/*
 * Opens the image browser for one or more images when a view is clicked, passing each image's URL
 * together with its current on-screen rectangle. Both constructors fill parallel lists of image
 * beans and image views, plus a start position. onClick turns these into URL and rectangle lists
 * through getUrls and getRects, checks that the two lists line up, and hands them to
 * ImageBrowserHelper. The sensor string set through setSensor is passed to the browser unchanged.
 */
package com.allavio.mall.common.target.support;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnClickImageRectListener implements View.OnClickListener {

    /**
     * Parallel to imageViews: the bean at index i supplies the URL, and the view at index i
     * supplies its rectangle.
     */
    private final List<ImageBean> imageBeans;
    private final List<ImageView> imageViews;

    /**
     * Index of the image the browser opens on; the single-image constructor sets it to 0.
     */
    private final int position;
    private String  sensor="";

    /**
     * 这个构造方法适用于用户点击单个图片时调用
     *
     * @param imageBean 要展示的图片
     * @param imageView 要展示的图片
     */
    public OnClickImageRectListener(ImageBean imageBean, ImageView imageView){
        imageBeans = new ArrayList<>();
        imageBeans.add(imageBean);
        this.imageViews = new ArrayList<>();
        this.imageViews.add(imageView);
        this.position = 0;
    }

    /**
     * 点击后可查看多张图片的方法
     * @param imageBeans 图片列表
     * @param imageViews 图片对应控件列表
     * @param currentIndex 当前图片索引
     */
    public OnClickImageRectListener(List<ImageBean> imageBeans, ImageView[] imageViews,int currentIndex){
        this.imageBeans = imageBeans;
        // Arrays.asList gives a fixed-size list backed by the caller's array, so the views are not
        // copied here.
        this.imageViews =  Arrays.asList(imageViews);
        this.position = currentIndex;
    }

    @Override
    public void onClick(View view) {
        List<String> imageUrls = getUrls();
        List<Rect> imageRects = getRects();
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        if (imageRects == null || imageRects.isEmpty()) {
            return;
        }
        // getRects drops views that have no drawable, so one empty view makes the counts differ
        // and the click does nothing instead of pairing URLs with the wrong rectangles.
        if(imageUrls.size() != imageRects.size()){
            return;
        }
        ArrayList<ImageBrowserBean> dataList = ImageBrowserHelper.parseByUrl(imageUrls, imageRects);
        ImageBrowserHelper.startImageBrowser(view.getContext(), dataList, position,sensor);
    }

    /**
     * 返回点击的后需要显示的图片的路径列表
     *
     * @return 返回点击的后需要显示的图片的路径列表
     */
    private List<String> getUrls() {
        if (imageBeans == null || imageBeans.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>(imageBeans.size());
        for (ImageBean bean : imageBeans) {
            result.add(bean.getUrl());
        }
        return result;
    }

    /**
     * 返回当前图片的坐标位置
     *
     * @return 返回当前图片的坐标位置
     */
    private List<Rect> getRects() {
        if (imageViews == null || imageViews.isEmpty()) {
            return null;
        }
        List<Rect> rectList = new ArrayList<>(imageViews.size());
        for (ImageView imageView : imageViews) {
            Rect rect = getDrawableBoundsInView(imageView);
            if(rect != null){
                rectList.add(rect);
            }
        }
        return rectList;
    }

    /**
     * Computes the screen rectangle of the displayed image. It starts from the view's global
     * visible rect, shifts it by the image matrix translation, and sizes it as the drawable bounds
     * times the matrix scale. Example: a visible rect at left 100, top 200, a translation of 10
     * and 0, a 400x300 drawable and a scale of 0.5 give left 110, top 200, right 310, bottom 350.
     */
    public Rect getDrawableBoundsInView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            // Returning null here is what lets getRects skip this view.
            return null;
        }
        Rect imageBounds = drawable.getBounds();
        Rect viewBounds = new Rect();
        // 获取ImageView的全局可见区域
        imageView.getGlobalVisibleRect(viewBounds);
        // 获取图片的缩放比例 //获得imageview在缩放或者平移时，相关matrix的数组值。
        float[] mValues = new float[9];
        Matrix matrix = imageView.getImageMatrix();
        // With no matrix the array stays all zero, so no offset is applied and both scales fall
        // back to 1 below.
        if (matrix != null) {
            matrix.getValues(mValues);
        }
        // 通过矩阵数组调整Rect的位置和大小
        viewBounds.left += (int) mValues[Matrix.MTRANS_X];
        viewBounds.top += (int) mValues[Matrix.MTRANS_Y];
        viewBounds.right = (int) (viewBounds.left + imageBounds.width() * (mValues[Matrix.MSCALE_X] == 0 ? 1 : mValues[Matrix.MSCALE_X]));
        viewBounds.bottom = (int) (viewBounds.top + imageBounds.height() * (mValues[Matrix.MSCALE_Y] == 0 ? 1 : mValues[Matrix.MSCALE_Y]));
        return viewBounds;
    }

    public void setSensor(String sensor){
        this.sensor = sensor;
    }

}
