/*
 * Holds one privacy choice as an integer id and a display name, starting empty and filled only
 * through its setters, which do no checks.
 */
package com.allavio.pet.life.publish.mvp.bean;

/**
 * 隐私设置的Bean类
 */
public class PrivacyBean {
    private int privacyId;
    private String privacyName;
    public PrivacyBean() {}

    public int getPrivacyId() {
        return privacyId;
    }

    public void setPrivacyId(int privacyId) {
        this.privacyId = privacyId;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public void setPrivacyName(String privacyName) {
        this.privacyName = privacyName;
    }
}
