/*
 * Holds a background image plus the wxNo and codeImage strings, filled by parse from a JSON object
 * passed to the constructor or later.
 */
package com.allavio.bone.shop.apply.mvp.bean.apply;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class ApplyCustomerBean {
    private ImageBean bgImg;
    private String wxNo;
    private String codeImage;
    public ApplyCustomerBean(){

    }
    public ApplyCustomerBean(JSONObject json){
        parse(json);
    }
    /**
     * Reads bg_img into a new ImageBean, wx_no into wxNo and qr_code into codeImage. json must be
     * non-null, because it is dereferenced without a check.
     */
    public void parse(final JSONObject json){
        final ImageBean bgImg = new ImageBean();
        bgImg.parserJson4(json.getJSONObject("bg_img"));
        setBgImg(bgImg);
        setWxNo(json.getString("wx_no"));
        setCodeImage(json.getString("qr_code"));
    }

    public ImageBean getBgImg() {
        return bgImg;
    }

    public void setBgImg(ImageBean bgImg) {
        this.bgImg = bgImg;
    }

    public String getCodeImage() {
        return codeImage;
    }

    public void setCodeImage(String codeImage) {
        this.codeImage = codeImage;
    }

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }
}
