/*
 * Plain holder for a lucky-day tip: the totalValue and totalDay strings plus a description image.
 * The fields are public and also have setters and getters, and nothing here parses JSON, so
 * callers fill it.
 */
package com.allavio.pet.life.cp.bean.luck;

import com.allavio.mall.common.android.bean.ImageBean;

public class LuckyDayTipBean {
    public String totalValue;
    public ImageBean descPic;
    public String totalDay;
    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public void setDescPic(ImageBean descPic) {
        this.descPic = descPic;
    }

    public void setTotalDay(String totalDay) {
        this.totalDay = totalDay;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public ImageBean getDescPic() {
        return descPic;
    }

    public String getTotalDay() {
        return totalDay;
    }
}
