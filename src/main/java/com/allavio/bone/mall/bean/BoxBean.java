/*
 * Turns one box item from a fastjson JSONObject into typed fields for display, and derives a
 * styled title from them. parse reads each key into its field through the setters, sets the view
 * type from the item_type key, and then calls assembleMixTitle, which reads titlePrefix, title and
 * boxCode. That call must stay last, since moving it earlier would build the title from stale or
 * null values. The getters expose the parsed values, including mixTitle, the JSON array of text
 * segments that assembleMixTitle builds.
 */
package com.allavio.bone.mall.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

/**
 * Each field holds one key of the source object; the String fields are kept exactly as sent, while
 * salePrice, deductMoney and openBoxTimes are read as numbers.
 */
public class BoxBean extends BaseBean {
    /**
     * 价格
     */
    private String priceNum;
    /**
     * 盲盒code
     */
    private String boxCode;
    /**
     * 边框颜色
     */
    private String borderColor;
    /**
     * code背景颜色
     */
    private String codeBgColor;
    /**
     * 拥有点数
     */
    private String countNumText;
    /**
     * 库存
     */
    private String stockNum;
    /**
     * 图片
     */
    private ImageBean photo;
    /**
     * 标题
     */
    private String title;
    /**
     * 头像
     */
    private List<ImageBean> avatarList;
    /**
     * 数量标签文案
     */
    private String goodsNumTip;

    /**
     * 目标对象
     */
    private EpetTargetBean target;
    /**
     * 售价
     */
    private int salePrice;

    /**
     * 抵扣断点
     */
    private float deductMoney;

    /**
     * 标题前缀
     */
    private String titlePrefix;

    /**
     * 混合标题
     */
    private JSONArray mixTitle;

    /**
     * 交易列表Target
     */
    private EpetTargetBean tradeListTarget;

    /**
     * 人民币售价
     */
    private String rmbSalePrice;

    /**
     * 可开盒子次数
     */
    private int openBoxTimes;

    /**
     * 按钮文案
     */
    private JSONArray buttonText;

    /**
     * 按钮点击的Target
     */
    private EpetTargetBean buttonTarget;

    public BoxBean() {
    }

    /**
     * Passes the view type to BaseBean; a later parse call replaces it with the item_type value,
     * which is 0 when that key is absent.
     */
    public BoxBean(int viewType) {
        super(viewType);
    }

