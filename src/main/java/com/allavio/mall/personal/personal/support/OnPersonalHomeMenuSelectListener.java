/*
 * Callback that receives the list position and pet bean of a selected pet.
 */
package com.allavio.mall.personal.personal.support;

import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;

public interface OnPersonalHomeMenuSelectListener {
    void selectedPet(int position, PersonMainPetBean headBean);
}
