/*
 * An ImageView subclass that shows one image inside a fixed frame, lets the user drag it through
 * the view's image matrix, and reports each resulting position to a listener. A drawable passed to
 * setImageDrawable is applied 50 ms later. initMatrix then rebuilds the saved rotation, scale and
 * offset, waiting until mInitWidth and mInitHeight are known, and arrange clamps scale and edges
 * and calls OnMatrixChangeListener. A click turns on editing and installs the drag listener, whose
 * moves translate the matrix and call arrange again. The init* setters must run before the delayed
 * initMatrix does, or the saved position is ignored.
 */
package com.sytera.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sytera.gallery.album.detail.bean.PetPhotoAlbumDetailPageBean;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 可编辑处理的图片
 */
public class ImageEditPositionView extends EpetImageView {

    Matrix mDrawMatrix;

    /**
     * Frame size in pixels, used as the visible area for all fit, clamp and pivot math. There is
     * no setter, so callers assign these fields directly; initMatrix keeps retrying until their
     * product is nonzero.
     */
    public int mInitWidth;
    public int mInitHeight;

    /**
     * Saved transform that initMatrix restores. Only rotations of 0, 90, 180 and 270 get a
     * matching translation. initScale 0 means natural size centered, and -1 means center-crop in
     * defaultMatrix. The translations are in the same units onMatrixChange reports, so a reported
     * value can be fed back here.
     */
    int initRotation; // 初始角度
    float initScale; // 初始缩放比例
    float initTranslateX; // 初始平移位置
    float initTranslateY; // 初始平移位置

    public int getInitWidth(){return mInitWidth;}
    public int getInitHeight(){return mInitHeight;}
    public void setDrawMatrix(Matrix drawMatrix) {
        this.mDrawMatrix = drawMatrix;
    }
    public void setInitRotation(int initRotation) {
        this.initRotation = initRotation;
    }
    public void setInitScale(float initScale) {
        this.initScale = initScale;
    }
    public void setInitTranslateX(float initTranslateX) {
        this.initTranslateX = initTranslateX;
    }
    public void setInitTranslateY(float initTranslateY) {
        this.initTranslateY = initTranslateY;
    }

    /**
     * Bounds relative to the frame. arrange enlarges the image until both sides reach miniScale
     * times the frame, and shrinks it only when both sides exceed maxScale times the frame. A
     * value of 0 or less turns that bound off.
     */
    float maxScale = 2;//图片允许的最大放大尺寸
    float miniScale = 1;//图片允许的最小放大尺寸
    /**
     * -1 means "not captured yet". The first ACTION_DOWN records the matrix translation here, and
     * setImageTranslateChange subtracts initialTransY.
     */
    float initialTransX = -1;//初始偏移量
    float initialTransY = -1;//初始偏移量

    /**
     * Last touch point of the drag. Each ACTION_MOVE translates by the difference from it and then
     * stores the new point, so movement is applied incrementally.
     */
    float y = 0;
    float x = 0;

    float oldDistance = 1f;
    /**
     * Reused as the last X of the scale strip and the last Y of the rotation strip. setOldRotation
     * adds into oldRotation instead of replacing it.
     */
    float oldScale = 1f;
    float oldRotation = 1f;

    /**
     * Set false by every touch and true by dismiss(). The handler hides the popups only if it is
     * still true two seconds later, so a touch in between keeps them visible.
     */
    boolean canDismiss = false;//是否可以隐藏按钮
    /**
     * Also read by dispatchTouchEvent. While true, the parent is told not to intercept touches, so
     * a scrolling parent cannot take over the drag.
     */
    boolean canEdit = false;//是否可以拉伸 和 旋转

    PopupWindow popupWindowScale;//图片放大组件
    PopupWindow popupWindowRotation;//图片旋转组件
    private PopupWindow[] popupWindowOthers;//额外的图片放大组件
    /**
     * Passed back in both listener callbacks so the owner can tell which image changed or was
     * tapped.
     */
    int index;//当前操作的图片下标

    public ImageEditPositionView(Context context) {
        super(context);
        initView( context);
    }

