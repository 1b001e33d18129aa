/*
 * Builds the flat list of header entries for a personal home page from a pet list and a user
 * record, then picks which entry is selected. generateTopData rebuilds itemBeans: each pet is
 * followed by its CP entry when it has one, and the user entry comes last. The refresh type
 * decides how the selection index is recomputed, the index is clamped to the list, and the result
 * is pushed to every entry through selectItemByIndex. The find methods search only the list built
 * by the last generateTopData call. mSelectPosition carries over between calls when no refresh
 * type matches.
 */
package com.allavio.mall.personal.personal.mvp;

import android.text.TextUtils;

import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadUserBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;
import com.allavio.pet.life.cp_home.bean.CPHomeBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public abstract class BasePersonHomeLogic {

    /**
     * 是否添加CP条目
     */
    private static final boolean ENABLE_CP = true;

    public boolean isSelf;

    /**
     * Index into itemBeans; kept from the previous rebuild unless a refresh type replaces it.
     */
    public int mSelectPosition = 0;

    /**
     * 用于存储填充首页数据的左侧内容条目数据
     */
    public final List<PersonMainHeadItemBean> itemBeans = new ArrayList<>();


    protected final void generateTopData(ArrayList<PersonMainPetBean> myPets,
                                         PersonMainHeadUserBean userBean,
                                         String refreshType, String selectPid){
        // Cleared first so repeated calls rebuild the list instead of appending duplicates.
        itemBeans.clear();
        //每次都先要解析最新的宠物数据
        final int item = myPets == null ? 0 : myPets.size();
        if(item > 0){
            for(int index = 0; index < item; index++){
                final PersonMainPetBean currentItem = myPets.get(index);
                itemBeans.add(new PersonMainHeadItemBean(currentItem, isSelf));
                //如果CP可用的话
                if (ENABLE_CP && currentItem.getCpBean() != null) {
                    // The CP entry goes right after its pet, so pets A (with CP) and B plus a user
                    // give [A, A-CP, B, user].
                    itemBeans.add(new PersonMainHeadItemBean(currentItem.getCpBean(), isSelf));
                }
            }
        }
        //填充用户数据
        if(userBean != null){
            itemBeans.add(new PersonMainHeadItemBean(userBean, isSelf));
        }

        int itemSize = itemBeans.size();
        // The find methods return -1 when nothing matches, and the clamp below turns that into 0,
        // the first entry.
        if("refresh_type_reset".equals(refreshType)){
            //重置为第一条
            mSelectPosition = 0;

        }else if("refresh_type_select_pet".equals(refreshType) && !TextUtils.isEmpty(selectPid)){
            //列表选中指定的宠物数据
            mSelectPosition = findPetDataByPid(selectPid);

        }else if ("refresh_type_select_cp".equals(refreshType) && !TextUtils.isEmpty(selectPid)) {
            //列表选中指定的CP数据
            mSelectPosition = findCPDataByPid(selectPid);

        }else if ("refresh_type_select_person".equals(refreshType)) {
            //列表选中用户数据
            mSelectPosition = findUserData();
        }
        //其他情况保持上次选中的位置

        mSelectPosition = Math.max(0, mSelectPosition);
        // A stale position of 5 on a 3-entry list becomes 2. With an empty list this yields -1,
        // and selectItemByIndex then does nothing because the size is 0.
        mSelectPosition = Math.min(mSelectPosition, itemSize - 1);

        //最终设定选中的内容
        selectItemByIndex(mSelectPosition);
    }

    /**
     * Returns the index of the first pet entry whose pid matches, or -1.
     */
    public final int findPetDataByPid(String pid){
        int findIndex = -1;
        final int itemSize = itemBeans.size();
        if(itemSize == 0 || TextUtils.isEmpty(pid)){
            return findIndex;
        }
        for (int i = 0; i < itemSize; i++) {
            if(itemBeans.get(i).isPet() && pid.equals(itemBeans.get(i).petBean.getPid())){
                findIndex = i;
                return findIndex;
            }
        }
        return findIndex;
    }

    /**
     * Matches CP entries by the masterPid of their CP bean rather than by a pid of their own.
     */
    public final int findCPDataByPid(String pid) {
        int findIndex = -1;
        final int itemSize = itemBeans.size();
        if (itemSize == 0 || TextUtils.isEmpty(pid)) {
            return findIndex;
        }
        for (int i = 0; i < itemSize; i++) {
            if (itemBeans.get(i).isCp() && pid.equals(itemBeans.get(i).pcBean.masterPid)) {
                findIndex = i;
                return findIndex;
            }
        }
        return findIndex;
    }

    /**
     * Equality is decided by the CP bean's equal method; the first match wins.
     */
    public final int findCPDataByData(CPHomeBean bean) {
        int findIndex = -1;
        final int itemSize = itemBeans.size();
        if (itemSize == 0 || bean == null) {
            return findIndex;
        }
        for (int i = 0; i < itemSize; i++) {
            if (itemBeans.get(i).isCp() && itemBeans.get(i).pcBean.equal(bean)) {
                findIndex = i;
                return findIndex;
            }
        }
        return findIndex;
    }

    public final int findUserData(){
        final int itemSize = itemBeans.size();
        if(itemSize == 0){
            return -1;
        }

        int findIndex = -1;
        for (int i = 0; i < itemSize; i++) {
            if(itemBeans.get(i).isUser()){
                findIndex = i;
                return findIndex;
            }
        }
        return findIndex;
    }

    /**
     * Only itemIndex is checked, but every entry receives the selected entry's groupId. When the
     * list is non-empty, itemIndex must be in range. The method always returns true.
     */
    public boolean selectItemByIndex(int itemIndex){
        final int itemSize = itemBeans.size();
        if(itemSize > 0){
            //获取当前选中条目的分组ID
            final String currentGroupId = itemBeans.get(itemIndex).groupId;
            for(int i = 0; i < itemSize; i++){
                itemBeans.get(i).setCheck(itemIndex == i, currentGroupId);
            }
        }
        return true;
    }

    /**
     * Needs a prior generateTopData that produced at least one entry; otherwise the index is -1 or
     * the list is empty and get throws.
     */
    public PersonMainHeadItemBean currentSelected(){
        return itemBeans.get(mSelectPosition);
    }

    /**
     * 判断CP数据是否需要处理: enableCP为true或类型为"1"、"2"、"3"时返回true
     */
    public static boolean parseCPData(boolean enableCP, String type) {
        // For example, (false, "4") returns false, while (false, "2") and (true, "4") both return
        // true.
        if (!enableCP && !"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            return false;
        }
        return true;
    }
}
