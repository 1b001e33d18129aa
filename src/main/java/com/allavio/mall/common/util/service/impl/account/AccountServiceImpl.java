/*
 * Keeps the signed-in account's state: flags and profile fields live in key/value preferences
 * through EpetPrePreferences, while the user profile and pet list live in database tables through
 * DBUserHelper and DBPetHelper. loginSucceedInit writes both stores from a parsed LoginResponse,
 * replaces the stored pets, sets the push alias and broadcasts the login; loginOut clears the
 * login flag, uid, admin flag, cookies and pets. Converters map between the in-app beans and the
 * database entities in both directions. queryPetsByUid and isHasPet read the database only while
 * the login flag is set. One shared instance is reached through getInstance.
 */
package com.allavio.mall.common.util.service.impl.account;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sytera.android.database.common.SqlConfig;
import com.sytera.android.database.entity.DBPetBean;
import com.sytera.android.database.entity.DBUserBean;
import com.sytera.android.database.helper.DBPetHelper;
import com.sytera.android.database.helper.DBUserHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.android.broadcast.AccountBroadcastReceiver;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.interfase.IAccountService;
import com.allavio.network.cookie.SPCookieStore;
import com.allavio.third.jiguang.push.JPushHelper;

import java.util.ArrayList;
import java.util.List;

public class AccountServiceImpl implements IAccountService {
    /**
     * volatile makes the fully built instance visible to threads that read the field outside the
     * lock in getInstance.
     */
    private static volatile AccountServiceImpl accountService;
    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating one.
     */
    public static AccountServiceImpl getInstance() {
        if (accountService == null) {
            synchronized (AccountServiceImpl.class) {
                if (accountService == null) {
                    accountService = new AccountServiceImpl();
                }
            }
        }
        return accountService;
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private AccountServiceImpl() {
    }

    /**
     * Preference keys; several getters below pass their own default for when a key has never been
     * written.
     */
    private static final String KEY_NICK_NAME="user_nick_name";
    private static final String KEY_USER_TYPE="user_type";
    private static final String KEY_PHOTO="user_photo";
    private static final String KEY_ADMIN="admin";
    private static final String KEY_IS_VIP = "is_vip";
    private static final String KEY_IS_AGREE_PRIVACY = "is_agree_privacy";
    /**
     * Written only by loginOut and loginSucceedInit, and read through isLogin by every login check
     * in this class.
     */
    private static final String KEY_IS_LOGIN="is_login";
    private static final String KEY_IS_HAS_PET="is_has_pet";
    /**
     * loginOut and loginSucceedInit write the literal "uid", which equals this key's value, so
     * they update the same entry that getUid and isSelf read.
     */
    private static final String KEY_UID="uid";
    private static final String KEY_ACID="acid";
    private static final String KEY_WALK_DOG_ID="walk_dog_id";
    private static final String KEY_WALK_DOG_RECORD_ID="record_id";
    private static final String KEY_IS_JOIN_ACTIVITY = "is_join_activity";
    private static final String KEY_IS_OPEN_BOX_TIPS = "is_open_box_tips";
    /** 是否展示投喂说明小贴士 */
    private static final String KEY_IS_FEEDING_EXPLAIN_TIPS = "is_feeding_explain_tips";
    private static final String KEY_LANDING_ISLAND = "landing_island";
    private static final String KEY_INVITE_CODE_PAGE="invite_code_page";
    private static final String KEY_FIRST_SHOWED_ISLAND = "is_showed_island";
    private static final String KEY_SHOW_CP_HOME_GUIDE = "is_show_cp_home_guide";
    
    /**
     * 检查并登录
     */
    @Override
    public boolean checkLogin(Context context) {
        // When not logged in, opens the login screen and returns false so the caller can stop its
        // action.
        if (!isLogin()) {
            EpetRouter.goLogin(context);
            return false;
        }
        return true;
    }
    
    public void setUserName(String userName) {
        EpetPrePreferences.newInstance().putStringDate(KEY_NICK_NAME,userName);
    }

    public void setUserPhoto(String photo) {
        EpetPrePreferences.newInstance().putStringDate(KEY_PHOTO,photo);
    }

    public void setAdmin(boolean isAdmin){
        EpetPrePreferences.newInstance().putBooleanDate(KEY_ADMIN,isAdmin);
    }

    public void setIsVip(boolean isVip) {
        EpetPrePreferences.newInstance().putBooleanDate(KEY_IS_VIP, isVip);
    }

    public void setAgreePrivacy(boolean isAgreePrivacy){
        EpetPrePreferences.newInstance().putBooleanDate(KEY_IS_AGREE_PRIVACY,isAgreePrivacy);
    }

    /**
     * Returns its argument so a caller can save and use the value in one expression.
     */
    public boolean setJoinActivity(boolean joinActivity) {
        EpetPrePreferences.newInstance().putBooleanDate(KEY_IS_JOIN_ACTIVITY, joinActivity);
        return joinActivity;
    }

    public void setOpenBoxTips(boolean showTips){
        EpetPrePreferences.newInstance().putBooleanDate(KEY_IS_OPEN_BOX_TIPS,showTips);
    }

    public void setFeedingExplainTips(boolean showTips){
        EpetPrePreferences.newInstance().putBooleanDate(KEY_IS_FEEDING_EXPLAIN_TIPS, showTips);
    }

    @Override
    public void setUserType(String type) {
        EpetPrePreferences.newInstance().putStringDate(KEY_USER_TYPE, type);
    }

    public void setLandingIsLand(boolean is){
        EpetPrePreferences.newInstance().putBooleanDate(KEY_LANDING_ISLAND,is);
    }

    public void setInviteCodePage(boolean invite) {
        EpetPrePreferences.newInstance().putBooleanDate(KEY_INVITE_CODE_PAGE,invite);
    }

    public void setShowedIsland(boolean showed) {
        EpetPrePreferences.newInstance().putBooleanDate(KEY_FIRST_SHOWED_ISLAND,showed);
    }

    /**
     * The preference key is the given key followed by the feeding-tips key, e.g. key "42" gives
     * "42is_feeding_explain_tips", so each key has its own flag; isFeedingExplainTips reads the
     * same composed key, and an empty key maps to the bare key that setFeedingExplainTips writes.
     */
    public void setFeedingTips(String key,boolean isShow) {
        EpetPrePreferences.newInstance().putBooleanDate(String.format("%s%s",key,KEY_IS_FEEDING_EXPLAIN_TIPS),isShow);
    }



    @Override
    public String getUserName() {
        return EpetPrePreferences.newInstance().getStringDate(KEY_NICK_NAME);
    }

    @Override
    public String getUserPhoto() {
        return EpetPrePreferences.newInstance().getStringDate(KEY_PHOTO);
    }

    @Override
    public String getUserType(){
        // Defaults to "1" when no type has been saved.
        return EpetPrePreferences.newInstance().getStringDate(KEY_USER_TYPE,"1");
    }

    @Override
    public boolean isLogin() {
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_IS_LOGIN);
    }

