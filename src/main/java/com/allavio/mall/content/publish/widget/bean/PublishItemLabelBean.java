/*
 * Label-style form item with left icons, a tip icon and label colors. parse picks what the label
 * shows: when showValueReplaceLabel is set and the item value is non-empty, the value replaces the
 * title, the left icon becomes the selected icon and isFindDefaultValue turns true. Otherwise the
 * title and the normal left icon are used. Because the flag is read inside parse, it must be set
 * before parse is called, as the bean factory does.
 */
package com.allavio.mall.content.publish.widget.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;

public class PublishItemLabelBean extends BasePublishItemBean {

    private ImageBean leftIcon;
    private ImageBean leftSelectedIcon;
    private ImageBean tipIcon;
    /**
     * 选择的提示文字
     */
    private String label;
    /**
     * 选择的提示文字颜色
     */
    private String selectedLabelColor;
    /**
     * 是否显示属性替换label
     */
    private boolean showValueReplaceLabel;
    /**
     * Starts as #333333, while selectedLabelColor stays null unless a setter fills it.
     */
    private String defaultLabelColor = "#333333";

    private boolean isShowTipIcon;
    /**
     * Clickable until parse copies the item's own flag.
     */
    private boolean isCanClick = true;

    /**
     * Set true only by parse when the value replaced the label; parse never resets it, so a second
     * parse keeps an earlier true.
     */
    private boolean isFindDefaultValue;

    public PublishItemLabelBean() {

    }

    @Override
    public void parse(PublishItemBean itemBean) {
        super.parse(itemBean);
        setCanClick(itemBean.isCanClick());
        String value = itemBean.getValue();
        // For example value "Home" with the flag on gives label "Home"; an empty value or the flag
        // off gives the item's title instead.
        if (! TextUtils.isEmpty(value) && showValueReplaceLabel) {
            setLeftIcon(itemBean.getLeftSelectedIcon());
            setLabel(value);
            setFindDefaultValue(true);
        } else {
            setLeftIcon(itemBean.getLeftIcon());
            setLabel(itemBean.getTitle());
        }
        // The selected icon is stored whichever branch ran.
        setLeftSelectedIcon(itemBean.getLeftSelectedIcon());
    }

    public void setLeftIcon(ImageBean leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setLeftSelectedIcon(ImageBean leftSelectedIcon) {
        this.leftSelectedIcon = leftSelectedIcon;
    }

    public void setTipIcon(ImageBean tipIcon) {
        this.tipIcon = tipIcon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectedLabelColor(String selectedLabelColor) {
        this.selectedLabelColor = selectedLabelColor;
    }

    public void setShowValueReplaceLabel(boolean showValueReplaceLabel) {
        this.showValueReplaceLabel = showValueReplaceLabel;
    }

    public ImageBean getLeftIcon() {
        return leftIcon;
    }

    public ImageBean getTipIcon() {
        return tipIcon;
    }

    public String getLabel() {
        return label;
    }

    public String getSelectedLabelColor() {
        return selectedLabelColor;
    }


    public ImageBean getLeftSelectedIcon() {
        return leftSelectedIcon;
    }

    public boolean isShowValueReplaceLabel() {
        return showValueReplaceLabel;
    }

    public String getDefaultLabelColor() {
        return defaultLabelColor;
    }

    public void setDefaultLabelColor(String defaultLabelColor) {
        this.defaultLabelColor = defaultLabelColor;
    }

    public boolean isShowTipIcon() {
        return isShowTipIcon;
    }

    public void setShowTipIcon(boolean showTipIcon) {
        isShowTipIcon = showTipIcon;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public boolean isFindDefaultValue() {
        return isFindDefaultValue;
    }

    public void setFindDefaultValue(boolean findDefaultValue) {
        isFindDefaultValue = findDefaultValue;
    }
}
