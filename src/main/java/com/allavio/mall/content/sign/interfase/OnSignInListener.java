/*
 * Callback that receives the sign-in type, zpId and purpose when a sign-in is clicked.
 */
package com.allavio.mall.content.sign.interfase;

public interface OnSignInListener {

    void onClickSignIn(String  signInType, String zpId, String purpose);
}
