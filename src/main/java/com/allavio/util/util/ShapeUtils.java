/*
 * Builds a GradientDrawable in code from settings collected in IndexShapeBuilder and sets it as a
 * view's background. Callers fill the builder through chained setters, and build then creates a
 * fresh ShapeUtils. Its private create applies the steps to its own drawable in a fixed order:
 * solid color, uniform radius, per-corner radii, stroke, the two-color gradient, and finally
 * view.setBackground. Most steps return early on a sentinel or invalid input, which leaves that
 * part of the drawable unchanged. Later steps can override earlier ones: a per-corner array
 * replaces the uniform radius, and gradient colors take over the solid fill.
 */
package com.allavio.util.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

/**
 * 动态生成Shape背景
 */
public class ShapeUtils {

    /**
     * The drawable that every dynamicModify method edits; it is created in the constructor and
     * handed to the view by create, so each instance styles one drawable.
     */
    private GradientDrawable gradientDrawable;

    /**
     * Private, so instances come only from IndexShapeBuilder.build, and each build call gets its
     * own new GradientDrawable.
     */
    private ShapeUtils(){
        if (gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
        }
    }

    /**
     * 动态设置背景颜色
     *
     * @param bgColorByArgb 颜色
     */
    public void dynamicModifyBackgroundForArgb(String bgColorByArgb) {
        if (gradientDrawable == null) {
            return;
        }

        //无颜色值
        if (TextUtils.isEmpty(bgColorByArgb)) {
            return;
        }

        // Color.parseColor accepts strings such as "#1BC6CF" or an eight-digit form with alpha,
        // and throws IllegalArgumentException for an unrecognised string, which propagates out of
        // create and build.
        gradientDrawable.setColor(Color.parseColor(bgColorByArgb));
    }


    /**
     * 动态设置圆角(4个相等)
     *
     * @param radius 圆角
     */
    public void dynamicModifyRadius(int radius) {
        if (null != gradientDrawable) {
            // Sets one radius for all four corners, passed as given with no dp conversion, unlike
            // dynamicModifyCorner; create always calls this, so a builder left at 0 gets square
            // corners unless a corners array follows.
            gradientDrawable.setCornerRadius(radius);
        }
    }

    /**
     * 动态设置圆角
     *
     * @param context
     * @param notRadius
     */
    public void dynamicModifyCorner(Context context, int[] notRadius) {
        // Only an array of exactly four values is used, in top-left, top-right, bottom-right,
        // bottom-left order; null or any other length keeps the corners from dynamicModifyRadius.
        if (notRadius == null || notRadius.length != 4) {
            return;
        }
        dynamicModifyCorner(context, notRadius[0], notRadius[1], notRadius[2], notRadius[3]);
    }

    /**
     * 动态设置圆角
     *
     * @param topLeft     //左上角
     * @param topRight    //右上角
     * @param bottomRight //右下角
     * @param bottomLeft  //左下角
     */
    public void dynamicModifyCorner(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft) {

        if (gradientDrawable == null) {
            return;
        }
        // setCornerRadii takes eight values, an x and a y radius per corner in top-left,
        // top-right, bottom-right, bottom-left order, so each corner is run through
        // ScreenUtils.dip2px and written twice for a circular corner; for example, corners 8, 8,
        // 0, 0 round only the top edge.
        float[] rids = {
                ScreenUtils.dip2px(context, topLeft),
                ScreenUtils.dip2px(context, topLeft),

                ScreenUtils.dip2px(context, topRight),
                ScreenUtils.dip2px(context, topRight),

                ScreenUtils.dip2px(context, bottomRight),
                ScreenUtils.dip2px(context, bottomRight),

                ScreenUtils.dip2px(context, bottomLeft),
                ScreenUtils.dip2px(context, bottomLeft)};

        // This replaces any uniform radius set earlier by setCornerRadius, which is why create
        // calls it after dynamicModifyRadius.
        gradientDrawable.setCornerRadii(rids);
    }

    /**
     * 动态设置边框
     *
     * @param strokeWidth 边框宽 px
     * @param strokeColor 边框颜色
     */
    public void dynamicModifyStrokeWidth(int strokeWidth, String strokeColor) {
        if (gradientDrawable == null) {
            return;
        }
        // -1 is the builder's default and means no stroke, and a stroke also needs a color string;
        // the width goes to setStroke in pixels, and a malformed color makes Color.parseColor
        // throw.
        if (strokeWidth == -1 || TextUtils.isEmpty(strokeColor)) {
            return;
        }
        gradientDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
    }

