/*
 * Extends the step 1 post data with breedType, gander, date and petType, plus userGander and
 * userDate. isPost decides whether the form is complete enough to submit, and which fields it
 * requires depends on the inherited isNewUser flag.
 */
package com.allavio.mall.pet.add.bean.add;

import android.text.TextUtils;

public class Step2PostBean extends Step1PostBean {

    private String breedType;
    private String gander;
    private String date;
    private String petType;

    /**
     * Required only when isNewUser is true; otherwise isPost ignores them.
     */
    private String userGander;
    private String userDate;

    @Override
    public String toString() {
        return "Step2PostBean{" +
                "breedType='" + breedType + '\'' +
                ", gander='" + gander + '\'' +
                ", date='" + date + '\'' +
                ", petType='" + petType + '\'' +
                ", userGander='" + userGander + '\'' +
                ", userDate='" + userDate + '\'' +
                '}';
    }

    public void setBreedType(String breedType) {
        this.breedType = breedType;
    }

    public void setGander(String gander) {
        this.gander = gander;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }

    public void setUserGander(String userGander) {
        this.userGander = userGander;
    }

    public void setUserDate(String userDate) {
        this.userDate = userDate;
    }

    public String getBreedType() {
        return breedType;
    }

    public String getGander() {
        return gander;
    }

    public String getDate() {
        return date;
    }

    public String getPetType() {
        return petType;
    }

    public String getUserGander() {
        return userGander;
    }

    public String getUserDate() {
        return userDate;
    }

    @Override
    public boolean isPost() {
        // A new user must fill all seven fields: the nickname, the four pet fields, userGander and
        // userDate; null and empty both count as missing.
        if (isNewUser()) {
            return !(TextUtils.isEmpty(getNickName()) || TextUtils.isEmpty(gander)
                    || TextUtils.isEmpty(petType) || TextUtils.isEmpty(date)
                    || TextUtils.isEmpty(breedType) || TextUtils.isEmpty(userGander)
                    || TextUtils.isEmpty(userDate));
        }
        // Others need only the nickname and the four pet fields; userGander and userDate may stay
        // empty.
        return !(TextUtils.isEmpty(getNickName()) || TextUtils.isEmpty(gander)
                || TextUtils.isEmpty(petType) || TextUtils.isEmpty(date)
                || TextUtils.isEmpty(breedType));
    }
}
