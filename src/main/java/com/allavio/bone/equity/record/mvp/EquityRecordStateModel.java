/*
 * Holds the type and status filter lists and their single-selection state. parse fills both lists
 * from JSON and checks the first entry of any list that arrives with nothing checked. setCheckType
 * and setCheckStatus move the selection, and the getSelected methods return the checked bean or
 * null, which the presenter turns into request parameters.
 */
package com.allavio.bone.equity.record.mvp;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.equity.record.bean.MyRecordStateBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class EquityRecordStateModel {
    private final List<MyRecordStateBean> tradeStateList = new ArrayList<>();
    private final List<MyRecordStateBean> tradeTypeList = new ArrayList<>();

    /**
     * 解析数据
     */
    public void parse(JSONArray typeData, JSONArray statusData){
        // The type array fills tradeTypeList and the status array fills tradeStateList.
        JSONHelper.parseArray(tradeTypeList, true, typeData, MyRecordStateBean.class);
        JSONHelper.parseArray(tradeStateList, true, statusData, MyRecordStateBean.class);
        //这里默认选中第一条
        if(findSelectedIndex(tradeTypeList) == -1){
            setChecked(0, tradeTypeList);
        }
        if(findSelectedIndex(tradeStateList) == -1){
            setChecked(0, tradeStateList);
        }
    }

    /**
     * 是否为空
     */
    public boolean isEmpty(){
        // True only when both lists are empty; the presenter uses this so the lists are parsed
        // only once.
        return tradeTypeList.isEmpty() && tradeStateList.isEmpty();
    }

    public List<MyRecordStateBean> getTradeTypeList(){
        return tradeTypeList;
    }

    public List<MyRecordStateBean> getTradeStateList(){
        return tradeStateList;
    }

    public void setCheckType(int position){
        setChecked(position, tradeTypeList);
    }

    public void setCheckStatus(int position){
        setChecked(position, tradeStateList);
    }

    /**
     * Exclusive selection: every other item is unchecked. A position out of range unchecks all
     * items, and a null or empty list is ignored.
     */
    public void setChecked(int position, List<MyRecordStateBean> listData){
        int size = listData == null?0:listData.size();
        if(size == 0){
            return;
        }
        for (int i = 0; i< size;i++){
            listData.get(i).setCheck(i == position);
        }
    }

    public MyRecordStateBean getSelectedType(){
        return getSelected(tradeTypeList);
    }

    public MyRecordStateBean getSelectedStatus(){
        return getSelected(tradeStateList);
    }

    /**
     * Returns the first checked item, or null when the list is empty or nothing is checked.
     */
    private MyRecordStateBean getSelected(List<MyRecordStateBean> listData){
        int size = listData == null?0:listData.size();
        if(size == 0){
            return null;
        }
        for (int i = 0; i< size;i++){
            if(listData.get(i).isChecked()){
                return listData.get(i);
            }
        }
        return null;
    }

    /**
     * Returns -1 when the list is empty or nothing is checked; parse uses that to apply the
     * default.
     */
    private int findSelectedIndex(List<MyRecordStateBean> listData){
        int size = listData == null?0:listData.size();
        if(size == 0){
            return -1;
        }
        for (int i = 0; i< size;i++){
            if(listData.get(i).isChecked()){
                return i;
            }
        }
        return -1;
    }
}