    /**
     * 动态设置渐变
     *
     * @param indexColors     颜色范围
     * @param shapeModel      形状
     * @param gradientRadius  半径
     * @param orientation     按什么角度渐变
     * @param gradientType    渐变类型
     */
    public void dynamicModifyGradualChange(int[] indexColors,
                                              int shapeModel,
                                              float gradientRadius,
                                              GradientDrawable.Orientation orientation,
                                              int gradientType) {

        //参数处理
        if (null == gradientDrawable || null == indexColors || indexColors.length != 2
                || (indexColors[0] == 0 && indexColors[1] == 0)) {
            // Needs exactly two colors that are not both 0; because the builder starts with new
            // int[2], this step is skipped unless setColors supplied a nonzero color, so
            // {0xFFFF0000, 0} passes while {0, 0} returns here.
            return;
        }
        //渐变颜色的取值范围
        gradientDrawable.setColors(indexColors);
        //形状
        gradientDrawable.setShape(shapeModel);
        //半径
        gradientDrawable.setGradientRadius(gradientRadius);
        //渐变方向
        gradientDrawable.setOrientation(orientation);
        //渐变类型
        gradientDrawable.setGradientType(gradientType);

    }


    /**
     * 获取构建器
     *
     * @return IndexShapeBuilder
     */
    public static IndexShapeBuilder builder() {
        // Each call returns a separate builder with the defaults: no solid color, stroke width -1,
        // radius 0, no corners, colors {0, 0}, shape 0 (GradientDrawable.RECTANGLE), left-to-right
        // orientation and type 0 (GradientDrawable.LINEAR_GRADIENT).
        return new IndexShapeBuilder();
    }

    /**
     * 渐变背景入口
     *
     * @param context
     * @param view
     * @param gradientDrawableBuilder
     */
    private void create(Context context, View view, IndexShapeBuilder gradientDrawableBuilder) {
        // Without a target view nothing is applied and no background is set.
        if ((null == view) || (null == gradientDrawable)) {
            return;
        }

        //1、渐变背景---边框---圆角
        if (! TextUtils.isEmpty(gradientDrawableBuilder.getBgColorByArgb())) {
            dynamicModifyBackgroundForArgb(gradientDrawableBuilder.getBgColorByArgb());
        }

        // Order matters: the uniform radius goes first so that a valid corners array set next
        // overrides it, and the gradient runs after the solid color so its colors take over the
        // fill when it applies.
        dynamicModifyRadius(gradientDrawableBuilder.getRadius());
        dynamicModifyCorner(context, gradientDrawableBuilder.getCorners());
        dynamicModifyStrokeWidth(gradientDrawableBuilder.getStrokeWidth(), gradientDrawableBuilder.getStrokeColor());

        //2、叠加角度填充渐变---GradientDrawable.Orientation---radius、
        dynamicModifyGradualChange(gradientDrawableBuilder.getColors(), gradientDrawableBuilder.getShapeModel(), gradientDrawableBuilder.getGradientRadius()
                , gradientDrawableBuilder.getGradientOrientation(), gradientDrawableBuilder.getGradientType());

        //3、渐变背景
        view.setBackground(gradientDrawable);
    }

    /**
     * IndexShapeBuilder
     * <p>
     * 相当与如下视图对象：
     * <solid android:color="@color/softlight"/>
     * <corners android:radius="4dp"/>
     * <stroke android:color="#1BC6CF" android:width="0.5dp"/>
     */
    public static class IndexShapeBuilder {

        /**
         * Kept as a string and parsed only when create runs, so a bad color fails at build time,
         * not when it is set.
         */
        private String bgColorByArgb;            //<solid android:color="@color/softlight"/>
        /**
         * -1 is the sentinel that makes dynamicModifyStrokeWidth skip the stroke; any other value,
         * including 0, is applied once a color is also set.
         */
        private int strokeWidth = -1;            //<stroke android:color="#1BC6CF" android:width="0.5dp"/>
        private String strokeColor;
        private int radius;                        //<corners android:radius="4dp"/>
        /**
         * The caller's array is stored as passed, not copied, and is used only when it holds
         * exactly four values.
         */
        private int[] corners;                    //左上、右上、右下、左下四个圆角


