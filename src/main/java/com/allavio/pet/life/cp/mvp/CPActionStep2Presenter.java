/*
 * Runs the second step of match setup. The instance initializer builds three fixed option lists
 * (pet type, pet sex, owner sex), each ending with a no-limit option whose id is "0".
 * initStep1Param fills the parameter map and cpBean from the intent and checks the saved choices,
 * and onClickSelectType moves the check as the user picks. onClickPostButton copies cpBean's
 * filters into the parameter map and saves. It then reports either a plain save or an activation
 * prompt, and httpPostActivation and httpRefreshData send that same map.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.pet.life.cp.bean.CPDialogBean;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.action.CPActionStep1Bean;
import com.allavio.pet.life.cp.dialog.TypeSelectDialog;
import com.allavio.pet.life.cp.mvp.iview.ICPActionStep2View;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CPActionStep2Presenter extends BaseEpetPresenter<ICPActionStep2View> {

    /**
     * Parsed from the "param" extra. Its isSave flag decides which success branch
     * onClickPostButton takes.
     */
    public final CPParamBean paramBean;

    /**
     * Option ids "1", "2" and "0" are the values compared by checkedById and passed to the view
     * when picked.
     */
    public final List<TypeSelectDialog.TypeBean> petType;
    public final List<TypeSelectDialog.TypeBean> petSex;
    public final List<TypeSelectDialog.TypeBean> personSex;

    public final CPActionStep1Bean cpBean;
    public String needToolText;
    public String buttonText;

    /**
     * Request parameters shared by save, activation and refresh. getPid needs a non-null pid in
     * it.
     */
    public final TreeMap<String, Object> parameter;

    {
        paramBean = new CPParamBean();
        petType = new ArrayList<>();
        petType.add(new TypeSelectDialog.TypeBean("狗狗","1"));
        petType.add(new TypeSelectDialog.TypeBean("猫猫","2"));
        petType.add(new TypeSelectDialog.TypeBean("不限制","0"));

        petSex = new ArrayList<>();
        petSex.add(new TypeSelectDialog.TypeBean("弟弟","1"));
        petSex.add(new TypeSelectDialog.TypeBean("妹妹","2"));
        petSex.add(new TypeSelectDialog.TypeBean("不限制","0"));

        personSex = new ArrayList<>();
        personSex.add(new TypeSelectDialog.TypeBean("男","1"));
        personSex.add(new TypeSelectDialog.TypeBean("女","2"));
        personSex.add(new TypeSelectDialog.TypeBean("不限制","0"));

        cpBean = new CPActionStep1Bean();

        parameter = new TreeMap<>();
    }

    public void initStep1Param(Intent intent) {
        String param = intent.getStringExtra("param");
        // Unlike data below, the param extra is parsed without an empty check.
        paramBean.parse(JSON.parseObject(param));
        String data = intent.getStringExtra("data");
        // Without a data extra the map stays empty and no option is marked checked.
        if(!TextUtils.isEmpty(data)) {
            final JSONObject jsonObject = JSON.parseObject(data);
            parameter.put("pid", jsonObject.getString("pid"));
            parameter.put("match_pid", jsonObject.getString("match_pid"));
            parameter.put("active_cp", jsonObject.getString("active_cp"));
            parameter.put("tags", jsonObject.getString("tags"));
            // cp_info is parsed in "step_2_init" mode; its pet type, pet sex and owner sex ids
            // then drive the checks below.
            cpBean.parse(jsonObject.getJSONObject("cp_info"), "step_2_init");
            needToolText = jsonObject.getString("need_tool_text");
            buttonText = jsonObject.getString("button_text");

            // These calls restore the checked pet-type, pet-sex and owner-sex options from the saved
            // cp_info.
            checkedById(petType, cpBean.getPetType());
            checkedById(petSex, cpBean.getPetSex());
            checkedById(personSex, cpBean.getUserSex());
        }
    }

    /**
     * type picks the list, and any other string does nothing. position is also passed to get(), so
     * it must index the list (0 to 2 here) even where selectTypeData skipped it.
     */
    public void onClickSelectType(String type, int position) {
        if("pet_type".equals(type)) {
            selectTypeData(petType, position);
            getView().handledTypeSelected(type, petType.get(position));
        }else if("pet_sex".equals(type)){
            selectTypeData(petSex, position);
            getView().handledTypeSelected(type, petSex.get(position));
        }else if("person_sex".equals(type)) {
            selectTypeData(personSex, position);
            getView().handledTypeSelected(type, personSex.get(position));
        }
    }

    /**
     * Leaves at most one item checked. For example, position 1 on petSex checks the id "2" entry
     * and unchecks the other two. An empty list or a position at or past the size changes nothing,
     * and a negative position unchecks all.
     */
    private void selectTypeData(List<TypeSelectDialog.TypeBean> list, int position) {
        final int size = list == null ? 0 : list.size();
        if(size > 0 && position < size) {
            for(int index = 0; index < size; index ++) {
                list.get(index).setCheck(position == index);
            }
        }
    }

    /**
     * A null or empty id keeps the current checks. Otherwise only beans whose id equals it are
     * checked, so an id outside "0", "1" and "2" unchecks every option.
     */
    private void checkedById(List<TypeSelectDialog.TypeBean> list, String checkedId) {
        if(list == null || list.isEmpty()) {
            return;
        }
        if(TextUtils.isEmpty(checkedId)) {
            return ;
        }
        for(TypeSelectDialog.TypeBean bean : list) {
            bean.setCheck(bean.id.equals(checkedId));
        }
    }


    public void onClickPostButton() {
        // Whatever cpBean holds at tap time is sent. The four ages go as strings through
        // String.valueOf, and these keys overwrite any same-named values already in the map.
        parameter.put("pet_type", cpBean.getPetType());
        parameter.put("pet_sex", cpBean.getPetSex());
        parameter.put("user_sex", cpBean.getUserSex());
        parameter.put("min_pet_age", String.valueOf(cpBean.getMinPetAge()));
        parameter.put("max_pet_age", String.valueOf(cpBean.getMaxPetAge()));

        parameter.put("min_user_age", String.valueOf(cpBean.getMinUserAge()));
        parameter.put("max_user_age", String.valueOf(cpBean.getMaxUserAge()));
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
                // In save mode the response body is ignored and the view just gets paramBean back.
                if(paramBean.isSave()) {
                    getView().handledSaveMessageSucceed(paramBean);
                    return false;
                }
                final JSONObject jsonObject = JSON.parseObject(data.getData());
                // getBooleanValue reads a missing key as false, so the view is told it cannot
                // activate.
                final boolean canActive = jsonObject.getBooleanValue("can_active");
                final boolean activeCp = jsonObject.getBooleanValue("active_cp");
                //如果没有数据，则不生成对象
                final CPDialogBean cpDialogBean = jsonObject.containsKey("dialog_object") ? JSON.parseObject(jsonObject.getString("dialog_object"), CPDialogBean.class) : null;
                // The view receives the dialog only when dialog_object exists in the response;
                // otherwise it receives null.
                getView().handledSaveMessageGoActive(canActive, cpDialogBean);
                return false;
            }
        });
    }

    public void httpPostActivation() {
        doPost("cp/main.html?do=activeCp", "cp/main.html?do=activeCp", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean data) {
                // Success and failure both report the current pid; on failure the base onError
                // handling still runs afterwards.
                getView().handledActivationResult(true, getPid());
                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean data) {
                getView().handledActivationResult(false, getPid());
                return super.onError(tag, data);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                getView().dismissLoading();
            }
        });
    }

    /**
     * Throws NullPointerException if pid was never put or was put as null, for example when
     * initStep1Param found no data extra.
     */
    public String getPid() {
        return parameter.get("pid").toString();
    }

    @Override
    public void destroy() {

    }

    /**
     * Reloads cp_info in "step_2_refresh" mode into the same cpBean, then passes it to the view to
     * update the button state.
     */
    public void httpRefreshData() {
        doGet("cp/main.html?do=petCpInfo", "cp/main.html?do=petCpInfo", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean data) {
                final JSONObject jsonObject = JSON.parseObject(data.getData());
                cpBean.parse(jsonObject.getJSONObject("cp_info"), "step_2_refresh");
                getView().handledButtonStatus(cpBean);
                return false;
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                getView().dismissLoading();
            }
        });
    }
}
