package com.tmall.wireless.tangram;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A page set up as the app's template fragments do it: cells registered, JSON set, bus events posted by cells. */
@RunWith(RobolectricTestRunner.class)
public class TangramEngineTest {

    public static class NameView extends TextView {
        public NameView(Context context) {
            super(context);
        }
    }

    /** Like the app's cells: reads its field in parseWith, fills the view and posts a click on the bus. */
    public static class NameCell extends BaseCell<NameView> {
        private String name;

        @Override
        public void parseWith(@NonNull org.json.JSONObject data, @NonNull MVHelper resolver) {
            super.parseWith(data, resolver);
            name = data.optString("name");
        }

        @Override
        public void bindView(@NonNull NameView view) {
            super.bindView(view);
            view.setText(name);
            view.setOnClickListener(v -> {
                Event event = new Event();
                event.type = "click_item";
                event.appendArg("templateId", id);
                serviceManager.getService(BusSupport.class).post(event);
            });
        }
    }

    @Test
    public void rendersTheCellsOfTheJsonAndPostsTheirEvents() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(480, 800));

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(activity);
        builder.registerCell("name", NameCell.class, NameView.class);
        TangramEngine engine = builder.build();
        List<String> clicked = new ArrayList<>();
        engine.register(BusSupport.class, new BusSupport() {
            @Override
            public void dispatch(Event event) {
                clicked.add(event.type + ":" + event.args.get("templateId"));
            }
        });
        engine.bindView(recyclerView);
        engine.setData(new JSONArray("[{\"type\":\"container-twoColumn\",\"id\":\"c1\",\"items\":["
                + "{\"type\":\"name\",\"id\":\"a\",\"name\":\"Ann\"},"
                + "{\"type\":\"name\",\"id\":\"b\",\"name\":\"Bob\"},"
                + "{\"type\":\"unknown\",\"id\":\"x\"}]},"
                + "{\"type\":\"name\",\"id\":\"c\",\"name\":\"Cy\"}]"));
        ShadowLooper.idleMainLooper();

        assertEquals(3, recyclerView.getChildCount());
        TextView ann = (TextView) recyclerView.getChildAt(0);
        TextView bob = (TextView) recyclerView.getChildAt(1);
        TextView cy = (TextView) recyclerView.getChildAt(2);
        assertEquals("Ann", ann.getText().toString());
        assertEquals("Bob", bob.getText().toString());
        assertEquals("Cy", cy.getText().toString());
        assertEquals(240, ann.getWidth());
        assertEquals(ann.getTop(), bob.getTop());
        assertEquals(480, cy.getWidth());
        assertEquals(0, engine.findCardIdxFor(engine.findCellById("b")));

        bob.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("click_item:b"), clicked);
    }
}
