/*
 * Serves a small HTML page from the local test server and opens it through target beans, routes
 * and directly built activities, checking what each WebView last loaded through its Robolectric
 * shadow. Later tests call the JavaScript bridge object as a page would: running targets,
 * confirming a dialog, closing the page, and taking a screenshot from a background thread. The
 * header menu test clicks items of the latest popup window.
 */
package com.allavio.mall.common.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.activity.AlertWebActivity;
import com.allavio.mall.common.android.activity.EeptWebViewActivity;
import com.allavio.mall.common.android.activity.LinkWarnActivity;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.webview.impl.EpetWebJsImpl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web pages (target "web"), the outside-link warning (route outside_web) and H5 dialogs
 * (target "alert_web"), with the page on the loopback backend stand-in; then what the page's
 * "native" bridge does.
 */
public class WebJobTest extends MallCommonTestCase {
    /**
     * Built fresh in openHost for each test; every target here starts from it.
     */
    private AppCompatActivity host;
    /**
     * The page's absolute URL on the local server, compared with what each WebView loaded and what
     * each chooser carries.
     */
    private String page;

    @Before
    public void openHost() {
        // The title and body are arbitrary, since the tests compare URLs, not content.
        server.answer("page.html", "<html><head><title>Island</title></head><body>island</body></html>");
        page = server.url() + "page.html";
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // what the launch screen does before any page opens
        EpetService.getDeviceService().init(host);
    }

