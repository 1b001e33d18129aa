/*
 * Runs each static database helper against a real SQLite database under Robolectric and checks
 * what it reads back: paging and ordering for chat rows, one row per key for history, cache and
 * users, and summed counts for search keywords. setUp clears the shared SqlLiteHelper instance
 * before every test, so each test opens its own database under a fresh application. The bean
 * builders at the end set fixed values that the assertions depend on: sender u1, content type 1001
 * and history date 5. The last test checks where DatabaseContext puts the database file.
 */
package com.sytera.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.sytera.android.database.common.DatabaseContext;
import com.sytera.android.database.common.SqlConfig;
import com.sytera.android.database.common.SqlLiteHelper;
import com.sytera.android.database.entity.DBCacheBean;
import com.sytera.android.database.entity.DBChatBean;
import com.sytera.android.database.entity.DBHistoryBean;
import com.sytera.android.database.entity.DBSearchHistoryBean;
import com.sytera.android.database.entity.DBUserBean;
import com.sytera.android.database.helper.CacheHelper;
import com.sytera.android.database.helper.ChatHelper;
import com.sytera.android.database.helper.DBUserHelper;
import com.sytera.android.database.helper.HistoryHelper;
import com.sytera.android.database.helper.SearchHistoryHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

/**
 * Each helper stores rows in its table and reads them back through the table's parse methods.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {

    /**
     * Application context from Robolectric, replaced before every test and passed to every helper
     * call.
     */
    private Context context;

    @Before
    public void setUp() {
        // The helper is a process-wide singleton; each test gets a fresh application and database.
        SqlLiteHelper.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void chatMessagesOfASessionComeBackNewestFirstByPage() {
        // The times are chosen so that n2 is the newest row of session s1, and n3 sits alone in
        // session s2.
        ChatHelper.insertOrUpdate(context, chat("n1", "s1", 1000L, "hello"));
        ChatHelper.insertOrUpdate(context, chat("n2", "s1", 3000L, "world"));
        ChatHelper.insertOrUpdate(context, chat("n3", "s2", 2000L, "other"));

        // Page 1 with page size 1 holds only the newest row of s1: n2 at 3000 comes before n1 at
        // 1000, and n3 is left out because its session differs.
        List<DBChatBean> firstPage = ChatHelper.queryChatListBySessionId(context, "s1", 1, 1);
        assertEquals(1, firstPage.size());
        DBChatBean newest = firstPage.get(0);
        assertEquals("n2", newest.getChatId());
        assertEquals("world", newest.getChatContent());
        assertEquals("u1", newest.getChatSendUid());
        assertEquals(3000L, newest.getChatTime());
        // The value 1001 comes from the chat() builder, so the content type survives the round
        // trip.
        assertEquals(1001, newest.getChatContentType());
        // Page 2 with size 1 gives the second newest row, n1, which shows that page numbers start
        // at 1.
        assertEquals("n1", ChatHelper.queryChatListBySessionId(context, "s1", 2, 1).get(0).getChatId());
        // queryCount takes a chat id and returns 1 for n3, because one row has that id.
        assertEquals(1, ChatHelper.queryCount(context, "n3"));

        // The ids are passed as one string of already quoted, comma-separated values, and both
        // rows are removed at once.
        ChatHelper.deleteChat(context, "'n1','n2'");
        // A page size of 20 would show any row left in s1, so an empty result means both deletes
        // took effect.
        assertTrue(ChatHelper.queryChatListBySessionId(context, "s1", 1, 20).isEmpty());
    }

    @Test
    public void viewingHistoryKeepsOneRowPerItemAndTheLatestLast() {
        HistoryHelper.insertOrUpdate(context, history("g1", "first"));
        HistoryHelper.insertOrUpdate(context, history("g2", "second"));
        // g1 is written a second time with new text, which must replace the first g1 row rather
        // than add a row.
        HistoryHelper.insertOrUpdate(context, history("g1", "again"));

        List<DBHistoryBean> rows = HistoryHelper.query(context, true, HistoryHelper.TYPE_GOODS);
        // Two rows, not three, because the second g1 replaced the first.
        assertEquals(2, rows.size());
        // The re-inserted g1 now comes after g2, so writing an item again moves it to the end, and
        // its text is the newer "again".
        assertEquals("g2", rows.get(0).getBid());
        assertEquals("again", rows.get(1).getText());
        // The date 5 is the fixed value from history().
        assertEquals(5L, rows.get(1).getDate());
    }

    @Test
    public void searchingAKeywordAgainMovesItLastAndAddsUpItsCount() {
        SearchHistoryHelper.insertOrUpdate(context, search("cat", 1));
        SearchHistoryHelper.insertOrUpdate(context, search("dog", 1));
        SearchHistoryHelper.insertOrUpdate(context, search("cat", 1));
        // A blank keyword is refused with false and stores nothing, which the row count of 2 below
        // confirms.
        assertEquals(false, SearchHistoryHelper.insertOrUpdate(context, search("", 1)));

        List<DBSearchHistoryBean> rows = SearchHistoryHelper.query(context, true);
        assertEquals(2, rows.size());
        assertEquals("dog", rows.get(0).getKeyWord());
        assertEquals("cat", rows.get(1).getKeyWord());
        // The count of cat is 2, the sum of the two inserts of 1, while the keyword keeps a single
        // row.
        assertEquals(2, rows.get(1).getCount());
    }

    @Test
    public void cacheKeepsOneEntryPerKeyAndGivesBackItsText() {
        assertTrue(CacheHelper.insertOrUpdate(context, new DBCacheBean("publish_video", "{\"a\":1}")));
        // The second write under the same key also returns true and overwrites the first entry.
        assertTrue(CacheHelper.insertOrUpdate(context, new DBCacheBean("publish_video", "{\"a\":2}")));

        // query returns an object whose toString is the stored text, and that text is the later
        // value.
        assertEquals("{\"a\":2}", CacheHelper.query(context, "publish_video").toString());
        assertTrue(CacheHelper.delete(context, "publish_video"));
        // After delete succeeds, querying the key gives null.
        assertNull(CacheHelper.query(context, "publish_video"));
    }

    @Test
    public void userRowIsUpdatedInPlaceByUid() {
        DBUserBean user = new DBUserBean();
        user.setUid("42");
        user.setNickName("Mimi");
        user.setUserAvatar("{\"img_url\":\"http://a/b.png\"}");
        user.setSex("1");
        // The same bean is stored twice, the second time with only the nickname changed, keyed by
        // uid 42.
        DBUserHelper.insertOrUpdate(context, user);
        user.setNickName("Momo");
        DBUserHelper.insertOrUpdate(context, user);

        DBUserBean stored = DBUserHelper.querySingle(context, "42");
        assertEquals("Momo", stored.getNickName());
        // Fields left unchanged between the two writes keep their values after the update in
        // place.
        assertEquals("{\"img_url\":\"http://a/b.png\"}", stored.getUserAvatar());
        assertEquals("1", stored.getSex());
        // A uid that was never stored gives null, not an empty bean.
        assertNull(DBUserHelper.querySingle(context, "43"));
    }

    @Test
    public void databaseFileStaysInTheAppsOwnFolderWithStorageMounted() {
        // Mounted external storage is the case in which the file could be placed outside the app,
        // so the test forces it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        File file = new DatabaseContext(context).getDatabasePath(SqlConfig.CONFIG_DB_NAME);
        // The separator in the prefix stops a sibling folder whose name only begins with the data
        // directory's name from passing, and the path is the failure message.
        assertTrue(file.getPath(), file.getPath().startsWith(context.getDataDir().getPath() + File.separator));
    }

    private static DBChatBean chat(String chatId, String sessionId, long time, String content) {
        DBChatBean bean = new DBChatBean();
        bean.setChatId(chatId);
        bean.setSessionId(sessionId);
        bean.setChatSendUid("u1");
        bean.setChatTime(time);
        bean.setChatContentType(1001);
        bean.setChatContent(content);
        return bean;
    }

    private static DBHistoryBean history(String bid, String text) {
        DBHistoryBean bean = new DBHistoryBean();
        bean.setBid(bid);
        bean.setType(HistoryHelper.TYPE_GOODS);
        bean.setText(text);
        bean.setDate(5L);
        return bean;
    }

    private static DBSearchHistoryBean search(String keyWord, int count) {
        DBSearchHistoryBean bean = new DBSearchHistoryBean();
        bean.setKeyWord(keyWord);
        bean.setCount(count);
        return bean;
    }
}
