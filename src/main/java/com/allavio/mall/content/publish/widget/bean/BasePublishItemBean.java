/*
 * Base bean for one publish form item: it holds the item's type code, the tag-derived param name
 * and value, display text, visibility and the server request parameter name. Subclasses override
 * getRequestParamValue, isPost and the data checks to describe what they send; the base sends the
 * raw paramValue and reports no data.
 */
package com.allavio.mall.content.publish.widget.bean;

import android.text.TextUtils;

import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;

public  class BasePublishItemBean {

    /**标签文字+右边箭头**/
    public static final int FORM_ITEM_TYPE_LABEL_RIGHT_ARROW = 100;

    /**标签文字+右边打钩图片像**/
    public static final int FORM_ITEM_TYPE_LABEL_RIGHT_CHECK_IMAGES = 101;

    /**图片列表**/
    public static final int FORM_ITEM_TYPE_IMAGES = 102;

    /**视频列表**/
    public static final int FORM_ITEM_TYPE_VIDEO = 103;

    /**添加话题/宠友跳转**/
    public static final int FORM_ITEM_TYPE_ADD_TOPIC_FRIEND = 104;

    /**
     * Codes 100 to 106 are matched by PublishItemViewFactory to pick the view class, so a new code
     * needs a branch there.
     */
    public static final int FORM_ITEM_TYPE_LINK = 105; /**链接**/
    public static final int FORM_ITEM_TYPE_TOPIC = 106; /**话题**/

    /**
     * 参数名字
     */
    private String paramName;
    /**
     * 参数值
     */
    private String paramValue;

    /**
     * 需要传递到服务端的参数名字
     */

    private String requestParamName;
    /**
     * item 类型
     */
    private int itemType;

    /**
     * 是否必填
     */
    private boolean isRequired;
    /**item 是否要显示**/
    private boolean isShow = true;

    /**
     * 显示的文本内容
     */
    private String showValue;

    /**
     * Copies the item's tips into showValue, its value into paramValue and its tag into paramName,
     * so a paramName set in a subclass constructor is overwritten by the tag.
     */
    public void parse(PublishItemBean itemBean) {
        setShowValue(itemBean.getTips());
        setParamValue(itemBean.getValue());
        setParamName(itemBean.getTag());
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isShow() {
        return isShow;
    }


    public void setShow(boolean show) {
        isShow = show;
    }

    public String getShowValue() {
        return showValue;
    }

    /**
     * 需要传递到服务端的参数名字
     */
    public String getRequestParamName() {
        return requestParamName;
    }

    public void setRequestParamName(String requestParamName) {
        // Null or empty becomes an empty string, so after any call this getter never returns null;
        // until it is called the field stays null.
        this.requestParamName = TextUtils.isEmpty(requestParamName) ? "" : requestParamName;
    }

    /**
     * Defaults to the raw string value; subclasses return JSON arrays, maps or ids instead.
     */
    public Object getRequestParamValue() {
        return paramValue;
    }

    /**
     * Base items report nothing to post; subclasses return true only when they hold data and are
     * shown.
     */
    public boolean isPost() {
        return false;
    }

    public boolean isExistImageData() {
        return false;
    }

    public boolean isVideoData() {
        return false;
    }
    public boolean isLinkData() {
        return false;
    }

}
