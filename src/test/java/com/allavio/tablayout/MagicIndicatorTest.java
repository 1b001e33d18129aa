/*
 * Builds a three-page ViewPager and a MagicIndicator whose CommonNavigator gets three titles and
 * one line indicator from its adapter, then binds the two with ViewPagerHelper. It checks that the
 * selected title colour and the line's drawn position follow the pager's current page. A second
 * test fills a GeneralTabLayout in icon-and-text mode with one item and checks that its text view
 * shows the item's text. Native graphics mode lets the drawn line's pixels be read back.
 */
package com.allavio.tablayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.R;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextIconBean;
import com.allavio.tablayout.buildins.commonnavigator.CommonNavigator;
import com.allavio.tablayout.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip set up as the app's tab layouts do it (CommonNavigator, adapter, ViewPagerHelper),
 * over a ViewPager of three pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicIndicatorTest {
    /**
     * The assertions compare getCurrentTextColor against these exact values, so the titles must
     * end on the plain colours, not a blend.
     */
    private static final int NORMAL = Color.GRAY;
    private static final int SELECTED = Color.RED;

    @Test
    public void titlesAndLineFollowThePager() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewPager pager = new ViewPager(activity);
        // A minimal adapter: each page is an empty View that is added to the container and
        // returned as its own key, which is what isViewFromObject compares.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        final LinePagerIndicator line = new LinePagerIndicator(activity);
        final CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Only the third title is a ScaleTransitionPagerTitleView, so the scale assertion
                // after switching to page 2 exercises that subclass while the other two use the
                // plain title.
                final SimplePagerTitleView title = index == 2 ? new ScaleTransitionPagerTitleView(context) : new SimplePagerTitleView(context);
                title.setText("Tab " + index);
                title.setNormalColor(NORMAL);
                title.setSelectedColor(SELECTED);
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // getIndicator returns the line created outside the adapter, so the test keeps a
                // reference and can draw it into its own bitmap later.
                line.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                line.setColors(SELECTED);
                return line;
            }
        });
        // Adjust mode is set before the navigator is attached. The pixel checks below, at x 250
        // and x 50 of a 300-pixel strip, fall inside the third and first thirds of its width.
        navigator.setAdjustMode(true);
        final MagicIndicator indicator = new MagicIndicator(activity);
        indicator.setNavigator(navigator);
        // Binding makes the indicator follow the pager, so the later setCurrentItem moves both the
        // title colours and the line.
        ViewPagerHelper.bind(indicator, pager);
        final LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed sizes (strip 300 by 50, pager 300 by 400, inside a 300 by 450 content view) put
        // the titles and the line at known pixels.
        root.addView(indicator, new LinearLayout.LayoutParams(300, 50));
        root.addView(pager, new LinearLayout.LayoutParams(300, 400));
        activity.setContentView(root, new FrameLayout.LayoutParams(300, 450));
        // Idling runs the layout passes posted by setContentView before any colour is read.
        shadowOf(Looper.getMainLooper()).idle();

        final LinearLayout titles = navigator.getTitleContainer();
        // Page 0 is current at the start, so the first title begins in the selected colour and the
        // third in the normal one.
        assertEquals(SELECTED, ((SimplePagerTitleView) titles.getChildAt(0)).getCurrentTextColor());
        assertEquals(NORMAL, ((SimplePagerTitleView) titles.getChildAt(2)).getCurrentTextColor());

        // Passing false jumps straight to page 2 with no scroll animation.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NORMAL, ((SimplePagerTitleView) titles.getChildAt(0)).getCurrentTextColor());
        assertEquals(SELECTED, ((SimplePagerTitleView) titles.getChildAt(2)).getCurrentTextColor());
        // The scale must be exactly 1, since the tolerance is zero.
        assertEquals(1f, titles.getChildAt(2).getScaleX(), 0f);
        // The line is drawn under the third title: its pixels carry the selected colour there only.
        final Bitmap bitmap = Bitmap.createBitmap(300, 50, Bitmap.Config.ARGB_8888);
        line.draw(new Canvas(bitmap));
        assertEquals(SELECTED, bitmap.getPixel(250, 48));
        assertEquals(0, bitmap.getPixel(50, 48));
    }

    @Test
    public void iconTextTabsShowTheirTextWithoutATextIconModeAttribute() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final GeneralTabLayout tabs = new GeneralTabLayout(activity);
        // The title mode is set in code before setData, so no layout attribute chooses the
        // icon-text mode.
        tabs.setTitleMode(GeneralTabLayout.ITEM_MODE_ICON_TEXT);
        final ItemTextIconBean item = new ItemTextIconBean();
        item.setText("Week");
        final List<BaseTabItemBean> items = new ArrayList<>();
        items.add(item);
        tabs.setData(items);
        activity.setContentView(tabs);
        shadowOf(Looper.getMainLooper()).idle();

        // The text view is found by its id in the base library's resources.
        assertEquals("Week", ((TextView) tabs.findViewById(R.id.tablayout_textimage_text)).getText().toString());
    }
}
