/*
 * Travel service that adds a single-choice list of traffic modes to the base fields. The
 * constructor seeds three built-in options, with only the first given a true flag. initExtendsData
 * replaces them with the server's "traffic_mode_option" entries, clickTravelItems moves the
 * selection, and checkAvailable also requires that some option is checked.
 */
package com.allavio.bone.shop.service.newservice.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ValueLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新团期的服务
 */
public class TravelDataBean extends BaseNewServiceBean {
    private final List<ValueLabelBean> trafficModeOption;

    public TravelDataBean() {
        trafficModeOption = new ArrayList<>();
        trafficModeOption.add(new ValueLabelBean("统一大巴", "1", "", true));
        trafficModeOption.add(new ValueLabelBean("统一自驾", "2", "", false));
        trafficModeOption.add(new ValueLabelBean("可选自驾", "3", "", false));
    }

    @Override
    public void initServiceData(JSONObject data) {
        super.initServiceData(data);
    }

    @Override
    public void initExtendsData(JSONObject data) {
        super.initExtendsData(data);
        // The list is cleared before parsing, so a missing or empty array leaves no options, which
        // makes getSelectedWay return null and checkAvailable return false.
        trafficModeOption.clear();
        JSONArray array = data.getJSONArray("traffic_mode_option");
        int size = array == null ? 0 : array.size();
        if (size > 0) {
            for (int index = 0; index < size; index++) {
                ValueLabelBean bean = new ValueLabelBean();
                bean.setValues(array.getJSONObject(index), "name", "value", "", "selected");
                trafficModeOption.add(bean);
            }
        }
    }

    public void clickTravelItems(int index) {
        int size = trafficModeOption.size();
        // An out-of-range index keeps the current selection; a valid one checks that item and
        // unchecks all the others.
        if (index < 0 || index >= size) {
            return;
        }
        for (int i = 0; i < size; i++) {
            ValueLabelBean bean = trafficModeOption.get(i);
            bean.setCheck(index == i);
        }
    }

    public ValueLabelBean getSelectedWay() {
        if (trafficModeOption.isEmpty()) {
            return null;
        }
        ValueLabelBean bean = null;
        // Returns the first checked option, which matters if server data marks several as
        // selected.
        for (ValueLabelBean valueLabelBean : trafficModeOption) {
            if (valueLabelBean.isCheck()) {
                bean = valueLabelBean;
                break;
            }
        }
        return bean;
    }

    @Override
    public boolean checkAvailable() {
        boolean isOk = super.checkAvailable();
        if (getSelectedWay() == null) {
            isOk = false;
        }
        return isOk;
    }

    public List<ValueLabelBean> getTrafficModeOption() {
        return trafficModeOption;
    }
}
