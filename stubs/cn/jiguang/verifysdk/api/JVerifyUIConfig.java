// Stand-in for JVerification (cn.jiguang.verifysdk.api): not served; only the members this app calls.
// The plain login page (LoginAuthActivity) shows the number, the slogan, the login button, the privacy line
// and the app's own views; sizes, offsets, logo and checkbox images of the carrier's page are taken and not drawn.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/** What the login page shows, built once and handed to JVerificationInterface.setCustomUIWithConfig. */
public class JVerifyUIConfig {
    /** A view the app adds to the page, with what happens when it is tapped. */
    static class CustomView {
        final View view;
        final boolean finishPage;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishPage, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishPage = finishPage;
            this.callback = callback;
        }
    }

    final List<CustomView> customViews = new ArrayList<>();
    final List<CustomView> bottomViews = new ArrayList<>();
    String logBtnText = "本机号码一键登录";
    String logBtnImgPath;
    int logBtnTextColor = 0xFFFFFFFF;
    int numberColor = 0xFF333333;
    int numberSize = 18;
    boolean sloganHidden;
    int sloganTextColor = 0xFF999999;
    String privacyPrefix = "";
    String privacySuffix = "";
    List<PrivacyBean> privacyBeans = new ArrayList<>();
    boolean privacyBookTitleMark;
    int privacyBaseColor = 0xFF999999;
    int privacyNameColor = 0xFF666666;
    boolean privacyCheckboxHidden;
    boolean privacyState;
    Toast hintToast;

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        /**
         * Ignored in this stub, unlike the JVerification builder, which hides the login page's
         * navigation bar when given true.
         */
        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        /**
         * Ignored here, so no loading view ever appears on the stub's page, whereas JVerification
         * shows this view with its animation while the login runs.
         */
        public Builder setLoadingView(View view, Animation animation) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogoImgPath(String imgPath) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        /**
         * Ignored, so the login button's text keeps its normal weight; the JVerification page
         * draws it bold when given true.
         */
        public Builder setLogBtnTextBold(boolean bold) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        /** The name of a drawable of the app, used as the login button's background. */
        public Builder setLogBtnImgPath(String imgPath) {
            config.logBtnImgPath = imgPath;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        /**
         * Ignored, so the number keeps its normal weight, unlike JVerification, which draws it
         * bold when given true.
         */
        public Builder setNumberTextBold(boolean bold) {
            return this;
        }

        public Builder setNumFieldOffsetX(int offsetX) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            config.sloganHidden = hidden;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        public Builder setSloganOffsetX(int offsetX) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganBottomOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyText(String prefix, String suffix) {
            config.privacyPrefix = prefix;
            config.privacySuffix = suffix;
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            config.privacyBeans = beans;
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean mark) {
            config.privacyBookTitleMark = mark;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int nameColor) {
            config.privacyBaseColor = baseColor;
            config.privacyNameColor = nameColor;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        /**
         * Ignored; the stub's privacy line keeps its default alignment instead of being centred as
         * in JVerification.
         */
        public Builder setPrivacyTextCenterGravity(boolean center) {
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyTopOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            config.privacyCheckboxHidden = hidden;
            return this;
        }

        /** Whether the privacy box starts checked. */
        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean center) {
            return this;
        }

        public Builder setCheckedImgPath(String imgPath) {
            return this;
        }

        public Builder setUncheckedImgPath(String imgPath) {
            return this;
        }

        /** The toast shown when the login button is tapped while the privacy box is unchecked. */
        public Builder enableHintToast(boolean enable, Toast toast) {
            config.hintToast = enable ? toast : null;
            return this;
        }

        public Builder addCustomView(View view, boolean finishPage, JVerifyUIClickCallback callback) {
            config.customViews.add(new CustomView(view, finishPage, callback));
            return this;
        }

        public Builder addBottomView(View view, JVerifyUIClickCallback callback) {
            config.bottomViews.add(new CustomView(view, false, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
