/*
 * Runs the alert_sign target on a bare FragmentActivity and walks through two dialogs: the
 * territory from getPieceInfo, then the tapped plot from getAreaInfo. The plot's button posts
 * sign. shown(viewId) tells the dialogs apart by a view each one alone holds, and returns null
 * until it is showing, so the tests poll it. The ids a request carries are checked against the
 * answers: piece_id on getAreaInfo, area_id and area_index on sign. The second test checks that
 * the typed declaration is posted as leave_msg.
 */
package com.allavio.mall.content.sign;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Occupy a territory: the target operation alert_sign opens the territory of
 * member/sign.html?do=getPieceInfo; tapping a plot shows it from ?do=getAreaInfo, and its button
 * signs in there with ?do=sign.
 */
public class OccupyTerritoryTest extends MallContentJobTestCase {

    @Test
    public void alertSignShowsTheTerritoryAndSignsInOnTheTappedPlot() throws Exception {
        // One free plot (area_state 0) at index 1 with area_id a1. Both values are expected back
        // in the sign request.
        answer("member/sign.html?do=getPieceInfo", "{\"sign_days\":\"3\",\"signed_num_text\":\"2人已签到\",\"piece_id\":\"p1\","
                + "\"area_list\":[{\"area_state\":0,\"area_index\":\"1\",\"area_data\":{\"area_id\":\"a1\"}}]}");
        answer("member/sign.html?do=getAreaInfo", "{\"tip\":\"这块地还没有主人\",\"button_text\":\"占领\",\"is_signed\":false}");
        answer("member/sign.html?do=sign", "{}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The target's piece_id param must match the one later sent with getAreaInfo.
        new EpetTargetBean("{\"mode\":\"alert_sign\",\"param\":{\"piece_id\":\"p1\"}}").go(activity);
        waitFor(() -> shown(R.id.content_occupy_territory_1_total_day) != null);
        Dialog territory = shown(R.id.content_occupy_territory_1_total_day);
        // total_day shows sign_days as sent.
        assertEquals("3", ((TextView) territory.findViewById(R.id.content_occupy_territory_1_total_day)).getText().toString());
        assertEquals("2人已签到", ((TextView) territory.findViewById(R.id.content_occupy_territory_1_topTextView)).getText().toString());

        // The test relies on territoryView1 being the plot at area_index 1, as the sign params at
        // the end show.
        territory.findViewById(R.id.territoryView1).performClick();
        waitFor(() -> shown(R.id.occupy_territory_sign_in_buttonView) != null);
        Dialog plot = shown(R.id.occupy_territory_sign_in_buttonView);
        // The plot lookup carries the territory's piece_id.
        assertEquals("p1", server.requests().stream().filter(r -> "getAreaInfo".equals(r.doValue)).findFirst().get().param("piece_id"));
        TextView button = plot.findViewById(R.id.occupy_territory_sign_in_buttonView);
        // The button label comes from the getAreaInfo answer's button_text.
        assertEquals("占领", button.getText().toString());

        button.performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "sign".equals(r.doValue)));
        // Takes the first sign request, which is the only one this test makes.
        com.allavio.backend.BackendServer.Request sign = server.requests().stream().filter(r -> "sign".equals(r.doValue)).findFirst().get();
        assertEquals("a1", sign.param("area_id"));
        assertEquals("1", sign.param("area_index"));
    }

    /** The plot's declaration, as the user typed it, goes with the sign-in (leave_msg). */
    @Test
    public void theTypedDeclarationIsPostedWithTheSignIn() throws Exception {
        // Only the keys needed to reach the plot, with no counts or tip.
        answer("member/sign.html?do=getPieceInfo", "{\"piece_id\":\"p1\","
                + "\"area_list\":[{\"area_state\":0,\"area_index\":\"1\",\"area_data\":{\"area_id\":\"a1\"}}]}");
        answer("member/sign.html?do=getAreaInfo", "{\"button_text\":\"占领\",\"is_signed\":false}");
        answer("member/sign.html?do=sign", "{}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new EpetTargetBean("{\"mode\":\"alert_sign\",\"param\":{\"piece_id\":\"p1\"}}").go(activity);
        waitFor(() -> shown(R.id.content_occupy_territory_1_total_day) != null);
        shown(R.id.content_occupy_territory_1_total_day).findViewById(R.id.territoryView1).performClick();
        waitFor(() -> shown(R.id.occupy_territory_sign_in_buttonView) != null);
        Dialog plot = shown(R.id.occupy_territory_sign_in_buttonView);
        ((EditText) plot.findViewById(R.id.declarationEditText)).setText("这块地归我啦");
        // Tapping the button after typing means the posted message is read when the tap is
        // handled.
        plot.findViewById(R.id.occupy_territory_sign_in_buttonView).performClick();

        waitFor(() -> server.requests().stream().anyMatch(r -> "sign".equals(r.doValue)));
        // leave_msg is posted exactly as typed, with no trimming or other change.
        assertEquals("这块地归我啦", server.requests().stream().filter(r -> "sign".equals(r.doValue)).findFirst().get().param("leave_msg"));
    }

    /** The showing dialog that holds this view. */
    private static Dialog shown(int viewId) {
        // Takes the first match in the order Robolectric recorded the shown dialogs.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(viewId) != null).findFirst().orElse(null);
    }
}
