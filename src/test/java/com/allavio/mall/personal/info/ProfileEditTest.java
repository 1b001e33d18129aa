/*
 * The profile page and the name editor are joined by hand. The click's intent is read from the
 * application's shadow, and the editor is built from that intent with Robolectric. The editor's
 * result code and intent are then fed back to the profile page with receiveResult. Only after that
 * does the page post the nickname change, which waitFor polls for through sent.
 */
package com.allavio.mall.personal.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;

import org.junit.Test;

/**
 * Edit the profile (route account): the page shows the user's data, and a new nickname typed
 * in the name editor is saved.
 */
public class ProfileEditTest extends PersonalJobTestCase {

    @Test
    public void editNickname() throws Exception {
        signIn("7");
        answer("member/mydata.html", "{\"mydata\":{\"nickname\":\"旺财\",\"signature\":\"爱吃骨头\"}}");
        answer("member/mydata.html?do=modify", "{}");
        Activity page = open("account", null);
        TextView nickname = page.findViewById(R.id.user_nickname);
        // This is polled because the mydata reply reaches the page after it is created.
        waitFor(() -> "旺财".equals(nickname.getText().toString()));
        assertEquals("爱吃骨头", ((TextView) page.findViewById(R.id.user_signature)).getText().toString());

        page.findViewById(R.id.user_nickname_layout).performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(EditUserNameActivity.class.getName(), asked.getComponent().getClassName());
        // The editor receives the current nickname as the name extra, 旺财 from the mydata reply.
        assertEquals("旺财", asked.getStringExtra("name"));
        Activity editor = org.robolectric.Robolectric.buildActivity(EditUserNameActivity.class, asked).setup().get();
        ((EditText) editor.findViewById(R.id.nickname)).setText("小黑");
        editor.findViewById(R.id.name_enter_btn).performClick();

        // Robolectric does not pass the separately built editor's result back to the page by
        // itself, so it is handed over here.
        shadowOf(page).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> sent("member/mydata.html?do=modify") != null);
        BackendServer.Request save = sent("member/mydata.html?do=modify");
        assertEquals("nickname", save.param("item"));
        assertEquals("小黑", save.param("nickname"));
        // The shown nickname is expected to read 小黑 once the save has been posted.
        assertEquals("小黑", nickname.getText().toString());
    }

    private BackendServer.Request sent(String key) {
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                return request;
            }
        }
        return null;
    }
}
