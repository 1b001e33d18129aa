/*
 * Checks the circle feed's template cells and the widgets they are built from, in Robolectric. The
 * feed tests register canned answers for circleV3/main.html?do=list, then openNewFeedTab adds a
 * ContentTemplateFragment to a bare activity, waits for the list's asynchronous first load and
 * lays it out so that cell views can be found by id. The tag tests skip the feed. layOutTags
 * builds a TagListView from plain sized views and lays it out at a fixed 100 px width, so each
 * assertion is plain row arithmetic. The mixed-text test waits for the emoji table first, because
 * MixTextView renders through it.
 */
package com.allavio.mall.content.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.details.ShopDetailsActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTagBean;
import com.allavio.mall.content.circle.fragment.ContentTemplateFragment;
import com.sankuai.waimai.router.Router;
import com.allavio.widget.html.core.HtmlImageSpan;
import com.allavio.widget.tag3.TagListView;
import com.allavio.widget.tag3.core.BaseTagAdapter;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle feed's cells: a feed tab (ContentTemplateFragment, as the index's circle
 * page adds it) lists circleV3/main.html?do=list as template cells.
 */
public class CircleFeedCellsTest extends MallContentJobTestCase {

    @Test
    public void feedTabShowsThePosterThePostAndTheDivider() throws Exception {
        // Three cells of group g1: a poster (1000), a text post (1001) and a divider (1004). The
        // nickname carries a trailing space on purpose, so the cell is expected to trim it.
        answer("circleV3/main.html?do=list", "{\"list\":["
                + "{\"type\":\"1000\",\"groupId\":\"g1\",\"aid\":\"5\",\"data\":{\"uid\":\"8\",\"nickname\":\"Mimi \",\"time\":\"1700000000\"}},"
                + "{\"type\":\"1001\",\"groupId\":\"g1\",\"aid\":\"5\",\"data\":{\"type\":\"text\",\"text\":\"A sunny nap\"}},"
                + "{\"type\":\"1004\",\"groupId\":\"g1\",\"height\":8,\"bg_color\":\"#FF0000\"}]}");
        RecyclerView list = openNewFeedTab();
        // The menu type "new" set in openNewFeedTab is what comes back as the list request's type
        // parameter.
        assertEquals("new", server.requests().get(0).param("type"));
        assertEquals("Mimi", ((TextView) list.findViewById(R.id.content_circle_template_1000_name)).getText().toString());
        assertEquals("A sunny nap", ((TextView) list.findViewById(R.id.content_circle_template_1001_2_text)).getText().toString());
        View line = list.findViewById(R.id.content_circle_template_1004_line);
        // The divider height arrives in dp and is expected in pixels, rounded: with density 1.0, 8
        // stays 8 px, and with density 1.5 it would become 12 px.
        assertEquals(Math.round(8 * list.getResources().getDisplayMetrics().density), line.getLayoutParams().height);
        // "#FF0000" is parsed into the background colour, which equals Color.RED.
        assertEquals(Color.RED, ((ColorDrawable) line.getBackground()).getColor());
    }

    @Test
    public void aPostWithoutContentStillShowsItsPoster() throws Exception {
        // The 1001 cell has no data object at all. Binding it must not stop the list from showing
        // the poster cell above it.
        answer("circleV3/main.html?do=list", "{\"list\":["
                + "{\"type\":\"1000\",\"groupId\":\"g1\",\"aid\":\"5\",\"data\":{\"uid\":\"8\",\"nickname\":\"Mimi\",\"time\":\"1700000000\"}},"
                + "{\"type\":\"1001\",\"groupId\":\"g1\",\"aid\":\"5\"}]}");
        RecyclerView list = openNewFeedTab();
        assertEquals("Mimi", ((TextView) list.findViewById(R.id.content_circle_template_1000_name)).getText().toString());
    }

