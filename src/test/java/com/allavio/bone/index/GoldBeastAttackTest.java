/*
 * Drives the gold-beast attack end to end on the island map, using the top and map answers from
 * IslandMapTest to put one beast on the map. A tap on that beast sends the attackDialog request,
 * and the action target in its answer starts SpittingGoldBeastActivity. The challenge button then
 * posts the attack. Each step waits on the one before, since requests and screen starts arrive
 * asynchronously, and the request helper looks up a recorded request by key so its params can be
 * checked.
 */
package com.allavio.bone.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.index.island.IsLandMapActivity;
import com.allavio.bone.index.island.SpittingGoldBeastActivity;
import com.allavio.mall.common.util.router.EpetRouter;

import org.junit.Test;

/**
 * The gold-beast attack: a tap on a gold beast of the island map asks for the attack
 * (island/main.html?do=attackDialog with the beast's param); the answer's action opens the
 * challenge screen (op gold_beast_attack, SpittingGoldBeastActivity) with the pets to send, and
 * the attack button posts the chosen pet's attack param (island/main.html?do=attack).
 */
public class GoldBeastAttackTest extends IndexJobTestCase {

    @Test
    public void goldBeastAttackOpensTheChallengeAndPostsThePetsAttack() throws Exception {
        answer("island/main.html?do=top", IslandMapTest.TOP);
        answer("island/main.html", IslandMapTest.MAP);
        // The attack dialog is given the whole response envelope rather than just its data,
        // because the action block with code target and mode gold_beast_attack is what opens the
        // challenge screen. Its one pet carries the attack_param pid 3 and beast_id 7 that the
        // attack request must send.
        server.answer("island/main.html?do=attackDialog", "{\"status_code\":200,\"message\":\"\",\"data\":{},"
                + "\"action\":{\"code\":\"target\",\"data\":{\"target\":{\"mode\":\"gold_beast_attack\",\"param\":{\"attack_power\":\"-5\","
                + "\"pet_psychic_list\":[{\"pid\":\"3\",\"pet_name\":\"皮蛋\",\"win_rate\":\"80%\",\"attack_param\":{\"pid\":\"3\",\"beast_id\":\"7\"}}]}}}}}");
        answer("island/main.html?do=attack", "{\"id\":\"7\",\"win\":true}");
        IsLandMapActivity map = open(EpetRouter.EPET_INDEX_ISLAND, null);
        waitFor(() -> spirits(map.findViewById(R.id.index_island_map_view)).size() == 1);

        // The tap goes to the spirit icon inside the only beast drawn, whose param gives beast_id
        // 7.
        spirits(map.findViewById(R.id.index_island_map_view)).get(0).findViewById(R.id.index_island_element_spirit_icon).performClick();
        waitFor(() -> request("island/main.html?do=attackDialog") != null);
        assertEquals("7", request("island/main.html?do=attackDialog").param("beast_id"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity challenge = startNext();
        assertEquals(SpittingGoldBeastActivity.class, challenge.getClass());
        // The single pet's win_rate 80% and the attack_power -5 are both shown exactly as the
        // answer gives them.
        assertEquals("80%", ((TextView) challenge.findViewById(R.id.index_island_challenge_activity_scale)).getText().toString());
        assertEquals("-5", ((TextView) challenge.findViewById(R.id.index_island_challenge_activity_btn_value)).getText().toString());

        challenge.findViewById(R.id.index_island_challenge_activity_btn).performClick();
        waitFor(() -> request("island/main.html?do=attack") != null);
        BackendServer.Request attack = request("island/main.html?do=attack");
        assertEquals("3", attack.param("pid"));
        assertEquals("7", attack.param("beast_id"));
        // The attack is done once the challenge window has gone to GONE after the attack answer.
        waitFor(() -> challenge.findViewById(R.id.index_island_challenge_activity_window).getVisibility() == View.GONE);
    }

    /**
     * Returns the first recorded request with exactly this key, or null while none has been sent,
     * so it can also serve as a waitFor condition.
     */
    private BackendServer.Request request(String key) {
        return server.requests().stream().filter(r -> key.equals(r.key())).findFirst().orElse(null);
    }
}
