/*
 * One date group of the detail list with its media. reverseGrouping flattens these groups into the
 * single list the detail page shows.
 */
package com.sytera.gallery.bean.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * 在详情列表页面展示的数据
 */
public class GalleryDetailBean {
    // 分组的名字
    private String date;
    // 分组下所有的媒体数据
    private List<GalleryDetailMediaBean> list;

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<GalleryDetailMediaBean> list) {
        this.list = list;
    }

    public boolean isEmpty(){
        return null == list || list.isEmpty();
    }

    public String getDate() {
        return date;
    }

    public List<GalleryDetailMediaBean> getList() {
        return list;
    }

    /**
     * Each non-empty group yields a title item carrying its date, followed by all its media, and
     * empty groups are dropped. Groups A[m1,m2], B[] and C[m3] give titleA, m1, m2, titleC, m3. A
     * null or empty source gives an empty list.
     */
    public static List<GalleryDetailMediaBean> reverseGrouping(final List<GalleryDetailBean> source){
        final List<GalleryDetailMediaBean> list = new ArrayList<>();
        if(null != source && !source.isEmpty()){
            for(final GalleryDetailBean bean : source){
                if(!bean.isEmpty()){
                    final GalleryDetailMediaBean title = new GalleryDetailMediaBean(bean.getDate());
                    // 标题项取本分组第一项的ymd
                    title.setYmd(bean.getList().get(0).getYmd());
                    list.add(title);
                    list.addAll(bean.getList());
                }
            }
        }
        return list;
    }
}
