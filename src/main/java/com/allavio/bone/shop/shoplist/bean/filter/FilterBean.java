/*
 * Describes one filter menu of the shop list: its display name, the request parameter it sets, the
 * selected value and its choices. The choices are either a list of OptionBean or, for the city
 * filter, an ExtendsBean. parse fills these from one JSON object. ShopListFragment turns each
 * FilterBean into a spinner menu and tags it with the ExtendsBean when the parameter is
 * "place_id", or with the options otherwise.
 */
package com.allavio.bone.shop.shoplist.bean.filter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * desc: 商家列表 筛选菜单
 */
public class FilterBean {
    private String optionName;
    private String paramName;
    //选中的值
    private String optionValue;
    private ArrayList<OptionBean> options;
    private ExtendsBean extendsBean;

    public FilterBean() {
    }

    public FilterBean(JSONObject source) {
        parse(source);
    }

    public void parse(JSONObject source) {
        // A null source leaves every field null, including options and extendsBean.
        if (source == null) {
            return;
        }

        setOptionName(source.getString("option_name"));
        setParamName(source.getString("param_name"));
        setOptionValue(source.getString("option_value"));

        // "extends" is first read as a string so that a missing, empty or "{}" value creates no
        // ExtendsBean; extendsBean then stays null.
        String tmep = source.getString("extends");
        if (!TextUtils.isEmpty(tmep) && !"{}".equals(tmep)) {
            setExtendsBean(new ExtendsBean(source.getJSONObject("extends")));
        }
        tmep = source.getString("options");
        // "[]" is also rejected here. In every skipped case options stays null rather than
        // becoming an empty list, so callers must handle null.
        if (!TextUtils.isEmpty(tmep) && !"{}".equals(tmep) && !"[]".equals(tmep)) {
            JSONArray array = source.getJSONArray("options");
            if (array != null && array.size() > 0) {
                int size = array.size();
                ArrayList<OptionBean> options1 = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    OptionBean optionBean = new OptionBean(array.getJSONObject(i));
                    // Only the last option gets showLine false. With 3 options, indices 0 and 1
                    // keep the default true and index 2 is set false.
                    if (i == size - 1) {
                        optionBean.setShowLine(false);
                    }
                    options1.add(optionBean);
                }
                setOptions(options1);
            }
        }
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setOptions(ArrayList<OptionBean> options) {
        this.options = options;
    }

    public void setExtendsBean(ExtendsBean extendsBean) {
        this.extendsBean = extendsBean;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getParamName() {
        return paramName;
    }

    public ArrayList<OptionBean> getOptions() {
        return options;
    }

    public ExtendsBean getExtendsBean() {
        return extendsBean;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }
}
