/*
 * Parses the circle-publishing page's JSON into a title, a placeholder hint, the user's role, the
 * pet roles, the page items and a privacy value, using the same keys and steps as PublicBean. The
 * view in IPublishCircleContract receives it through initData. parseJson must run first;
 * setCheckPid afterwards changes the checked flag on the same role list that getRoleBeanList
 * exposes, so a view reading that list sees the change.
 */
package com.allavio.pet.life.publish.mvp.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.pet.life.publish.mvp.bean.PublicItemBean;
import com.allavio.pet.life.publish.mvp.bean.RoleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页面的数据
 */
public class PublicCircleModel extends BaseModel {
    private boolean isShowRole = true;
    private String title;
    private String hint;
    private RoleBean userRole;
    private final List<PublicItemBean> publicItemList = new ArrayList<>();
    private final List<RoleBean> roleBeanList = new ArrayList<>();
    private JSONObject originObject;
    private int privacy;

    public PublicCircleModel() {}

    /**
     * Clearing both lists lets the model be refilled from a new response without duplicates.
     * privacy is not cleared, so it keeps its old value when the new response has no privacy item.
     */
    public void parseJson(String response) {
        publicItemList.clear();
        roleBeanList.clear();

        originObject = JSON.parseObject(response);
        title = originObject.getString("title");
        hint = originObject.getString("placeholder");
        userRole = JSON.parseObject(originObject.getString("user"), RoleBean.class);

        List<RoleBean> beans = JSON.parseArray(originObject.getString("mypets"), RoleBean.class);
        // When mypets is absent, parseArray's null becomes an empty list, since addAll rejects
        // null.
        roleBeanList.addAll(null == beans ? new ArrayList<>() : beans);
        JSONArray itemArray = originObject.getJSONArray("items");
        // The items are serialized back to text from the JSONArray to parse them as typed beans,
        // while the raw array is kept for the tag scan below.
        List<PublicItemBean> itemBeans = JSON.parseArray(itemArray.toJSONString(), PublicItemBean.class);
        publicItemList.addAll(null == itemBeans ? new ArrayList<>() : itemBeans);

        for (int i = 0; i < itemArray.size(); i++) {
            if(itemArray.getJSONObject(i).getString("tag").equals("privacy")){
                privacy = itemArray.getJSONObject(i).getIntValue("value");
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public RoleBean getUserRole() {
        return userRole;
    }

    public List<RoleBean> getRoleBeanList() {
        return roleBeanList;
    }

    public boolean isShowRole() {
        return isShowRole;
    }

    public void setShowRole(boolean showRole) {
        isShowRole = showRole;
    }

    public int getPrivacy() {
        return privacy;
    }

    public List<PublicItemBean> getPublicItemList() {
        return publicItemList;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    //先将所有的设置成未选中，在将传过来的设置成选中
    public void setCheckPid(List<Integer> checkPidList) {
        // With checkPidList [3], the role with pid 3 ends checked (1) and every other role ends
        // unchecked (0).
        for (int i = 0; i < roleBeanList.size(); i++) {
            roleBeanList.get(i).setIs_checked(0);
            for (int j = 0; j < checkPidList.size(); j++) {
                if(roleBeanList.get(i).getPid() == checkPidList.get(j) ){
                    roleBeanList.get(i).setIs_checked(1);
                }
            }
        }
    }

}
