/*
 * Reads the pets' names and a month and day from "data" for a calendar card, and passes the three
 * strings to the view on bind.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.view.CircleTemplateView3000;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片3000，显示日历的模块
 */
public class CircleTemplate3000Cell extends BaseCell<CircleTemplateView3000> {

    //day 16
    private String day;
    //month 十月
    private String month;
    //pet name
    private String petName;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        JSONObject dataJSONObject = data.optJSONObject("data");

        if (dataJSONObject == null) {
            //没有数据的话，也没有必要显示日期
            return;
        }

        JSONArray jsonArray = dataJSONObject.optJSONArray("pets");
        //没有宠物时使用 "empty"
        if (jsonArray == null || jsonArray.length()==0) {
            // With no pets, the view receives the literal "empty" rather than a blank or null
            // name.
            petName = "empty";
        }else {
            int size = jsonArray.length();
            StringBuffer sb = new StringBuffer();
            // Each element is expected to be an object with "pt_name".
            for (int i = 0; i < size; i++) {
                // Every name is followed by a space, including the last. For example, pets "A" and
                // "B" give "A B ".
                sb.append(jsonArray.optJSONObject(i).optString("pt_name"));
                sb.append(" ");
            }
            petName = sb.toString();
        }
        //date
        JSONObject dateJSONObject = dataJSONObject.optJSONObject("date");
        // Without "date", petName is already set but month and day keep their earlier values, or
        // stay null on the first parse.
        if (dateJSONObject == null) {
            return;
        }
        month = dateJSONObject.optString("month");
        day = dateJSONObject.optString("day");
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3000 view) {
        super.bindView(view);
        // Any of the three strings may be null when parseWith returned early.
        view.setData(petName,month,day);
    }
}
