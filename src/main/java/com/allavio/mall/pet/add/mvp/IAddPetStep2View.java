/*
 * View callbacks for the second add-pet step's name, sex and birth fields, plus a bean-driven view
 * refresh.
 */
package com.allavio.mall.pet.add.mvp;

public interface IAddPetStep2View {
    void setPetName(final String name);
    void setPetSex(final int sex);
    void setPetBirth(final String birth);
    void handledViewByPetBean();
}
