/*
 * Runs the first step of match setup. initParam builds the sorted request parameters from the
 * intent. httpInitData loads the current match info and pet, hands both to the view and keeps a
 * copy of the response in paramData. goStep2 writes the chosen tags into the parameters and that
 * copy, then saves through onClickPostButton. Order matters: goStep2 returns silently until
 * httpInitData has succeeded, because paramData stays null before that.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.action.CPActionStep1Bean;
import com.allavio.pet.life.cp.bean.action.CPActionStep1PetBean;
import com.allavio.pet.life.cp.mvp.iview.ICPActionStep1View;

import java.util.TreeMap;

public class CPActionStep1Presenter extends BaseEpetPresenter<ICPActionStep1View> {

    /**
     * Copy of the last load response with tags stripped from its cp_info. It is null until
     * httpInitData succeeds; goStep2 then adds the tags, pid, match_pid and active_cp at top
     * level.
     */
    private JSONObject paramData;
    /**
     * Sorted request parameters shared by the load and the save, so the save also sends every
     * intent param copied in initParam.
     */
    private final TreeMap<String, Object> parameter = new TreeMap<>();
    public final CPActionStep1Bean cpBean = new CPActionStep1Bean();
    public final CPParamBean paramBean = new CPParamBean();
    public CPActionStep1PetBean petBean;

    @Override
    public void destroy() {
    }

    public void initParam(Intent intent) {
        final String data = intent.getStringExtra("data");
        // A missing data extra, or the literal "{}", falls back to the separate pid, match_pid and
        // active_cp extras. active becomes true only for the exact string "1".
        if(TextUtils.isEmpty(data) || "{}".equals(data)) {
            paramBean.setMyPid(intent.getStringExtra("pid"));
            paramBean.setTaPid(intent.getStringExtra("match_pid"));
            paramBean.setActive("1".equals(intent.getStringExtra("active_cp")));
        }else {
            paramBean.parse(JSON.parseObject(data));
        }
        // Intent extras are copied first, and pid, match_pid and active_cp are written after them,
        // so paramBean's values win over same-named extras. active is sent as "1" or "0".
        JSONHelper.putParamsByIntent(parameter, intent);
        parameter.put("pid", paramBean.getMyPid());
        parameter.put("match_pid", paramBean.getTaPid());
        parameter.put("active_cp", paramBean.isActive() ? "1":"0");
    }

    public void goStep2(Context context, String tags) {
        // Before the first successful load there is no copy to fill, so the tap is ignored with no
        // message.
        if(paramData == null) {
            return;
        }
        if(TextUtils.isEmpty(tags)) {
            getView().showToast("您还未选择希望和对方一起？");
            return;
        }
        parameter.put("tags", tags);
        // The copy gets the same tags as the request, and its ids come from the parameter map
        // filled in initParam.
        paramData.put("tags", tags);
        paramData.put("pid", parameter.get("pid"));
        paramData.put("match_pid", parameter.get("match_pid"));
        paramData.put("active_cp", parameter.get("active_cp"));
        onClickPostButton();
    }

    public void httpInitData() {
        doGet("cp/main.html?do=petCpInfo", "cp/main.html?do=petCpInfo", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean data) {
                // cp_info is parsed into cpBean in "step_1" mode and pet into petBean; the view
                // receives both before the copy is taken.
                final JSONObject jsonObject = JSON.parseObject(data.getData());
                cpBean.parse(jsonObject.getJSONObject("cp_info"), "step_1");
                petBean = JSON.parseObject(jsonObject.getString("pet"), CPActionStep1PetBean.class);
                getView().handledStep1Pet(petBean);
                getView().handledStep1ItemList(cpBean.itemBeans);
                // Tags are removed from the copy's cp_info, and goStep2 later puts the chosen tags
                // at the copy's top level instead.
                paramData = jsonObject.clone();
                if(paramData.containsKey("cp_info")) {
                    paramData.getJSONObject("cp_info").remove("tags");
                }
                return false;
            }
        });
    }

    /**
     * Posts the parameter map as it stands; through goStep2 it already carries the tags. On
     * success the view is told through saveSucceed.
     */
    public void onClickPostButton() {
        doPost("cp/main.html?do=saveCpInfo", "cp/main.html?do=saveCpInfo", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean data) {
                getView().saveSucceed();
                return false;
            }
        });
    }
}
