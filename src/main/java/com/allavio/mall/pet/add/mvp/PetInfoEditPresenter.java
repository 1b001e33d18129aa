/*
 * Drives the pet edit screen around one PetEditBean: httpRequestPetInfo loads an existing pet into
 * it, the view edits it through getPetEditBean, httpSavePetInfo posts its fields, and
 * httpDeletePetById removes the pet with the bean's pid. A new pet keeps the bean's default pid of
 * "0", so loading is skipped and the save is reported as an add. Save and delete also update the
 * locally stored pets through AccountServiceImpl and send a pet broadcast from the current
 * activity, while httpSaveUserInfo separately posts one user profile item. Outcomes reach the
 * screen through IPetInfoContract.View callbacks.
 */
package com.allavio.mall.pet.add.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.android.broadcast.PetBroadcastReceiver;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.pet.add.bean.PetEditBean;

import java.util.TreeMap;

public class PetInfoEditPresenter extends BaseEpetPresenter<IPetInfoContract.View> {

    /**
     * Parameter names for the save request; the detail response read by parseByEdit uses its own
     * keys, such as petname rather than pet_name.
     */
    public static final String KEY_PID = "pid";

    public static final String KEY_SEX = "sex";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PHOTO = "photo";
    public static final String KEY_PET_NAME = "pet_name";
    public static final String KEY_BIRTH = "birth";
    public static final String KEY_ACTIVE_AREA = "active_area";
    public static final String KEY_DOG_CERTIFICATE = "dog_certificate";

    public static final String KEY_SIGNATURE = "signature";

    /**
     * One instance for the presenter's lifetime; loading parses into it and saving and deleting
     * read from it, so the view must edit this same object.
     */
    private final PetEditBean petEditBean = new PetEditBean();

    /**
     * Held across calls, so entries put by one save are still present on the next; the TreeMap
     * keeps parameters in key order.
     */
    private final TreeMap<String, Object> mEditParam = new TreeMap<>();

    public void httpRequestPetInfo(String pid) {
        // Empty or "0" means a pet that does not exist on the server yet, so there is nothing to
        // fetch and no loading indicator appears.
        if (TextUtils.isEmpty(pid) || "0".equals(pid)) {
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put(KEY_PID, pid);
        doGet("member/pet/main.html?do=detail", "member/pet/main.html?do=detail",
                map, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String uri) {
                        super.onStart(uri);
                        getView().showLoading();
                    }

                    @Override
                    public boolean onSuccess(String uri, ReponseResultBean data) {
                        // An empty data string skips parsing, and the view gets no callback at
                        // all.
                        if (!TextUtils.isEmpty(data.getData())) {
                            petEditBean.parseByEdit(JSON.parseObject(data.getData()));
                            getView().getPetInfoCallBack(petEditBean);
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String uri) {
                        super.onComplete(uri);
                        getView().dismissLoading();
                    }
                });
    }

