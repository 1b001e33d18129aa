/*
 * Stores two tip-shown flags as booleans in EpetPrePreferences through one lazily created shared
 * instance; each getter reads the same key its setter writes and returns false until that key has
 * been written.
 */
package com.allavio.mall.common.util.service.impl.activity;

import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.service.interfase.IActivityService;

public class ActivityServiceImpl implements IActivityService {

    private static ActivityServiceImpl contentService = null;

    /**
     * The second null check runs under the class lock, so two threads that both saw null still
     * build only one instance.
     */
    public static ActivityServiceImpl newInstance(){
        if(null == contentService){
            synchronized (ActivityServiceImpl.class){
                if(null == contentService){
                    contentService = new ActivityServiceImpl();
                }
            }
        }
        return contentService;
    }

    @Override
    public boolean isShowedCircleDungTip() {
        return EpetPrePreferences.newInstance().getBooleanDate("epet_bone_circle_showed_dung_tip", false);
    }

    @Override
    public boolean isShowedPersonHomeTrashTip() {
        return EpetPrePreferences.newInstance().getBooleanDate("epet_bone_person_home_trash_tip", false);
    }

    public void setShowedCircleDungTip(boolean showed) {
        EpetPrePreferences.newInstance().putBooleanDate("epet_bone_circle_showed_dung_tip", showed);
    }

    public void setShowedPersonHomeTrashTip(boolean showed) {
        EpetPrePreferences.newInstance().putBooleanDate("epet_bone_person_home_trash_tip", showed);
    }
}
