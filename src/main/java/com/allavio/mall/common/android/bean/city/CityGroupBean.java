package com.allavio.mall.common.android.bean.city;

import com.allavio.mall.common.android.BaseBean;

/**
 * The letter header row of the full city list (view type 0, CityAdapter.TITLE).
 */
public class CityGroupBean extends BaseBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
