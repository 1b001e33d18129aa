/*
 * Drives the prop trade screens in Robolectric and checks both what they show and what they send.
 * Each test registers canned JSON answers on the inherited server, keyed by request path and its
 * do= action. It then opens a route, polls with waitFor until the asynchronous load has filled a
 * list or shown a dialog, and inspects the views and the parameters of the recorded requests. The
 * local answer() always wraps data as a successful single page, so tests that need a failure or a
 * second page call server.answer with the whole body. openOrderDialog chains the detail,
 * record-list and order-dialog answers before tapping buy or sell, and request() waits for a
 * request with a given key and returns it.
 */
package com.allavio.bone.equity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.bone.equity.dialog.EquityRecordDialog;
import com.allavio.bone.equity.dialog.EquityTransactionDialog;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.start.StartApplication;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/**
 * The prop trade centre (route prop_trade_center, member/prop/trade.html): the props and
 * their prices, and a prop's row opening its trade detail (route prop_trade_detail), where a sell
 * order is posted; the user's own trades (route my_prop_trade) with an order's trade log. Then the
 * trade dialog's rules: an order of none is refused, a refused order keeps the dialog, a price
 * typed over the selected one replaces it.
 */
@Config(application = StartApplication.class)
public class PropTradeCentreTest extends MallCommonTestCase {

