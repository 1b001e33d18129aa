/*
 * Holds one exchange entry: a material's name, exchange count, description array, two icons and a
 * list of buttons. It is filled either by hand through the setters or from a fastjson object
 * through parse. The JSON constructor simply delegates to parse, so both paths fill the fields the
 * same way.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

public class ExchangeBean extends BaseBean {
    /**
     * 材料名
     */
    private String  propName;
    /**
     * 兑换数量
     */
    private String exchangeNum;
    /**
     * 材料标识
     */
    private ImageBean propIcon;
    /**
     * 兑换到道具标识
     */
    private ImageBean exchangePropIcon;
    private ArrayList<ButtonBean> buttons;
    private JSONArray propDesc;
    public ExchangeBean(){}
    /**
     * The json argument must not be null, since parse calls methods on it at once.
     */
    public ExchangeBean(JSONObject json){
        parse(json);
    }

    /**
     * Each call overwrites the name, count, description and both icons. Buttons are replaced only
     * when the array is present and non-empty; otherwise the earlier list stays, which is null on
     * a fresh bean.
     */
    public void parse(JSONObject json){
        setPropName(json.getString("prop_name"));
        setExchangeNum(json.getString("exchange_num"));
        setPropDesc(json.getJSONArray("prop_desc"));
        // Fresh ImageBean instances are made on every parse, so icons set earlier through the
        // setters are discarded.
        this.propIcon = new ImageBean();
        this.propIcon.parserJson4(json.getJSONObject("prop_icon"));
        this.exchangePropIcon = new ImageBean();
        this.exchangePropIcon.parserJson4(json.getJSONObject("exchange_prop_icon"));
        JSONArray buttons = json.getJSONArray("buttons");
        if(buttons != null && buttons.size()>0) {
            ArrayList<ButtonBean> buttonBeans = new ArrayList<>();
            // The size is read once up front, and every element becomes its own ButtonBean in
            // array order.
            for (int i = 0, size = buttons.size(); i < size; i++) {
                buttonBeans.add(new ButtonBean(buttons.getJSONObject(i)));
            }
            setButtons(buttonBeans);
        }
    }
    public void setPropName(String propName) {
        this.propName = propName;
    }
    public void setExchangeNum(String exchangeNum) {
        this.exchangeNum = exchangeNum;
    }
    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }
    public void setExchangePropIcon(ImageBean exchangePropIcon) {
        this.exchangePropIcon = exchangePropIcon;
    }
    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setPropDesc(JSONArray propDesc) {
        this.propDesc = propDesc;
    }

    public String getPropName() {
        return propName;
    }
    public String getExchangeNum() {
        return exchangeNum;
    }
    public ImageBean getPropIcon() {
        return propIcon;
    }
    public ImageBean getExchangePropIcon() {
        return exchangePropIcon;
    }
    public ArrayList<ButtonBean> getButtons() {
        return buttons;
    }

    public JSONArray getPropDesc() {
        return propDesc;
    }
}