        /**
         * Starts as {0, 0}, which the gradient step treats as unset.
         */
        private int[] colors = new int[2];        //颜色渐变范围
        private int shapeModel = 0;                //默认矩形
        private float gradientRadius = 0.0f;    //半径
        private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;//渐变角度,默认:左到右
        private int gradientType = 0;           //渐变类型，默认线性渐变

        private GradientDrawable gradientDrawable;    //渐变背景

        public IndexShapeBuilder setBgColorByArgb(String bgColorByArgb) {
            this.bgColorByArgb = bgColorByArgb;
            return this;
        }

        /**
         * 边框宽
         *
         * @param strokeWidth
         * @return
         */
        public IndexShapeBuilder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * 边框颜色
         *
         * @param strokeColor
         * @return
         */
        public IndexShapeBuilder setStrokeColor(String strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * 渐变类型
         *
         * @param gradientType
         * @return
         */
        public IndexShapeBuilder setGradientType(int gradientType) {
            this.gradientType = gradientType;
            return this;
        }

        /**
         * 渐变背景画板
         *
         * @param gradientDrawable
         * @return
         */
        public IndexShapeBuilder setGradientDrawable(GradientDrawable gradientDrawable) {
            this.gradientDrawable = gradientDrawable;
            return this;
        }

        /**
         * 渐变颜色的取值范围
         *
         * @param colors
         * @return
         */
        public IndexShapeBuilder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        /**
         * 形状
         *
         * @param shapeModel
         * @return
         */
        public IndexShapeBuilder setShapeModel(int shapeModel) {
            this.shapeModel = shapeModel;
            return this;
        }

        /**
         * 半径
         *
         * @param gradientRadius
         * @return
         */
        public IndexShapeBuilder setGradientRadius(float gradientRadius) {
            this.gradientRadius = gradientRadius;
            return this;
        }

        /**
         * 渐变角度
         *
         * @param gradientOrientation
         * @return
         */
        public IndexShapeBuilder setGradientOrientation(
                GradientDrawable.Orientation gradientOrientation
        ) {
            this.gradientOrientation = gradientOrientation;
            return this;
        }

        /**
         * 圆角  <corners android:radius="4dp"/>
         *
         * @param radius
         * @return
         */
        public IndexShapeBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * 获取corners
         *
         * @return
         */
        public int[] getCorners() {
            return corners;
        }

        /**
         * 设置corners
         *
         * @param corners
         * @return
         */
        public IndexShapeBuilder setCorners(int[] corners) {
            this.corners = corners;
            return this;
        }

        /**
         * 获取圆角
         *
         * @return
         */
        public int getRadius() {
            return this.radius;
        }

        /**
         * 获取背景
         *
         * @return
         */
        public String getBgColorByArgb() {
            return this.bgColorByArgb;
        }

        /**
         * 获取边框宽
         *
         * @return
         */
        public int getStrokeWidth() {
            return this.strokeWidth;
        }

        /**
         * 获取边框颜色
         *
         * @return
         */
        public String getStrokeColor() {
            return this.strokeColor;
        }

        /**
         * 渐变类型
         *
         * @return
         */
        public int getGradientType() {
            return this.gradientType;
        }


        /**
         * 渐变颜色的取值范围
         *
         * @return
         */
        public int[] getColors() {
            return this.colors;
        }

        /**
         * 形状
         *
         * @return
         */
        public int getShapeModel() {
            return this.shapeModel;
        }

        /**
         * 半径
         *
         * @return
         */
        public float getGradientRadius() {
            return this.gradientRadius;
        }

        /**
         * 渐变角度
         *
         * @return
         */
        public GradientDrawable.Orientation getGradientOrientation() {
            return this.gradientOrientation;
        }

        /**
         * 得到渐变背景
         *
         * @return
         */
        public GradientDrawable getGradientDrawable() {
            return this.gradientDrawable;
        }

        /**
         * 渐变背景
         *
         * @param context
         * @param view
         */
        public void build(Context context, View view) {
            // A new ShapeUtils per call gives each view its own GradientDrawable, so one builder
            // can style several views without them sharing drawable state.
            ShapeUtils gradientUtils = new ShapeUtils();
            gradientUtils.create(context, view, this);
        }

    }


}
