/*
 * Drives the comment screen opened through route comment_reply for post 5. openComments waits for
 * the first commentList answer and lays out the list. moreRow re-lays out the list each time
 * before searching for the child that holds the reply-count text, because clicks and new answers
 * change the rows. requests filters the recorded requests by their do value, so each assertion
 * looks only at one kind of call. The emoji test drives the shared SmileUtils instance directly.
 */
package com.allavio.mall.content.comment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.android.bean.SmileBean;
import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.activity.CommentReplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Comments and replies: route comment_reply lists a post's comments from
 * circleV3/comment.html?do=commentList; tapping a comment replies to it (?do=add with its cid), and
 * a comment's "展开N条回复" row loads its replies page by page, then folds them up.
 */
public class CommentReplyTest extends MallContentJobTestCase {

    /**
     * One comment, cid 12, with replay_num 3. That number is what the fold row shows, and what
     * paging is measured against.
     */
    private static final String COMMENT = "{\"comment_num\":1,\"list\":[{\"cid\":\"12\",\"nickname\":\"Bobo\",\"content\":\"so cute\",\"replay_num\":3}]}";

    @Test
    public void tappingACommentRepliesToIt() throws Exception {
        answer("circleV3/comment.html?do=commentList", COMMENT);
        answer("circleV3/comment.html?do=add", "{}");
        RecyclerView list = openComments();

        list.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_reply_input_edit_view)).setText("Thanks!");
        dialog.findViewById(R.id.content_reply_input_send_view).performClick();
        // The send posts asynchronously, so this waits for the add request before reading its
        // parameters.
        waitFor(() -> !requests("add").isEmpty());
        assertEquals("12", requests("add").get(0).param("cid"));
        assertEquals("Thanks!", requests("add").get(0).param("content"));
        // The aid is not typed into the dialog. It comes from the route parameter that
        // openComments passes.
        assertEquals("5", requests("add").get(0).param("aid"));
    }

    @Test
    public void repliesLoadPageByPageAndFoldUp() throws Exception {
        answer("circleV3/comment.html?do=commentList", COMMENT);
        RecyclerView list = openComments();
        assertEquals("展开3条回复", moreText(list));

        // Registering a new answer for the same path is what the second and third commentList
        // requests receive. Here it returns page 1: two replies.
        answer("circleV3/comment.html?do=commentList", "{\"list\":[{\"cid\":\"21\",\"nickname\":\"Ann\"},{\"cid\":\"22\",\"nickname\":\"Cy\"}]}");
        clickMore(list);
        // Two of three replies are loaded (2 < 3), so the row should switch to its load-more text.
        waitFor(() -> requests("commentList").size() == 2 && "加载更多回复".equals(moreText(list)));
        assertEquals("12", requests("commentList").get(1).param("cid"));
        // The replies request reuses the commentList path, with the comment's cid and a page
        // number starting at 1.
        assertEquals("1", requests("commentList").get(1).param("page"));

        answer("circleV3/comment.html?do=commentList", "{\"list\":[{\"cid\":\"23\",\"nickname\":\"Dee\"}]}");
        clickMore(list);
        // Page 2 adds one reply, making 2 + 1 = 3, which equals replay_num. The row should now
        // offer to fold the replies.
        waitFor(() -> requests("commentList").size() == 3 && "收起".equals(moreText(list)));
        assertEquals("2", requests("commentList").get(2).param("page"));

        clickMore(list);
        waitFor(() -> "展开3条回复".equals(moreText(list)));
        // Folding only hides the loaded replies. The request count stays at 3, and the row's text
        // returns to the original count.
        assertEquals(3, requests("commentList").size());
    }

    @Test
    public void theEmojiPanelAskedTwiceAfterAClearListsEachEmojiOnce() throws Exception {
        SmileUtils smiles = SmileUtils.getInstance(app);
        waitFor(() -> smiles.getSmiledText(app, "a") != null);
        // Once the table has loaded, this size is the reference count of emojis.
        int count = smiles.getSmileList().size();
        smiles.clearData();
        // two reply dialogs' emoji panels ask for the list, as each one's SmileFragment does
        smiles.getSmileNotLeveList();
        List<SmileBean> shown = smiles.getSmileNotLeveList();
        waitFor(() -> shown.size() >= count);
        // a second load, had one started, adds its copy of the table shortly after the first
        Thread.sleep(300);
        // If both calls had started a load, the shared list would exceed count. Exactly count
        // means each emoji appears once.
        assertEquals(count, shown.size());
    }

    private RecyclerView openComments() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", "5");
        CommentReplyActivity activity = open("comment_reply", params);
        RecyclerView list = activity.findViewById(R.id.content_circle_comment_reply_recycler);
        // The one-comment answer is expected to yield two adapter items. The wait ends only when
        // both are present.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        return list;
    }

    private View moreRow(RecyclerView list) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.content_comment_template_reply_num) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private String moreText(RecyclerView list) {
        return ((TextView) moreRow(list).findViewById(R.id.content_comment_template_reply_num)).getText().toString();
    }

    private void clickMore(RecyclerView list) {
        moreRow(list).performClick();
    }

    /**
     * r.doValue holds the request's do parameter, so "add" and "commentList" pick out the calls to
     * each action.
     */
    private List<BackendServer.Request> requests(String doValue) {
        return server.requests().stream().filter(r -> doValue.equals(r.doValue)).collect(Collectors.toList());
    }
}