    @Test
    public void eachShopActivityOfAPosterShowsItsOwnText() throws Exception {
        // Two shop activities under one poster. Each must become its own flipper child, in list
        // order, so that the texts are not shared or overwritten.
        answer("circleV3/main.html?do=list", "{\"list\":["
                + "{\"type\":\"1000\",\"groupId\":\"g1\",\"aid\":\"5\",\"data\":{\"uid\":\"8\",\"nickname\":\"Mimi\",\"time\":\"1700000000\","
                + "\"shop_active_list\":[{\"text\":\"Grooming\"},{\"text\":\"Bathing\"}]}}]}");
        RecyclerView list = openNewFeedTab();
        ViewGroup flipper = list.findViewById(R.id.ct_1000_icon_2_flipper);
        assertEquals("Grooming", ((TextView) flipper.getChildAt(0).findViewById(R.id.cct_1000_icon_item_2_text)).getText().toString());
        assertEquals("Bathing", ((TextView) flipper.getChildAt(1).findViewById(R.id.cct_1000_icon_item_2_text)).getText().toString());
    }

    @Test
    public void aRecommendedShopOpensThatShopsPage() throws Exception {
        // A recommended-shops cell (3009) holding one shop with shop_id 7.
        answer("circleV3/main.html?do=list", "{\"list\":[{\"type\":\"3009\",\"data\":{\"recommend_left_title\":\"Shops\","
                + "\"list\":[{\"shop_id\":\"7\",\"title\":\"Paws Spa\"}],\"more_num\":3,\"more_text\":\"More\"}}]}");
        // This root replaces the one the test application installed, and it registers shop_detail
        // against ShopDetailsActivity. Router.init must run before the feed opens so that the
        // cell's click resolves through it.
        DefaultRootUriHandler root = new DefaultRootUriHandler(app, "epet", "app");
        root.getUriAnnotationHandler().register("epet", "app", "shop_detail", ShopDetailsActivity.class, false);
        Router.init(root);
        RecyclerView list = openNewFeedTab();
        RecyclerView shops = list.findViewById(R.id.content_circle_3009_list);
        // The first child of the nested shop list is the Paws Spa entry. Tapping it should start
        // the shop page with that shop's id.
        shops.getChildAt(0).performClick();
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("7", shop.getStringExtra("shop_id"));
    }

    @Test
    public void centredTagsLayOutWhenTheFirstIsWiderThanTheList() {
        // the 120 px tag overflows the 100 px list evenly; the 40 px one is centred on the next row
        TagListView<CircleTagBean> tags = layOutTags(Gravity.CENTER, 120, 40);
        // Width 120 in a 100 px list leaves 20 px of overflow, split evenly, so the left edge is
        // -10.
        assertEquals(-10, tags.getChildAt(0).getLeft());
        // The 40 px tag goes to the next row and is centred: (100 - 40) / 2 = 30.
        assertEquals(30, tags.getChildAt(1).getLeft());
    }

    @Test
    public void aTopicStartingARowTakesItsWidthOnThatRow() {
        // 100 px wide: 30, then 80 starting a row, then 40, which no longer fits beside the 80
        TagListView<CircleTagBean> tags = layOutTags(Gravity.START, 30, -80, 40);
        // Rows are 30, then 80 (the topic starts a row), then 40, because 80 + 40 > 100. The
        // list's height must end at the third tag's bottom, which means three rows were measured.
        assertEquals(tags.getChildAt(2).getBottom(), tags.getHeight());
        // right-aligned rows start a new row at the topic too, rather than leaving one empty
        tags = layOutTags(Gravity.END, 30, -20);
        // With END gravity, the -20 topic must still go onto a second row, and the height must end
        // at that tag's bottom.
        assertEquals(tags.getChildAt(1).getBottom(), tags.getHeight());
    }

