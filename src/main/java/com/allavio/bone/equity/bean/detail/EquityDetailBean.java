/*
 * Models the detail page of one tradable item. parse reads its name, icon, price, change rate and
 * unit from a JSON object and derives a status of up, down or none from the sign of the change. It
 * also fills the sale list, the buy list and the price trend list. The three lists are final and
 * created once, so a list returned by a getter shows the contents of a later parse. The change
 * rate is kept twice: as a float for its sign and as the raw string for display by
 * getPriceIncrease.
 */
package com.allavio.bone.equity.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 股权交价详情的实体类
 */
public class EquityDetailBean {
    //显示类型 up 涨 none 不变 down 跌
    public String status;
    //道具ID
    public String propId;
    //道具名
    public String propName;
    //道具类型
    private String boneType;
    //道具图标
    public ImageBean propIcon;
    //涨跌幅
    public float priceIncrease;
    public String priceIncreaseStr;
    //交易的单位
    public String propUnit;
    //道具价格
    public String propPrice;
    //交易的文案
    private String tradeUnitText;
    //道具的销售列表（出售列表）
    private final List<EDTradeOrderBean> tradeSaleOrder = new ArrayList<>();
    //道具的购买列表（买入列表）
    private final List<EDTradeOrderBean> tradeBuyOrder = new ArrayList<>();
    //价格走势图数据
    private final List<EDPriceTrendBean> trendBeans = new ArrayList<>();

    public void parse(JSONObject object) {
        if (object != null) {
            setPropId(object.getString("prop_id"));
            setPropName(object.getString("prop_name"));
            setBoneType(object.getString("bone_type"));
            setPropIcon(new ImageBean().parserJson4(object.getJSONObject("prop_icon")));
            setPriceIncrease(object.getFloatValue("price_increase"));//涨跌
            setPriceIncreaseStr(object.getString("price_increase"));//涨跌
            setPropUnit(object.getString("prop_unit"));
            setPropPrice(object.getString("prop_price"));
            setTradeUnitText(object.getString("trade_unit_text"));
            //状态初始化
            if (priceIncrease > 0) {
                status = "up";//涨
            } else if (priceIncrease < 0) {
                status = "down";//跌
            } else {
                status = "none";
            }

            //售列表
            JSONHelper.parseArray(tradeSaleOrder, true, object.getJSONArray("trade_sale_order"), EDTradeOrderBean.class);
            //购买列表
            JSONHelper.parseArray(tradeBuyOrder, true, object.getJSONArray("trade_buy_order"), EDTradeOrderBean.class);

            //走势图数据（将解析结果反转顺序）
            List<EDPriceTrendBean> origin = new ArrayList<>();
            // Entries are parsed into a temporary list and copied back in reverse order, so JSON
            // order [a, b, c] ends up as [c, b, a] in trendBeans.
            JSONHelper.parseArray(origin, object.getJSONArray("price_trend"), EDPriceTrendBean.class);
            // Clearing first keeps a repeated parse from appending to the earlier trend data; an
            // empty or missing array leaves the list empty.
            trendBeans.clear();
            if (!origin.isEmpty()) {
                for (int index = origin.size() - 1; index >= 0; index--) {
                    trendBeans.add(origin.get(index));
                }
            }
        }
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setBoneType(String boneType) {
        this.boneType = boneType;
    }

    public void setPriceIncreaseStr(String priceIncreaseStr) {
        this.priceIncreaseStr = priceIncreaseStr;
    }

    public void setPriceIncrease(float priceIncrease) {
        this.priceIncrease = priceIncrease;
    }

    public void setPropUnit(String propUnit) {
        this.propUnit = propUnit;
    }

    public void setTradeUnitText(String tradeUnitText) {
        this.tradeUnitText = tradeUnitText;
    }

    public void setPropPrice(String propPrice) {
        this.propPrice = propPrice;
    }

    public String getStatus() {
        return status;
    }

    public String getPropId() {
        return propId;
    }

    public String getBoneType() {
        return boneType;
    }

    public String getPropName() {
        return propName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    /**
     * 获取涨跌幅度
     */
    public String getPriceIncrease() {
        // A positive rate gets a leading plus sign, so 2.5 with text "2.5" returns "+2.5%". For a
        // negative or zero rate, any sign comes from the raw text itself: -1.2 gives "-1.2%" and
        // text "0" gives "0%".
        if (priceIncrease > 0) {
            return "+" + priceIncreaseStr + "%";
        } else if (priceIncrease < 0) {
            return priceIncreaseStr + "%";
        } else {
            return priceIncreaseStr + "%";
        }
    }

    public String getPropUnit() {
        return propUnit;
    }

    public String getPropPrice() {
        return propPrice;
    }

    public String getTradeUnitText() {
        return tradeUnitText;
    }

    public List<EDTradeOrderBean> getTradeSaleOrder() {
        return tradeSaleOrder;
    }

    public List<EDTradeOrderBean> getTradeBuyOrder() {
        return tradeBuyOrder;
    }

    public List<EDPriceTrendBean> getTrendBeans() {
        return trendBeans;
    }
}
