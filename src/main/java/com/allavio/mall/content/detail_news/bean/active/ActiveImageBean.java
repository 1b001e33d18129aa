/*
 * Represents one activity image parsed from JSON: sort index, big picture, thumbnail, title and
 * aid. It presents itself to the image browser base class in URL mode, using the big picture's
 * URL. The grid adapter shows the thumbnail, matches items by that URL, and toggles the inherited
 * check flag through setAutoCheck.
 */
package com.allavio.mall.content.detail_news.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;

public class ActiveImageBean extends ImageBrowserBean {
    /**
     * 排序值
     */
    private  int index;
    /**
     * 大图
     */
    private ImageBean pic;
    /**
     * 缩略图
     */
    private ImageBean thumb;
    /**
     * 标题
     */
    private  String title;
    /**
     * 作品ID
     */
    private  String aid;

    /**
     * parse must run first, because the browser url is taken from pic.
     */
    public ActiveImageBean(JSONObject object) {
        parse(object);
        super.setImageMode(IMAGE_MODE_URL);
        //大图则进行处理
        super.setUrl(pic.getUrl());
    }

    public void parse(JSONObject object) {
        if (object != null) {
            setIndex(object.getIntValue("index"));
            setPic(new ImageBean().parserJson4(object.getJSONObject("pic")));
            setThumb(new ImageBean().parserJson4(object.getJSONObject("thumb")));
            setTitle(object.getString("title"));
            setAid(object.getString("aid"));
        }

    }

    /**
     * Compares only the big picture's URL. It returns false when either bean is null.
     */
    public boolean equal(ImageBean imageBean) {
        if(imageBean!=null&&this.pic!=null) {
            return imageBean.getUrl().equals(this.pic.getUrl());
        }else {
            return false;
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public void setThumb(ImageBean thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * 点击Item选中/未选中
     */
    public void setAutoCheck() {
        // Flips the inherited flag through setCheck, so calling it twice brings the item back to
        // its earlier state.
        super.setCheck(!this.isCheck);
    }

    public int getIndex() {
        return index;
    }

    public ImageBean getThumb() {
        return thumb;
    }

    public ImageBean getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getAid() {
        return aid;
    }
}
