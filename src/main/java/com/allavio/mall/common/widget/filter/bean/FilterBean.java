/*
 * Holds one filter group built from a fastjson object: a title, a request parameter name and the
 * list of FilterOptionBean choices, exposed through IFilterItemBean. The JSON constructor calls
 * parse unless the object is null or empty, in which case all fields stay null and only the
 * default arrow icon is set. getFilterText, getTag and getOptions return the title, the parameter
 * name and the list.
 */
package com.allavio.mall.common.widget.filter.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;

import java.util.ArrayList;

public class FilterBean implements IFilterItemBean {
    private String optionName;
    private String paramName;
    private ArrayList<FilterOptionBean> optionBeans;
    /**
     * Resource id of the drawable shown beside the group title; setIcon can replace it.
     */
    private int icon  = R.drawable.resource_3x_icon_arrow_down_black;


    public FilterBean() {
    }

    public FilterBean(JSONObject data) {
        if(data == null || data.isEmpty()){
            return;
        }
        parse(data);
    }

    /**
     * Name and parameter are overwritten on every call, and are null for missing keys. The option
     * list is only replaced when "options" has elements, so parsing a second object with no
     * options keeps the earlier list.
     */
    public void parse(JSONObject data ){
        this.setOptionName(data.getString("option_name"));
        this.setParamName(data.getString("param_name"));
        JSONArray array = data.getJSONArray("options");
        if(array != null && !array.isEmpty()){
            this.optionBeans = new ArrayList<>();
            final int size = array.size();
            for (int index = 0;index < size; index++){
                // A null or empty element still adds a FilterOptionBean, with all its fields at
                // their defaults.
                FilterOptionBean bean = new FilterOptionBean(array.getJSONObject(index));
                this.optionBeans.add(bean);
            }
        }
    }


    @Override
    public int getFilterIcon() {
        return icon;
    }

    @Override
    public String getFilterText() {
        return optionName;
    }

    @Override
    public String getTag() {
        return paramName;
    }

    @Override
    public ArrayList<FilterOptionBean> getOptions() {
        return optionBeans;
    }

    @Override
    public int[] getMargins() {
        // Always null here, so readers of getMargins must handle the case where no margins are
        // given.
        return null;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setOptionBeans(ArrayList<FilterOptionBean> optionBeans) {
        this.optionBeans = optionBeans;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getParamName() {
        return paramName;
    }

    public ArrayList<FilterOptionBean> getOptionBeans() {
        return optionBeans;
    }

    public int getIcon() {
        return icon;
    }
}
