/*
 * Builds one refund record from a JSON object in its constructor. The oid, date and price strings
 * are copied as they are. service_info is read into a GoodInfoBean, detail_target into an
 * EpetTargetBean and buttons into a ButtonBean list. Each nested value is passed to fastjson or
 * the bean constructor in its string form. A null input leaves every field at its default: empty
 * strings, and null beans and list.
 */
package com.allavio.bone.order.refund.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 退款记录，bean
 */
public class RefundRecordItemBean extends BaseBean {
    private String oid = "";
    private String order_date = "";
    private String order_price = "";
    private GoodInfoBean service_info = null;
    private EpetTargetBean detail_target = null;
    private ArrayList<ButtonBean> buttons = null;

    /**
     * With null data nothing is parsed, so the getters return empty strings for the text fields
     * and null for service_info, detail_target and buttons.
     */
    public RefundRecordItemBean(JSONObject data) {
        if (data != null) {
            setOid(data.optString("oid"));
            setOrder_date(data.optString("order_date"));
            setOrder_price(data.optString("order_price"));
            // When data is non-null, service_info always gets a GoodInfoBean, whatever the key
            // holds.
            GoodInfoBean mServiceInfo = new GoodInfoBean();
            mServiceInfo.parse(JSON.parseObject(data.optString("service_info")));
            setService_info(mServiceInfo);
            // The check is made on the parsed value, so the target bean is built only when
            // detail_target is a JSON object; otherwise it stays null.
            if (data.optJSONObject("detail_target") != null) {
                setDetail_target(new EpetTargetBean(data.optString("detail_target")));
            }
            // Reading buttons as a string first lets a missing key, an empty array "[]" or an
            // empty object "{}" skip parsing, which leaves buttons null.
            String buttons = data.optString("buttons");
            if (TextUtils.isEmpty(buttons)
                    || "[]".equals(buttons)
                    || "{}".equals(buttons)) {
                //不解析了按钮
            } else {
                // optJSONArray returns null when buttons is not an array, for example a non-empty
                // object, so callers of getButtons must expect null as well as a list.
                JSONArray mButtonsJsonArray = data.optJSONArray("buttons");
                if (mButtonsJsonArray != null && mButtonsJsonArray.length() > 0) {
                    ArrayList<ButtonBean> mButtonList = new ArrayList<>();
                    int length = mButtonsJsonArray.length();
                    for (int index = 0; index < length; index++) {
                        // Each element is turned into its string form and parsed again by
                        // fastjson, so ButtonBean receives a fastjson object rather than an
                        // org.json one.
                        mButtonList.add(new ButtonBean(JSON.parseObject(mButtonsJsonArray.optString(index))));
                    }
                    setButtons(mButtonList);
                }
            }
        }
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public GoodInfoBean getService_info() {
        return service_info;
    }

    public void setService_info(GoodInfoBean service_info) {
        this.service_info = service_info;
    }

    public EpetTargetBean getDetail_target() {
        return detail_target;
    }

    public void setDetail_target(EpetTargetBean detail_target) {
        this.detail_target = detail_target;
    }

    public ArrayList<ButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }
}
