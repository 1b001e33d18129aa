/*
 * Describes a box parsed from fastjson: open state, title, price, code, code background colour and
 * photo. From these it builds a styled title. parse fills the plain fields first and then calls
 * assembleMixTitle, which turns the current titlePrefix, title and boxCode into a JSON array of
 * text segments stored in titleArray. Because titleArray is built only at the end of parse, later
 * setter calls do not refresh it.
 */
package com.allavio.mall.common.android.bean.box;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class BoxDataBean {
    private boolean isOpened;
    private String title;
    private String salePrice;
    private ImageBean photo;
    private String codeBgColor;
    private String boxCode;
    private String titlePrefix;
    private JSONArray titleArray;

    public BoxDataBean(JSONObject json) {
        parse(json);
    }

    public BoxDataBean() {
    }

    public void parse(JSONObject json) {
        setOpened(json.getBooleanValue("is_opened"));
        setTitle(json.getString("title"));
        setSalePrice(json.getString("sale_price"));

        // A new ImageBean is built on every parse, so earlier photo data is replaced rather than
        // merged.
        ImageBean photo = new ImageBean();
        photo.parserJson4(json.getJSONObject("photo"));

        setBoxCode(json.getString("box_code"));
        setCodeBgColor(json.getString("code_bg_color"));
        setPhoto(photo);

        // Must run after title and boxCode are set, since it reads those fields. titlePrefix is
        // not read from JSON, so a prefix segment appears only if setTitlePrefix was called before
        // parse.
        assembleMixTitle();
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setPhoto(ImageBean photo) {
        this.photo = photo;
    }

    public void setCodeBgColor(String codeBgColor) {
        this.codeBgColor = codeBgColor;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    /**
     * Stores the prefix only. titleArray is not rebuilt until the next parse.
     */
    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    /**
     * Replaces the assembled segments directly. A later parse overwrites this with a freshly built
     * array.
     */
    public void setTitleArray(JSONArray titleArray) {
        this.titleArray = titleArray;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public String getTitle() {
        return title;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public ImageBean getPhoto() {
        return photo;
    }

    public String getCodeBgColor() {
        return codeBgColor;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public String getTitlePrefix() {
        return titlePrefix;
    }

    public JSONArray getTitleArray() {
        return titleArray;
    }

    /**
     * Builds up to three text segments, each with type, content, colour and font size. The prefix
     * segment comes first and only if non-empty. The title segment always appears. The box code
     * segment comes last, in parentheses, only if non-empty, and has no bold key. Example: with
     * title "Gift", code "A1" and no prefix, the array holds two segments, "Gift" and "(A1)".
     */
    private void assembleMixTitle() {
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(titlePrefix)) {
            JSONObject items = new JSONObject();
            items.put("type", "text");
            items.put("content", titlePrefix);
            items.put("text_color", "#FF5757");
            items.put("text_font", "15");
            items.put("text_bold", "1");
            array.add(items);
        }
        JSONObject main = new JSONObject();
        main.put("type", "text");
        main.put("content", title);
        main.put("text_color", "#333333");
        main.put("text_font", "15");
        main.put("text_bold", "1");
        array.add(main);
        if (!TextUtils.isEmpty(boxCode)) {
            JSONObject code = new JSONObject();
            code.put("type", "text");
            code.put("content", String.format("(%s)", boxCode));
            code.put("text_color", "#363636");
            code.put("text_font", "15");
            array.add(code);
        }
        this.titleArray = array;
    }
}
