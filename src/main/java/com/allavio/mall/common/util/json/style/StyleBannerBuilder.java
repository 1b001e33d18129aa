/*
 * Collects banner layout settings through chained setters and serializes them with build into a
 * fastjson object. build writes a field only when it holds a meaningful value: numbers above zero,
 * non-empty strings, margin and padding arrays of exactly four entries, and a non-empty
 * special-interval map. infinite is the exception and is always written, as the string "true" or
 * "false". Indicator radius, colors and the minimum infinite count start with defaults, so they
 * appear in the output unless cleared. resetDefault restores the indicator defaults and also sets
 * gravity, position, gap and margin.
 */
package com.allavio.mall.common.util.json.style;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建Banner需要使用到的属性形式配置
 */
public class StyleBannerBuilder implements IStyle {
    //itemRatio 和 pageRatio 一般只设置一个
    private float itemRatio = 0;//每一个条目的跨度，
    private float pageRatio = 0;//每页所占的比例；
    /**
     * build emits this only with exactly four values; any other length is left out.
     */
    private int[] margin;//这个属性是 轮播容器距离左右边界的距离,
    private int[] padding;//轮播的内部元素距离容器上下左右的距离
    private long autoScroll = 0;//自动滚动配置,毫秒数，不填不开启
    /**
     * Created on the first setSpecialInterval call; stays null until then.
     */
    private Map<String,String> specialInterval = null;//页面特殊间距
    /**
     * Always serialized, as a string rather than a JSON boolean.
     */
    private boolean infinite = false;//是否轮播
    private int pageWidth = 0;//轮播元素宽度
    private int scrollMarginLeft = 0;//前padding
    private int scrollMarginRight = 0;//后padding
    private int hGap = 0;//元素间隔
    private String indicatorImg1 = null;//切换指示图标1
    private String indicatorImg2 = null;//切换指示图标2
    private String indicatorGravity = null;//指示器位置
    private String indicatorPosition = null;//指示器位置
    private int indicatorGap = 0;//指示点间隔
    private int indicatorMargin = 0;//指示器与外部间隔
    private int indicatorHeight = 0;//指示器高度
    /**
     * Radius, the two colors and the minimum count start positive or non-empty, so build emits
     * them unless they are overwritten with zero or empty values.
     */
    private int indicatorRadius = 3;//指示器半径
    private String indicatorColor = "#41C856";//指示器当前颜色
    private String defaultIndicatorColor = "#999999";//指示器默认颜色
    private int infiniteMinCount = 2;//触发轮播的最小个数
    private String bgColor = null;//背景色
    private String bgImgUrl = null;//背景图

    /**
     * Routes the interface's color setter to bgColor, which build writes under the bgColor key.
     */
    @Override
    public void setBackgroundColor(String colorStr) {
        setBgColor(colorStr);
    }

