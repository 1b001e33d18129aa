/*
 * View callback that receives a CPHomeBean to refresh the head pets adapter.
 */
package com.allavio.mall.personal.personal.support;

import com.allavio.pet.life.cp_home.bean.CPHomeBean;

public interface IPersonalHomeView {
    void notifyHeadPetsAdapter(CPHomeBean cpHomeBean);
}