    public void httpSavePetInfo() {
        if (petEditBean.isPostEnable()) {
            // Captured before the request so onSuccess can tell an add from an edit by the pid the
            // save was sent with.
            final String pid = petEditBean.getPid();
            if (!TextUtils.isEmpty(pid)) {
                mEditParam.put(KEY_PID, pid);
            }
            mEditParam.put(KEY_PET_NAME, petEditBean.getName());
            mEditParam.put(KEY_TYPE, petEditBean.getTypeValue());
            mEditParam.put(KEY_BIRTH, petEditBean.getBirthday());
            // Sex goes as a string, so sex 2 is sent as "2".
            mEditParam.put(KEY_SEX, String.valueOf(petEditBean.getSex()));
            mEditParam.put(KEY_PHOTO, petEditBean.getPhoto());
            mEditParam.put(KEY_ACTIVE_AREA, petEditBean.getActiveArea());
            String dog_certificate = petEditBean.getDogCertificate();
            // Null or empty certificate and signature are sent as empty strings, so these keys are
            // always present.
            mEditParam.put(KEY_DOG_CERTIFICATE, TextUtils.isEmpty(dog_certificate) ? "" : dog_certificate);

            String signature = petEditBean.getSignature();
            mEditParam.put(KEY_SIGNATURE, TextUtils.isEmpty(signature) ? "" : signature);

            doPost("member/pet/main.html?do=save", "member/pet/main.html?do=save",
                    mEditParam, getView().getRxLifecycle(), new HttpRequestCallBack() {

                        @Override
                        public void onStart(String uri) {
                            super.onStart(uri);
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete(String uri) {
                            super.onComplete(uri);
                            getView().dismissLoading();
                        }

                        @Override
                        public boolean onSuccess(String uri, ReponseResultBean data) {
                            JSONObject jsonObject = JSON.parseObject(data.getData());
                            PetBean bean = new PetBean();
                            bean.parseCircle(jsonObject);
                            String uid = jsonObject.getString("uid");
                            // Falls back to the logged-in account's uid when the response carries
                            // none.
                            uid = TextUtils.isEmpty(uid) ? AccountServiceImpl.getInstance().getUid() : uid;
                            AccountServiceImpl.getInstance().insertOrUpdatePet(AppManager.newInstance().currentActivity(), uid, bean);
                            getView().savePetInfoCallBack(bean, true);
                            // An add is announced with the new pid returned by the server, an edit
                            // with the original pid.
                            if (TextUtils.isEmpty(pid) || "0".equals(pid)) {
                                AppManager.newInstance().currentActivity().sendBroadcast(PetBroadcastReceiver.sendAddPetBroadcast(bean.getPid()));
                            } else {
                                AppManager.newInstance().currentActivity().sendBroadcast(PetBroadcastReceiver.sendEditPetBroadcast(pid));
                            }
                            return false;
                        }

                        @Override
                        public boolean onError(String uri, ReponseResultBean data) {
                            // The view learns of the failure through a null pet.
                            getView().savePetInfoCallBack(null, false);
                            return super.onError(uri, data);
                        }
                    });

        } else {
            // Shown when isPostEnable fails; nothing is sent.
            EpetToast.getInstance().show("请先完善资料");
        }
    }

    public void httpDeletePetById() {
        // No loading indicator here, unlike load and save; on success the local copy is dropped
        // and the delete broadcast sent before the view is told.
        final String pid = petEditBean.getPid();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put(KEY_PID, pid);
        doPost("member/pet/main.html?do=del", "member/pet/main.html?do=del",
                map, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String uri, ReponseResultBean data) {
                        AccountServiceImpl.getInstance().deletePetById(pid);
                        AppManager.newInstance().currentActivity().sendBroadcast(PetBroadcastReceiver.sendDeletePetBroadcast(pid));
                        getView().handledDeletePet(true);
                        return false;
                    }

                    @Override
                    public boolean onError(String uri, ReponseResultBean data) {
                        getView().handledDeletePet(false);
                        return super.onError(uri, data);
                    }
                });
    }

    public PetEditBean getPetEditBean() {
        return petEditBean;
    }

    /**
     * 保存用户信息
     *
     * @param key   key
     * @param value value
     */
    public void httpSaveUserInfo(String key, String value) {
        // The item entry names the field and the same key carries its value, so key "sex" with
        // value "1" gives first_add=1, item=sex, sex=1; a key of "item" or "first_add" would
        // overwrite those entries.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("item", key);
        map.put(key, value);
        map.put("first_add", "1");
        doPost("member/mydata.html?do=modify", "member/mydata.html?do=modify",
                map, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onStart(String uri) {
                        super.onStart(uri);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String uri) {
                        super.onComplete(uri);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String uri, ReponseResultBean data) {
                        // Echoes back the key and value that were sent.
                        getView().handledSaveUserInfo(key, value);
                        return false;
                    }
                });
    }

    /**
     * Does not call super, so destroying this presenter runs nothing.
     */
    @Override
    public void destroy() {

    }
}
