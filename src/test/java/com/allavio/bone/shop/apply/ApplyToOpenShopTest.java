/*
 * Tests the open-a-shop flow one screen at a time. Each test registers the backend answers, opens
 * a page by route or builds it directly, drives its views, and checks the sent requests through
 * last. Forms are built entirely from the answered JSON: the module type numbers and the button
 * targets decide which views appear and where submit posts. Lists are laid out before their rows
 * are clicked. The bank search test answers the server directly so it can send its own pagination
 * block instead of the one-page block that answer adds.
 */
package com.allavio.bone.shop.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.allavio.backend.BackendServer;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.ShopJobTestCase;
import com.allavio.bone.shop.apply.mvp.bean.apply.BankResultBean;
import com.allavio.bone.shop.shoptype.ShopTypeActivity;
import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.mall.common.widget.search.SearchView;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Apply to open a shop: the apply form (route app_form) is built from the page the backend
 * sends (shop/apply.html?do=applyPage); its submit button posts what the applicant typed to the
 * address its target names (?do=applySave). The guide (route shop_apply_guide, ?do=getApplyGuide)
 * leads to the shop types (shop_apply_select, ?do=getShopTypes), a type to its form. The review
 * result (route shop_apply_auth_result, ?do=applyResult) shows the state, and its service WeChat
 * number is copied on a tap. The bank city picker (route bank_city_select,
 * ?do=getBankCityList) loads a picked province's cities and hands the pick back.
 */
public class ApplyToOpenShopTest extends ShopJobTestCase {

    /**
     * Scans every recorded request in order and overwrites found on each exact key match, so the
     * newest one wins. It gives null when the key was never requested, which the waitFor
     * conditions rely on.
     */
    private BackendServer.Request last(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }

    @Test
    public void applyFormPostsWhatTheApplicantTyped() throws Exception {
        // Module 102 with param_name shop_name gives a labelled edit field. The button's
        // app_form_post target names the save url and an extra JSON param, step 1, sent with the
        // form values.
        answer("shop/apply.html?do=applyPage", "{\"page_title\":\"店铺信息\",\"modules\":[{\"type\":102,"
                + "\"data\":{\"label\":\"店铺名称\",\"param_name\":\"shop_name\",\"tip\":\"请输入店铺名称\"}}],"
                + "\"buttons\":[{\"text\":\"提交审核\",\"bg_color\":\"#ffd600\",\"target\":{\"mode\":\"app_form_post\","
                + "\"param\":{\"method\":\"post\",\"url\":\"shop/apply.html?do=applySave\",\"param\":\"{\\\"step\\\":\\\"1\\\"}\"}}}]}");
        answer("shop/apply.html?do=applySave", "{\"is_refresh\":\"0\",\"target\":{}}");
        // Route params: a get of the page url, and a JSON param string whose type 2 goes out with
        // the page request.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "get");
        params.put("url", "shop/apply.html?do=applyPage");
        params.put("param", "{\"type\":\"2\"}");
        ApplyShopFormActivity activity = open("app_form", params);

        // The module views are added after the answer, so findViewById gives null until then.
        waitFor(() -> activity.findViewById(R.id.label_text) != null);
        assertEquals("店铺名称", ((TextView) activity.findViewById(R.id.label_text)).getText().toString());
        // type from the route's param JSON reaches the request as a parameter of its own.
        assertEquals("2", last("shop/apply.html?do=applyPage").param("type"));
        ((EditText) activity.findViewById(R.id.edit)).setText("汪汪洗护店");

        RecyclerView buttons = activity.findViewById(R.id.button_list);
        // Lays out the button list so its row exists.
        layout(buttons);
        assertEquals("提交审核", ((TextView) buttons.getChildAt(0).findViewById(R.id.button)).getText().toString());
        // Clicking the row follows the button's target and posts the form.
        buttons.getChildAt(0).performClick();
        waitFor(() -> last("shop/apply.html?do=applySave") != null);
        assertEquals("汪汪洗护店", last("shop/apply.html?do=applySave").param("shop_name"));
        // step comes from the target's param JSON and is sent next to shop_name.
        assertEquals("1", last("shop/apply.html?do=applySave").param("step"));
    }

