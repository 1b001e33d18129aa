/*
 * Collects grid and column layout settings through chained setters and serializes them with build
 * into a fastjson object. Unset values are marked with sentinels: -1 for aspect ratio, gaps and
 * column, 0 for height and width, null for arrays and strings. build omits any field still at its
 * sentinel. copy makes a new builder with the same values.
 */
package com.allavio.mall.common.util.json.style;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class StyleColumnBuilder implements IStyle {
    private int[] margin;//格子容器距离左右边界的距离
    private int[] padding;//格子内部元素的上下左右间距
    /**
     * -1 means unset; any other value, including 0, is emitted.
     */
    private double aspectRatio = -1;//元素的宽高比
    private int vGap = -1;//元素的上下间距
    private int hGap = -1;//元素的左右间距
    private String bgImgUrl;//形状背景图
    private String bgColor;//形状背景色
    private int[] cols;//配置当前行有几个元素
    private int column = -1;// cols 的补充。一般用于没有cols时但是有column时使用
    private int height = 0;// cols 的补充
    private int width = 0;

    /**
     * Delegates to setBgColor, so build writes the color under bgColor.
     */
    @Override
    public void setBackgroundColor(String colorStr) {
        setBgColor(colorStr);
    }

    /**
     * 创建一个当前对象内容一模一样的属性对象，创建的是一个新的对象
     * @return 一个内部属性完全相同的对象
     */
    public StyleColumnBuilder copy(){
        StyleColumnBuilder styleColumnBuilder = new StyleColumnBuilder();
        styleColumnBuilder.setMargin(margin);
        styleColumnBuilder.setPadding(padding);
        styleColumnBuilder.setAspectRatio(aspectRatio);
        styleColumnBuilder.setvGap(vGap);
        styleColumnBuilder.sethGap(hGap);
        styleColumnBuilder.setBgImgUrl(bgImgUrl);
        styleColumnBuilder.setBgColor(bgColor);
        styleColumnBuilder.setCols(cols);
        styleColumnBuilder.setColumn(column);
        styleColumnBuilder.setHeight(height);
        styleColumnBuilder.setWidth(width);
        return styleColumnBuilder;
    }

    @Override
    public @NonNull JSONObject build() {
        JSONObject jsonObject = new JSONObject();
        // Margin and padding need exactly four entries, while cols is written at any length, even
        // empty.
        if(margin != null && margin.length==4){
            jsonObject.put("margin", margin);
        }
        if(padding!= null && padding.length==4){
            jsonObject.put("padding", padding);
        }
        // The check compares with -1 exactly, so a negative value such as -2 is still written.
        if(aspectRatio != -1){
            jsonObject.put("aspectRatio", aspectRatio);
        }
        if(vGap != -1){
            jsonObject.put("vGap", vGap);
        }
        if(hGap != -1){
            jsonObject.put("hGap", hGap);
        }
        if(!TextUtils.isEmpty(bgImgUrl)){
            jsonObject.put("bgImgUrl", bgImgUrl);
        }
        if(!TextUtils.isEmpty(bgColor)){
            jsonObject.put("bgColor", bgColor);
        }

        if(cols!=null){
            jsonObject.put("cols", cols);
        }

        if(column!=-1){
            jsonObject.put("column", column);
        }

        // Zero means unset for height and width, unlike the -1 used for the fields above.
        if(height!=0){
            jsonObject.put("height", height);
        }

        if(width!=0){
            jsonObject.put("width", width);
        }
        return jsonObject;
    }

    public StyleColumnBuilder setMargin(int[] margin) {
        this.margin = margin;
        return this;
    }

    public StyleColumnBuilder setPadding(int[] padding) {
        this.padding = padding;
        return this;
    }

    public StyleColumnBuilder setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public StyleColumnBuilder setvGap(int vGap) {
        this.vGap = vGap;
        return this;
    }

    public StyleColumnBuilder sethGap(int hGap) {
        this.hGap = hGap;
        return this;
    }

    public StyleColumnBuilder setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
        return this;
    }

    public StyleColumnBuilder setBgColor(String bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public StyleColumnBuilder setCols(int[] cols) {
        this.cols = cols;
        return this;
    }

    public StyleColumnBuilder setColumn(int column) {
        this.column = column;
        return this;
    }

    public StyleColumnBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public StyleColumnBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public int[] getMargin() {
        return margin;
    }

    public int[] getPadding() {
        return padding;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public int getvGap() {
        return vGap;
    }

    public int gethGap() {
        return hGap;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int[] getCols() {
        return cols;
    }

    public int getColumn() {
        return column;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
