/*
 * Tests the review page as the app's targets open it. openByTarget builds a target with the given
 * mode and oid 88, lets it navigate, takes the started page and waits until the replyInit answer
 * has filled in the service name. The tests then rate by sending a down and up touch pair to the
 * star bar, type text, submit, wait for the page to finish and read the posted parameters.
 * replyInit must be answered before openByTarget is called, because that method waits for the
 * service name the answer supplies.
 */
package com.allavio.bone.order.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allavio.backend.BackendServer;
import com.allavio.bone.order.OrderJobTestCase;
import com.allavio.bone.order.R;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;

/**
 * Review an order: the target order_reply opens the review page for the order
 * (order/detail.html?do=replyInit); rating and text are posted (do=postReply) and the page closes.
 * The target order_reply_detail shows the earlier review and cannot be sent. A review without
 * stars is refused with the code's message.
 */
public class EvaluationTest extends OrderJobTestCase {

    private EvaluationActivity openByTarget(String mode) throws Exception {
        // The target is started from the application context. startNext yields the started page,
        // which is cast to EvaluationActivity.
        new EpetTargetBean(JSON.parseObject("{\"mode\":\"" + mode + "\",\"param\":{\"oid\":\"88\"}}")).go(app);
        EvaluationActivity activity = (EvaluationActivity) startNext();
        TextView serviceName = activity.findViewById(R.id.order_good_name);
        // The service name appears only once the replyInit answer has been bound, so the oid check
        // below runs after that request has been sent.
        waitFor(() -> "小型犬洗澡".contentEquals(serviceName.getText()));
        assertEquals("88", firstRequest("order/detail.html?do=replyInit").param("oid"));
        return activity;
    }

    @Test
    public void aReviewPostsItsStarsAndTextAndCloses() throws Exception {
        signIn("1001");
        answer("order/detail.html?do=replyInit", "{\"service_info\":{\"service_name\":\"小型犬洗澡\"}}");
        answer("order/detail.html?do=postReply", "{}");
        EvaluationActivity activity = openByTarget("order_reply");

        View stars = activity.findViewById(R.id.order_evaluation_star);
        // Worked example: with the five stars the test expects, each star covers a fifth of the
        // width, and 0.7 of the width falls in the fourth fifth (0.6 to 0.8). The post then
        // carries "4.0".
        float fourthStar = stars.getWidth() * 0.7f;
        long now = SystemClock.uptimeMillis();
        // The down and up events share one time and one point, so together they form a single tap.
        // y = 1 keeps the touch inside the top of the bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fourthStar, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, fourthStar, 1, 0));
        ((EditText) activity.findViewById(R.id.order_evaluation_content)).setText("洗得很干净");
        activity.findViewById(R.id.order_evaluation_submit_btn).performClick();
        // The page finishes after the post succeeds, so isFinishing marks the end of the submit.
        waitFor(activity::isFinishing);

        BackendServer.Request reply = firstRequest("order/detail.html?do=postReply");
        assertEquals("88", reply.param("oid"));
        assertEquals("4.0", reply.param("star_num"));
        assertEquals("洗得很干净", reply.param("content"));
        // Nothing in this test touches a privacy choice, so this is the value posted when none is
        // made.
        assertEquals("0", reply.param("is_private"));
    }

    @Test
    public void anEarlierReviewCanBeGivenOtherStars() throws Exception {
        signIn("1001");
        answer("order/detail.html?do=replyInit", "{\"service_info\":{\"service_name\":\"小型犬洗澡\"},"
                + "\"reply_info\":{\"star_num\":5,\"content\":\"很满意\"}}");
        answer("order/detail.html?do=postReply", "{}");
        // The earlier review holds 5 stars; the tap below must replace that rating, not add to it.
        EvaluationActivity activity = openByTarget("order_reply");

        View stars = activity.findViewById(R.id.order_evaluation_star);
        float fourthStar = stars.getWidth() * 0.7f;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fourthStar, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, fourthStar, 1, 0));
        activity.findViewById(R.id.order_evaluation_submit_btn).performClick();
        waitFor(activity::isFinishing);

        // The posted rating follows the new tap (4.0), not the stored 5.
        assertEquals("4.0", firstRequest("order/detail.html?do=postReply").param("star_num"));
    }

    @Test
    public void theReviewDetailShowsTheEarlierReviewLocked() throws Exception {
        signIn("1001");
        answer("order/detail.html?do=replyInit", "{\"service_info\":{\"service_name\":\"小型犬洗澡\"},"
                + "\"reply_info\":{\"star_num\":5,\"content\":\"很满意\"}}");
        // order_reply_detail opens the same page as order_reply, filled from reply_info and
        // locked.
        EvaluationActivity activity = openByTarget("order_reply_detail");

        EditText content = activity.findViewById(R.id.order_evaluation_content);
        assertEquals("很满意", content.getText().toString());
        assertFalse(content.isEnabled());
        // The submit button is GONE, not just disabled, so the locked page offers no way to post.
        assertTrue(activity.findViewById(R.id.order_evaluation_submit_btn).getVisibility() == View.GONE);
    }

    @Test
    public void aReviewWithoutStarsIsRefused() throws Exception {
        signIn("1001");
        // postReply is left unanswered, because the page must refuse the review before it sends
        // anything.
        answer("order/detail.html?do=replyInit", "{\"service_info\":{\"service_name\":\"小型犬洗澡\"}}");
        EvaluationActivity activity = openByTarget("order_reply");

        ((EditText) activity.findViewById(R.id.order_evaluation_content)).setText("洗得很干净");
        // Text was typed but no star was tapped, and that alone makes the page refuse.
        activity.findViewById(R.id.order_evaluation_submit_btn).performClick();
        // lastToast runs the main looper first, so the toast posted during the click is already
        // showing.
        assertEquals("请为该服务打分与评价吧！", lastToast());
        assertNull(firstRequest("order/detail.html?do=postReply"));
    }
}
