/*
 * Sends a GET through HttpRequest.Builder with a callback whose onSuccess declines every response,
 * so whatever the response carries is left to the default handling, then checks the toast that
 * handling shows. get() clears the completed flag before each call and waits for onComplete to set
 * it again.
 */
package com.allavio.mall.common.network;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The "action" a response carries runs its operation (OperationFactory by code) unless the
 * caller's callback handles the response; an error without an action shows its message.
 */
public class HttpRequestActionTest extends MallCommonTestCase {
    /**
     * Set by the callback and polled by waitFor; it is cleared per request so an earlier call
     * cannot satisfy the wait.
     */
    private boolean completed;

    private void get(String url) throws InterruptedException {
        completed = false;
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String code, ReponseResultBean response) {
                        // Returning false reports the response as not handled here, which leaves
                        // its action to run.
                        return false;
                    }

                    @Override
                    public void onComplete(String code) {
                        completed = true;
                    }
                })
                .setRequestTag(url)
                .setUrl(url)
                .builder()
                .httpGet();
        // No toast is read until onComplete has run.
        waitFor(() -> completed);
    }

    private static String lastToast() {
        // The action's toast text is read from its custom content view, while the plain error
        // toast below is read with getTextOfLatestToast.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view);
        return text.getText().toString();
    }

    @Test
    public void aToastActionShowsItsMessage() throws Exception {
        // The message is empty and the action has code toast, so the action's msg is the text
        // expected.
        server.answer("member/prop.html?do=use", "{\"status_code\":200,\"message\":\"\",\"data\":{},"
                + "\"action\":{\"code\":\"toast\",\"msg\":\"Used 1 prop\"}}");
        get("member/prop.html?do=use");
        assertEquals("Used 1 prop", lastToast());
    }

    @Test
    public void anErrorWithoutActionShowsTheServerMessage() throws Exception {
        // Status 500, null data and no action, so the server message itself is the toast.
        server.answer("member/prop.html?do=use", "{\"status_code\":500,\"message\":\"Not enough bones\",\"data\":null}");
        get("member/prop.html?do=use");
        assertEquals("Not enough bones", ShadowToast.getTextOfLatestToast());
    }
}
