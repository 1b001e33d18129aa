/*
 * Builds one entry of a pet filter list from a user, from a pet, or as the "all" choice. The type
 * passed to BaseBean (0 user, 1 pet, 2 all) tells the three apart, and each constructor also sets
 * the checked state.
 */
package com.allavio.bone.home.bean.filter;

import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.mall.common.android.BaseBean;

public class FilterPetBean extends BaseBean {
    // 条目类型 0：用户，1：宠物，2：全部
    public String pid;
    public String avatar;
    public String name;

    public FilterPetBean(PHTemplateUserBean userBean, boolean isChecked) {
        super(0);
        super.setCheck(isChecked);
        // The user entry gets the fixed pid "0", while the all entry below gets "-1".
        pid = "0";
        name = userBean.getNickName();
        avatar = userBean.getPhotoUrl();
    }

    public FilterPetBean(PHTemplatePetBean petBean, boolean isChecked){
        super(1);
        super.setCheck(isChecked);
        pid = petBean.getPid();
        avatar = petBean.getPetPhotoUrl();
        name = petBean.getPetName();
    }

    public FilterPetBean(boolean isChecked){
        super(2);
        super.setCheck(isChecked);
        // The all entry has no avatar, so it gets an empty string rather than null, and a fixed
        // label.
        pid = "-1";
        avatar = "";
        name = "全部";
    }

    public String getPid() {
        return pid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