    /**
     * On a null object nothing changes, and every field, including mixTitle, keeps its previous
     * value. Otherwise each key overwrites its field; with fastjson a missing string key gives
     * null and a missing numeric key gives 0, so parsing a sparse object clears earlier data
     * rather than keeping it.
     */
    public void parse(JSONObject object) {
        if (object != null) {
            setPriceNum(object.getString("price_num"));
            setBoxCode(object.getString("box_code"));
            setBorderColor(object.getString("border_color"));
            setCodeBgColor(object.getString("code_bg_color"));
            setCountNumText(object.getString("count_num_text"));
            setStockNum(object.getString("stock_num"));
            setPhoto(new ImageBean().parserJson4(object.getJSONObject("photo")));
            setTitle(object.getString("title"));
            setAvatarList(JSONHelper.parseImageBeans(object.getJSONArray("avatar_list")));
            setGoodsNumTip(object.getString("goods_num_tip"));
            setTarget(new EpetTargetBean(object.getJSONObject("target")));
            setSalePrice(object.getIntValue("sale_price"));
            setDeductMoney(object.getFloatValue("deduct_money"));
            setTitlePrefix(object.getString("title_prefix"));
            setRmbSalePrice(object.getString("rmb_sale_price"));
            setOpenBoxTimes(object.getIntValue("open_box_times"));
            setTradeListTarget(new EpetTargetBean(object.getJSONObject("trade_list_target")));
            setButtonText(object.getJSONArray("button_text"));
            // The button target is stored before it is filled; because the stored reference is the
            // same object that the next line parses into, getButtonTarget returns the parsed data.
            EpetTargetBean buttonTargetBean = new EpetTargetBean();
            setButtonTarget(buttonTargetBean);
            buttonTargetBean.parse(object.getJSONObject("button_target"));
            setViewType(object.getIntValue("item_type"));
            assembleMixTitle();
        }
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setCodeBgColor(String codeBgColor) {
        this.codeBgColor = codeBgColor;
    }

    public void setCountNumText(String countNumText) {
        this.countNumText = countNumText;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setPhoto(ImageBean photo) {
        this.photo = photo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAvatarList(List<ImageBean> avatarList) {
        this.avatarList = avatarList;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setGoodsNumTip(String goodsNumTip) {
        this.goodsNumTip = goodsNumTip;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setDeductMoney(float deductMoney) {
        this.deductMoney = deductMoney;
    }

    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    public void setMixTitle(JSONArray mixTitle) {
        this.mixTitle = mixTitle;
    }

    public void setTradeListTarget(EpetTargetBean tradeListTarget) {
        this.tradeListTarget = tradeListTarget;
    }

    public void setRmbSalePrice(String rmbSalePrice) {
        this.rmbSalePrice = rmbSalePrice;
    }

    public void setOpenBoxTimes(int openBoxTimes) {
        this.openBoxTimes = openBoxTimes;
    }

    public void setButtonText(JSONArray buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonTarget(EpetTargetBean buttonTarget) {
        this.buttonTarget = buttonTarget;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getCodeBgColor() {
        return codeBgColor;
    }

    public String getCountNumText() {
        return countNumText;
    }

    public String getStockNum() {
        return stockNum;
    }

    public ImageBean getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public List<ImageBean> getAvatarList() {
        return avatarList;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getGoodsNumTip() {
        return goodsNumTip;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public float getDeductMoney() {
        return deductMoney;
    }

    public String getTitlePrefix() {
        return titlePrefix;
    }

    public JSONArray getMixTitle() {
        return mixTitle;
    }

    public EpetTargetBean getTradeListTarget() {
        return tradeListTarget;
    }

    public String getRmbSalePrice() {
        return rmbSalePrice;
    }

    public int getOpenBoxTimes() {
        return openBoxTimes;
    }

    public JSONArray getButtonText() {
        return buttonText;
    }

    public EpetTargetBean getButtonTarget() {
        return buttonTarget;
    }

    /**
     * Builds the segments in a fixed order: the optional prefix, then the title, then the optional
     * code in parentheses. Each segment is a JSONObject with type, content, text_color and
     * text_font. For example, titlePrefix "New", title "Cat" and boxCode "A7" give three segments
     * with the contents "New", "Cat" and "(A7)"; with an empty prefix and an empty code, only the
     * "Cat" segment remains.
     */
    private void assembleMixTitle() {
        JSONArray array = new JSONArray();
        // A null or empty prefix adds no segment, so the title becomes the first element.
        if (!TextUtils.isEmpty(titlePrefix)) {
            JSONObject object = new JSONObject();
            object.put("type", "text");
            object.put("content", titlePrefix);
            object.put("text_color", "#FF5757");
            object.put("text_font", "15");
            object.put("text_bold", "1");
            array.add(object);
        }
        // The title segment is always added, even when title is null or empty, so the array always
        // holds at least one element.
        JSONObject object = new JSONObject();
        object.put("type", "text");
        object.put("content", title);
        object.put("text_color", "#333333");
        object.put("text_font", "15");
        object.put("text_bold", "1");
        array.add(object);
        if (!TextUtils.isEmpty(boxCode)) {
            JSONObject boxCodeObject = new JSONObject();
            boxCodeObject.put("type", "text");
            // The code is wrapped in parentheses, so "A7" becomes "(A7)"; unlike the two segments
            // before it, this one sets no text_bold key.
            boxCodeObject.put("content", String.format("(%s)", boxCode));
            boxCodeObject.put("text_color", "#363636");
            boxCodeObject.put("text_font", "15");
            array.add(boxCodeObject);
        }
        // Replaces any earlier mixTitle with a new array rather than appending to it, so repeated
        // parse calls do not duplicate segments.
        setMixTitle(array);
    }
}