    @Override
    public @NonNull JSONObject build() {
        JSONObject jsonObject = new JSONObject();
        // Zero is the unset value for the ratios, and a negative ratio is left out too.
        if(itemRatio>0){
            jsonObject.put("itemRatio", itemRatio);
        }
        if(pageRatio>0){
            jsonObject.put("pageRatio", pageRatio);
        }
        // Arrays of another length are dropped, not padded. Example: {10, 10} is skipped, while
        // {0, 10, 0, 10} is written.
        if(margin!=null && margin.length == 4){
            jsonObject.put("margin", margin);
        }
        if(padding!=null && padding.length == 4){
            jsonObject.put("padding", padding);
        }
        if(autoScroll>0){
            jsonObject.put("autoScroll", autoScroll);
        }
        // Written for every build, as the text "true" or "false".
        jsonObject.put("infinite", infinite?"true":"false");
        if(specialInterval != null && !specialInterval.isEmpty()) {
            jsonObject.put("specialInterval", specialInterval);
        }
        if(pageWidth>0){
            jsonObject.put("pageWidth", pageWidth);
        }
        if(scrollMarginLeft>0){
            jsonObject.put("scrollMarginLeft", scrollMarginLeft);
        }
        if(scrollMarginRight>0){
            jsonObject.put("scrollMarginRight", scrollMarginRight);
        }
        if(hGap>0){
            jsonObject.put("hGap", hGap);
        }
        if(!TextUtils.isEmpty(indicatorImg1)){
            jsonObject.put("indicatorImg1", indicatorImg1);
        }
        if(!TextUtils.isEmpty(indicatorImg2)){
            jsonObject.put("indicatorImg2", indicatorImg2);
        }
        if(!TextUtils.isEmpty(indicatorGravity)){
            jsonObject.put("indicatorGravity", indicatorGravity);
        }
        if(!TextUtils.isEmpty(indicatorPosition)){
            jsonObject.put("indicatorPosition", indicatorPosition);
        }
        if(indicatorGap>0){
            jsonObject.put("indicatorGap", indicatorGap);
        }
        if(indicatorMargin>0){
            jsonObject.put("indicatorMargin", indicatorMargin);
        }
        if(indicatorHeight>0){
            jsonObject.put("indicatorHeight", indicatorHeight);
        }
        // With the default radius of 3, this key is present on every fresh builder.
        if(indicatorRadius>0){
            jsonObject.put("indicatorRadius", indicatorRadius);
        }
        if(!TextUtils.isEmpty(indicatorColor)){
            jsonObject.put("indicatorColor", indicatorColor);
        }
        if(!TextUtils.isEmpty(defaultIndicatorColor)){
            jsonObject.put("defaultIndicatorColor", defaultIndicatorColor);
        }
        // The default of 2 means the key is emitted unless it is set to zero or below.
        if(infiniteMinCount>0){
            jsonObject.put("infiniteMinCount", infiniteMinCount);
        }
        if(!TextUtils.isEmpty(bgColor)){
            jsonObject.put("bgColor", bgColor);
        }
        if(!TextUtils.isEmpty(bgImgUrl)){
            jsonObject.put("bgImgUrl", bgImgUrl);
        }
        return jsonObject;
    }
    /**
     * 设置元素高度比例      itemRatio和pageRatio最好只配置一个
     * @param itemRatio 元素高度比例
     * @return 当前的建造者本身
     */
    public StyleBannerBuilder setItemRatio(float itemRatio) {
        this.itemRatio = itemRatio;
        return this;
    }

    /**
     * 设置容器高度比例
     * @param pageRatio 容器高度比例
     * @return 当前的建造者本身
     */
    public StyleBannerBuilder setPageRatio(float pageRatio) {
        this.pageRatio = pageRatio;
        return this;
    }

    /**
     * 设置轮播容器距离边界的距离
     * @return 当前的建造者本身
     */
    public StyleBannerBuilder setMargin(int[] margin) {
        this.margin = margin;
        return this;
    }

    /**
     * 设置数组内部元素的配置
     * @param padding 内部元素的上下左右间距
     * @return 当前的建造者本身
     */
    public StyleBannerBuilder setPadding(int[] padding) {
        this.padding = padding;
        return this;
    }

    /**
     * 配置自动滚动时间
     * @param autoScroll 自动滚动的毫秒数，不大于0时不输出
     * @return 当前的建造者本身
     */
    public StyleBannerBuilder setAutoScroll(long autoScroll) {
        this.autoScroll = autoScroll;
        return this;
    }

    /**
     * 配置页面特殊间距
     * @param position 间距位置
     * @param interval 请使用字符串的数值，不要写单位
     * @return 当前的Builder对象
     */
    public StyleBannerBuilder setSpecialInterval(@NonNull String position,@NonNull String interval){
        // The map is created on the first call; a repeated position replaces its earlier interval.
        if(specialInterval==null) {
            specialInterval = new HashMap<>(16);
        }
        specialInterval.put(position, interval);
        return this;
    }

    /**
     * @param infinite  配置Banner是否为无限轮播
     * @return  当前的Builder对象本身
     */
    public StyleBannerBuilder setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    /**
     * The indicator string setters store any value; build skips empty ones, so passing "" removes
     * that field from the output.
     */
    public StyleBannerBuilder setIndicatorImg1(@NonNull String indicatorImg1) {
        this.indicatorImg1 = indicatorImg1;
        return this;
    }

    public StyleBannerBuilder setIndicatorImg2(@NonNull String indicatorImg2) {
        this.indicatorImg2 = indicatorImg2;
        return this;
    }

