/*
 * Carries the data a chat detail screen is loaded with: the message list, header data, reply
 * permission, cp parameters, flags for show-more and blacklist, the other party's uid, the order
 * reminder and the chat id in use. Fields are plain values set through constructors or setters,
 * with no validation. The message list is kept by reference, so later changes to the caller's list
 * show here.
 */
package com.allavio.bone.base.mvp.bean;

import com.allavio.mall.common.android.bean.ImageBean;

import java.util.List;

/**
 * 聊天详情实体
 */
public class ChatDetailBean {
    private List<ChatBean> chatBeans;
    private String title;
    private ImageBean onLine;
    private CanReplyBean canReplyBean;
    private ChatCpParamBean cpParam;
    private boolean showMore;
    //用户是否被店铺拉黑
    private boolean inBlackList;
    //聊天对象uid
    private String relationUid;
    //订单推送SKU信息
    private ChatOrderRemindBean orderRemind;
    //当前聊天记录使用的聊天id
    private String chatId;
    /**
     * The empty form leaves every reference null and both flags false, so callers fill the object
     * through setters.
     */
    public ChatDetailBean(){}

    /**
     * This form sets only the message list, title, online image and reply state; cpParam and every
     * later field stay at their defaults.
     */
    public ChatDetailBean(List<ChatBean> chatBeans,String title,ImageBean onLine,CanReplyBean canReplyBean){
        this.chatBeans = chatBeans;
        this.title = title;
        this.onLine = onLine;
        this.canReplyBean = canReplyBean;
    }

    /**
     * Same as the four-argument form, plus the cp parameters.
     */
    public ChatDetailBean(List<ChatBean> chatBeans,String title,ImageBean onLine,CanReplyBean canReplyBean,ChatCpParamBean cpParam){
        this.chatBeans = chatBeans;
        this.title = title;
        this.onLine = onLine;
        this.canReplyBean = canReplyBean;
        this.cpParam = cpParam;
    }

    public void setChatBeans(List<ChatBean> chatBeans) {
        this.chatBeans = chatBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnLine(ImageBean onLine) {
        this.onLine = onLine;
    }

    public void setCanReplyBean(CanReplyBean canReplyBean) {
        this.canReplyBean = canReplyBean;
    }

    public void setCpParam(ChatCpParamBean cpParam) {
        this.cpParam = cpParam;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public void setRelationUid(String relationUid) {
        this.relationUid = relationUid;
    }

    public void setOrderRemind(ChatOrderRemindBean orderRemind) {
        this.orderRemind = orderRemind;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public List<ChatBean> getChatBeans() {
        return chatBeans;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getOnLine() {
        return onLine;
    }

    public CanReplyBean getCanReplyBean() {
        return canReplyBean;
    }

    public ChatCpParamBean getCpParam() {
        return cpParam;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public String getRelationUid() {
        return relationUid;
    }

    public ChatOrderRemindBean getOrderRemind() {
        return orderRemind;
    }

    public String getChatId() {
        return chatId;
    }
}
