/*
 * Callback for head-item selections, with one method each for a user, pet or CP bean.
 * onClickCPItem calls selectHeadCp, and the bean it passes may be null.
 */
package com.allavio.mall.personal.personal.support;

import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadUserBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;

public interface OnPersonaHeadSelectListener {
    void selectedHeadUser(PersonMainHeadUserBean headBean);
    void selectedHeaderPet(PersonMainPetBean headBean);
    void selectHeadCp(PersonMainHeadPcBean headBean);
}
