/*
 * Loads the paged trade-record list and holds its filter state: the selected year and month, the
 * type and status selections in stateModel, and the request parameters in mParams, which persist
 * between calls. httpRequestData writes the page, filters and date into mParams and issues a GET.
 * Its onSuccess updates the pagination, passes the rule target to the view on the first page, and
 * hands over the filter lists once before delivering the parsed items. Intent extras copied by
 * initParams stay in mParams for every later request. The year picker data is built once, in the
 * constructor.
 */
package com.allavio.bone.equity.record.mvp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.date.DateBean;
import com.allavio.bone.equity.record.bean.MyRecordItemBean;
import com.allavio.bone.equity.record.bean.MyRecordStateBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class EquityMyRecordPresenter extends BaseEpetPresenter<IEquityMyRecordView> {
    /**
     * 当前选中的年份
     */
    public int selectedYear = 0;

    /**
     * 当前选中的月份
     */
    public int selectedMonth = 0;

    /**
     * Shared paging state: each response copies its pagination in, and the next request reads the
     * next page number from it.
     */
    private final PaginationBean paginationBean = new PaginationBean().simulation();
    /**
     * Entries persist across requests, so cleared filters must be removed explicitly rather than
     * simply left out.
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();

    public final EquityRecordStateModel stateModel = new EquityRecordStateModel();

    private final List<DateBean> yearData = new ArrayList<>();

    public EquityMyRecordPresenter() {
        formatYear(yearData);
    }

    public void initParams(Intent intent) {
        JSONHelper.putParamsByIntent(mParams, intent);
    }

    /**
     * Zero means no limit. For example, setDate(2023, 5) returns "2023年5月", setDate(2023, 0)
     * returns "2023年", and a year of 0 returns "全部".
     */
    public String setDate(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
        if(year == 0){
            return "全部";
        }else if(month == 0){
            return String.format("%s年", year);
        }
        return String.format("%s年%s月", year, month);
    }

    public List<DateBean> getYearData() {
        return yearData;
    }

    /**
     * 获取数据
     */
    public void httpRequestData(boolean first){
        //分页请求的page的参数
        mParams.put("page", first?"1":String.valueOf(paginationBean.getNextPage()));
        //类型
        MyRecordStateBean typeBean = stateModel.getSelectedType();
        MyRecordStateBean statusBean = stateModel.getSelectedStatus();
        // Both selections are null while the model is still empty, as before the first response,
        // so no type or status parameter is set then.
        if (typeBean != null){
            mParams.put("trade_type", typeBean.getValue());
        }
        if (statusBean != null){
            mParams.put("trade_state", statusBean.getValue());
        }
        // A zero year or month removes the key so that an earlier value is not resent.
        if(selectedYear == 0){
            mParams.remove("year");
        }else{
            mParams.put("year", String.valueOf(selectedYear));
        }
        if(selectedMonth == 0){
            mParams.remove("month");
        }else{
            mParams.put("month", String.valueOf(selectedMonth));
        }
        doGet("member/prop/trade.html?do=tradeList",
                "member/prop/trade.html?do=tradeList",
                mParams,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                // The loading indicator is only shown for a first-page load. onComplete dismisses
                // it and calls loadComplete in every case.
                if(first){
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                getView().loadComplete();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseBean) {
                paginationBean.copy(reponseBean.getPagination());
                JSONObject data = JSON.parseObject(reponseBean.getData());
                //handledRuleTarget
                if(paginationBean.isFirstPage()){
                    // The trade rule target is passed to the view on each first-page response.
                    getView().handledRuleTarget(new EpetTargetBean(data.getJSONObject("trade_rule")));
                }
                // The filter lists are only parsed while the model is empty, so later first-page
                // reloads keep the user's current selections.
                if(paginationBean.isFirstPage() && stateModel.isEmpty()){
                    JSONArray typeData = data.getJSONArray("trade_type_list");
                    JSONArray statusData = data.getJSONArray("trade_state_list");
                    stateModel.parse(typeData, statusData);
                    getView().handledStateData(stateModel);
                }
                List<MyRecordItemBean> listData = new ArrayList<>();
                // The items under "list" become MyRecordItemBean instances through their parse
                // method.
                JSONHelper.parseArray(listData, data.getJSONArray("list"), MyRecordItemBean.class);
                getView().handledListData(listData, paginationBean);
                return false;
            }
        });
    }


    /**
     * Builds the year picker. The first entry is year 0 ("不限") with a single "不限" month. Next
     * comes the current year with 0 plus months 1 up to the current month; for example, in month 3
     * it gets 0, 1, 2 and 3. Last come earlier years with 0 plus all twelve months.
     */
    private void formatYear(List<DateBean> listData) {
        listData.clear();
        int year = DateUtils.getYear();
        int month = DateUtils.getMonth();
        listData.add(new DateBean(0, "不限", new DateBean(0, "不限")));
        List<DateBean> tempList = new ArrayList<>();
        tempList.add(new DateBean(0, "不限"));
        for(int i = 0; i < month; i++){
            tempList.add(new DateBean(i+ 1, ""));
        }
        listData.add(new DateBean(year, "", tempList));

        tempList = new ArrayList<>();
       tempList.add(new DateBean(0, "不限"));
        for(int i = 0; i < 12; i++){
            tempList.add(new DateBean(i+ 1, ""));
        }
        // Runs down to 2020, and every earlier year shares the same twelve-month list object.
        for (int y = year - 1; y > 2019;y--){
            listData.add(new DateBean(y, "", tempList));
        }
    }

    @Override
    public void destroy() {

    }
}
