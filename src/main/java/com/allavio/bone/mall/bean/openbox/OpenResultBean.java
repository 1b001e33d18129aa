/*
 * Parses the result of a box draw from JSON into prices, tips, counters, a prize list and a
 * deduction list. resultType decides isOpenBoxed, where any value but 1 counts as opened, and a
 * value of 3 sets the double flag on every prize. Deduction percents are turned into running
 * totals, so each entry holds the sum up to and including itself. With null json nothing is set
 * and both lists stay null. Non-null json always yields a goodsList, which may be empty.
 */
package com.allavio.bone.mall.bean.openbox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.mall.view.openbox.tiger.bean.TigerTypeBean;

import java.util.ArrayList;

/**
 * 类名：OpenResultBean
 * 包名：com.allavio.bone.mall.bean.openbox
 * 功能:开箱抽奖结果
 */
public class OpenResultBean {
    private int resultType;
    private String boxSeries;
    private boolean isOpenBoxed; // 是否已完成支付开箱
    // 业务所需字段
    private String tradeId, buyPrice;// 交易id、购买当前套餐所需要的价格
    private String openPrice;// 开当前套餐所需要的价格
    private String showPrice;// 开当前套餐展示的价格
    private int countdownTime;// 倒计时
    private JSONArray resultTip;//抽奖结果提示语
    private String title;// 弹窗标题
    private String deductMoney;// 抵扣的金额
    private float luckValue;
    private String openBoxTimes;// 拆了多少个箱子
    /**
     * 抽奖结果集合
     */
    private ArrayList<TigerTypeBean> goodsList;
    /**
     * Entries follow the order of "deduct_list", and their percents are cumulative.
     */
    private ArrayList<OpenBoxDeductBean> deductList;
    private int hitGoodsNum;// 命中的商品数量
    private boolean hasOpenTicket;

    /**
     * isFree is passed through to every TigerTypeBean, together with whether that prize is the
     * last one.
     */
    public OpenResultBean(JSONObject json, boolean isFree) {
        if(null !=  json) {
            setResultType(json.getIntValue("result_type"));
            setBoxSeries(json.getString("box_series"));
            setTradeId(json.getString("trade_id"));
            setTitle(json.getString("title"));
            setResultTip(json.getJSONArray("result_tip"));
            setCountdownTime(json.getIntValue("countdown_time"));
            setLuckValue(json.getFloatValue("luck_value"));
            setBuyPrice(json.getString("buy_price"));
            setOpenPrice(json.getString("open_price"));
            setShowPrice(json.getString("show_price"));
            setDeductMoney(json.getString("deduct_money"));
            setHitGoodsNum(json.getIntValue("hit_goods_num"));
            setHasOpenTicket(json.getBooleanValue("has_open_ticket"));
            setOpenBoxTimes(json.getString("open_box_times"));
            // This relies on setResultType having run above. If it ran after, it would test the
            // default 0 and mark every result as opened.
            setOpenBoxed(getResultType() != 1);//1表示没开
            // 奖品列表
            goodsList = new ArrayList<>();
            JSONArray array = json.getJSONArray("goods_list");
            if (array != null && array.size() > 0) {
                int size = array.size();
                JSONObject item;
                for (int i = 0; i < size; i++) {
                    item = array.getJSONObject(i);
                    // The last flag is true only at index size - 1, so in a one-item list the only
                    // item is also last.
                    TigerTypeBean bean = new TigerTypeBean(item, isFree, i == (size - 1));
                    // This reads the field set earlier in this constructor, so result type 3 marks
                    // every prize as double.
                    bean.setDouble(this.resultType == 3);
                    goodsList.add(bean);
                }
            }
            // 概率列表，按累计值保存
            array = json.getJSONArray("deduct_list");
            // The list is created only for a non-empty array, so getDeductList returns null
            // otherwise.
            if (array != null && array.size() > 0) {
                deductList = new ArrayList<>();
                int size = array.size();
                JSONObject item;
                OpenBoxDeductBean bean;
                for (int i = 0; i < size; i++) {
                    item = array.getJSONObject(i);
                    bean = new OpenBoxDeductBean(item);
                    // Each percent adds the previous entry's already accumulated value. Raw values
                    // 0.2, 0.3 and 0.5 become 0.2, 0.5 and 1.0, up to float rounding.
                    int previousIndex = i - 1;
                    if (previousIndex >= 0) {
                        bean.setPercent(deductList.get(previousIndex).getPercent() + bean.getPercent());
                    }
                    deductList.add(bean);
                }
            }
        }
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setLuckValue(float luckValue) {
        this.luckValue = luckValue;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setHitGoodsNum(int hitGoodsNum) {
        this.hitGoodsNum = hitGoodsNum;
    }

    public void setGoodsList(ArrayList<TigerTypeBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * The list is stored as given, because the running-total conversion happens only in the
     * constructor.
     */
    public void setDeductList(ArrayList<OpenBoxDeductBean> deductList) {
        this.deductList = deductList;
    }

    public void setOpenBoxed(boolean openBoxed) {
        isOpenBoxed = openBoxed;
    }

    public void setHasOpenTicket(boolean hasOpenTicket) {
        this.hasOpenTicket = hasOpenTicket;
    }

    public void setBoxSeries(String boxSeries) {
        this.boxSeries = boxSeries;
    }

    public void setResultTip(JSONArray resultTip) {
        this.resultTip = resultTip;
    }

    public void setOpenBoxTimes(String openBoxTimes) {
        this.openBoxTimes = openBoxTimes;
    }

    public void setDeductMoney(String deductMoney) {
        this.deductMoney = deductMoney;
    }

    public int getResultType() {
        return resultType;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTitle() {
        return title;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public float getLuckValue() {
        return luckValue;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public int getHitGoodsNum() {
        return hitGoodsNum;
    }

    public ArrayList<TigerTypeBean> getGoodsList() {
        return goodsList;
    }

    public ArrayList<OpenBoxDeductBean> getDeductList() {
        return deductList;
    }

    public boolean isOpenBoxed() {
        return isOpenBoxed;
    }

    public boolean isHasOpenTicket() {
        return hasOpenTicket;
    }

    public String getBoxSeries() {
        return boxSeries;
    }

    public JSONArray getResultTip() {
        return resultTip;
    }

    public String getOpenBoxTimes() {
        return openBoxTimes;
    }
}
