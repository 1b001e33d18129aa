/*
 * Holds two string key constants and two checks that report whether the circle scene tip and the
 * pet trash-bin tip have been shown.
 */
package com.allavio.mall.common.util.service.interfase;

public interface IActivityService {
    /**
     * 圈子小场景0.0
     */
    String CIRCLE_DUNG_TIP_SHOWED = "epet_bone_circle_showed_dung_tip";

    /**
     * 我的，我的宠物回收站
     */
    String PERSON_HOME_TRASH_TIP_SHOWED = "epet_bone_person_home_trash_tip";

    /**
     * 是否展示了圈子小场景tip
     * @return
     */
    boolean isShowedCircleDungTip();

    /**
     * 是否展示了我的-我的服务-我的宠物-宠物回收站-提示语
     * @return
     */
    boolean isShowedPersonHomeTrashTip();
}
