/*
 * Pairs myPetBean with taPetBean as one item, storing both references as given, null included.
 */
package com.allavio.pet.life.cp.bean.match;

public class MatchItemBean {
    public MatchPetBean myPetBean;
    public MatchPetBean taPetBean;

    public MatchItemBean(MatchPetBean myPetBean, MatchPetBean taPetBean) {
        this.myPetBean = myPetBean;
        this.taPetBean = taPetBean;
    }
}
