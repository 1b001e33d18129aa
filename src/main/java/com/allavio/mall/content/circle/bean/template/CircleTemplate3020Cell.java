/*
 * Backs the home-page tag card: parseWith turns the "list" array under "data" into CT3020ItemBean
 * entries. It puts a CT3020TitleBean first and keeps at most five items after it, and bindView
 * passes that mixed list to the view.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020ItemBean;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020TitleBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3020;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [模板Id：3020]发圈主页标签
 */
public class CircleTemplate3020Cell extends BaseCell<CircleTemplateView3020> {
    // 数据集合
    private final List<BaseBean> mMenuBeans = new ArrayList<>();

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        JSONObject dataObj = data.optJSONObject("data");
        // Cleared first, so an empty or missing list leaves the cell with no title and no items.
        mMenuBeans.clear();
        List<CT3020ItemBean> beans = parseData(dataObj == null ? null : dataObj.optJSONArray("list"));
        int size = beans.size();
        if (size == 0) return;
        // 添加标题
        mMenuBeans.add(new CT3020TitleBean());
        // 添加数据,最多5个
        for (int i = 0, length = Math.min(size, 5); i < length; i++) {
            mMenuBeans.add(beans.get(i));
        }
    }

    @Override
    public void bindView(CircleTemplateView3020 view) {
        super.bindView(view);
        view.setNewData(mMenuBeans);
    }

    private List<CT3020ItemBean> parseData(JSONArray array) {
        List<CT3020ItemBean> beans = new ArrayList<>();
        // A null array counts as empty; every entry is parsed, even past five, and the trimming
        // happens in parseWith.
        int size = array == null ? 0 : array.length();
        if (size == 0) return beans;
        for (int i = 0; i < size; i++) {
            CT3020ItemBean bean = new CT3020ItemBean();
            bean.parse(array.optJSONObject(i));
            beans.add(bean);
        }
        return beans;
    }
}
