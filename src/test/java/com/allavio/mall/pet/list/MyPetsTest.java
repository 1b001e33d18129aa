/*
 * Two checks on the pet module under PetTestApplication: the My pets list route and the radar
 * chart view's sizing. The list test queues one pet, waits until the adapter holds that pet plus
 * an add row, reads the pet's name and type from the laid-out row, then signs in before tapping
 * the add row and expects the first add-pet page. The radar test hosts a RadarView in a bare
 * activity and idles the main looper so its layout passes run.
 */
package com.allavio.mall.pet.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.account.LoginResponse;
import com.allavio.mall.common.widget.pet.RadarView;
import com.allavio.mall.pet.PetTestApplication;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.activity.PetAddStep1Activity;
import com.allavio.util.util.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * My pets: route myPet (member/pet/main.html); its add row leads on to adding a pet.
 */
@Config(application = PetTestApplication.class)
public class MyPetsTest extends MallCommonTestCase {

    @Test
    public void myPetsListsThePetsAndTheAddRowOpensAddPet() throws Exception {
        answer("member/pet/main.html", "{\"pet_list\":[{\"pid\":\"7\",\"pet_name\":\"豆豆\",\"pet_type\":\"柯基\",\"card_number\":\"A01\"}]}");
        MyPetsActivity activity = open("myPet", null);

        RecyclerView list = activity.findViewById(R.id.pet_list_view);
        // One pet plus the add row makes two items.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 0 is the pet row and child 1 the add row.
        assertEquals("豆豆", ((TextView) list.getChildAt(0).findViewById(R.id.pet_my_pet_item_nick_name)).getText().toString());
        assertEquals("柯基", ((TextView) list.getChildAt(0).findViewById(R.id.pet_my_pet_item_type_name)).getText().toString());

        // The login is set up only just before the add tap; the list itself loaded without one.
        LoginResponse login = new LoginResponse();
        login.parse(JSON.parseObject("{\"mall_uid\":\"1\",\"user_info\":{}}"));
        AccountServiceImpl.getInstance().loginSucceedInit(login);
        list.getChildAt(1).findViewById(R.id.pet_my_pet_item_add_layout).performClick();
        assertEquals(PetAddStep1Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The pet radar chart resized on screen is laid out again at twice its new radius.
     */
    @Test
    public void radarChartGivenANewRadiusTakesItsNewSize() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RadarView radar = new RadarView(host);
        host.setContentView(radar);
        // Idling runs the pending layout so the view has a size before its radius changes.
        shadowOf(Looper.getMainLooper()).idle();

        radar.setRadius(50);
        shadowOf(Looper.getMainLooper()).idle();
        // setRadius takes dp: 50 dp converted by dip2px and doubled gives the width, e.g. 100 px
        // at density 1.
        assertEquals(ScreenUtils.dip2px(host, 50) * 2, radar.getWidth());
    }
}
