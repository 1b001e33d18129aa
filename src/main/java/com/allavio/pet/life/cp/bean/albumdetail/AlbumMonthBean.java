/*
 * Parses one month slot of the album: a numeric state, the month label and, when the server sends
 * any, the month's AlbumDataBean. setPosition stores the list index here and copies it into the
 * nested data bean so both stay in step.
 */
package com.allavio.pet.life.cp.bean.albumdetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * 月份展示的数据Bean
 */
public class AlbumMonthBean extends BaseBean {
    public AlbumMonthBean(){}
    public AlbumMonthBean(JSONObject object){
        parse(object);
    }

    private int position;//当前的position
    /**
     * 状态
     */
    private int state;
    /**
     * 月份
     */
    private String month;

    /**
     * 当前的月份的数据信息,可以为空
     */
    private AlbumDataBean data;


    public void parse(JSONObject object) {
        if(object == null){
            return ;
        }

        // getIntValue yields 0 when state is missing or null.
        setState(object.getIntValue("state"));
        setMonth(object.getString("month"));

        String dataStr = object.getString("data");
        // An absent data key or an empty object "{}" leaves data null, so callers of getData must
        // handle null.
        if (!TextUtils.isEmpty(dataStr) && !"{}".equals(dataStr)){
            AlbumDataBean dataBean = new AlbumDataBean(object.getJSONObject("data"));
            setData(dataBean);
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setData(AlbumDataBean data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public String getMonth() {
        return month;
    }

    public AlbumDataBean getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Propagation only reaches a data bean already set; one set after this call keeps its own
        // position.
        AlbumDataBean dataBean = getData();
        if (dataBean != null) {
            dataBean.setPosition(position);
        }
        this.position = position;
    }
}
