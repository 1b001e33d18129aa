package com.allavio.pet.life.cp.bean.action;

/**
 * The pet of step 1 ("pet" of the step-1 response), read by fastjson through its setters.
 */
public class CPActionStep1PetBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