    @Test
    public void tradeCentreShowsThePropPricesAndARowOpensItsTradeDetail() throws Exception {
        // The full envelope is written by hand here. The first prop carries a prop_trade_detail
        // target with prop_id 31, which the row click must follow; the second has price "0" and no
        // target, which drives the dash case checked below.
        server.answer("member/prop/trade.html", "{\"status_code\":200,\"message\":\"\",\"data\":{\"prop_list\":["
                + "{\"prop_name\":\"金骨头\",\"prop_price\":\"12.5\",\"prop_unit\":\"个\",\"price_increase\":\"1.5\","
                + "\"target\":{\"mode\":\"prop_trade_detail\",\"param\":{\"prop_id\":\"31\"}}},"
                + "{\"prop_name\":\"银骨头\",\"prop_price\":\"0\",\"prop_unit\":\"个\",\"price_increase\":\"0\"}]},"
                + "\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":1}}}");
        Activity activity = open("prop_trade_center", null);
        RecyclerView list = activity.findViewById(R.id.my_equity_activity_list);
        // The page loads asynchronously, so the test polls until both props are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out views by itself, and a RecyclerView has no child views
        // until it is measured and laid out; without these two steps getChildAt would return null.
        // The 1080x1920 box is what the later child lookups depend on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View priced = list.getChildAt(0);
        assertEquals("12.5", ((TextView) priced.findViewById(R.id.my_equity_item_price)).getText().toString());
        // The unit is shown with a leading slash, so "个" appears as "/个".
        assertEquals("/个", ((TextView) priced.findViewById(R.id.my_equity_item_unit)).getText().toString());
        // a prop without a price shows the dash
        assertEquals("——", ((TextView) list.getChildAt(1).findViewById(R.id.my_equity_item_unit)).getText().toString());

        priced.performClick();
        // Robolectric records the started intent instead of launching it, so the target activity
        // and its prop_id extra can be read from it.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(EquityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("prop_id"));
        // The list's first request is taken to be the page request, and it must ask for page 1.
        BackendServer.Request request = server.requests().get(0);
        assertEquals("1", request.param("page"));
    }

    @Test
    public void tradeDetailShowsThePropAndPostsASellOrder() throws Exception {
        // The trend has two points whose trade_time values are 86400 seconds (one day) apart.
        answer("member/prop/trade.html?do=detail", "{\"prop_id\":\"31\",\"prop_name\":\"金骨头\",\"prop_price\":\"12.5\","
                + "\"prop_unit\":\"个\",\"price_trend\":[{\"trade_price\":11,\"trade_time\":1700000000},{\"trade_price\":12.5,\"trade_time\":1700086400}]}");
        answer("member/prop/trade.html?do=DynamicList", "{\"list\":[]}");
        // The order dialog gets max_num 5 and a param block with prop_id 31 and trade_type 1; the
        // posted order is expected to carry those back.
        answer("member/prop/trade.html?do=orderDialog", "{\"prop_unit\":\"个\",\"prop_price\":\"12.5\",\"max_num\":5,"
                + "\"param\":{\"prop_id\":\"31\",\"trade_type\":\"1\"}}");
        // An empty successful answer to the post lets the dialog close.
        answer("member/prop/trade.html?do=postOrder", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("prop_id", "31");
        Activity activity = open("prop_trade_detail", params);
        TextView name = activity.findViewById(R.id.equity_detail_header_name_view);
        // getText returns a CharSequence, hence contentEquals. The header name filling in marks
        // the detail answer as applied.
        waitFor(() -> "金骨头".contentEquals(name.getText()));
        assertEquals("/个", ((TextView) activity.findViewById(R.id.equity_detail_header_unit_view)).getText().toString());
        assertEquals("31", request("member/prop/trade.html?do=detail").param("prop_id"));

        // sell two at the offered price
        activity.findViewById(R.id.equity_detail_button_sell).performClick();
        // The dialog appears only after the orderDialog answer arrives, so the test polls until it
        // is both the latest dialog and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EquityTransactionDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the count starts at 1
        dialog.findViewById(R.id.common_number_change_btn_add_1).performClick();
        // The post should carry a count of 1 + 1 = 2, the price 12.5 from the orderDialog answer,
        // and prop_id and trade_type from its param block.
        dialog.findViewById(R.id.equity_transaction_dialog_button).performClick();
        BackendServer.Request order = request("member/prop/trade.html?do=postOrder");
        assertEquals("31", order.param("prop_id"));
        assertEquals("1", order.param("trade_type"));
        assertEquals("12.5", order.param("silver_price"));
        assertEquals("2", order.param("num"));
        // A successful post closes the dialog.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void myTradesListTheOrdersAndAnOrdersTotalOpensItsTradeLog() throws Exception {
        // One order whose total of 25 is 12.5 × a trade_num of 2, with trade_type 1.
        answer("member/prop/trade.html?do=tradeList", "{\"list\":[{\"order_id\":\"o9\",\"prop_name\":\"金骨头\","
                + "\"silver_price\":\"12.5\",\"total_silver_num\":\"25\",\"trade_type\":\"1\",\"trade_num\":\"2\",\"finish_num\":\"2\"}]}");
        // The trade log answer repeats trade_type 1; the title asserted below is the one shown for
        // that type.
        answer("member/prop/trade.html?do=OrderTradeLogs", "{\"trade_type\":\"1\",\"list\":[]}");
        Activity activity = open("my_prop_trade", null);
        RecyclerView list = activity.findViewById(R.id.equity_my_record_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("12.5", ((TextView) row.findViewById(R.id.equity_record_item_price_num)).getText().toString());
        assertEquals("25", ((TextView) row.findViewById(R.id.equity_record_item_total_value)).getText().toString());

        // Tapping the total first requests the order's trade log with its order_id, then shows
        // EquityRecordDialog with the answer.
        row.findViewById(R.id.equity_record_item_total_value).performClick();
        assertEquals("o9", request("member/prop/trade.html?do=OrderTradeLogs").param("order_id"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EquityRecordDialog && ShadowDialog.getLatestDialog().isShowing());
        // an order that sold shows the sale titles
        assertEquals("售出数量", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.equity_transaction_record_title_num)).getText().toString());
    }

    @Test
    public void aSellOrderOfNoneIsRefusedAndOneTheBackendRefusesKeepsTheDialogOpen() throws Exception {
        // The refusal needs status 500 and a message, which the local answer() cannot produce
        // because it always writes 200.
        server.answer("member/prop/trade.html?do=postOrder", "{\"status_code\":500,\"message\":\"道具不足\",\"data\":null}");
        Dialog dialog = openOrderDialog("12.5", "5", R.id.equity_detail_button_sell);

        // a count of none (最小, the dialog's minimum 0): the code's message, nothing posted
        dialog.findViewById(R.id.common_number_change_btn_less_min).performClick();
        dialog.findViewById(R.id.equity_transaction_dialog_button).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom layout, so its text is read from the content view inside it.
        assertEquals("请输入正确的数量噢~", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view)).getText().toString());
        // The zero count is refused before any request goes out, so no postOrder key appears among
        // the recorded requests.
        assertTrue(server.requests().stream().noneMatch(r -> "member/prop/trade.html?do=postOrder".equals(r.key())));

        // the backend refuses the order: its message shows and the dialog stays for another try
        dialog.findViewById(R.id.common_number_change_btn_add_1).performClick();
        dialog.findViewById(R.id.equity_transaction_dialog_button).performClick();
        // Waits until the post has actually been sent before looking for the backend's message.
        request("member/prop/trade.html?do=postOrder");
        waitFor(() -> "道具不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void scrollingTheTradeRecordsAsksForTheirNextPage() throws Exception {
        answer("member/prop/trade.html?do=detail", "{\"prop_id\":\"31\",\"prop_name\":\"金骨头\",\"prop_price\":\"12.5\",\"prop_unit\":\"个\"}");
        // total_pages 2 tells the record list that a second page exists; answer() would always say
        // one of one.
        server.answer("member/prop/trade.html?do=DynamicList", "{\"status_code\":200,\"message\":\"\",\"data\":{\"list\":[]},"
                + "\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":2}}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("prop_id", "31");
        Activity activity = open("prop_trade_detail", params);
        RecyclerView list = activity.findViewById(R.id.equity_detail_transaction_succeed);
        // the first page has come: its total shows below the records
        TextView total = activity.findViewById(R.id.equity_detail_trade_item_0_count);
        // The "共" total appears only once the first page has been applied, so the scroll below
        // does not race the first load.
        waitFor(() -> total.getText().toString().startsWith("共"));
        layout(list);

        // the user scrolls the records to their end: page 2 is asked for
        list.smoothScrollBy(0, 200);
        // The smooth scroll animates on the main looper; idling it for two seconds runs the scroll
        // to the end, where the next-page load is triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Passes once any DynamicList request asks for page 2.
        waitFor(() -> server.requests().stream().anyMatch(r -> "member/prop/trade.html?do=DynamicList".equals(r.key()) && "2".equals(r.param("page"))));
    }

    @Test
    public void theMostABuyCanTakeIsWhatTheBudgetPaysForAtThePrice() throws Exception {
        answer("member/prop/trade.html?do=postOrder", "{}");
        // a budget of 109.9 at 10 each buys 10, not 11
        Dialog dialog = openOrderDialog("10", "109.9", R.id.equity_detail_button_buy);

        // add_max sets the count to the dialog's computed maximum; the posted num shows which
        // whole number it settled on.
        dialog.findViewById(R.id.common_number_change_btn_add_max).performClick();
        dialog.findViewById(R.id.equity_transaction_dialog_button).performClick();
        assertEquals("10", request("member/prop/trade.html?do=postOrder").param("num"));
    }

    @Test
    public void aPriceTypedOverTheSelectedPriceReplacesIt() throws Exception {
        answer("member/prop/trade.html?do=postOrder", "{}");
        // The typed return gives direct access to the dialog's priceView field.
        EquityTransactionDialog dialog = openOrderDialog("12.5", "5", R.id.equity_detail_button_sell);

        // the user selects the offered 12.5 and types 9 over it; then pastes "..2", which is no price
        Editable price = dialog.priceView.getText();
        // Replacing the whole text acts like typing over a full selection of the offered price.
        price.replace(0, price.length(), "9");
        // Appending would make "9..2"; the assertion below requires the price field to turn the
        // paste away and keep "9".
        price.replace(price.length(), price.length(), "..2");
        assertEquals("9", price.toString());
        dialog.findViewById(R.id.equity_transaction_dialog_button).performClick();
        // The post carries the typed 9, not the offered 12.5.
        assertEquals("9", request("member/prop/trade.html?do=postOrder").param("silver_price"));
    }

    /**
     * Opens prop 31's trade detail at this price and taps the sell or buy button; returns the order
     * dialog it shows, which offers up to maxNum (trade type 1 sells, 2 buys).
     */
    private EquityTransactionDialog openOrderDialog(String price, String maxNum, int button) throws Exception {
        // The price goes into both the detail and the orderDialog answers. maxNum is spliced in
        // unquoted, so it must be valid JSON number text such as "5" or "109.9".
        answer("member/prop/trade.html?do=detail", "{\"prop_id\":\"31\",\"prop_name\":\"金骨头\",\"prop_price\":\"" + price + "\",\"prop_unit\":\"个\"}");
        answer("member/prop/trade.html?do=DynamicList", "{\"list\":[]}");
        // trade_type is 1 for the sell button and 2 for any other button.
        answer("member/prop/trade.html?do=orderDialog", "{\"prop_price\":\"" + price + "\",\"max_num\":" + maxNum
                + ",\"param\":{\"prop_id\":\"31\",\"trade_type\":\"" + (button == R.id.equity_detail_button_sell ? "1" : "2") + "\"}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("prop_id", "31");
        Activity activity = open("prop_trade_detail", params);
        // Waits for the detail answer to fill the header, so the button tap happens on a loaded
        // screen.
        waitFor(() -> "金骨头".contentEquals(((TextView) activity.findViewById(R.id.equity_detail_header_name_view)).getText()));
        activity.findViewById(button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EquityTransactionDialog && ShadowDialog.getLatestDialog().isShowing());
        return (EquityTransactionDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Answers the request key with the app's envelope around this data (JSON), page one of one.
     */
    @Override
    protected void answer(String key, String dataJson) {
        // Wraps data in the app's envelope: status 200, an empty message, and one page of one.
        server.answer(key, "{\"status_code\":200,\"message\":\"\",\"data\":" + dataJson
                + ",\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":1}}}");
    }

    /**
     * Polls until any recorded request has exactly this key, then returns the first such request;
     * if the key was requested more than once, the earliest is returned.
     */
    private BackendServer.Request request(String key) throws InterruptedException {
        waitFor(() -> server.requests().stream().anyMatch(r -> key.equals(r.key())));
        return server.requests().stream().filter(r -> key.equals(r.key())).findFirst().get();
    }
}
