package com.allavio.mall.common.widget.addressdialog.helper;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.widget.addressdialog.bean.AddressSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 **/
public class AddressSelectHelper {
    /**
     * Levels are only appended; addList skips null or empty results, so an index advances only
     * when a level has entries.
     */
    private List<List<AddressSelectBean>> placeList = new ArrayList<>();//同时存在的省市区,index=0是省，index=1是市，index=2是区
    private List<AddressSelectBean> choicePlace = new ArrayList<>();//已经选择的省市区bean
    public AddressSelectHelper() {
    }
    /*解析数据*/
    public void parseAddressList(String data){
        List<AddressSelectBean> beanList = JSON.parseArray(data,AddressSelectBean.class);
        addList(beanList);
    }

    public List<AddressSelectBean> getChoicePlace() {
        return choicePlace;
    }

    public List<List<AddressSelectBean>> getPlaceList() {
        return placeList;
    }

    public void setPlaceList(List<List<AddressSelectBean>> placeList) {
        this.placeList = placeList;
    }

    private void addList(List<AddressSelectBean> addressSelectBeans){
        if(addressSelectBeans!=null&&addressSelectBeans.size()>0){
            placeList.add(addressSelectBeans);
        }
    }

    /*添加省市区*/
    public void clickPlaceInfo( int index,AddressSelectBean addressSelectBean){
        // A pick at an index drops that level and any deeper ones from the chosen path before it is
        // appended, so a pick at index 0 starts the path over.
        while(choicePlace.size()>index){
            choicePlace.remove(choicePlace.size()-1);
        }
        choicePlace.add(addressSelectBean);
    }

    /*获取省市区*/
    public List<AddressSelectBean> getPlaceList(int index){
        // An index past the loaded levels returns null rather than throwing.
        if(placeList!=null&&placeList.size()>index){
            return placeList.get(index);
        }
        return null;
    }

}
