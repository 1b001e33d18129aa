/*
 * Covers the routed leaderboard screen and the IndexLeaderboardFragment used by the older circle
 * index. The routed screen is checked for its chain of requests (left menu, then tab menu, then
 * ranks), for the params each carries, and for still listing ranks when the tab menu answer is
 * null. The fragment is hosted in a bare FragmentActivity to check that it loads its boards at
 * once and that reselecting it rebuilds its pager with one page per board. The last test lays out
 * a ZLTabView that was given its tabs before layout.
 */
package com.allavio.bone.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.allavio.backend.BackendServer;
import com.allavio.bone.index.leaderboard.IndexLeaderboardActivity;
import com.allavio.bone.index.leaderboard.IndexLeaderboardFragment;
import com.allavio.bone.index.leaderboard.bean.TabWeekItemBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.ZLTabView;
import com.allavio.util.util.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The leaderboards (route agg_rank): the left menu (rank/main.html?do=leftMenu) gives each
 * board, a board's tabs (?do=topMenu) its filters, and the chosen filter's ranks (rank/main.html)
 * fill the list.
 */
public class LeaderboardTest extends IndexJobTestCase {

    @Test
    public void leaderboardAsksTheChosenBoardAndFilterAndListsItsRanks() throws Exception {
        // The single board is marked checked, so it is the one whose tabs and ranks get requested.
        answer("rank/main.html?do=leftMenu", "{\"left_menu\":[{\"title\":\"人气榜\",\"checked\":true,\"param\":{\"rank_type\":\"popular\"}}]}");
        answer("rank/main.html?do=topMenu", "{\"top_menu\":[{\"title\":\"用户榜\",\"checked\":true,"
                + "\"sub_filter\":[{\"title\":\"周榜\",\"checked\":true,\"param\":{\"rank_param\":\"week\"}}]}]}");
        answer("rank/main.html", "{\"list\":[{\"template_id\":\"1000\",\"data\":{\"name\":\"皮蛋\",\"rank\":\"1\",\"point\":\"99\"}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("rank_type", "popular");
        IndexLeaderboardActivity activity = open(EpetRouter.EPET_INDEX_LEADERBOARD, params);

        // The ranks request comes last in the chain, so waiting on it means the left and top menu
        // requests have been sent.
        waitFor(() -> server.requests().stream().anyMatch(r -> "rank/main.html".equals(r.key())));
        // The first recorded request must be the left menu, carrying the route's rank_type
        // popular.
        BackendServer.Request left = server.requests().get(0);
        assertEquals("rank/main.html?do=leftMenu", left.key());
        assertEquals("popular", left.param("rank_type"));
        BackendServer.Request ranks = server.requests().stream().filter(r -> "rank/main.html".equals(r.key())).findFirst().get();
        // rank_param week comes from the checked sub_filter of the checked tab, so the ranks
        // request carries the chosen filter.
        assertEquals("week", ranks.param("rank_param"));
        // The list is searched for from the root of the window, reached through the fragment
        // tagged index_leaderboard_main_fragment, not within that fragment's own view.
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("index_leaderboard_main_fragment").getView()
                .getRootView().findViewById(R.id.index_leaderboard_universal_recyclerView);
        // One item, matching the answer's single template 1000 entry.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /**
     * The older circle index (IndexFragmentImpl) makes its checked agg_rank tab the first page, which
     * asks for its boards as soon as it is built, without waiting for a page selection.
     */
    @Test
    public void firstLeaderboardPageAsksForItsBoardsAtOnce() throws Exception {
        // Two unchecked boards and no tab or rank answers, so only the board list is under test.
        answer("rank/main.html?do=leftMenu", "{\"left_menu\":[{\"title\":\"人气榜\",\"param\":{\"rank_type\":\"popular\"}},"
                + "{\"title\":\"气味榜\",\"param\":{\"rank_type\":\"odor\"}}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance is called with the same arguments as in the reselection test, and commitNow
        // makes the page's view exist right after this call.
        BaseMallFragment page = IndexLeaderboardFragment.newInstance(false, "", "", true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView boards = page.getView().findViewById(R.id.typeListView);
        // Two items mean both left_menu entries reached the board list, even though no page was
        // ever selected.
        waitFor(() -> boards.getAdapter() != null && boards.getAdapter().getItemCount() == 2);
    }

    /**
     * A board whose tab menu comes back without data still lists its ranks.
     */
    @Test
    public void boardWithoutTabMenuDataStillListsItsRanks() throws Exception {
        answer("rank/main.html?do=leftMenu", "{\"left_menu\":[{\"title\":\"人气榜\",\"checked\":true,\"param\":{\"rank_type\":\"popular\"}}]}");
        // The tab menu answer body is the JSON literal null.
        answer("rank/main.html?do=topMenu", "null");
        answer("rank/main.html", "{\"list\":[{\"template_id\":\"1000\",\"data\":{\"name\":\"皮蛋\",\"rank\":\"1\",\"point\":\"99\"}}]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("rank_type", "popular");
        IndexLeaderboardActivity activity = open(EpetRouter.EPET_INDEX_LEADERBOARD, params);

        waitFor(() -> server.requests().stream().anyMatch(r -> "rank/main.html".equals(r.key())));
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("index_leaderboard_main_fragment").getView()
                .getRootView().findViewById(R.id.index_leaderboard_universal_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /**
     * Selecting the older index's leaderboard page again asks for its boards again and keeps one
     * page per board.
     */
    @Test
    public void reselectedLeaderboardPageKeepsOnePagePerBoard() throws Exception {
        answer("rank/main.html?do=leftMenu", "{\"left_menu\":[{\"title\":\"人气榜\",\"param\":{\"rank_type\":\"popular\"}},"
                + "{\"title\":\"气味榜\",\"param\":{\"rank_type\":\"odor\"}}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseMallFragment page = IndexLeaderboardFragment.newInstance(false, "", "", true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewPager2 pager = page.getView().findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The first adapter is kept so the wait below can tell when reselection has replaced it.
        RecyclerView.Adapter<?> first = pager.getAdapter();

        // Selecting page 0 again loads the left menu again.
        page.onViewPagerSelected(0);
        waitFor(() -> pager.getAdapter() != first);
        // After the second load there are still two pages, one for each of the two boards.
        assertEquals(2, pager.getAdapter().getItemCount());
    }

    /**
     * Week tabs given while the screen is still being built get a slider one tab wide once the
     * row is laid out.
     */
    @Test
    public void weekTabsGivenBeforeLayoutGetASliderOneTabWide() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZLTabView weeks = new ZLTabView(host);
        // The tabs are set before the view is attached, so no width is known yet.
        weeks.setTab(Arrays.asList(new TabWeekItemBean().test("周榜", "11.11", 0), new TabWeekItemBean().test("月榜", "12.1-12.7", 0)));
        host.setContentView(weeks);
        // Idling the main looper for a second lets layout, and anything posted during it, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The expected slider width is half the row for two tabs, less a 2dp margin on each side.
        // For a row 400px wide with a 4px margin, that is 400 / 2 - 8 = 192.
        int margin = ScreenUtils.dip2px(host, 2f);
        assertEquals(weeks.getWidth() / 2 - margin * 2, weeks.findViewById(R.id.sliderView).getWidth());
    }
}
