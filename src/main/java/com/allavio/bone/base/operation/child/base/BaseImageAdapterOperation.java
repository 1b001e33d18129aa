/*
 * Image item operation. Its constructor builds a rounded-corner transformation with one radius on
 * all four corners. measureSize sizes an image view inside its FrameLayout parent from the image's
 * size mode and height-to-width ratio. One third of the screen width, taken once per instance, is
 * the base size for horizontal and square images.
 */
package com.allavio.bone.base.operation.child.base;

import android.widget.FrameLayout;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

/**
 * 基础的 图片类型的信息处理操作
 */
public class BaseImageAdapterOperation extends BaseAdapterItemOperation{
    /**
     * 设置水平方向显示的宽度为3分之1屏的宽度
     */
    private final int horizontalImageWidth = EpetService.getDeviceService().getScreenWidth() / 3;
    /**
     * 圆角处理
     */
    protected final SeniorRadiusBorderTransformation transformation = new SeniorRadiusBorderTransformation();

    public BaseImageAdapterOperation() {
        // Runs from the constructor, so a subclass that overrides initRadius runs before that
        // subclass's own fields are initialized.
        initTransformation();
    }

    /**
     * 圆角半径
     * @return 圆角半径（px）
     */
    protected int initRadius(){
        // Converts 5 dp to pixels using the activity that AppManager currently reports.
        return ScreenUtils.dip2px(AppManager.newInstance().currentActivity(), 5);
    }

    /**
     * 初始化圆角
     */
    protected void initTransformation(){
        // The radius is read once and the same value is applied to every corner.
        int radius = initRadius();
        transformation.setRadiusLeftTop(radius);
        transformation.setRadiusRightTop(radius);
        transformation.setRadiusLeftBottom(radius);
        transformation.setRadiusRightBottom(radius);
    }

    /**
     * Marker: 设置图片的宽高，分为3种 2.垂直 3.水平 其他.正方形
     * @param child 图片信息
     * @param imageView 图片视图
     * @param linearLayout 图片的父布局
     */
    protected void measureSize(ImageBean child, EpetImageView imageView, FrameLayout linearLayout){
        // Clears the parent's padding before each resize, whatever the mode.
        linearLayout.setPadding(0, 0, 0, 0);
        // In mode 2 the height is fixed at 500 px. A ratio above 7 gets a width of (int)(500 /
        // 7.0F) = 71 px, and a lower ratio wraps its width. In mode 3, a 1080 px screen gives a
        // width of 360, and a ratio of 0.5 gives a height of 180. Any other mode is a 360 by 360
        // square.
        if(child.getSizeMode() == 2){
            /*===== 垂直 =====*/
            if(child.getHeightWidthRatio() > 7.0F){
                //宽高超过一定的比例后，使用默认的宽高
                imageView.setLayoutParams(new FrameLayout.LayoutParams((int)(500 / 7.0F), 500));
            }else{
                // The width wraps to the image content.
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 500));
            }
        }else if(child.getSizeMode() == 3){
            /*===== 水平 =====*/
            imageView.setLayoutParams(new FrameLayout.LayoutParams(horizontalImageWidth, (int)(child.getHeightWidthRatio() * horizontalImageWidth)));
        }else{
            /*===== 正方形 =====*/
            imageView.setLayoutParams(new FrameLayout.LayoutParams(horizontalImageWidth, horizontalImageWidth));
        }
    }
}
