/*
 * Parses one parcel from a fastjson object into its name, its delivery number and its ordered
 * trace nodes. Each trace_list entry becomes a NodeBean, and only the first is flagged checked,
 * which PackageNodeAdapter shows as the highlighted node. The parcel's own check flag is set by
 * LogisticsBean and controls whether the parcel is expanded.
 */
package com.allavio.bone.order.other.bean.logistics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;

public class PackageBean extends BaseBean {
    private String packageName;
    private String deliveryNumber;
    private ArrayList<NodeBean> traceList;

    public PackageBean() {
    }

    public PackageBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        if(null == jsonObject){
            return;
        }

        setPackageName(jsonObject.getString("package_name"));
        setDeliveryNumber(jsonObject.getString("delivery_number"));

        JSONArray traceListJson = jsonObject.getJSONArray("trace_list");
        // When trace_list is absent or empty, traceList stays null, and PackageAdapter still hands
        // that null to replaceData when the parcel is expanded.
        if(null != traceListJson && !traceListJson.isEmpty()){
            int size = traceListJson.size();
            ArrayList<NodeBean> beans = new ArrayList<>();
            NodeBean nodeBean;
            for(int i = 0; i < size; i++){
                nodeBean = new NodeBean(traceListJson.getJSONObject(i));
                // With entries a, b and c, only a is checked, so an expanded parcel highlights its
                // first node and greys out the rest.
                if(i == 0){
                    nodeBean.setCheck(true);
                }
                beans.add(nodeBean);
            }
            setTraceList(beans);
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public void setTraceList(ArrayList<NodeBean> traceList) {
        this.traceList = traceList;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public ArrayList<NodeBean> getTraceList() {
        return traceList;
    }
}
