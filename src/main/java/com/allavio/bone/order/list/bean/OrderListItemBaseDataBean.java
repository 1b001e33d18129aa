/*
 * Holds the shared part of one order-list entry, read from a fastjson object by parse, which the
 * JSON constructor calls. parse reads the money and time text, builds the detail target and shop
 * info, reads the state text, and turns the "buttons" and "more_buttons" arrays into bean lists.
 * The two lists stay null unless their array carries data, so callers must check them for null.
 * The no-arg constructor leaves every field null until setters run.
 */
package com.allavio.bone.order.list.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

public class OrderListItemBaseDataBean {
    //店铺信息
    private OrderListItemShopInfoBean shopInfo;
    //商品总额文本
    private String sumMoney;
    //商品按钮列表
    private ArrayList<ButtonBean> buttons;
    //状态文字信息
    private String stateText;
    //更多按钮列表
    private ArrayList<OrderListItemMoreButtonBean> moreButtons;
    //创建时间
    private String createTime;
    //点击跳转详情的数据
    private EpetTargetBean detailTarget;

    public OrderListItemBaseDataBean() {
    }

    public OrderListItemBaseDataBean(JSONObject data) {
        parse(data);
    }

    /**
     * Calling parse again on the same instance replaces every scalar field. The two button lists
     * are only assigned when data has them, so lists from an earlier parse survive input that
     * lacks them.
     */
    public void parse(JSONObject data) {
        setSumMoney(data.getString("sum_money"));
        setCreateTime(data.getString("create_time"));
        // The target bean is created even when "detail_target" is absent, and then receives null
        // from getJSONObject.
        setDetailTarget(new EpetTargetBean(data.getJSONObject("detail_target")));
        final String buttonsStr = data.getString("buttons");
        // The raw text is tested first, so an absent key, empty text, or the literal "[]" or "{}"
        // skips the list and leaves buttons null. An empty object sent in place of the list never
        // reaches getJSONArray.
        if (!TextUtils.isEmpty(buttonsStr) && !"[]".equals(buttonsStr) && !"{}".equals(buttonsStr)) {
            final JSONArray buttonsJson = data.getJSONArray("buttons");
            // Catches arrays that pass the text test but hold no elements, for example "[ ]". In
            // that case buttons stays null rather than becoming an empty list.
            if (null != buttonsJson && !buttonsJson.isEmpty()) {
                ArrayList<ButtonBean> buttonList = new ArrayList<>();
                // Each array element becomes one ButtonBean, in the server's order.
                for (int index = 0, size = buttonsJson.size(); index < size; index++) {
                    buttonList.add(new ButtonBean(buttonsJson.getJSONObject(index)));
                }
                setButtons(buttonList);
            }
        }
        setShopInfo(new OrderListItemShopInfoBean(data.getJSONObject("shop_info")));
        setStateText(data.getString("state_text"));
        final String moreButtonsStr = data.getString("more_buttons");
        // Same text test as for buttons. Here the parsed array is used as is, and each element
        // goes through the fastjson constructor of OrderListItemMoreButtonBean.
        if (!TextUtils.isEmpty(moreButtonsStr) && !"[]".equals(moreButtonsStr) && !"{}".equals(moreButtonsStr)) {
            final JSONArray moreButtonsJsonArr = data.getJSONArray("more_buttons");
            final int size = moreButtonsJsonArr.size();
            ArrayList<OrderListItemMoreButtonBean> moreButtonsArr = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                moreButtonsArr.add(new OrderListItemMoreButtonBean(moreButtonsJsonArr.getJSONObject(index)));
            }
            setMoreButtons(moreButtonsArr);
        }
    }

    public void setShopInfo(OrderListItemShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public void setMoreButtons(ArrayList<OrderListItemMoreButtonBean> moreButtons) {
        this.moreButtons = moreButtons;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailTarget(EpetTargetBean detailTarget) {
        this.detailTarget = detailTarget;
    }

    public OrderListItemShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public ArrayList<ButtonBean> getButtons() {
        return buttons;
    }

    public String getStateText() {
        return stateText;
    }

    public ArrayList<OrderListItemMoreButtonBean> getMoreButtons() {
        return moreButtons;
    }

    public String getCreateTime() {
        return createTime;
    }

    public EpetTargetBean getDetailTarget() {
        return detailTarget;
    }
}
