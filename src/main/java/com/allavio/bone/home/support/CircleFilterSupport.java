/*
 * Drives a pet-and-month filter for a user's circle posts. formatPetData builds the selectable pet
 * list from a PersonMainTopModel. A click takes the checked entry and asks the server which
 * year/month options exist, and the response opens or refreshes a date picker dialog.
 * currentSelectedPid is shared state kept across list rebuilds, clicks and picker taps, with "-1"
 * meaning the leading all-pets entry and "0" the host user entry. formatPetData should run before
 * a click, because onClick reads petBeans; the chosen year and month reach subclasses through
 * onFilterSucceed.
 */
package com.allavio.bone.home.support;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.home.bean.filter.FilterMonthBean;
import com.allavio.bone.home.bean.filter.FilterPetBean;
import com.allavio.bone.home.bean.filter.FilterYearBean;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.view.filter.FDDatePickerDialog;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CircleFilterSupport implements View.OnClickListener {

    private final String uid;
    private final List<FilterPetBean> petBeans;
    /**
     * Starts as "-1", so the first build checks the leading all-pets entry; it is forced to "0"
     * when there are no pets.
     */
    private String currentSelectedPid = "-1";

    /**
     * Built on the first successful request with showDialog true; later pet taps reuse it to
     * redisplay new dates.
     */
    private FDDatePickerDialog pickerDialog;

    public CircleFilterSupport(String uid) {
        this.uid = uid;
        this.petBeans = new ArrayList<>();
    }

    public final void formatPetData(PersonMainTopModel petData) {
        // Cleared first, so a null model leaves an empty list, and onClick then falls back to pid
        // "-1".
        petBeans.clear();
        if (null == petData || null == petData.mPetData) {
            return;
        }
        PHTemplateUserBean host = petData.userBean;
        List<PHTemplatePetBean> petList = petData.mPetData;
        int petSize = petList == null ? 0 : petList.size();
        // With pets the list becomes [all entry, each item whose isPet() is true, host]. Example:
        // two pets with selection "-1" gives the all entry checked, both pets and the host
        // unchecked. With an empty pet list only the host entry is added, checked through pid "0".
        if (petSize > 0) {
            petBeans.add(new FilterPetBean("-1".equals(currentSelectedPid)));
            for (PHTemplatePetBean pet : petList) {
                if (pet.isPet()) {
                    petBeans.add(new FilterPetBean(pet, currentSelectedPid.equals(pet.getPid())));
                }
            }
        } else {
            currentSelectedPid = "0";
        }
        petBeans.add(new FilterPetBean(host, "0".equals(currentSelectedPid)));
    }

    @Override
    public void onClick(View v) {
        if (!petBeans.isEmpty()) {
            FilterPetBean filterPetBean = null;
            // There is no break, so if several entries are checked the last one wins.
            for (FilterPetBean bean : petBeans) {
                if (bean.isCheck()) {
                    filterPetBean = bean;
                }
            }
            // Nothing checked: the first entry (the all entry, or the host when there are no pets)
            // is checked and used.
            if (filterPetBean == null) {
                petBeans.get(0).setCheck(true);
                filterPetBean = petBeans.get(0);
            }
            currentSelectedPid = filterPetBean.pid;
        } else {
            currentSelectedPid = "-1";
        }


        httpRequestFilterData(uid, currentSelectedPid, true);
    }

    private void requestFilterDataSucceed(boolean showDialog, List<FilterYearBean> beans) {
        if (showDialog) {
            pickerDialog = new FDDatePickerDialog(AppManager.newInstance().currentActivity());

            // A pet tap keeps the dialog open and requests dates again with showDialog false, so
            // the existing dialog is refreshed in place.
            pickerDialog.setOnPetItemClickListener((adapter, view, position) -> {
                FilterPetBean petBean = pickerDialog.mPetAdapter.getItem(position);
                currentSelectedPid = petBean.pid;
                //重新请求筛选时间
                httpRequestFilterData(uid, currentSelectedPid, false);
            });

            pickerDialog.setOnDateFilterListener((year, month) -> {
                // Placeholder or missing year/month entries are rejected with a toast, and the
                // dialog stays open.
                if (null == year || year.isPlaceHolder() || null == month || month.isPlaceHolder()) {
                    EpetToast.getInstance().show("请选择正确的日期噢~");
                    return;
                }
                pickerDialog.dismiss();
                onFilterSucceed(year, month);
            });
            pickerDialog.show(petBeans, beans, true);
        } else {
            // A refresh without an existing dialog is dropped.
            if (null != pickerDialog) {
                pickerDialog.show(petBeans, beans, false);
            }
        }

    }


    /**
     * Hook for subclasses; the default only logs the chosen year, month and request parameter.
     */
    protected void onFilterSucceed(FilterYearBean year, FilterMonthBean month) {
        MLog.d(String.format("个人主页-宠圈日期筛选：%s年%s月，提参：%s", year.customValue, month.customValue, month.getParam()));

    }

    private void httpRequestFilterData(String uid, String pid, boolean showDialog) {
        httpRequestFilterData(uid, pid, new HttpRequestCallBack() {

            @Override
            public void onStart(String requestTag) {
                super.onStart(requestTag);
                EpetDialog.showLoading(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String requestTag) {
                super.onComplete(requestTag);
                EpetDialog.dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean resultBean) {

                // An empty list is passed on when the data or its "year_month" array is missing.
                List<FilterYearBean> yearBeans = new ArrayList<>();
                JSONObject data = JSON.parseObject(resultBean.getData());
                JSONArray dateArray = data == null ? null : data.getJSONArray("year_month");
                int dateSize = dateArray == null ? 0 : dateArray.size();
                if (dateSize > 0) {
                    for (int i = 0; i < dateSize; i++) {
                        JSONObject dateJson = dateArray.getJSONObject(i);
                        yearBeans.add(new FilterYearBean(dateJson));
                    }
                }

                requestFilterDataSucceed(showDialog, yearBeans);

                return false;
            }
        });
    }

    private void httpRequestFilterData(String uid, String pid, HttpRequestCallBack callBack) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("uid", uid);
        // An empty or null pid is sent as "-1", the all-pets value.
        map.put("pid", TextUtils.isEmpty(pid) ? "-1" : pid);

        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(callBack)
                .setRequestTag("circleV3/user.html?do=SearchParams")
                .setParameters(map)
                .setUrl("circleV3/user.html?do=SearchParams")
                .builder()
                .httpGet();
    }

}
