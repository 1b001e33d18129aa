/*
 * Hosts IndexFragment202203 in a plain FragmentActivity that is registered as the main activity,
 * then checks the requests the tab sends and what it shows. The top280 answer builds the tab
 * strip. The checked menu's type and the keys of its param JSON string are sent with selectList,
 * and the feed rows come from the selectList answer. A null feed answer makes the status view
 * visible.
 */
package com.allavio.bone.index;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.index.index202203.IndexFragment202203;
import com.allavio.bone.index.index202203.tabla.IndexTabLayout;
import com.allavio.mall.common.android.BaseMallFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The circle feed of main tab 2 (IndexFragment202203, which the main screen shows as its
 * third tab): the menu (circleV3/main.html?do=top280) gives the tabs, and the checked tab's feed
 * (circleV3/main.html?do=selectList, asked with the tab's type and param) lists its posts.
 */
public class CircleFeedTest extends IndexJobTestCase {

    @Test
    public void circleTabShowsTheMenuAndTheCheckedTabsPosts() throws Exception {
        // param is a JSON string nested inside the JSON; for the checked menu it holds tag new,
        // which the feed request sends as its own tag parameter.
        answer("circleV3/main.html?do=top280", "{\"menu\":[{\"type\":\"select_recommend\",\"name\":\"推荐\",\"checked\":true,"
                + "\"param\":\"{\\\"tag\\\":\\\"new\\\"}\"},{\"type\":\"recommend\",\"name\":\"圈子\",\"param\":\"{}\"}]}");
        answer("circleV3/main.html?do=selectList", "{\"list\":[{\"aid\":\"9\",\"content\":\"今天遛狗\",\"nickname\":\"皮蛋\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The main screen hosts the tab and names itself the main activity, which the tab reads.
        AppManager.newInstance().setMainActivity(host);
        BaseMallFragment tab = IndexFragment202203.newInstance(false, true);
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        waitFor(() -> server.requests().stream().anyMatch(r -> "circleV3/main.html?do=selectList".equals(r.key())));
        IndexTabLayout tabs = tab.getView().findViewById(R.id.index_main_top_tab_view);
        // getData(1) is the second tab, built from the second menu.
        assertEquals("圈子", tabs.getData(1).text);
        BackendServer.Request feed = server.requests().stream().filter(r -> "circleV3/main.html?do=selectList".equals(r.key())).findFirst().get();
        // The feed request carries the checked tab's type and the tag from its param.
        assertEquals("select_recommend", feed.param("type"));
        assertEquals("new", feed.param("tag"));
        RecyclerView list = tab.getView().findViewById(R.id.index_standard_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // The row's content view shows the post's content text.
        assertEquals("今天遛狗", ((TextView) list.getChildAt(0).findViewById(R.id.content_circle_template_3020_content)).getText().toString());
    }

    /**
     * A feed answer without data shows the tab's empty page.
     */
    @Test
    public void feedAnswerWithoutDataShowsTheEmptyPage() throws Exception {
        answer("circleV3/main.html?do=top280", "{\"menu\":[{\"type\":\"select_recommend\",\"name\":\"推荐\",\"checked\":true,\"param\":\"{}\"}]}");
        // The data is JSON null, so the feed has no list.
        answer("circleV3/main.html?do=selectList", "null");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host is set up as in the first test, because the tab reads the main activity.
        AppManager.newInstance().setMainActivity(host);
        BaseMallFragment tab = IndexFragment202203.newInstance(false, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        waitFor(() -> server.requests().stream().anyMatch(r -> "circleV3/main.html?do=selectList".equals(r.key())));
        View status = tab.getView().findViewById(R.id.index_standard_recyclerview_status);
        // The empty page counts as shown once the status view becomes visible.
        waitFor(() -> status.getVisibility() == View.VISIBLE);
    }
}
