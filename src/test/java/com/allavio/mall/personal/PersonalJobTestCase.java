package com.allavio.mall.personal;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the sign-in, account and settings screens in Robolectric against the backend stand-in,
 * opened by their routes as the app's navigation opens them.
 */
@Config(application = PersonalJobTestApplication.class)
public abstract class PersonalJobTestCase extends MallCommonTestCase {

    /**
     * Signs the user in as the login page does on success.
     */
    protected static void signIn(String uid) {
        LoginResponse login = new LoginResponse();
        login.parse(JSON.parseObject("{\"mall_uid\":\"" + uid + "\",\"user_info\":{}}"));
        AccountServiceImpl.getInstance().loginSucceedInit(login);
    }

    /**
     * Lays the view out on a phone-sized screen, so that lists create their rows.
     */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * The text of the last toast: EpetToast's own view, or a plain text toast.
     */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(com.allavio.mall.common.R.id.common_toast_content_view);
        return text.getText().toString();
    }
}
