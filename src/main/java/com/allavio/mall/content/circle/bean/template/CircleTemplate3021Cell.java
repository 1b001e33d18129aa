/*
 * Backs a Tangram card that lists users: parseWith rebuilds the user list from data.list each
 * time, and bindView hands that same list instance to the view.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.content.circle.bean.template.CT3021.CT3021UserBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3021;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleTemplate3021Cell extends BaseCell<CircleTemplateView3021> {
    private final List<CT3021UserBean> ct3021UserBeans = new ArrayList<>();

    @Override
    public void parseWith(JSONObject jsonObject, MVHelper mvHelper) {
        super.parseWith(jsonObject, mvHelper);
        ct3021UserBeans.clear();
        // A missing data object or list leaves the list empty, so the view gets an empty list
        // rather than stale users.
        final JSONArray jsonArray = jsonObject.optJSONObject("data") == null ? null : jsonObject.optJSONObject("data").optJSONArray("list");
        final int length = jsonArray == null ? 0 : jsonArray.length();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                final CT3021UserBean ct3021UserBean = new CT3021UserBean();
                // Each element goes through optJSONObject, so a non-object entry reaches parse as
                // null and still adds a bean.
                ct3021UserBean.parse(jsonArray.optJSONObject(i));
                ct3021UserBeans.add(ct3021UserBean);
            }
        }
    }

    @Override
    public void bindView(CircleTemplateView3021 view) {
        super.bindView(view);
        view.setData(ct3021UserBeans);
    }

}
