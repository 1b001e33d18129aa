/*
 * Registers the personal-centre screens as URI routes on the router's UriAnnotationHandler, so
 * that links with scheme "epet" and host "app" open the matching activity. Each call binds one
 * path string to one activity class and passes the same final flag, false. Until init has been
 * called with the handler, none of these paths can be routed. Callers must spell a path exactly as
 * it is registered here.
 */
package com.allavio.mall.personal.common;

import com.allavio.mall.personal.app.activity.AccountActivity;
import com.allavio.mall.personal.app.activity.BindPhoneActivity;
import com.allavio.mall.personal.app.activity.setting.AboutActivity;
import com.allavio.mall.personal.app.activity.setting.ComplaintActivity;
import com.allavio.mall.personal.app.activity.setting.LogOffActivity;
import com.allavio.mall.personal.app.activity.setting.LogOffTipsActivity;
import com.allavio.mall.personal.app.activity.setting.PrivacyNameListActivity;
import com.allavio.mall.personal.app.activity.setting.PrivacySettingActivity;
import com.allavio.mall.personal.app.activity.setting.SettingActivity;
import com.allavio.mall.personal.app.activity.setting.SystemSettingListActivity;
import com.allavio.mall.personal.app.activity.setting.WhoAreWeActivity;
import com.allavio.mall.personal.app.activity.setting.account.ModifyPasswordActivity;
import com.allavio.mall.personal.app.activity.setting.account.UnionBindActivity;
import com.allavio.mall.personal.info.BirthdayActivity;
import com.allavio.mall.personal.info.EditUserNameActivity;
import com.allavio.mall.personal.info.UserDetailsEditActivity;
import com.allavio.mall.personal.info.UserSignatureActivity;
import com.allavio.mall.personal.login.LoginMainNewActivity;
import com.allavio.mall.personal.login.PhoneLoginNewActivity;
import com.allavio.mall.personal.other.ExperienceActivity;
import com.allavio.mall.personal.other.LoginCalendarActivity;
import com.allavio.mall.personal.wallet.MyWalletActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class PersonRouterConfig {
    /**
     * Called once with the app's annotation handler. It only adds entries and keeps no state of
     * its own.
     */
    public static void init(UriAnnotationHandler handler){
        //登录页面
        handler.register( "epet", "app","login_account", PhoneLoginNewActivity.class,false);
        handler.register( "epet", "app","login", LoginMainNewActivity.class,false);
        handler.register( "epet", "app","about", AboutActivity.class,false);
        // The "account" path opens the profile editing screen, while "account_login" below opens
        // AccountActivity.
        handler.register( "epet", "app","account", UserDetailsEditActivity.class,false);
        handler.register( "epet", "app","userSaveCenter", ModifyPasswordActivity.class,false);
        handler.register( "epet", "app","bind_phone", BindPhoneActivity.class,false);
        handler.register( "epet", "app","setting_info", SettingActivity.class,false);
        // This path contains a slash, so the link must carry both segments to match.
        handler.register( "epet", "app","my/union_bind", UnionBindActivity.class,false);
        handler.register( "epet", "app","suggest", ComplaintActivity.class,false);
        handler.register( "epet", "app","account_login", AccountActivity.class,false);
        // This is the entry point whose screen is backed by SystemSettingPresenter's settings
        // list.
        handler.register( "epet", "app","system_setting", SystemSettingListActivity.class,false);
        handler.register( "epet", "app","who_are_we", WhoAreWeActivity.class,false);
        handler.register( "epet", "app","edit_user_name", EditUserNameActivity.class,false);
        handler.register( "epet", "app","log_off", LogOffActivity.class,false);
        handler.register( "epet", "app","log_off_tips", LogOffTipsActivity.class,false);
        // The path is matched literally, so links must use this exact spelling.
        handler.register( "epet", "app","edit_user_brithday", BirthdayActivity.class,false);
        handler.register( "epet", "app","edit_user_sign", UserSignatureActivity.class,false);
        handler.register( "epet", "app","sign_detail", LoginCalendarActivity.class,false);
        handler.register( "epet", "app","experience_detail", ExperienceActivity.class,false);
        // These two paths lead to the privacy settings and privacy name list screens, which load
        // their data through SystemSettingPresenter.
        handler.register( "epet", "app","system_setting_privacy", PrivacySettingActivity.class,false);
        handler.register( "epet", "app","system_setting_privacy_list", PrivacyNameListActivity.class,false);
        handler.register( "epet", "app","my_wallet", MyWalletActivity.class,false);

    }
}
