/*
 * Holds date-picker state read from a fastjson object. parse copies two tips, the selected month
 * and the begin and end dates into string fields, and builds a nested FosterPetBuyNumBean from
 * buy_num_option. Getters and setters expose each value.
 */
package com.allavio.bone.shop.order.mvp.bean.foster;

import com.alibaba.fastjson.JSONObject;

public class FosterPetBean{
    private String selectedDateTip;
    private String selectedMonth;
    private String startDate;
    private String endDate;
    private String petTip;
    private FosterPetBuyNumBean buyNumOption;

    /**
     * Needs a non-null json. A missing key leaves the matching string null, because fastjson
     * getString returns null for it. Each call builds a new buy-number bean and replaces any
     * earlier one, rather than updating it.
     */
    public void parse(JSONObject json){
        setSelectedDateTip(json.getString("selected_date_tip"));
        setSelectedMonth(json.getString("selected_month"));
        // The server key begin_date is stored as startDate.
        setStartDate(json.getString("begin_date"));
        setEndDate(json.getString("end_date"));
        setPetTip(json.getString("pet_tip"));
        FosterPetBuyNumBean bean = new FosterPetBuyNumBean();
        bean.parse(json.getJSONObject("buy_num_option"));
        setBuyNumOption(bean);
    }

    public String getSelectedDateTip() {
        return selectedDateTip;
    }

    public void setSelectedDateTip(String selectedDateTip) {
        this.selectedDateTip = selectedDateTip;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPetTip() {
        return petTip;
    }

    public void setPetTip(String petTip) {
        this.petTip = petTip;
    }

    public FosterPetBuyNumBean getBuyNumOption() {
        return buyNumOption;
    }

    public void setBuyNumOption(FosterPetBuyNumBean buyNumOption) {
        this.buyNumOption = buyNumOption;
    }
}