    private void go(String target) {
        new EpetTargetBean(target).go(host);
        // Idling after go() lets a target that posts its start to the main looper record the
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static ShadowWebView system(EpetWebView webView) {
        // EpetWebView wraps a platform WebView returned by getView(), and that view's shadow
        // records loads, reloads, evaluated script and registered bridge objects.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    @Test
    public void webTargetLoadsTheLoopbackPageAndAsksForItsShareData() throws Exception {
        // The web page asks for share data for its URL, and an empty share object is enough of an
        // answer.
        answer("member/share.html?do=linkShare", "{\"share_object\":\"{}\"}");
        go("{\"mode\":\"web\",\"param\":\"" + page + "\"}");

        Intent intent = nextStarted();
        assertEquals(EeptWebViewActivity.class.getName(), intent.getComponent().getClassName());
        EeptWebViewActivity activity = Robolectric.buildActivity(EeptWebViewActivity.class, intent).setup().get();
        // The WebView is taken as the first child of the progress view's parent.
        EpetWebView webView = (EpetWebView) ((ViewGroup) activity.findViewById(R.id.common_web_progress).getParent()).getChildAt(0);
        assertEquals(page, system(webView).getLastLoadedUrl());

        waitFor(() -> server.requests().stream().anyMatch(r -> "linkShare".equals(r.doValue)));
        // The linkShare request must carry the page's own URL as its url param.
        assertTrue(server.requests().stream().anyMatch(r -> "linkShare".equals(r.doValue) && page.equals(r.param("url"))));
    }

    @Test
    public void outsideWebRouteShowsTheLinkAndContinuesInTheSystemBrowser() {
        go("{\"mode\":\"outside_web\",\"param\":\"" + page + "\"}");

        Intent intent = nextStarted();
        assertEquals(LinkWarnActivity.class.getName(), intent.getComponent().getClassName());
        LinkWarnActivity warn = Robolectric.buildActivity(LinkWarnActivity.class, intent).setup().get();
        assertEquals(page, ((TextView) warn.findViewById(R.id.common_link_warn_link)).getText().toString());

        warn.findViewById(R.id.common_link_warn_continue).performClick();
        Intent chooser = nextStarted();
        // Continue opens a chooser that wraps an ACTION_VIEW on the same URL, and the warning page
        // finishes.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page, view.getDataString());
        assertTrue(warn.isFinishing());
    }

    @Test
    public void alertWebTargetOpensTheDialogPageOnTheLink() {
        go("{\"mode\":\"alert_web\",\"param\":\"" + page + "\"}");

        Intent intent = nextStarted();
        assertEquals(AlertWebActivity.class.getName(), intent.getComponent().getClassName());
        AlertWebActivity dialogPage = Robolectric.buildActivity(AlertWebActivity.class, intent).setup().get();
        EpetWebView webView = dialogPage.findViewById(R.id.common_web_view);
        assertEquals(page, system(webView).getLastLoadedUrl());
    }

    @Test
    public void pageBridgeRunsTargetsAnswersConfirmsAndClosesThePage() {
        Intent open = new Intent(app, AlertWebActivity.class).putExtra("url", page);
        AlertWebActivity dialogPage = Robolectric.buildActivity(AlertWebActivity.class, open).setup().get();
        EpetWebView webView = dialogPage.findViewById(R.id.common_web_view);
        // The bridge is the object registered under JS_BRIDGE_NAME; calling CallLocal on it acts
        // as the page would.
        EpetWebJsImpl bridge = (EpetWebJsImpl) system(webView).getJavascriptInterface(EpetWebViewHelper.JS_BRIDGE_NAME);

        bridge.CallLocal("{\"mode\":\"web\",\"param\":\"" + page + "\"}");
        // A web target sent from the page opens EeptWebViewActivity, as the target bean does.
        assertEquals(EeptWebViewActivity.class.getName(), nextStarted().getComponent().getClassName());

        // alert_callback shows a confirm dialog with param.content as its message and names the
        // JavaScript function to call with the answer.
        bridge.CallLocal("{\"mode\":\"alert_callback\",\"callback\":\"onConfirm\",\"param\":{\"content\":\"Leave?\",\"sub_title\":\"\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Leave?", ((TextView) confirm.findViewById(com.allavio.android.app.dialog.R.id.dialog_message_icon_content)).getText().toString());
        confirm.findViewById(com.allavio.android.app.dialog.R.id.dialog_button_icon_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button calls the named function with the string yes through a javascript:
        // URL.
        assertEquals("javascript:onConfirm(\"yes\")", system(webView).getLastEvaluatedJavascript());

        // back with no param finishes the dialog page.
        bridge.CallLocal("{\"mode\":\"back\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogPage.isFinishing());
    }

    /**
     * The page calls the bridge on its own thread: the screenshot is still taken on the UI thread.
     */
    @Test
    public void pageBridgeSavesTheScreenFromThePageThread() throws Exception {
        Intent open = new Intent(app, AlertWebActivity.class).putExtra("url", page);
        AlertWebActivity dialogPage = Robolectric.buildActivity(AlertWebActivity.class, open).setup().get();
        EpetWebView webView = dialogPage.findViewById(R.id.common_web_view);
        EpetWebJsImpl bridge = (EpetWebJsImpl) system(webView).getJavascriptInterface(EpetWebViewHelper.JS_BRIDGE_NAME);
        // A one-element array lets the anonymous view record the drawing thread.
        Thread[] drawnOn = new Thread[1];
        // The added child records the thread that draws it, so any draw of the WebView tree is
        // visible to the test.
        webView.addView(new View(app) {
            @Override
            public void draw(Canvas canvas) {
                drawnOn[0] = Thread.currentThread();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The layout pass above already drew the child on the main thread, so the record is
        // cleared to catch only the screenshot's draw.
        drawnOn[0] = null;

        Thread bridgeThread = new Thread(bridge::saveScreenHots);
        bridgeThread.start();
        // join ends the bridge call before the looper is idled, so any work it posted to the main
        // thread runs in the idle below.
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The last recorded draw must be on the main thread, not on the bridge thread.
        assertEquals(Looper.getMainLooper().getThread(), drawnOn[0]);
    }

    @Test
    public void headerMenuRefreshesThePageOrOpensItInTheBrowser() {
        EeptWebViewActivity activity = Robolectric.buildActivity(EeptWebViewActivity.class,
                new Intent(app, EeptWebViewActivity.class).putExtra("url", page)).setup().get();
        EpetWebView webView = (EpetWebView) ((ViewGroup) activity.findViewById(R.id.common_web_progress).getParent()).getChildAt(0);
        // The reload count is read before the menu click, so the check is relative to whatever
        // setup already counted.
        int reloads = system(webView).getReloadInvocations();

        View menu = activity.findViewById(R.id.common_web_head_iv_right_button_left);
        menu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The header menu opens a popup window; clickPopup clicks one item in its content view.
        clickPopup(R.id.common_web_popup_refresh);
        assertEquals(reloads + 1, system(webView).getReloadInvocations());

        menu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickPopup(R.id.common_web_popup_browser);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The browser item wraps the current page URL in a chooser's view intent.
        assertEquals(page, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    private void clickPopup(int id) {
        // getLatestPopupWindow returns the most recently shown popup, here the one the header menu
        // just opened.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
