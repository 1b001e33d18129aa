/*
 * Reads a box settlement page from one JSONObject: the trade type, trade id, page title, invite
 * data, box info, an optional default address and an optional sending user. getConfirmObject then
 * packs the box data and the sender into a ConfirmDialogBean for a confirmation dialog. isSendGift
 * and isFreeBox classify the trade by its type code.
 */
package com.allavio.bone.mall.bean.buybox;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.android.bean.box.BoxInfoBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class BoxSettlementBean {
    private String tradeId;
    private String pageTitle;
    private AddressBean defaultAddress;
    private BoxInfoBean boxInfo;
    private BoxSettlementSendUserBean sendUser;
    /**
     * 交易类型：3（赠送盒子）4（免费领取）
     */
    private String tradeType;

    /**
     * 分享邀请人数ID
     */
    private String inviteUser;

    private boolean hasInviteUser;

    public BoxSettlementBean() {
    }

    /**
     * Parses at once; a null object throws a NullPointerException at the first getString call in
     * parse.
     */
    public BoxSettlementBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        setTradeType(object.getString("trade_type"));
        setTradeId(object.getString("trade_id"));
        setPageTitle(object.getString("page_title"));
        // BoxInfoBean is built from the whole settlement object rather than from a nested key, so
        // it reads the same top-level keys as this class.
        setBoxInfo(new BoxInfoBean(object));
        setInviteUser(object.getString("invite_user"));
        setHasInviteUser(object.getBooleanValue("has_invite_user"));
        JSONObject addressObject = object.getJSONObject("default_address");
        // The address is set only when JSONHelper.isEmpty reports the object as non-empty;
        // otherwise defaultAddress keeps its current value, which is null on a fresh bean.
        if (!JSONHelper.isEmpty(addressObject)) {
            setDefaultAddress(new AddressBean(addressObject));
        }
        String sendUserStr = object.getString("send_user");
        // send_user is first read as text, so that a missing value, an empty array "[]" or an
        // empty object "{}" leaves sendUser unset; only other values are parsed as an object.
        if (!TextUtils.isEmpty(sendUserStr) && !"[]".equals(sendUserStr) && !"{}".equals(sendUserStr)) {
            setSendUser(new BoxSettlementSendUserBean(object.getJSONObject("send_user")));
        }
    }

    public void setInviteUser(String inviteUser) {
        this.inviteUser = inviteUser;
    }

    public void setHasInviteUser(boolean hasInviteUser) {
        this.hasInviteUser = hasInviteUser;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setDefaultAddress(AddressBean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setBoxInfo(BoxInfoBean boxInfo) {
        this.boxInfo = boxInfo;
    }

    public void setSendUser(BoxSettlementSendUserBean sendUser) {
        this.sendUser = sendUser;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public AddressBean getDefaultAddress() {
        return defaultAddress;
    }

    public BoxInfoBean getBoxInfo() {
        return boxInfo;
    }

    public BoxSettlementSendUserBean getSendUser() {
        return sendUser;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public boolean isHasInviteUser() {
        return hasInviteUser;
    }

    /**
     * Builds a new ConfirmDialogBean on each call, and its phone and param keep their defaults.
     * boxInfo must already be set, as parse does; otherwise getBoxInfo() returns null and this
     * method throws.
     */
    public ConfirmDialogBean getConfirmObject() {
        ConfirmDialogBean bean = new ConfirmDialogBean();
        if (getSendUser() != null) {
            bean.setSendUserBean(getSendUser());
        }
        bean.setBoxData(getBoxInfo().getBoxData());
        return bean;
    }

    /**
     * 是否赠送礼物
     */
    public boolean isSendGift() {
        return "3".equals(tradeType);
    }

    /**
     * 是否免费开盒
     */
    public boolean isFreeBox() {
        return "4".equals(tradeType);
    }
}
