/*
 * The first test registers a reply for each tab's first request before launching, then checks tab
 * 0, which shows on launch. It then taps tabs 1, 2 and 4 in turn, asserting the fragment type and
 * waiting for a text from that tab's reply. The second test signs out after launch, so tapping tab
 * 4 meets the sign-in check.
 */
package com.allavio.sheguo.bone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.allavio.bone.home.fragment.PersonalMainFragment;
import com.allavio.bone.index.index202203.IndexFragment202203;
import com.allavio.bone.index.index2023.IndexJMDFragment;
import com.allavio.bone.index.tools.IndexToolsFragment;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.personal.login.LoginMainNewActivity;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.allavio.sheguo.bone.R;

import org.junit.Test;

/**
 * The main tabs of the main page (the message tab, 3, has its own test): each tapped tab shows its
 * fragment with what the backend answers; a tab that needs sign-in sends a signed-out user to login.
 */
public class MainTabsTest extends AppShellTestCase {

    @Test
    public void eachTabShowsItsFragmentWithTheBackendsData() throws Exception {
        // This is the profile reply for tab 0, the signed-in user 5, and its nickname is the text
        // awaited.
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"5\",\"nickname\":\"阿黄的主人\",\"is_self\":true,\"mypets\":[]}}");
        answer("island/map.html", "{\"island_info\":{\"island_name\":\"汪汪岛\",\"total_luck_value\":\"120\",\"total_member_num\":\"35\"}}");
        // The menu's only entry is select_recommend, and the list awaited on tab 2 comes from the
        // selectList reply.
        answer("circleV3/main.html?do=top280", "{\"menu\":[{\"type\":\"select_recommend\",\"name\":\"推荐\",\"checked\":true,\"param\":\"{}\"}]}");
        answer("circleV3/main.html?do=selectList", "{\"list\":[{\"aid\":\"9\",\"content\":\"今天遛狗\",\"nickname\":\"皮蛋\"}]}");
        answer("member/prop/utensil.html?do=List", "{\"list\":[{\"cate_id\":\"1\",\"cate_name\":\"我的喂食器\",\"list\":[]}]}");
        MainActivity main = launchSignedIn();

        // The launch lands on tab 0, the personal fragment, before any tap.
        assertTrue(main.getCurrent() instanceof PersonalMainFragment);
        waitFor(() -> shows(main.getCurrent().getView(), "阿黄的主人"));
        tapTab(main, 1);
        assertTrue(main.getCurrent() instanceof IndexJMDFragment);
        waitFor(() -> shows(main.getCurrent().getView(), "汪汪岛"));
        tapTab(main, 2);
        assertTrue(main.getCurrent() instanceof IndexFragment202203);
        // listShows lays out the fragment's view first, so the recycler binds its rows and the
        // text can be found.
        waitFor(() -> listShows(main.getCurrent().getView(), R.id.index_standard_recyclerview, "今天遛狗"));
        tapTab(main, 4);
        assertTrue(main.getCurrent() instanceof IndexToolsFragment);
        waitFor(() -> listShows(main.getCurrent().getView(), R.id.index_tools_recyclerview, "我的喂食器"));
    }

    @Test
    public void aTabThatNeedsSignInSendsASignedOutUserToLogin() throws Exception {
        MainActivity main = launchSignedIn();
        // The user signs out after the main page is open, so only the tap meets the sign-in check.
        AccountServiceImpl.getInstance().loginOut();

        tapTab(main, 4);
        assertEquals(LoginMainNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The tab does not switch, so the personal fragment stays current.
        assertTrue(main.getCurrent() instanceof PersonalMainFragment);
    }
}
