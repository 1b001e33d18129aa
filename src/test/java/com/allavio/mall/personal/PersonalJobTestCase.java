package com.allavio.mall.personal;

import android.widget.TextView;
import android.widget.Toast;

import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the sign-in, account and settings screens in Robolectric against the backend stand-in,
 * opened by their routes as the app's navigation opens them.
 */
@Config(application = PersonalJobTestApplication.class)
public abstract class PersonalJobTestCase extends MallCommonTestCase {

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