    @Test
    public void maxLinesSetAfterLayoutMeasuresTheListAgain() {
        TagListView<CircleTagBean> tags = layOutTags(Gravity.START, 30);
        // Changing maxLines after the list is laid out must mark the list for a new layout,
        // otherwise the old row count would stay on screen.
        tags.setMaxLines(2);
        assertTrue(tags.isLayoutRequested());
    }

    @Test
    public void aMixedTextRenderedAgainKeepsItsImageSize() throws Exception {
        // the emoji table the mixed text goes through loads in the background at start
        waitFor(() -> SmileUtils.getInstance(app).getSmiledText(app, "a") != null);
        MixTextView text = new MixTextView(app);
        List<MixItemBean> items = new ArrayList<>();
        ImageBean image = new ImageBean().test("file:///no/such.png");
        // 750 by 75 units. At the 750-unit reference width, the image is expected to span the
        // screen's full width.
        image.setWidth(750);
        image.setHeight(75);
        items.add(new MixItemBean(image));
        // a list row binds the same beans each time it is shown; a 750-unit image spans the screen
        text.setText(items, 0);
        // Binding the same beans twice, as a recycled list row does, must not scale the
        // already-scaled size a second time. The width must still equal the screen width after the
        // second call.
        text.setText(items, 0);
        HtmlImageSpan span = ((Spanned) text.getText()).getSpans(0, text.length(), HtmlImageSpan.class)[0];
        assertEquals(EpetService.getDeviceService().getScreenWidth(), span.getDrawable().getBounds().width());
    }

    /**
     * Lays out a 100 px wide tag list with 20 px high tags of the given widths; a negative width is
     * a topic that starts a new row, as a topic after a ranked one does.
     */
    private TagListView<CircleTagBean> layOutTags(int gravity, int... widths) {
        // Gravity is passed as the attribute's integer value written as a string, because the
        // attribute set is built from strings.
        TagListView<CircleTagBean> tags = new TagListView<>(app, Robolectric.buildAttributeSet()
                .addAttribute(com.allavio.widget.R.attr.tag_list_gravity, String.valueOf(gravity)).build());
        List<CircleTagBean> beans = new ArrayList<>();
        for (int width : widths) {
            CircleTagBean bean = new CircleTagBean();
            // A negative width marks the tag as auto-linefeed, meaning it starts a new row. Only
            // the width's sign carries this, and Math.abs below restores the size.
            bean.setAutoLinefeed(width < 0);
            beans.add(bean);
        }
        tags.setAdapter(new BaseTagAdapter<CircleTagBean>(beans) {
            @Override
            public View onCreateItemView(LayoutInflater inflater, int layoutRes, ViewGroup parent, CircleTagBean bean, int position) {
                View tag = new View(parent.getContext());
                // Every tag is a plain View sized to its absolute width and 20 px high, so the
                // layout depends on these numbers alone.
                tag.setLayoutParams(new ViewGroup.LayoutParams(Math.abs(widths[position]), 20));
                return tag;
            }

            @Override
            public void onBindView(View itemView, int position, CircleTagBean bean) {
            }
        });
        // The width is exactly 100 px and the height is unspecified, so the measured height comes
        // only from the number of rows.
        tags.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout uses the measured height, so getHeight() in the tests equals the height the rows
        // produced.
        tags.layout(0, 0, 100, tags.getMeasuredHeight());
        return tags;
    }

    /** Adds the "new" feed tab as the index's circle page does and lays out its first answer. */
    private RecyclerView openNewFeedTab() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MenuBean menu = new MenuBean();
        menu.setType("new");
        // commitNow attaches the fragment synchronously, so its list view can be looked up on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ContentTemplateFragment.newInstance("circle_list", menu, true)).commitNow();

        RecyclerView list = activity.findViewById(R.id.content_pet_circle_template_list);
        // The feed loads asynchronously, so this waits until the adapter holds at least one cell.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Laying the list out creates its child views. findViewById on the list only finds cells
        // after this step.
        layout(list);
        return list;
    }
}