    public ImageEditPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView( context);
    }

    public ImageEditPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView( context);
    }

    /**
     * Only delegates. Unlike setImageDrawable, it runs neither initMatrix nor arrange.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The superclass call, matrix setup and clamp run together 50 ms later on this view's
        // message queue, so getDrawable() returns the old drawable until then. If initMatrix has
        // to wait for the frame size, arrange still runs right away on the current matrix.
        postDelayed(()-> {
            super.setImageDrawable(drawable);
            initMatrix(drawable);
            arrange();
        }, 50);
    }


    /**
     * 按容器尺寸初始化图片位置大小
     */
    public void defaultMatrix(Drawable drawable) {
        Matrix matrix =  getImageMatrix();
        int dwidth = drawable.getIntrinsicWidth();
        int dheight = drawable.getIntrinsicHeight();

        int vwidth = getInitWidth();
        int vheight = getInitHeight();

        float scale = 1;
        float dx = 0, dy = 0;

        // Cross-multiplying compares aspect ratios without division. A relatively wider image is
        // scaled to the frame height and centered horizontally; otherwise it is scaled to the
        // width and centered vertically. For example, a 400x200 drawable in a 100x100 frame gives
        // 40000 > 20000, so scale is 0.5 and dx = (100 - 200) * 0.5 = -50, cropping 50 px from
        // each side.
        if (dwidth * vheight > vwidth * dheight) {
            scale = (float) vheight / (float) dheight;
            dx = (vwidth - dwidth * scale) * 0.5f;
        } else {
            scale = (float) vwidth / (float) dwidth;
            dy = (vheight - dheight * scale) * 0.5f;
        }

        // With initScale 0 the image keeps its natural size and is centered, rounded to whole
        // pixels. With -1 the center-crop above is applied. Any other value leaves the matrix
        // untouched and only sets it again.
        if(initScale == 0){
            matrix.setTranslate(Math.round((vwidth - dwidth) * 0.5f), Math.round((vheight - dheight) * 0.5f));
        }else if(initScale == -1){
            matrix.setScale(scale, scale);
            matrix.postTranslate(Math.round(dx), Math.round(dy));
        }
        setImageMatrix(matrix);
    }

    /**
     * Rebuilds the starting matrix as rotate, then scale, then translate. A null drawable does
     * nothing.
     */
    public void initMatrix(Drawable drawable) {
        if (drawable != null) {
            // The product is zero while either side is unset. The method then re-posts itself
            // every 100 ms, with no retry limit, until both sides are set.
            if(getInitWidth()* getInitHeight() == 0 ){//等待容器加载出宽高
                postDelayed(()-> initMatrix( drawable), 100);
                return;
            }
            // Falls back to the plain fit when there is no saved scale or when getEPetImage() is
            // null, since the restore below needs its width and height.
            if(initScale == 0 || getEPetImage() == null){
                defaultMatrix(drawable);
            }else {
                // The local miniScale here shadows the field. It is the ratio of getEPetImage()'s
                // size to the frame, and it converts the saved offsets into view pixels; arrange
                // applies the same ratio in reverse when reporting.
                Matrix matrix =  getImageMatrix();
                //默认最小缩放比例
                float miniScale = Math.min(getEPetImage().getWidth() * 1.0f / getInitWidth(), getEPetImage().getHeight() * 1.0f / getInitHeight() );
                int dwidth = getImageView().getDrawable().getIntrinsicWidth();
                int dheight = getImageView().getDrawable().getIntrinsicHeight();
                //当旋转90 270度时交换 宽高
                if(initRotation % 180 != 0){
                    dwidth = getImageView().getDrawable().getIntrinsicHeight();
                    dheight = getImageView().getDrawable().getIntrinsicWidth();
                    //交换上述2值
                    miniScale = Math.min(getEPetImage().getWidth() * 1.0f / getInitHeight(), getEPetImage().getHeight() * 1.0f / getInitWidth() );
                }
                // Uses the larger of the two ratios, so the image covers the frame times initScale
                // in both directions. For example, a 300x300 frame, a 600x400 oriented drawable
                // and initScale 1 give 300/400 = 0.75 and 300/600 = 0.5; scale is 0.75, so the
                // image is 450x300.
                float scaleX = getInitHeight() * 1.0f * initScale / dheight;
                float scaleY = getInitWidth() * 1.0f * initScale / dwidth;
                float scale = Math.max(scaleX, scaleY);
                float scaledWidth = dwidth * scale;
                float scaledHeight = dheight * scale;
                //矩阵变换图片后容器偏移的坐标
                float transX = initTranslateX / miniScale * initScale;
                float transY = initTranslateY / miniScale * initScale;
                // setRotate turns the image about the origin, which moves it into negative x,
                // negative y or both. At 90 it spans x from -scaledWidth to 0, so adding
                // scaledWidth brings its edge back to 0. The saved offset is negated because it
                // tells how far the frame sits inside the image. Other angles keep the raw offset.
                if(initRotation == 0){
                    transX = 0 - transX;
                    transY = 0 - transY;
                }
                if(initRotation == 90){
                    transX = scaledWidth - transX;
                    transY = 0 - transY;
                }
                if(initRotation == 180){
                    transX = scaledWidth - transX;
                    transY = scaledHeight - transY;
                }
                if(initRotation == 270){
                    transX = 0 - transX;
                    transY = scaledHeight - transY;
                }
                EpetLogger.d("---dwidth-----"+hashCode()+getScaleType()+" initRotation:"+initRotation +" getInitHeight():"+ getInitHeight()+"  drawableH:"+dheight+" getInitWidth():"+getWidth()+"  drawableW:"+dwidth);
                EpetLogger.d("---dwidth-----"+getScaleType()+" initRotation:"+initRotation + " scale:"+scale+ "  initScale:"+initScale);
                // setRotate resets the matrix first. The scale and translation are then applied in
                // screen space, so the offset is not scaled again.
                matrix.setRotate(initRotation);
                matrix.postScale(scale, scale);
                matrix.postTranslate(transX, transY);
                setImageMatrix(matrix);
            }
        }
    }


    private void initView(Context context) {
        // Editing is enabled only when a drawable and getEPetImage() both exist. The index
        // callback fires on every click either way. Only setCanEdit(false) turns editing off
        // again.
        setOnClickListener(v->{
            if (getDrawable() != null && getEPetImage() != null) {
                canEdit = true;
                setOnTouchListener(onTouchListener);
            }
            if(onMatrixChangeListener != null){
                onMatrixChangeListener.onClickIndex(this, index);
            }
        });
    }

    public void setImageRotation(float rotation){
        Matrix matrix = getImageView().getImageMatrix();
        // Rotates about the frame center (the >> 1 halves each side) and adds the angle into
        // oldRotation. arrange then re-clamps the result.
        matrix.postRotate(rotation, getInitWidth() >> 1, getInitHeight() >> 1);
        setMatrix(matrix);
        setOldRotation(rotation);
        arrange();
    }

    public void setImageScale(float scale){
        Matrix matrix = getImageView().getImageMatrix();
        // Multiplies the current scale about the frame center. arrange then pulls the result back
        // inside the miniScale and maxScale bounds.
        matrix.postScale(scale, scale, getInitWidth() >> 1, getInitHeight() >> 1);
        setMatrix(matrix);
        arrange();
    }

    public void setImageTranslate(float transx, float transy){
        Matrix matrix = getImageView().getImageMatrix();
        // Calls no arrange, so the result is not clamped and no listener is called.
        matrix.postTranslate(transx, transy);
        setMatrix(matrix);
    }

    /**
     * 延迟平移图片,Y轴扣除初始偏移量
     * */
    public void setImageTranslateChange(float transx, float transy){
        // Runs after 100 ms and, like setImageTranslate, skips arrange. initialTransY is the
        // translation captured on the first ACTION_DOWN.
        postDelayed(()->{
            Matrix matrix = getImageView().getImageMatrix();
            matrix.postTranslate(transx, transy - initialTransY);
            setMatrix(matrix);
        }, 100);

    }
    public void setPopupWindowOther(PopupWindow... windows){
        popupWindowOthers = windows;
    }
    public void setOldRotation(float oldRotation) {
        this.oldRotation += oldRotation;
    }

    /**
     * 延迟后将图片矩阵重置为传入的矩阵
     *  */
    public void setMatrixChange(Matrix newMatrix){
        if(newMatrix != null){
            // A null matrix is ignored. After 200 ms the values are copied into the view's current
            // matrix object and applied, without clamping or a listener callback.
            postDelayed(()->{
                Matrix currentMatrix = getImageView().getImageMatrix();
                currentMatrix.set(newMatrix);
                getImageView().setImageMatrix(currentMatrix);
                getImageView().invalidate();
            }, 200);
        }
    }
    public void setMatrix(Matrix newMatrix){
        // invalidate() forces a redraw with the new matrix.
        getImageView().setImageMatrix(newMatrix);
        getImageView().invalidate();
    }
    /**
     * 设置图片下标
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 可编辑时禁止父容器拦截触摸事件
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every dispatched event, so a change to canEdit takes effect from the next event.
        // It needs an attached parent.
        getParent().requestDisallowInterceptTouchEvent(canEdit);
        return super.dispatchTouchEvent(ev);
    }

    public View.OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    /**
     * 图片拖动触控
     * */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false lets the event continue to normal click handling.
            if(!canEdit){
                return false;
            }
            //按下时隐藏组件
            canDismiss = false;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // MATRIX scale type makes the view draw with the custom matrix instead of
                    // recomputing one.
                    getImageView().setScaleType(ImageView.ScaleType.MATRIX);
                    y = event.getY(0);
                    x = event.getX(0);
                    // Captured only once, at the first press, so later presses keep the original
                    // translation.
                    if(initialTransX == -1){
                        float[] values = new float[9];
                        getImageView().getImageMatrix().getValues(values);
                        initialTransX = values[Matrix.MTRANS_X];
                        initialTransY = values[Matrix.MTRANS_Y];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Matrix matrix = getImageView().getImageMatrix();

                    // Only pointer 0 is tracked; a second finger has no effect on the drag.
                    matrix.postTranslate(event.getX(0) - x, event.getY(0) - y);
                    setMatrix(matrix);

                    y = event.getY(0);
                    x = event.getX(0);
                    arrange();
                    break;
                case MotionEvent.ACTION_UP:
                    dismiss();
                    break;
            }
            return true;
        }
    };

    /**
     * 以第一个点为顶点,指向另外两点的夹角(角度,带符号)
     * */
    private float angle(float firstX, float firstY, float x0, float y0, float x1, float y1) {
        float midX1 = x0 - firstX;
        float midY1 = y0 - firstY;
        float midX2 = x1 - firstX;
        float midY2 = y1 - firstY;
        // Law of cosines: cos = (a² + b² - c²) / (2ab), clamped to [-1, 1] to absorb rounding
        // before acos. The sign comes from the cross product. For example, vertex (0,0), p0 (1,0)
        // and p1 (0,1) give cross 1 > 0, a² = b² = 1 and c² = 2, so cos is 0 and the result is
        // +90.
        double lengthSqaured0 = distanceSquare(x1-x0, y1-y0);
        double lengthSqaured1 = distanceSquare(midX1, midY1);
        double lengthSqaured2 = distanceSquare(midX2, midY2);
        boolean angleSign = false;
        if (midX1 * midY2 - midY1 * midX2 > 0) angleSign = true;

        double squaredcos = (lengthSqaured1 + lengthSqaured2 - lengthSqaured0)
                / (2 * Math.sqrt(lengthSqaured1) * Math.sqrt(lengthSqaured2));
        if (squaredcos > 1)
            squaredcos = 1;
        if (squaredcos < -1)
            squaredcos = -1;
        double cosvalue = Math.acos(squaredcos);
        float degree = angleSign == true ? (float) Math.toDegrees(cosvalue) : (float) -Math.toDegrees(cosvalue);
        return degree;// 0~180 / -180~0
    }

    private double distanceSquare(double distanceXabs, double distanceYabs) {
        return distanceXabs * distanceXabs + distanceYabs * distanceYabs;
    }
    private double distance(double distanceXabs, double distanceYabs) {
        return Math.sqrt( distanceXabs * distanceXabs + distanceYabs * distanceYabs);
    }
    /**
     * Reads pointer index 1, so the event must carry at least two pointers.
     */
    private double distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**底部横向缩放的按钮*/
    private void popScale(){
        // The popup is created once and shown as a 20 dp red strip as wide as the frame, 10 dp
        // below the view. Later calls only show it again if it is hidden.
        if(popupWindowScale == null){
            View viewScale = new View(getContext());
            viewScale.setOnTouchListener((v, event) -> {
                //按下时隐藏组件
                canDismiss = false;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        oldScale = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE://这里的值是相对于上一次触摸点的偏移量
                        // Dragging right makes the numerator negative, so the factor is above 1
                        // and the image grows. For example, a 300 px frame and a 30 px drag right
                        // give 1 + 30/300 = 1.1.
                        float newScale = (oldScale - event.getX())/getInitWidth();
                        setImageScale(1 - newScale);
                        oldScale = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:

                        dismiss();
                        break;
                }
                return true;
            });
            viewScale.setBackgroundColor(Color.RED);
            popupWindowScale = new PopupWindow(getContext());
            popupWindowScale.setBackgroundDrawable(null);
            popupWindowScale.setContentView(viewScale);
            popupWindowScale.setHeight(dip2px(getContext(), 20));
            popupWindowScale.setWidth(getInitWidth());

            popupWindowScale.showAsDropDown(this, 0, dip2px(getContext(), 10));
        }else if(!popupWindowScale.isShowing()){
            popupWindowScale.showAsDropDown(this, 0, dip2px(getContext(), 10));
        }
    }

    private void popScaleOther(){
        if(popupWindowOthers != null){
            for(PopupWindow window:popupWindowOthers){
            }
        }
    }

    /**旋转的按钮*/
    private void popRotation(){
        if(popupWindowRotation == null){
            View viewRotation = new View(getContext());
            viewRotation.setOnTouchListener((v, event) -> {
                canDismiss = false;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        oldRotation = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE://这里的值是相对于上一次触摸点的偏移量
                        // Each pixel of vertical drag is 0.1 degree, so 20 px down rotates by 2
                        // degrees.
                        setImageRotation((event.getY() - oldRotation)/10);
                        oldRotation = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        dismiss();
                        break;
                }
                return true;
            });
            viewRotation.setBackgroundColor(Color.RED);
            popupWindowRotation = new PopupWindow(getContext());
            popupWindowRotation.setBackgroundDrawable(null);
            popupWindowRotation.setContentView(viewRotation);
            popupWindowRotation.setHeight(getHeight());
            popupWindowRotation.setWidth(dip2px(getContext(), 20));
            // Placed 10 dp to the right of the frame and shifted up by the view height, so it
            // lines up beside the view instead of below it.
            popupWindowRotation.showAsDropDown(this, getInitWidth() + dip2px(getContext(), 10),  - getHeight());
        }else if(!popupWindowRotation.isShowing()){
            popupWindowRotation.showAsDropDown(this, getInitWidth() + dip2px(getContext(), 10),  - getHeight());
        }
    }

    /**
     * 触控边缘的一些限制和规定
     * */
    private void arrange() {
        // Reads the matrix and infers the quarter-turn from the signs of MSCALE_X and MSKEW_X. For
        // 90 degrees the matrix is [0, -s; s, 0], so MSKEW_X is negative.
        float[] values = new float[9];
        Matrix matrix = getImageView().getImageMatrix();
        matrix.getValues(values);
        //计算X轴和Y轴的缩放比例
        float scalePostion = values[Matrix.MSCALE_X];
        float scalePostionY = values[Matrix.MSCALE_Y];
        float scaleXPostion = values[Matrix.MSKEW_X];
        float scaleYPostion = values[Matrix.MSKEW_Y];
        float dx = values[Matrix.MTRANS_X];
        float dy = values[Matrix.MTRANS_Y];
        //获取图片的宽高
        int width = 0;
        int height = 0;
        Drawable d = getImageView().getDrawable();
        float scale = 1;
        int rotate = 0;

        float miniScaleRable = miniScale;
        float maxScaleRable = maxScale;
        if (d != null && getEPetImage() != null) {
            width = d.getIntrinsicWidth();
            height = d.getIntrinsicHeight();
            // Exact zeros are required. Any angle that leaves both values nonzero matches no
            // branch, so scale stays 1 and rotate stays 0. For 90 and 270, width and height are
            // swapped to the on-screen orientation.
            if (scalePostion > 0 && scaleXPostion == 0) {
                scale = scalePostion;
                rotate = 0;
            } else if (scalePostion == 0 && scaleXPostion < 0) {
                scale = Math.abs(scaleXPostion);
                width = d.getIntrinsicHeight();
                height = d.getIntrinsicWidth();
                rotate = 90;
            } else if (scalePostion < 0 && scaleXPostion == 0) {
                scale = Math.abs(scalePostion);
                rotate = 180;
            } else if (scalePostion == 0 && scaleXPostion > 0) {
                scale = scaleXPostion;
                width = d.getIntrinsicHeight();
                height = d.getIntrinsicWidth();
                rotate = 270;
            }
            float scaledWidth = width * scale;
            float scaledHeight = height * scale;
            // Starts as the current coverage ratio. When a correction below applies, it becomes
            // the correction factor, and the listener receives whichever value it ends with.
            float miniScaleRableISW = Math.min(scaledHeight /  getInitHeight(), scaledWidth /  getInitWidth());
            // The factor is the larger of the two needed ratios, so both sides end up covering the
            // frame. For example, a 300x300 frame, miniScale 1 and a 240x400 image give 0.75 and
            // 1.25, so the image is scaled by 1.25 to 300x500.
            if(miniScaleRable > 0 && (scaledHeight < getInitHeight() * miniScaleRable || scaledWidth < getInitWidth() * miniScaleRable)){
                miniScaleRableISW = Math.max(getInitHeight()* miniScaleRable/scaledHeight, getInitWidth()* miniScaleRable/scaledWidth);
                matrix.postScale(miniScaleRableISW,miniScaleRableISW, getInitWidth() >> 1, getInitHeight() >> 1);
            }else if(maxScaleRable > 0 && (scaledHeight > getInitHeight() * maxScaleRable && scaledWidth > getInitWidth() * maxScaleRable)){
                miniScaleRableISW = Math.max(getInitHeight()* maxScaleRable/scaledHeight, getInitWidth()* maxScaleRable/scaledWidth);
                matrix.postScale(miniScaleRableISW,miniScaleRableISW, getInitWidth() >> 1, getInitHeight() >> 1);
            }

            //正向 约束图片
            if (scalePostion > 0) {
                if (dx < getInitWidth() - scaledWidth) {
                    matrix.postTranslate(getInitWidth() - scaledWidth - dx, 0);
                }
                if (dx > 0) {
                    matrix.postTranslate(-dx, 0);
                }
                if (dy < getHeight() - scaledHeight) {
                    matrix.postTranslate(0, (getHeight() - scaledHeight - dy));
                }
                if (dy > 0) {
                    matrix.postTranslate(0, -dy);
                }
            }
            //反向旋转180度时 约束图片
            if (scalePostion < 0) {
                if (dx < getInitWidth()) {
                    matrix.postTranslate(getInitWidth() - dx, 0);
                }
                if (dx > scaledWidth) {
                    matrix.postTranslate(scaledWidth - dx, 0);
                }
                if (dy < getInitHeight()) {
                    matrix.postTranslate(0, getInitHeight() - dy);
                }
                if (dy > scaledHeight) {
                    matrix.postTranslate(0, scaledHeight - dy);
                }
            }
            //反向旋转90度时 约束图片
            if (scalePostion == 0 && scaleXPostion < 0) {
                if (dy < getHeight() - scaledHeight) {
                    matrix.postTranslate(0, (getHeight() - scaledHeight - dy));
                }
                if (dy > 0) {
                    matrix.postTranslate(0, -dy);
                }
                if (dx > scaledWidth) {
                    matrix.postTranslate(scaledWidth - dx, 0);
                }
                if (dx < getInitWidth()) {
                    matrix.postTranslate(getInitWidth() - dx, 0);
                }
            }
            //反向旋转270度时 约束图片
            if (scalePostion == 0 && scaleXPostion > 0) {
                if (dx > 0) {
                    matrix.postTranslate(-dx, 0);
                }
                if (dx < getInitWidth() - scaledWidth) {
                    matrix.postTranslate(getInitWidth() - scaledWidth - dx, 0);
                }
                if (dy < getInitHeight()) {
                    matrix.postTranslate(0, getInitHeight() - dy);
                }
                if (dy > scaledHeight) {
                    matrix.postTranslate(0, scaledHeight - dy);
                }
            }
            setMatrix(matrix);
            //重新获取一遍 关键参数
            matrix.getValues(values);
            scalePostion = values[Matrix.MSCALE_X];
            scalePostionY = values[Matrix.MSCALE_Y];
            scaleXPostion = values[Matrix.MSKEW_X];
            scaleYPostion = values[Matrix.MSKEW_Y];
            dx = values[Matrix.MTRANS_X];
            dy = values[Matrix.MTRANS_Y];
            // Ratio of getEPetImage()'s size to the frame, with the sides swapped for 90 and 270.
            // It is the same ratio initMatrix uses, which turns reported offsets into that image's
            // units.
            miniScaleRable = Math.min(getEPetImage().getWidth() * 1.0f / getInitWidth(), getEPetImage().getHeight() * 1.0f / getInitHeight() );
            //计算通知监听者的偏移量
            if (scalePostion > 0) {
                dx = 0 -dx;
                dy = 0 -dy;
            }
            if (scalePostion < 0) {
                dx = scaledWidth - dx;
                dy = scaledHeight - dy;
            }
            if (scalePostion == 0 && scaleXPostion < 0) {
                dx = scaledWidth - dx;
                dy = 0 - dy;
                miniScaleRable = Math.min(getEPetImage().getWidth() * 1.0f / getInitHeight(), getEPetImage().getHeight() * 1.0f / getInitWidth() );
            }
            if (scalePostion == 0 && scaleXPostion > 0) {
                dx = 0 - dx;
                dy = scaledHeight - dy;
                miniScaleRable = Math.min(getEPetImage().getWidth() * 1.0f / getInitHeight(), getEPetImage().getHeight() * 1.0f / getInitWidth() );
            }
            if(onMatrixChangeListener != null){
                // Offsets are divided by the reported scale and multiplied by the ratio;
                // initMatrix applies initTranslate / miniScale * initScale, so a value fed back as
                // initTranslateX/Y and initScale restores the position. width and height are the
                // oriented drawable size, not the frame size.
                onMatrixChangeListener.onMatrixChange(index, matrix, miniScaleRableISW, rotate, (dx / miniScaleRableISW * miniScaleRable), dy / miniScaleRableISW * miniScaleRable, width , height );
            }
        }

    }

    /**延迟2秒隐藏弹出的调节组件*/
    private void dismiss(){
        // Removing message 1 before posting again means only the latest request counts. The popups
        // hide two seconds after the last release unless another touch clears canDismiss first.
        canDismiss = true;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }
    /**
     * Bound to the looper of the thread running the constructor, which is where handleMessage
     * runs.
     */
    Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(canDismiss){
                if(popupWindowScale != null){
                    popupWindowScale.dismiss();
                }
                if(popupWindowRotation != null){
                    popupWindowRotation.dismiss();
                }
            }

        }
    };

    /**
     * Turning editing off also removes the touch listener. Turning it on does not install one;
     * only a click does.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        if(!canEdit){
            setOnTouchListener(null);
        }
    }

    public boolean canEdit() {
        return canEdit;
    }

    /**
     * Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public ImageView getImageView(){
        return  this;
    }

    private OnMatrixChangeListener onMatrixChangeListener;

    public void setOnMatrixChangeListener(OnMatrixChangeListener onMatrixChangeListener) {
        this.onMatrixChangeListener = onMatrixChangeListener;
    }

    /**
     * onMatrixChange arrives after every arrange that has a drawable and getEPetImage(); rotate is
     * one of the four quarter-turns. onClickIndex arrives on every click of the view.
     */
    public interface OnMatrixChangeListener {
        // rotate 仅为 0 或 90 或 180 或 270
        void onMatrixChange(int index, Matrix imageMatrix, float scale, int rotate, float distenceX, float distenceY, int initWidth, int initHeight);
        void onClickIndex(ImageEditPositionView view, int index);
    }


    public interface OnClickIndexListener{
        void onClickIndex(ImageEditPositionView view, PetPhotoAlbumDetailPageBean detailPageBean, View currentlayoutView, int i);
    }
}
