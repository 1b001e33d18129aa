/*
 * Holds home screen state parsed from a JSON response: a manure count, three sub-beans filled in
 * place, a record list and an optional play target. The sub-beans and the list are final and
 * reused, so a view holding a reference to one sees each new parse. Countdown state is read and
 * changed only through the ferment bean.
 */
package com.allavio.activity.dung.mvp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.dung.bean.main.HungBarrelBagBean;
import com.allavio.activity.dung.bean.main.HungBarrelFermentBean;
import com.allavio.activity.dung.bean.main.HungBarrelPowerBean;
import com.allavio.activity.dung.bean.main.HungBarrelRecordBeanNew;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据
 */
public class DungBarrelModel extends BaseModel {
    /**
     * 自己的肥料数量
     */
    public int manureNum;
    /**
     * 肥料包
     */
    public final HungBarrelBagBean bagBean = new HungBarrelBagBean();
    public final HungBarrelPowerBean powerBean = new HungBarrelPowerBean();
    public final HungBarrelFermentBean fermentBean = new HungBarrelFermentBean();
    public final List<HungBarrelRecordBeanNew> recordBeanNews = new ArrayList<>();
    public EpetTargetBean playTarget;


    /**
     * A null or empty object returns early and keeps all earlier values. playTarget is replaced
     * only when the key is present, so an older target survives a response that omits it.
     */
    public void parse(final JSONObject data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        manureNum = data.getIntValue("manure_num");
        bagBean.parse(data.getJSONObject("dung_bag"));
        powerBean.parse(data.getJSONObject("member_power"));
        fermentBean.parse(data.getJSONObject("user_ferment"));
        if (data.containsKey("play_target")) {
            playTarget = new EpetTargetBean(data.getJSONObject("play_target"));
        }
    }

    /**
     * The list is cleared first, so it holds only the latest page, and merging pages is left to
     * the receiver. A missing "lists" array leaves it empty.
     */
    public void parseRecordList(final JSONObject data) {
        recordBeanNews.clear();
        final JSONArray beansArray = data.getJSONArray("lists");
        final int length = beansArray == null ? 0 : beansArray.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                recordBeanNews.add(new HungBarrelRecordBeanNew(beansArray.getJSONObject(i)));
            }
        }
    }

    public int globalSecondChanged() {
        return fermentBean.globalSecondChanged();
    }

    public boolean isBucketCounting() {
        return fermentBean.isCounting();
    }

    public void setBucketCounting(boolean counting) {
        this.fermentBean.setCounting(counting);
    }

    public EpetTargetBean getPlayTarget() {
        return playTarget;
    }
}