    @Test
    public void imageGridAddOpensTheAlbumForEveryImageLeft() throws Exception {
        // Grants the storage and media permissions up front, so the album can start without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Module 104 is an image grid for up to 2 images, with no buttons.
        answer("shop/apply.html?do=applyPage", "{\"page_title\":\"店铺信息\",\"modules\":[{\"type\":104,"
                + "\"data\":{\"label\":\"门店照片\",\"param_name\":\"shop_photos\",\"max_upload_images_count\":2}}],\"buttons\":[]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "get");
        params.put("url", "shop/apply.html?do=applyPage");
        ApplyShopFormActivity activity = open("app_form", params);

        waitFor(() -> activity.findViewById(R.id.image_list) != null);
        RecyclerView images = activity.findViewById(R.id.image_list);
        layout(images);
        // No images are picked yet, so the first cell is the add cell.
        images.getChildAt(0).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), album.getComponent().getClassName());
        // The album may select as many as are left: 2 allowed minus 0 picked gives 2.
        assertEquals(2, SelectionSpec.getInstance().maxSelectable);
    }

    @Test
    public void reviewResultShowsTheStateAndCopiesTheServiceWeChat() throws Exception {
        answer("shop/apply.html?do=applyResult", "{\"apply_time\":\"2026-12-01\",\"state\":{\"text\":\"审核中\",\"color\":\"#ff9900\"},"
                + "\"customer\":{\"wx_no\":\"allavio-kf\"},\"rich_notice\":[],\"button_list\":[]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("auth_id", "77");
        // The auth_id route param is sent with the result request.
        ApplyShopStep3Activity activity = open("shop_apply_auth_result", params);

        TextView state = activity.findViewById(R.id.shop_apply_step_3_status);
        // The status label puts a "审核状态：" prefix before the state text.
        waitFor(() -> "审核状态：审核中".equals(state.getText().toString()));
        assertEquals("77", last("shop/apply.html?do=applyResult").param("auth_id"));
        // Tapping the code icon copies the customer's wx_no to the clipboard.
        activity.findViewById(R.id.shop_apply_step_3_code_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("allavio-kf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void guideLeadsToTheShopTypesAndATypeToItsForm() throws Exception {
        // One problem whose question and answer are text blocks; the guide's target mode is
        // shop_apply_select.
        answer("shop/apply.html?do=getApplyGuide", "{\"problems\":[{\"question\":[{\"type\":\"text\",\"content\":\"开店要钱吗？\"}],"
                + "\"answer\":[{\"type\":\"text\",\"content\":\"免费\"}]}],\"target\":{\"mode\":\"shop_apply_select\"}}");
        // One type whose image target opens app_form with the applyPage url.
        answer("shop/apply.html?do=getShopTypes", "{\"types\":[{\"type_name\":\"寄养\",\"type_id\":\"1\",\"image\":{\"img_url\":\"\","
                + "\"target\":{\"mode\":\"app_form\",\"param\":{\"method\":\"get\",\"url\":\"shop/apply.html?do=applyPage\"}}}}]}");
        // the emoji table the rich texts go through loads in the background at start
        waitFor(() -> SmileUtils.getInstance(app).getSmiledText(app, "a") != null);
        ShopGuideActivity guide = open("shop_apply_guide", null);
        ViewGroup problems = guide.findViewById(R.id.problemsView);
        // One problem in the answer gives one child view.
        waitFor(() -> problems.getChildCount() == 1);
        assertEquals("开店要钱吗？", ((TextView) problems.getChildAt(0).findViewById(R.id.titleView)).getText().toString());

        // The button follows the guide's target to the shop types.
        guide.findViewById(R.id.buttonView).performClick();
        ShopTypeActivity types = (ShopTypeActivity) startNext();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        // The row click follows the type image's target.
        list.getChildAt(0).performClick();
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplyShopFormActivity.class.getName(), form.getComponent().getClassName());
        // The form page gets the target's url as its url extra.
        assertEquals("shop/apply.html?do=applyPage", form.getStringExtra("url"));
    }

    @Test
    public void bankCityPickerLoadsAProvincesCitiesAndHandsThePickBack() throws Exception {
        // provinces and a province's cities come from one address: the cities are given once the
        // province list (and the first province's cities) were asked for
        answer("shop/apply.html?do=getBankCityList", "{\"list\":[{\"place_name\":\"四川\",\"place_code\":\"51\"},"
                + "{\"place_name\":\"浙江\",\"place_code\":\"33\"}]}");
        // Opened with no params; the first request loads the provinces.
        WheelCityActivity activity = open("bank_city_select", null);
        WheelPicker provinces = activity.findViewById(R.id.wheel_left);
        WheelPicker cities = activity.findViewById(R.id.wheel_right);
        // Waits for both provinces and for the first province's cities to arrive.
        waitFor(() -> provinces.getData().size() == 2 && !cities.getData().isEmpty());
        // Registered only after the first loads, so only the request for the next province's
        // cities gets this list.
        answer("shop/apply.html?do=getBankCityList", "{\"list\":[{\"place_name\":\"杭州\",\"place_code\":\"3301\"}]}");

        // the wheel stopping on 浙江, as a fling ends
        Method stopOn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        // setValueInternal is private in NumberPicker, so reflection must open it; the wheel's
        // first child is that NumberPicker.
        stopOn.setAccessible(true);
        // Value 1 selects the second province, 浙江 with code 33, and true makes the picker notify
        // its listener as a finished fling does.
        stopOn.invoke(provinces.getChildAt(0), 1, true);
        waitFor(() -> Arrays.asList("杭州").equals(cities.getData()));
        // The city request names the picked province's code as parent_code.
        assertEquals("33", last("shop/apply.html?do=getBankCityList").param("parent_code"));

        // Enter opens the bank type search for a result, passing the picked city's code 3301.
        activity.findViewById(R.id.enter_btn).performClick();
        Intent bankType = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ApplyShopSearchBankTypeActivity.class.getName(), bankType.getComponent().getClassName());
        assertEquals("3301", bankType.getStringExtra("cityCode"));
        Intent picked = new Intent().putExtra("bankTypeName", "招商银行").putExtra("bankName", "招商银行杭州分行");
        // Hands back a picked bank type and bank as the search page would.
        shadowOf(activity).receiveResult(bankType, Activity.RESULT_OK, picked);
        BankResultBean result = shadowOf(activity).getResultIntent().getParcelableExtra("bankData");
        // province-city, bank type and bank name joined by commas: "浙江-杭州" + "," + "招商银行" + "," +
        // "招商银行杭州分行".
        assertEquals("浙江-杭州,招商银行,招商银行杭州分行", result.getParamValue());
    }

    @Test
    public void bankSearchAddsTheNextPageBelowTheFirst() throws Exception {
        // Answered on the server directly so the meta says total_pages 2; answer always sends page
        // one of one, which would leave no next page.
        server.answer("shop/apply.html?do=getBankList", "{\"status_code\":200,\"message\":\"\",\"data\":{\"list\":["
                + "{\"bank_code\":\"1\",\"bank_full_name\":\"招商银行杭州分行\"},{\"bank_code\":\"2\",\"bank_full_name\":\"招商银行西湖支行\"}]},"
                + "\"meta\":{\"pagination\":{\"current\":1,\"total_pages\":2}}}");
        // Built directly with the bank type and city code the search uses.
        Intent intent = new Intent(app, ApplyShopSearchBankActivity.class).putExtra("bankTypeName", "招商银行").putExtra("cityCode", "3301");
        ApplyShopSearchBankActivity activity = Robolectric.buildActivity(ApplyShopSearchBankActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.shop_apply_search_result_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The second page's answer is registered only after the first page shows.
        server.answer("shop/apply.html?do=getBankList", "{\"status_code\":200,\"message\":\"\",\"data\":{\"list\":["
                + "{\"bank_code\":\"3\",\"bank_full_name\":\"招商银行滨江支行\"}]},"
                + "\"meta\":{\"pagination\":{\"current\":2,\"total_pages\":2}}}");

        ((SearchView) activity.findViewById(R.id.shop_apply_search_view)).setText("招商");
        // Asks for the next page with the typed keyword.
        activity.loadMoreData();
        waitFor(() -> "2".equals(last("shop/apply.html?do=getBankList").param("page")));
        // Three rows means page 2's one bank was added below the first two rather than replacing
        // them.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }
}