    @Override
    public boolean isAdmin() {
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_ADMIN,false);
    }

    public boolean isVip(){
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_IS_VIP,false);
    }

    @Override
    public boolean isAgreePrivacy() {
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_IS_AGREE_PRIVACY,false);
    }

    public boolean isShowedIsland(){
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_FIRST_SHOWED_ISLAND, false);
    }

    @Override
    public boolean isLandingIsLand() {
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_LANDING_ISLAND,false);
    }

    @Override
    public boolean isJoinActivity() {
        // Defaults to true, unlike most flags here, so a user counts as joined until false is
        // saved.
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_IS_JOIN_ACTIVITY, true);
    }

    /**
     * Whether the CP guide of the personal home page has been shown already; false until saved.
     */
    public boolean isShowCPHomeGuide() {
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_SHOW_CP_HOME_GUIDE, false);
    }

    @Override
    public boolean isInviteCodePage() {
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_INVITE_CODE_PAGE,false);
    }

    @Override
    public boolean isOpenBoxTips(){
        // Defaults to true, so the tips show until setOpenBoxTips(false) is saved.
        return EpetPrePreferences.newInstance().getBooleanDate(KEY_IS_OPEN_BOX_TIPS,true);
    }

    @Override
    public boolean isFeedingExplainTips(String key){
        // Defaults to true for each composed key, so tips show for any new key until
        // setFeedingTips(key, false) is saved.
        return EpetPrePreferences.newInstance().getBooleanDate(String.format("%s%s",key,KEY_IS_FEEDING_EXPLAIN_TIPS),true);
    }

    @Override
    public String getUid() {
        // Empty string, not null, when no uid is saved.
        return EpetPrePreferences.newInstance().getStringDate(KEY_UID,"");
    }

    @Override
    public String getAcId() {
        return EpetPrePreferences.newInstance().getStringDate(KEY_ACID);
    }

    @Override
    public boolean isHasPet(Context context) {
        // Counts pets in the database for the saved uid, requiring the login flag and a non-empty
        // uid first; the flag written by setHasPet is not read here.
        String uid = getUid();
        return isLogin()&&!TextUtils.isEmpty(uid)&&DBPetHelper.queryPetSize(context,uid)>0;
    }

    public void setHasPet(boolean hasPet) {
        EpetPrePreferences.newInstance().putBooleanDate(KEY_IS_HAS_PET,hasPet);
    }

    public boolean isPet(String pid) {
        // A pid counts as a pet only when it is non-null and not "", "0" or "-1"; e.g. "17"
        // passes, "0" does not.
        return pid != null && !"".equals(pid) && !"0".equals(pid) && !"-1".equals(pid);
    }

    /**
     * @param uid 判定uid是否为自身uid
     * @return true 是
     */
    public boolean isSelf(String uid){
        // Returns false whenever no uid is saved, so no id matches an empty local uid.
        String self = EpetPrePreferences.newInstance().getStringDate(KEY_UID,"");
        if(TextUtils.isEmpty(self)){
            return false;
        }
        return uid.equals(self) ;
    }

    @Override
    public UserBean queryUserDataByUid(String uid) {
        // Returns null for an empty uid or when the user table has no row for it.
        if(TextUtils.isEmpty(uid)){return null;}
        DBUserBean dbUser = DBUserHelper.querySingle(BaseApplication.getContext(),uid);
        if(dbUser == null){ return null;}
        final UserBean userBean = new UserBean();
        try{
            userBean.setUid(dbUser.getUid());
            userBean.setUsername(dbUser.getUserName());
            userBean.setNickName(dbUser.getNickName());
            final String userAvatar = dbUser.getUserAvatar();
            // Parses the avatar only when it holds a non-empty JSON value; an empty string, "{}"
            // or "[]" leaves the avatar unset.
            if(!TextUtils.isEmpty(userAvatar)&&!"{}".equals(userAvatar)&&!"[]".equals(userAvatar)){
                final ImageBean imageBean = new ImageBean();
                userBean.setAvatar(imageBean.parserJson4(JSON.parseObject(userAvatar)));
            }
            userBean.setAge(dbUser.getAge());
            // The stored sex is text and must parse as an integer; an exception here or anywhere
            // in the try stops the copy, and the bean is returned with only the fields set before
            // it.
            userBean.setGender(Integer.parseInt(dbUser.getSex()));
            userBean.setBirth(dbUser.getBirthday());
            userBean.setLv(dbUser.getLevel());
        }catch (Exception e){
            MLog.d("数据库用户对象转换UserBean出错！");
        }
        return userBean;
    }

    @Override
    public List<PetBean> queryPetsByUid(Context context,String uid) {
        // Returns null when logged out, when uid is empty, or when the database holds no pets for
        // it.
        if(!isLogin()||TextUtils.isEmpty(uid)){return null;}
        final List<DBPetBean> tempList = DBPetHelper.query(context,uid);
        final int size = tempList.size();
        if(size > 0){
            final List<PetBean> petList = new ArrayList<>(size);
            PetBean pet;
            try{
                // An exception from a conversion ends the loop, so the returned list holds only
                // the pets converted before it.
                for(int i = 0; i < size; i ++) {
                    pet = dbPetTransToPetBean(tempList.get(i));
                    petList.add(pet);
                }
            }catch (Exception e){
                MLog.d("数据库宠物数据转换出错！");
            }
            return petList;
        }
        return null;
    }

    @Override
    public void loginOut() {
        // Clears only the login flag, uid and admin flag among the preferences; other saved fields
        // such as nickname and ac id stay as they are.
        EpetPrePreferences.newInstance().putBooleanDate(KEY_IS_LOGIN,false);
        EpetPrePreferences.newInstance().putStringDate("uid","");
        EpetPrePreferences.newInstance().putBooleanDate(KEY_ADMIN,false);
        /* 清除网络Cookie */
        final SPCookieStore cookieStore = new SPCookieStore(BaseApplication.getApplication());
        cookieStore.removeAllCookie();
        /* 清除数据库数据*/
        DBPetHelper.delete(BaseApplication.getContext());
        //sensor
        SensorsUtils.sharedInstance().login();
    }

    public void loginSucceedInit(LoginResponse response){
        // The login flag is set even when response is null; then only the broadcast and analytics
        // call follow.
        EpetPrePreferences.newInstance().putBooleanDate(KEY_IS_LOGIN,true);
        if(response != null){
            // The uid must be saved before later reads through getUid, such as isHasPet or isSelf,
            // see the new account.
            EpetPrePreferences.newInstance().putStringDate("uid",response.getUid());
            EpetPrePreferences.newInstance().putStringDate(KEY_ACID,response.getAcId());
            setInviteCodePage(response.isInviteCodePage());
            final UserBean userBean = response.getUserBean();
            if(userBean != null) {
                setIsVip(userBean.isVip());
                final DBUserBean dbUserBean = transToDBUserBean(userBean);
                DBUserHelper.insertOrUpdate(BaseApplication.getContext(), dbUserBean);
            }
            /* 宠物 */
            DBPetHelper.delete(BaseApplication.getContext());
            // Old pets were deleted just above, so the stored list is replaced rather than merged;
            // getDBPetList returns null when the response has no pets, which leaves the table
            // empty.
            final List<DBPetBean> dbPetBeans = response.getDBPetList();
            if(dbPetBeans != null){
                DBPetHelper.insert(BaseApplication.getContext(), dbPetBeans);
            }
            //设置alias
            JPushHelper.setAlias(BaseApplication.getContext(),response.getPushAlias());
        }
        // The broadcast goes out with an empty action only after both stores are written, so
        // receivers can read the new state.
        getInstance().sendLoginSucceedBroadCast(BaseApplication.getContext(),"");
        //sensor
        SensorsUtils.sharedInstance().login();
    }

    public void sendLoginSucceedBroadCast(Context content,String action){
        AccountBroadcastReceiver.sendLoginSucceedReceiver(content,action);
    }

    /**
     * 更新主账号用户信息
     * @param userBean 用户最新信息
     */
    public  <T extends UserBean>void updateUserData(T userBean){
        // Null is ignored; otherwise the nickname and photo URL go to preferences and the full
        // profile to the user table.
        if(userBean != null){
            setUserName(userBean.getNickName());
            setUserPhoto(userBean.getPhotoUrl());
            final DBUserBean dbUserBean = transToDBUserBean(userBean);
            DBUserHelper.insertOrUpdate(BaseApplication.getContext(), dbUserBean);
        }
    }

    /**
     * 数据转换器
     * UserBean => DbUserBean
     * @param userBean UserBean对象
     * @return DbUserBean 对象
     */
    public DBUserBean transToDBUserBean(UserBean userBean){
        final DBUserBean dbUserBean = new DBUserBean();
        dbUserBean.setUid(userBean.getUid());
        dbUserBean.setUserName(userBean.getUsername());
        dbUserBean.setNickName(userBean.getNickName());
        final ImageBean avatarBean = userBean.getAvatar();
        // A missing avatar is stored as an empty string, which queryUserDataByUid treats as no
        // avatar.
        dbUserBean.setUserAvatar(avatarBean == null ? "" : avatarBean.toJSONObject().toString());
        dbUserBean.setAge(userBean.getAge());
        // Gender is stored as its decimal text, e.g. 2 becomes "2", so queryUserDataByUid can
        // parse it back.
        dbUserBean.setSex(String.valueOf(userBean.getGender()));
        dbUserBean.setBirthday(userBean.getBirth());
        dbUserBean.setLevel(userBean.getLv());
        dbUserBean.setExtendsParam(userBean.getExtendsParam().toJSONString());
        return dbUserBean;
    }

    /**
     * 更新主账号宠物信息
     * @param uid 当前账号的uid
     * @param petList 宠物列表
     */
    public  <T extends PetBean> void updatePetData(String uid,List<T> petList){
        // A null or empty list, or an empty uid, deletes all stored pets instead of updating them.
        if(petList == null||petList.isEmpty()||TextUtils.isEmpty(uid)){
            DBPetHelper.delete(BaseApplication.getContext());
            return;
        }
        final List<DBPetBean> dbPets = new ArrayList<>();
        for(PetBean pet : petList){
          // Entries whose pid fails isPet are left out of the write.
          if(pet.isPet()){
              dbPets.add(petTransToDBBean(uid,pet));
          }
        }

        DBPetHelper.insertOrUpdate(BaseApplication.getContext(),dbPets);
    }

    /**
     * 插入或更新宠物
     * @param uid 主账号uid
     * @param pet PetBean对象
     * @param <T> PetBean或者一切基于PetBean泛型类
     */
    public  <T extends PetBean> void insertOrUpdatePet(Context context,String uid,T pet){
        // Does nothing for a null pet or empty uid; otherwise writes the pet and sets the has-pet
        // flag.
        if(pet == null||TextUtils.isEmpty(uid)){return;}
        DBPetBean dbPetBean = petTransToDBBean(uid,pet);
        DBPetHelper.insertOrUpdate(context,dbPetBean);
        setHasPet(true);
    }

    /**
     * 删除宠物
     * @param pid 宠物id
     */
    public void deletePetById(String pid){
        if(!TextUtils.isEmpty(pid)){
            // The outcome is only logged; callers get no result.
            boolean result = DBPetHelper.delete(BaseApplication.getContext(),pid);
            SqlConfig.log("删除宠物信息："+(result?"成功":"失败"));
        }
    }


    /**
     * 数据转换器
     * PetBean => DBPetBean
     * @param uid 主账号uid
     * @param pet 宠物数据
     * @return DBPetBean对象
     */
    public static DBPetBean petTransToDBBean(String uid,PetBean pet){
        // Static so LoginResponse can convert pets without the singleton. Type and birth are
        // stored as decimal text, e.g. type 3 becomes "3", which dbPetTransToPetBean parses back;
        // the happy field is always written empty.
        DBPetBean dbPetBean = new DBPetBean();
        dbPetBean.setUid(uid);
        dbPetBean.setPid(pet.getPid());
        dbPetBean.setPetName(pet.getPetName());
        dbPetBean.setPetPhoto(pet.getPetPhotoUrl());
        dbPetBean.setPetType(String.valueOf(pet.getPetType()));
        dbPetBean.setPetTypeName(pet.getPetTypeName());
        dbPetBean.setPetAge(pet.getPetAge());
        dbPetBean.setPetBirth(String.valueOf(pet.getPetBirth()));
        dbPetBean.setPetSex(pet.getPetSex());
        dbPetBean.setIsMain(pet.getIsMain());
        dbPetBean.setHappy("");
        dbPetBean.setExtendsParam(pet.getExtendsParam().toJSONString());
        return dbPetBean;
    }

    /**
     * 数据转换器
     * DBPetBean => PetBean
     * @param dbPet 数据库宠物对象
     * @return PetBean对象
     */
    public static PetBean dbPetTransToPetBean(DBPetBean dbPet){
        // Reverses petTransToDBBean; the stored type and birth must be numeric text or parseInt
        // and parseLong throw.
        PetBean petBean = new PetBean();
        petBean.setPid(dbPet.getPid());
        petBean.setPetName(dbPet.getPetName());
        petBean.setPetPhoto(dbPet.getPetPhoto());
        petBean.setPetType(Integer.parseInt(dbPet.getPetType()));
        petBean.setPetTypeName(dbPet.getPetTypeName());
        petBean.setPetAge(dbPet.getPetAge());
        petBean.setPetBirth(Long.parseLong(dbPet.getPetBirth()));
        petBean.setPetSex(dbPet.getPetSex());
        final String petPhotoBean = dbPet.getPetPhotoBean();
        // With a saved photo JSON the image bean is parsed from it; otherwise a bean holding only
        // the plain photo URL is used, so the pet always gets a photo bean.
        if(!TextUtils.isEmpty(petPhotoBean) && !"{}".equals(petPhotoBean) && !"[]".equals(petPhotoBean)){
            ImageBean imageBean = new ImageBean();
            imageBean.parserJson4(JSON.parseObject(petPhotoBean));
            petBean.setPetPhotoBean(imageBean);
        }else{
            ImageBean imageBean = new ImageBean();
            imageBean.setUrl(dbPet.getPetPhoto());
            petBean.setPetPhotoBean(imageBean);
        }
        return petBean;
    }
    

}
