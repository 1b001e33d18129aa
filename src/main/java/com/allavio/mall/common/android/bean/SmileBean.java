package com.allavio.mall.common.android.bean;

import com.allavio.mall.common.android.BaseBean;

/**
 * One emote of the smile list: its text code (cht, chs), its image files (png, gif) and type.
 * Shown as a SMILE row (view type 0) of the smile panel.
 */
public class SmileBean extends BaseBean {
    private String cht;
    private String chs;
    private String png;
    private String gif;
    private String type;

    public String getCht() {
        return cht;
    }

    public void setCht(String cht) {
        this.cht = cht;
    }

    public void setChs(String chs) {
        this.chs = chs;
    }

    public String getPng() {
        return png;
    }

    public void setPng(String png) {
        this.png = png;
    }

    /**
     * The image file the emote is drawn from.
     */
    public String getFileName() {
        return png;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setType(String type) {
        this.type = type;
    }
}
