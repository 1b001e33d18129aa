/*
 * Parses a travel stock reply into selection state and option lists. parse copies the tips, the
 * selected month and the selected SKU id, and builds a TravelModeBean for the traffic mode. It
 * also fills a list of TravelSkuBean from sku_info and a list of TravelBuyNumBean from
 * buy_num_options, one bean per element in array order.
 */
package com.allavio.bone.shop.order.mvp.bean.travel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;

public class TravelStockBean extends BaseBean {
    private String tip;
    private String selectedMonth;
    private String selectedSkuId;
    private String selectedDateTip;
    private TravelModeBean trafficModeOption;
    private ArrayList<TravelSkuBean> skuInfo;
    private String buyNumTip;
    private ArrayList<TravelBuyNumBean> buyNumOptions;

    /**
     * Needs a non-null json; missing string keys become null.
     */
    public void parse(JSONObject json){
        setSelectedMonth(json.getString("selected_month"));
        setSelectedSkuId(json.getString("selected_sku_id"));
        setSelectedDateTip(json.getString("selected_date_tip"));
        setBuyNumTip(json.getString("buy_num_tip"));
        setTip(json.getString("tip"));

        // A TravelModeBean is stored even when traffic_mode_option is missing. In that case it
        // keeps its 0 codes and its null car number.
        TravelModeBean bean = new TravelModeBean();
        JSONObject modeJson = json.getJSONObject("traffic_mode_option");
        if (modeJson != null) {
            bean.parse(modeJson);
        }
        setTrafficModeOption(bean);

        JSONArray jsonArray = json.getJSONArray("sku_info");
        // A missing or empty sku_info skips the assignment, so skuInfo keeps its previous value:
        // null on a new bean, or the list from an earlier parse call. Callers must handle null.
        if (jsonArray != null && !jsonArray.isEmpty()){
            int size = jsonArray.size();
            ArrayList<TravelSkuBean> list = new ArrayList<>();
            // For example, a three-element array yields three new TravelSkuBean objects at indices
            // 0, 1 and 2.
            for (int i = 0; i < size; i++) {
                TravelSkuBean skuBean = new TravelSkuBean();
                skuBean.parse(jsonArray.getJSONObject(i));
                list.add(skuBean);
            }
            setSkuInfo(list);
        }


        JSONArray buyArr = json.getJSONArray("buy_num_options");
        // Follows the same rule as sku_info: an absent or empty array leaves buyNumOptions
        // untouched, so it may be null or left over from an earlier parse.
        if (buyArr != null && !buyArr.isEmpty()){
            int size1 = buyArr.size();
            ArrayList<TravelBuyNumBean> list = new ArrayList<>();
            for (int j = 0; j < size1; j++) {
                TravelBuyNumBean skuBean = new TravelBuyNumBean();
                skuBean.parse(buyArr.getJSONObject(j));
                list.add(skuBean);
            }
            setBuyNumOptions(list);
        }
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public String getSelectedSkuId() {
        return selectedSkuId;
    }

    public void setSelectedSkuId(String selectedSkuId) {
        this.selectedSkuId = selectedSkuId;
    }

    public String getSelectedDateTip() {
        return selectedDateTip;
    }

    public void setSelectedDateTip(String selectedDateTip) {
        this.selectedDateTip = selectedDateTip;
    }

    public TravelModeBean getTrafficModeOption() {
        return trafficModeOption;
    }

    public void setTrafficModeOption(TravelModeBean trafficModeOption) {
        this.trafficModeOption = trafficModeOption;
    }

    public ArrayList<TravelSkuBean> getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(ArrayList<TravelSkuBean> skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getBuyNumTip() {
        return buyNumTip;
    }

    public void setBuyNumTip(String buyNumTip) {
        this.buyNumTip = buyNumTip;
    }

    public ArrayList<TravelBuyNumBean> getBuyNumOptions() {
        return buyNumOptions;
    }

    public void setBuyNumOptions(ArrayList<TravelBuyNumBean> buyNumOptions) {
        this.buyNumOptions = buyNumOptions;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
