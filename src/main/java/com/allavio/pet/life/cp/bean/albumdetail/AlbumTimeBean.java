package com.allavio.pet.life.cp.bean.albumdetail;

import com.allavio.mall.common.android.BaseBean;

/**
 * The summary row at the top of the grow-up album's time line (view type 1): its text and the
 * part of it shown enlarged.
 */
public class AlbumTimeBean extends BaseBean {
    private String content;
    private String time;

    public AlbumTimeBean() {
        setViewType(1);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
