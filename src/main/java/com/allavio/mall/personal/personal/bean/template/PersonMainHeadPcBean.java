/*
 * Adds nothing to CPHomeBean except passing the isSelf flag to setSelf at construction.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.allavio.pet.life.cp_home.bean.CPHomeBean;

/**
 * 用户或宠物头部的cp状态图标
 * 继承cp协议数据，扩展主体的数据
 */
public class PersonMainHeadPcBean extends CPHomeBean {
    public PersonMainHeadPcBean(boolean isSelf) {
        super.setSelf(isSelf);
    }
}
