/*
 * Callback contract through which a caller is told which pet bean to switch to.
 */
package com.allavio.mall.personal.widget.listener;

import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;

public interface PetPanelSwitchListener
{
    /**
     * 切换宠物
     * @param bean 宠物
     */
    void switchPet(final PersonMainPetBean bean);
}
