/*
 * Holds a box's basic header data (code, colour, luck value, stock, title texts and service id)
 * and builds a styled title from it. parse fills the fields from JSON and then calls
 * assembleMixTitle. That method turns the prefix, title and box code into titleArray, a JSON array
 * of text segments. Each segment carries content, colour and font size, and the first two also
 * carry a bold flag. The base constructor receives the fixed value 2.
 */
package com.allavio.bone.mall.bean.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BDTemplateBasicBean extends BaseTemplateBean {

    /** 配置票券服务Id */
    public String serviceId;
    /**  是否单抽盲盒  */
    private boolean isSingle;
    /**  盲盒编号  */
    public String boxCode;

    /**  盲盒编号背景色 */
    public String codeBgColor;
    /**  增加幸运值  */
    public String addLuckValue;
    /**  库存数量  */
    public String stockNum;
    /**  盲盒标题  */
    public String title;
    /**  商品数量提示 */
    public String goodsNumTip;
    /**  盲盒标题前缀 */
    private String titlePrefix;
    /**  盲盒标题组合  */
    public JSONArray titleArray;

    public BDTemplateBasicBean() {
        super(2);
    }

    /**
     * A null object skips both the field copy and the title rebuild. assembleMixTitle must stay
     * last, since it reads titlePrefix, title and boxCode through their getters.
     */
    public void parse(final JSONObject objectBean){
        if(null!=objectBean){
            setSingle(objectBean.getBooleanValue("is_single"));
            setBoxCode(objectBean.getString("box_code"));
            setCodeBgColor(objectBean.getString("code_bg_color"));
            setAddLuckValue(objectBean.getString("add_luck_value"));
            setServiceId(objectBean.getString("service_id"));
            setStockNum(objectBean.getString("stock_num"));
            setTitle(objectBean.getString("title"));
            setGoodsNumTip(objectBean.getString("goods_num_tip"));
            setTitlePrefix(objectBean.getString("title_prefix"));

            assembleMixTitle();
        }
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }


    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setCodeBgColor(String codeBgColor) {
        this.codeBgColor = codeBgColor;
    }

    public void setAddLuckValue(String addLuckValue) {
        this.addLuckValue = addLuckValue;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setGoodsNumTip(String goodsNumTip) {
        this.goodsNumTip = goodsNumTip;
    }

    public void setTitleArray(JSONArray titleArray) {
        this.titleArray = titleArray;
    }

    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    public String getAddLuckValue() {
        return addLuckValue;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public String getStockNum() {
        return stockNum;
    }

    public String getTitle() {
        return title;
    }

    public String getGoodsNumTip() {
        return goodsNumTip;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public String getCodeBgColor() {
        return codeBgColor;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTitlePrefix() {
        return titlePrefix;
    }

    public JSONArray getTitleArray() {
        return titleArray;
    }

    /**
     * Each call builds a fresh array and replaces titleArray, so segments from an earlier parse
     * never pile up.
     */
    private void assembleMixTitle(){
        final JSONArray arrayTitle = new JSONArray();
        // The prefix segment is added only when title_prefix is non-null and non-empty. It is
        // drawn in #FF9733 at size 15, bold.
        if(!TextUtils.isEmpty(getTitlePrefix())){
            final JSONObject objectTip = new JSONObject();
            objectTip.put("type","text");
            objectTip.put("content",getTitlePrefix());
            objectTip.put("text_color","#FF9733");
            objectTip.put("text_font","15");
            objectTip.put("text_bold","1");
            arrayTitle.add(objectTip);
        }

        // The main title segment is always added, even when title is null, and is drawn bold in
        // #333333 at size 15.
        final JSONObject objectTitle = new JSONObject();
        objectTitle.put("type","text");
        objectTitle.put("content",getTitle());
        objectTitle.put("text_color","#333333");
        objectTitle.put("text_font","15");
        objectTitle.put("text_bold","1");
        arrayTitle.add(objectTitle);

        // A non-empty box code becomes a last, non-bold segment wrapped in parentheses, so a code
        // of 12 gives the content (12). With prefix, title and code all present, the array holds
        // three segments in that order; with only the title, it holds one.
        if(!TextUtils.isEmpty(getBoxCode())){
            final JSONObject objectTipEnglish = new JSONObject();
            objectTipEnglish.put("type","text");
            objectTipEnglish.put("content",String.format("(%s)",getBoxCode()));
            objectTipEnglish.put("text_color","#363636");
            objectTipEnglish.put("text_font","15");
            arrayTitle.add(objectTipEnglish);
        }
        setTitleArray(arrayTitle);
    }
}
