/*
 * Mutable style settings for a filter list: colours as strings such as "#333333" and a drawable
 * resource id for the check mark. FilterListAdapter.setBean reads the line colour, both text
 * colours, the icon tint and the icon, and passes each string to Color.parseColor. Any colour set
 * here must parse there, for example "#RRGGBB" or "#AARRGGBB", or setBean throws.
 */
package com.allavio.mall.common.widget.filter.bean;

import com.allavio.mall.common.R;

public class FilterStyleBean {

    private String itemLineColor = "#E7E7E7";

    private String bgColor = "#FFFFFF";

    private String itemNormalTextColor = "#333333";

    private String itemSelectedTextColor = "#FFD600";

    /**
     * Same tint as the adapter's built-in default, so the check icon looks the same before and
     * after setBean unless this is changed.
     */
    private String itemSelectIconColor = "#FFA800";

    /**
     * Passed to ContextCompat.getDrawable, so it must be a valid drawable resource id.
     */
    private int itemSelectIcon = R.drawable.common_checked_icon;

    public FilterStyleBean() {
    }

    public void setItemLineColor(String itemLineColor) {
        this.itemLineColor = itemLineColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setItemNormalTextColor(String itemNormalTextColor) {
        this.itemNormalTextColor = itemNormalTextColor;
    }

    public void setItemSelectedTextColor(String itemSelectedTextColor) {
        this.itemSelectedTextColor = itemSelectedTextColor;
    }

    public void setItemSelectIconColor(String itemSelectIconColor) {
        this.itemSelectIconColor = itemSelectIconColor;
    }

    public void setItemSelectIcon(int itemSelectIcon) {
        this.itemSelectIcon = itemSelectIcon;
    }


    public String getItemLineColor() {
        return itemLineColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getItemNormalTextColor() {
        return itemNormalTextColor;
    }

    public String getItemSelectedTextColor() {
        return itemSelectedTextColor;
    }

    public String getItemSelectIconColor() {
        return itemSelectIconColor;
    }

    public int getItemSelectIcon() {
        return itemSelectIcon;
    }
}
