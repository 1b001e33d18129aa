package com.allavio.bone.index;

import android.view.View;
import android.view.ViewGroup;

import com.allavio.bone.index.island.view.ElementSpiritView;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.start.StartApplication;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the island, circle index, leaderboard and activity screens in Robolectric against the backend stand-in, with the route
 * tables MyApplication registers.
 */
@Config(application = StartApplication.class)
public abstract class IndexJobTestCase extends MallCommonTestCase {

    /**
     * The gold beasts drawn on the island map under this view.
     */
    protected static List<ElementSpiritView> spirits(View view) {
        List<ElementSpiritView> found = new ArrayList<>();
        if (view instanceof ElementSpiritView) {
            found.add((ElementSpiritView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(spirits(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
