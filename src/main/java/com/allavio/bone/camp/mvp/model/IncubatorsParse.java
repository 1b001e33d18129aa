/*
 * Turns the incubation hall response into layout cards and returns them as an org.json array.
 * getContent adds a three-column egg card for the public position_list. If private_position_list
 * has entries, it then adds a dash divider and, for each entry, a user card followed by that
 * entry's own egg card.
 */
package com.allavio.bone.camp.mvp.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.json.JSONException;

/**
 * 营地孵化厅页面解析类
 */
@Deprecated
public class IncubatorsParse {
    public static final String TEMPLATE_EGG = "egg";
    public static final String TEMPLATE_DASH = "dash";
    public static final String TEMPLATE_USER = "user";
    /**
     * Holds every card added since construction; getContent never clears it, so a second call on
     * the same instance also returns the earlier cards.
     */
    private JSONArray contentArray;

    public IncubatorsParse() {
        this.contentArray = new JSONArray();
    }

    public org.json.JSONArray getContent(JSONObject data) {
        if (data == null) {
            return null;
        }
        JSONArray publicList = data.getJSONArray("position_list");
        createEggCard(publicList);
        JSONArray privateList = data.getJSONArray("private_position_list");
        // Example: 4 public eggs and no private list give one card. Add two private entries
        // holding 2 eggs and an empty array, and there are six cards: eggs(4), dash, user,
        // eggs(2), user, eggs(0).
        if (privateList == null || privateList.isEmpty()) {
            return getData(contentArray);
        }
        createDashCard();
        int length = privateList.size();
        for (int i = 0; i < length; i++) {
            JSONObject itemArray = privateList.getJSONObject(i);
            createUserCard(itemArray);
            createEggCard(itemArray.getJSONArray("position_list"));
        }
        return getData(contentArray);
    }

    /**
     * 构建蛋数据
     *
     * @param positionList 蛋位列表
     */
    private void createEggCard(JSONArray positionList) {
        // A missing list adds no card, but an empty list still adds a card with no items.
        if (positionList == null) {
            return;
        }
        JSONObject itemObject = new JSONObject();
        //三个一行
        itemObject.put("type", "container-threeColumn");
        JSONArray eggArray = new JSONArray();
        int length = positionList.size();
        for (int i = 0; i < length; i++) {
            JSONObject jo = positionList.getJSONObject(i);
            // The type tag is written into the response objects themselves, so the caller's data
            // changes too.
            jo.put("type", TEMPLATE_EGG);
            eggArray.add(jo);
        }
        itemObject.put("items", eggArray);
        contentArray.add(itemObject);
    }

    /**
     * 创建Dash数据
     */
    private void createDashCard() {
        JSONObject itemObject = new JSONObject();
        itemObject.put("type", "container-oneColumn");
        JSONArray dashArray = new JSONArray();
        JSONObject dashObject = new JSONObject();
        dashObject.put("type", TEMPLATE_DASH);
        dashArray.add(dashObject);
        itemObject.put("items", dashArray);
        contentArray.add(itemObject);
    }

    /**
     * 创建用户卡片
     *
     * @param itemArray 用户数据
     */
    private void createUserCard(JSONObject itemArray) {
        JSONObject itemObject = new JSONObject();
        itemObject.put("type", "container-oneColumn");
        JSONArray userArray = new JSONArray();
        // The private entry itself becomes the user item, keeping its own position_list beside the
        // new type tag.
        itemArray.put("type", TEMPLATE_USER);
        userArray.add(itemArray);
        itemObject.put("items", userArray);
        contentArray.add(itemObject);
    }

    private static org.json.JSONArray getData(JSONArray array) {
        try {
            // Converts from fastjson to org.json through a JSON string. Disabling circular
            // reference detection stops fastjson from writing $ref markers for objects that appear
            // more than once. A parse failure yields null.
            return new org.json.JSONArray(JSONArray.toJSONString(array, SerializerFeature.DisableCircularReferenceDetect));
        } catch (JSONException e) {
            return null;
        }
    }
}
