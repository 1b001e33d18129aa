/*
 * Holds one month's album entry parsed from a fastjson object: the month label, the CP value
 * received, and two photo beans, one for my pet and one for the CP pet. parse fills every field
 * except position, which the owning AlbumMonthBean pushes in through setPosition so both carry the
 * same list index.
 */
package com.allavio.pet.life.cp.bean.albumdetail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class AlbumDataBean extends BaseBean {

    public AlbumDataBean(){}
    public AlbumDataBean(JSONObject object){
        parse(object);
    }

    /**
     * Not read from JSON; stays 0 until setPosition is called.
     */
    private int position;//当前的position

    /**
     * 月份
     */
    private String month;

    /**
     * 收到的CP值
     */
    private String cpValue;
    /**
     * 我的照片
     */
    private AlbumMonthImageBean myPhoto;
    /**
     * Cp的照片
     */
    private AlbumMonthImageBean cpPhoto;


    public void parse(JSONObject object) {
        if(object == null){
            return ;
        }
        setMonth(object.getString("month"));
        setCpValue(object.getString("cp_value"));
        // Both photo beans are always created, even when the sub-object is absent; a null
        // sub-object gives a bean whose fields stay null.
        setCpPhoto(new AlbumMonthImageBean(object.getJSONObject("cp_photo")));
        setMyPhoto(new AlbumMonthImageBean(object.getJSONObject("my_photo")));
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setCpValue(String cpValue) {
        this.cpValue = cpValue;
    }

    public void setMyPhoto(AlbumMonthImageBean myPhoto) {
        this.myPhoto = myPhoto;
    }

    public void setCpPhoto(AlbumMonthImageBean cpPhoto) {
        this.cpPhoto = cpPhoto;
    }

    public String getMonth() {
        return month;
    }

    public String getCpValue() {
        return cpValue;
    }

    public AlbumMonthImageBean getMyPhoto() {
        return myPhoto;
    }

    public AlbumMonthImageBean getCpPhoto() {
        return cpPhoto;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
