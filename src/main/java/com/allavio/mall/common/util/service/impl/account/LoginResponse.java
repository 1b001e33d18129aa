/*
 * Holds the result of a login request. parse copies fields from the response JSON, derives uid
 * from mall_uid, fills the user bean and rebuilds the pet list. getDBPetList then converts those
 * pets to database rows for AccountServiceImpl.loginSucceedInit. parse must run before
 * getDBPetList, since the rows take their uid from the derived field.
 */
package com.allavio.mall.common.util.service.impl.account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.android.database.entity.DBPetBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.android.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class LoginResponse {
    private int loginStatus;
    private String uid;
    private String mallUid;
    private String mallUser;
    private String pushAlias;
    private String acId;
    private boolean inviteCodePage;
    /**
     * Created once in the constructor and filled in place by parse, so these getters never return
     * null.
     */
    private final UserBean userBean;
    private final List<PetBean> petList;
    public LoginResponse(){
        userBean = new UserBean();
        petList = new ArrayList<>();
    }

    public void parse(final JSONObject jsonObject){
        // fastjson's Value getters read a missing key as 0 or false instead of failing.
        this.setLoginStatus(jsonObject.getIntValue("login_status"));
        this.setMallUid(jsonObject.getString("mall_uid"));
        this.setMallUser(jsonObject.getString("mall_user"));
        this.setPushAlias(jsonObject.getString("push_alias"));
        this.setInviteCodePage(jsonObject.getBooleanValue("invite_code_page"));
        this.setAcId(jsonObject.getString("ac_id"));
        // uid is mall_uid with a fixed prefix removed wherever it appears, e.g. the prefix
        // followed by 123 gives 123; with an empty mall_uid, uid keeps its earlier value.
        if(!TextUtils.isEmpty(mallUid)){
            final String uid = mallUid.replace("jumiaodao_","");
            this.setUid(uid);
        }
        userBean.parse(jsonObject.getJSONObject("user_info"));
        // Runs after the user_info parse so the derived uid replaces whatever uid that parse left
        // on the bean.
        userBean.setUid(this.getUid());

        // Old pets are cleared only when pet_list is present, so without the key the earlier list
        // stays; a null array counts as empty.
        if(jsonObject.containsKey("pet_list")){
            petList.clear();
            final JSONArray jsonArray = jsonObject.getJSONArray("pet_list");
            final int size = jsonArray == null ? 0 : jsonArray.size();
            if(size > 0){
                PetBean petBean;
                JSONObject jsonObj;
                for(int i = 0; i < size; i++){
                    petBean = new PetBean();
                    jsonObj = jsonArray.getJSONObject(i);
                    petBean.parseCircle(jsonObj);
                    petList.add(petBean);
                }
            }
        }
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMallUid(String mallUid) {
        this.mallUid = mallUid;
    }

    public void setMallUser(String mallUser) {
        this.mallUser = mallUser;
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getUid() {
        return uid;
    }

    public String getMallUid() {
        return mallUid;
    }

    public String getMallUser() {
        return mallUser;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public List<PetBean> getPetList() {
        return petList;
    }

    public String getAcId() {
        return acId;
    }

    public boolean isInviteCodePage() {
        return inviteCodePage;
    }

    public void setInviteCodePage(boolean inviteCodePage) {
        this.inviteCodePage = inviteCodePage;
    }

    /**
     * @return 获取所有数据宠物对象列表
     */
    public List<DBPetBean> getDBPetList(){
        // Returns null, not an empty list, when there are no pets; pets failing isPet are skipped,
        // so the result can still be empty.
        if(petList == null||petList.isEmpty()){
            return null;
        }
        List<DBPetBean> dbPetList = new ArrayList<>();
        for (PetBean pet : petList){
            if(pet.isPet()){
                dbPetList.add(AccountServiceImpl.petTransToDBBean(uid,pet));
            }
        }
        return dbPetList;
    }
}
