/*
 * Carries the data for a confirmation dialog: the recipient's phone, the box data, the sending
 * user and the parameters to submit.
 */
package com.allavio.bone.mall.bean.buybox;

import com.allavio.mall.common.android.bean.box.BoxDataBean;

import java.util.TreeMap;

public class ConfirmDialogBean {
    /**
     * 赠送用户手机号
     */
    private String phone;

    /**
     * 盒子数据
     */
    private BoxDataBean boxData;

    /**
     * 提交参数
     */
    private TreeMap<String,Object> param=new TreeMap<>();

    private BoxSettlementSendUserBean sendUserBean;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBoxData(BoxDataBean boxData) {
        this.boxData = boxData;
    }

    /**
     * param starts as an empty TreeMap, so getParam returns non-null unless a caller passes null
     * here; the TreeMap keeps its keys in sorted order.
     */
    public void setParam(TreeMap<String, Object> param) {
        this.param = param;
    }

    public void setSendUserBean(BoxSettlementSendUserBean sendUserBean) {
        this.sendUserBean = sendUserBean;
    }

    public BoxSettlementSendUserBean getSendUserBean() {
        return sendUserBean;
    }

    public String getPhone() {
        return phone;
    }

    public BoxDataBean getBoxData() {
        return boxData;
    }

    public TreeMap<String, Object> getParam() {
        return param;
    }
}