    public StyleBannerBuilder setIndicatorGravity(@NonNull String indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public StyleBannerBuilder setIndicatorPosition(@NonNull String indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
        return this;
    }

    public StyleBannerBuilder setIndicatorGap(int indicatorGap) {
        this.indicatorGap = indicatorGap;
        return this;
    }

    public StyleBannerBuilder setIndicatorMargin(int indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
        return this;
    }

    public StyleBannerBuilder setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    /**
     * 配置每个轮播元素的宽度
     * @param pageWidth 轮播元素的宽度
     * @return 当前的对象
     */
    public StyleBannerBuilder setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
        return this;
    }

    /**
     * 轮播容器与内容之间的padding
     * @param scrollMarginLeft 轮播容器与内容之间的padding
     * @return 当前的对象
     */
    public StyleBannerBuilder setScrollMarginLeft(int scrollMarginLeft) {
        this.scrollMarginLeft = scrollMarginLeft;
        return this;
    }

    /**
     * 轮播容器与内容之间的padding
     * @param scrollMarginRight 轮播容器与内容之间的padding
     * @return 当前的对象
     */
    public StyleBannerBuilder setScrollMarginRight(int scrollMarginRight) {
        this.scrollMarginRight = scrollMarginRight;
        return this;
    }

    /**
     * 轮播容器元素间距
     * @param hGap 轮播容器元素间距
     * @return 当前的对象
     */
    public StyleBannerBuilder sethGap(int hGap) {
        this.hGap = hGap;
        return this;
    }

    /**
     * 指示器半径
     * @param indicatorRadius 指示器半径
     * @return 当前的对象
     */
    public StyleBannerBuilder setIndicatorRadius(int indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
        return this;
    }

    /**
     * An empty string here drops the default current color from build output.
     */
    public StyleBannerBuilder setIndicatorColor(@NonNull String indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public StyleBannerBuilder setDefaultIndicatorColor(@NonNull String defaultIndicatorColor) {
        this.defaultIndicatorColor = defaultIndicatorColor;
        return this;
    }

    /**
     * A value of zero or below omits the key from build.
     */
    public StyleBannerBuilder setInfiniteMinCount(int infiniteMinCount) {
        this.infiniteMinCount = infiniteMinCount;
        return this;
    }

    /**
     * Also reached through setBackgroundColor.
     */
    public StyleBannerBuilder setBgColor(String bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public StyleBannerBuilder setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
        return this;
    }

    public float getItemRatio() {
        return itemRatio;
    }

    public float getPageRatio() {
        return pageRatio;
    }

    /**
     * Returns the stored array itself, so changing its elements changes later build output.
     */
    public int[] getMargin() {
        return margin;
    }

    public int[] getPadding() {
        return padding;
    }

    public long getAutoScroll() {
        return autoScroll;
    }

    /**
     * Null when setSpecialInterval was never called.
     */
    public Map<String, String> getSpecialInterval() {
        return specialInterval;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public String getIndicatorImg1() {
        return indicatorImg1;
    }

    public String getIndicatorImg2() {
        return indicatorImg2;
    }

    public String getIndicatorGravity() {
        return indicatorGravity;
    }

    public String getIndicatorPosition() {
        return indicatorPosition;
    }

    public int getIndicatorGap() {
        return indicatorGap;
    }

    public int getIndicatorMargin() {
        return indicatorMargin;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public int getScrollMarginLeft() {
        return scrollMarginLeft;
    }

    public int getScrollMarginRight() {
        return scrollMarginRight;
    }

    public int gethGap() {
        return hGap;
    }

    public int getIndicatorRadius() {
        return indicatorRadius;
    }

    public String getIndicatorColor() {
        return indicatorColor;
    }

    public String getDefaultIndicatorColor() {
        return defaultIndicatorColor;
    }

    public int getInfiniteMinCount() {
        return infiniteMinCount;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    /**
     * Sets the indicator styling to fixed values: center gravity, inside position, gap 8, margin
     * 12, radius 3 and the two default colors. Other fields, including the indicator images and
     * height, keep their current values.
     */
    public StyleBannerBuilder resetDefault(){
        setIndicatorGravity("center");
        setIndicatorPosition("inside");
        setIndicatorGap(8);
        setIndicatorMargin(12);
        setIndicatorRadius(3);
        setIndicatorColor("#41C856");
        setDefaultIndicatorColor("#999999");
        return this;
    }
}
