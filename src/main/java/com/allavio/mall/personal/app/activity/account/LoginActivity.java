/*
 * Entry sign-in screen with a quick-login group and an account group that slides in when the user
 * picks another method. initViews shows the video cover image, hides the account group and fades
 * in the quick-login group and logo. The click handlers either swap the groups with animIn/animOut
 * or hand off to the presenter or the router. Quick login checks availability, then the
 * phone-state permission, and only then builds the UI and requests a token. The token arrives in
 * oneKeyLoginSuccess and goes to presenter.fastLogin.
 */
package com.allavio.mall.personal.app.activity.account;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.mvp.contract.ILoginContract;
import com.allavio.mall.personal.app.mvp.presenter.account.LoginPresenter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.permiss.EasyPermissions;
import com.allavio.third.ThirdAppHelper;
import com.allavio.third.jiguang.login.JiGuangLogin;
import com.allavio.third.jiguang.login.OnOneKeyLoginListener;
import com.shuyu.videoplayer.view.FullScreenVideoView;

import java.util.List;

public class LoginActivity extends BaseMallActivity
        implements ILoginContract.View,
        FullScreenVideoView.OnMediaPlayListener,
        OnOneKeyLoginListener,
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    /**
     * Created eagerly, so createPresenter and the click handlers share one instance.
     */
    private LoginPresenter mLoginPresenter = new LoginPresenter();
    private View mLoginAccountGroup;
    private View mLoginPhoneGroup;
    private View mLoginCloseButton;
    private EpetImageView mediaPlayerFace;
    private JiGuangLogin mJiGuangLogin;

    @Override
    public IMvpPresenter<ILoginContract.View> createPresenter() {
        return mLoginPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_login_layout;
    }

    @Override
    public boolean isEnableFullScreen() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mediaPlayerFace = findViewById(R.id.personal_login_video_player_face);
        // The cover image stays visible until playback starts, when onMediaPlayStart hides it.
        mediaPlayerFace.setVisibility(View.VISIBLE);
        mLoginCloseButton = findViewById(R.id.personal_login_close_button);
        mLoginPhoneGroup = findViewById(R.id.personal_login_layout_weixin);
        mLoginAccountGroup = findViewById(R.id.personal_login_layout_account);
        // The account group starts hidden and appears only through loginByOther.
        mLoginAccountGroup.setVisibility(View.GONE);

        // Both animations start at once because animIn does not wait. The group fades in over 300
        // ms and the logo over 1200 ms.
        animIn(mLoginPhoneGroup, 300);
        animIn(findViewById(R.id.personal_login_logo), 1200);

        // A shared instance with this activity as its listener. onDestroy clears the listener so
        // the shared object drops its reference to this activity.
        mJiGuangLogin = JiGuangLogin.getInstance();
        mJiGuangLogin.setOnOneKeyLoginListener(this);
    }

    /**
     * 跳转到账号登录
     */
    public void loginByOther(View view) {
        // The account group slides in while the quick-login group and close button fade out and
        // end up GONE.
        animIn(mLoginAccountGroup, 300);
        animOut(mLoginPhoneGroup);
        animOut(mLoginCloseButton);
    }

    public void viewLoginAgreement(View view){
        EpetRouter.goWeb(this,"https://agreement.example/user/userAgreement.html");
    }

    /**
     * Reverses loginByOther and brings the close button back.
     */
    public void closeAccountLogin(View view) {
        animIn(mLoginPhoneGroup, 300);
        animOut(mLoginAccountGroup);
        animIn(mLoginCloseButton, 300);
    }

    public void loginByPhone(View view) {
        // Unavailable fast login falls back to the account/phone screen. If the permission is
        // missing, it is requested and onPermissionsComplete resumes the flow. Otherwise initUI
        // runs before getToken.
        if (mJiGuangLogin.enableFastLogin(this)) {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_PHONE_STATE)) {
                // If the permission is granted, onPermissionsComplete runs the same
                // initUI/getToken pair. If it is denied, nothing further happens.
                EasyPermissions.requestPermissions(this, "为了能更好的服务您，请你务必要授权我们一些必要的权限！", 2084, Manifest.permission.READ_PHONE_STATE);
            } else {
                mJiGuangLogin.initUI(this);
                mJiGuangLogin.getToken(this);
            }
        } else {
            EpetRouter.goLoginAccountPhone(getContext());
        }
    }

    /**
     * 账号登录
     */
    public void loginByAccount(View view) {
        // Opens the same screen as the fallback in loginByPhone.
        EpetRouter.goLoginAccountPhone(getContext());
    }

    /**
     * 微信登录
     */
    public void loginByWeChat(View view) {
        // Each third-party login is delegated to the presenter with this activity as its host.
        mLoginPresenter.loginByWeChat(this);
    }

    /**
     * QQ登录
     */
    public void loginByQQ(View view) {
        mLoginPresenter.loginByQQ(this);
    }

    /**
     * 支付宝登录
     */
    public void loginByAliPay(View view) {
        mLoginPresenter.loginByAliPay(this);
    }

    /**
     * 微博登录
     */
    public void loginBySina(View view) {
        mLoginPresenter.loginBySina(this);
    }

    private void animIn(final View view, long during) {
        // The view is made VISIBLE first so the fade is seen even if the view was GONE.
        view.setVisibility(View.VISIBLE);
        // The view moves from 30px below its rest position to 0 while alpha goes from 0 to 1. Both
        // run together for `during` ms.
        ObjectAnimator alphaY = ObjectAnimator.ofFloat(view, "translationY", 30.0f, 0.0f);
        alphaY.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaY, alpha);
        animatorSet.setDuration(during);
        animatorSet.start();
    }

    /**
     * Mirrors animIn with a fixed 300 ms. The view keeps its space and stays VISIBLE until
     * onAnimationEnd sets it GONE.
     */
    private void animOut(final View view) {
        ObjectAnimator alphaY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, 30.0f);
        alphaY.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaY, alpha);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void loginSucceed(String rst_token) {

    }

    @Override
    public void onMediaPlayStart() {
        // The first frame has started, so the static cover is no longer needed.
        mediaPlayerFace.setVisibility(View.GONE);
    }

    @Override
    public void onMediaPlayComplete() {

    }

    @Override
    public void onMediaPlayError() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the third-party login helper so it can handle results delivered
        // that way.
        ThirdAppHelper.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the third-party login helper after the base class has seen
        // them.
        ThirdAppHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    private void cancelAnimation(View view) {
        // Only a view Animation attached to the view is cancelled. A null result is skipped.
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThirdAppHelper.onDestroy();
        // Guarded because initViews may not have assigned the instance.
        if (mJiGuangLogin != null) {
            mJiGuangLogin.setOnOneKeyLoginListener(null);
        }
        cancelAnimation(mLoginAccountGroup);
        cancelAnimation(mLoginPhoneGroup);
        cancelAnimation(mLoginCloseButton);
    }

    @Override
    public void goUnionBind(String unionId, String headUrl) {
        // Passes the third-party id and avatar URL to the account-binding screen.
        EpetRouter.goUnionBind(this, unionId, headUrl);
    }

    @Override
    public void oneKeyLoginSuccess(String message) {
        // The one-key result message is handed to the presenter as the fast-login token.
        mLoginPresenter.fastLogin(message);
    }

    @Override
    public void oneKeyClose() {

    }

    @Override
    public void oneKeyLoginChangeAccount() {
        // Lets the user leave quick login for the account/phone screen.
        EpetRouter.goLoginAccountPhone(getContext());
    }

    @Override
    public void oneKeyLoginFailure(String message) {
        // Shows the failure message to the user as a toast.
        EpetToast.getInstance().show(message);
    }

    @Override
    public void pageEvent(int event, String message) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions evaluates the results and calls onPermissionsComplete on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, @NonNull List<String> grantedPermissions, @NonNull List<String> deniedPermissions) {
        // The token is requested only if every requested permission was granted.
        if (isAllGranted) {
            mJiGuangLogin.initUI(this);
            mJiGuangLogin.getToken(this);
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
