package com.sytera.gallery.gallery;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.sytera.gallery.GalleryTestApplication;
import com.sytera.gallery.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Job 78, pet photo albums: route album_type_list lists the pet's albums
 * (album/main.html?do=albumPropList); an album's target, op prop_wear_dialog, shows its details.
 */
@Config(application = GalleryTestApplication.class)
public class PetAlbumsTest extends MallCommonTestCase {

    @Test
    public void albumListOpensTheAlbumsDetails() throws Exception {
        answer("album/main.html?do=albumPropList", "{\"wait_equip_album\":[{\"icon\":\"\",\"album_name\":\"春日相册\","
                + "\"target\":{\"mode\":\"prop_wear_dialog\",\"param\":{\"prop_id\":\"p3\",\"id\":\"a1\"}}}]}");
        answer("member/pet/luckValue.html?do=luckPropDetail", "{\"album_name\":\"春日相册\",\"icon\":\"\",\"luck_value\":\"5\",\"desc\":\"春天的照片\"}");
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", "7");
        GalleryListActivity activity = open("album_type_list", params);
        RecyclerView list = activity.findViewById(R.id.can_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("7", lastRequest("album/main.html?do=albumPropList").param("pid"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        BackendServer.Request detail = lastRequest("member/pet/luckValue.html?do=luckPropDetail");
        assertEquals("p3", detail.param("prop_id"));
        assertEquals("7", detail.param("pid"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("春日相册", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("魅力值 +5", ((TextView) dialog.findViewById(R.id.lucky_star_value)).getText().toString());
    }

    private BackendServer.Request lastRequest(String key) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : server.requests()) {
            if (key.equals(request.key())) {
                found = request;
            }
        }
        return found;
    }
}
