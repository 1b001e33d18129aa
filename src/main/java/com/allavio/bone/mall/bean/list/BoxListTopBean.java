/*
 * Parses the header of the box list page from JSON: the ticket-opened flag, the page title text,
 * two optional jump targets and a list of filter options. A target is set only when its JSON
 * object exists and is non-empty. The filter list is created only for a non-empty array. So these
 * three fields may stay null, and callers must check them. Calling parse again always overwrites
 * the flag and title, but keeps earlier targets and filters when the new JSON lacks them.
 */
package com.allavio.bone.mall.bean.list;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.filter.bean.FilterBean;

import java.util.ArrayList;

/**
 * 类名：BoxListTopBean
 * 包名：com.allavio.bone.mall.bean.list
 */
public class BoxListTopBean {
    private boolean hasOpenTicket;// 是否开通了会员
    private String pageTitle;// 公告文字
    private EpetTargetBean openTicketTarget;// 开通会员
    private ArrayList<FilterBean> filters;// 筛选项
    private EpetTargetBean boneBuyTarget;// 买骨

    public BoxListTopBean() {
    }

    public BoxListTopBean(JSONObject item) {
        parse(item);
    }

    public void parse(JSONObject json) {
        // fastjson's getBooleanValue yields false for a missing key, so absence reads as not
        // opened.
        setHasOpenTicket(json.getBooleanValue("has_open_ticket"));
        setPageTitle(json.getString("page_title"));
        JSONObject epetTargetObject = json.getJSONObject("open_ticket_target");
        // An empty object is skipped like a missing one, leaving the target null rather than an
        // unparsed bean.
        if (epetTargetObject != null && !epetTargetObject.isEmpty()) {
            EpetTargetBean openTarget = new EpetTargetBean();
            openTarget.parse(epetTargetObject);
            setOpenTicketTarget(openTarget);
        }
        epetTargetObject = json.getJSONObject("bone_buy_target");
        if (epetTargetObject != null && !epetTargetObject.isEmpty()) {
            EpetTargetBean buyTarget = new EpetTargetBean();
            buyTarget.parse(epetTargetObject);
            setBoneBuyTarget(buyTarget);
        }

        JSONArray filterArray = json.getJSONArray("filters");
        if (filterArray != null && !filterArray.isEmpty()) {
            int size = filterArray.size();
            // A fresh list replaces any earlier one, and each element goes to the FilterBean
            // constructor in array order.
            filters = new ArrayList<>();
            JSONObject item;
            for (int i = 0; i < size; i++) {
                item = filterArray.getJSONObject(i);
                FilterBean filterBean = new FilterBean(item);
                filters.add(filterBean);
            }
        }
    }

    public void setHasOpenTicket(boolean hasOpenTicket) {
        this.hasOpenTicket = hasOpenTicket;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setOpenTicketTarget(EpetTargetBean openTicketTarget) {
        this.openTicketTarget = openTicketTarget;
    }

    public void setFilters(ArrayList<FilterBean> filters) {
        this.filters = filters;
    }

    public void setBoneBuyTarget(EpetTargetBean boneBuyTarget) {
        this.boneBuyTarget = boneBuyTarget;
    }

    public boolean isHasOpenTicket() {
        return hasOpenTicket;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public EpetTargetBean getOpenTicketTarget() {
        return openTicketTarget;
    }

    public ArrayList<FilterBean> getFilters() {
        return filters;
    }

    public EpetTargetBean getBoneBuyTarget() {
        return boneBuyTarget;
    }
}
