package com.allavio.mall.common.common;

import com.allavio.mall.common.android.activity.AddressEditActivity;
import com.allavio.mall.common.android.activity.AddressListActivity;
import com.allavio.mall.common.android.activity.ChooseCityActivity;
import com.allavio.mall.common.android.activity.CommonInputActivity;
import com.allavio.mall.common.android.activity.CrashLogActivity;
import com.allavio.mall.common.android.activity.LinkWarnActivity;
import com.allavio.mall.common.android.activity.MapLocationActivity;
import com.allavio.mall.common.android.activity.MediaMenuDialogActivity;
import com.allavio.mall.common.android.activity.PlaceHolderActivity;
import com.allavio.mall.common.android.activity.ShareActivity;
import com.allavio.mall.common.android.activity.ShareContainFriendListActivity;
import com.allavio.mall.common.android.activity.ShareMiniProgramActivity;
import com.allavio.mall.common.android.activity.ShowDialogActivity;
import com.allavio.mall.common.android.package_.AtlasActivity;
import com.allavio.mall.common.android.package_.BluePrintActivity;
import com.allavio.mall.common.android.package_.MyPackageActivity;
import com.allavio.mall.common.android.package_.MyPropDetailActivity;
import com.allavio.mall.common.android.package_.PetInstructionsPropActivity;
import com.allavio.mall.common.android.package_.TAPackageActivity;
import com.allavio.mall.common.pay.PayActivity;
import com.allavio.mall.common.pay.PayResult3Activity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class CommonRouterConfig {

    /**
     * The final false passed on every register call is the library's exported flag, so none of
     * these routes is marked for use from outside the app. Each path appears once here, and a path
     * must be unique within the "epet"/"app" pair to name one page.
     */
    public static void init(UriAnnotationHandler handler){
        // Paths are matched exactly as written, so callers must use the same spelling and
        // underscores.
        handler.register("epet", "app", "showDialog", ShowDialogActivity.class, false);
        handler.register("epet", "app", "share", ShareActivity.class, false);
        handler.register("epet", "app", "choose_city", ChooseCityActivity.class, false);

        // The payment page is reached by the path "go_pay", not by its class name.
        handler.register("epet", "app", "go_pay", PayActivity.class, false);

        // The path "program_share" maps to the mini-program share page, so the path name and the
        // class name differ.
        handler.register("epet", "app", "program_share", ShareMiniProgramActivity.class, false);
        handler.register("epet", "app", "media_menu_activity", MediaMenuDialogActivity.class, false);
        //我的道具相关
        handler.register("epet", "app", "my_props", MyPackageActivity.class, false);

        //他的道具相关
        handler.register("epet", "app", "ta_props", TAPackageActivity.class, false);
        //制造图鉴，制造蓝图
        handler.register("epet", "app", "prop_compose", BluePrintActivity.class, false);
        //道具详情
        handler.register("epet", "app", "member_prop", MyPropDetailActivity.class, false);
        //庞宠图鉴
        handler.register("epet", "app", "prop_map", AtlasActivity.class, false);

        //地图选点
        handler.register("epet", "app", "location_select", MapLocationActivity.class, false);
        //分享列表
        handler.register("epet", "app", "share_contain_friend_list", ShareContainFriendListActivity.class, false);
        // The path "outside_web" opens LinkWarnActivity, not a web page directly.
        handler.register("epet", "app", "outside_web", LinkWarnActivity.class, false);
        // The path "jmd_error" maps to PlaceHolderActivity.
        handler.register("epet", "app", "jmd_error", PlaceHolderActivity.class, false);
        // Opens the crash log page through the same scheme and host as the other routes.
        handler.register("epet", "app", "jmd_crash_log", CrashLogActivity.class, false);


        // The address and input pages use the "jmd_" path prefix.
        handler.register("epet", "app", "jmd_common_input_page", CommonInputActivity.class, false);
        handler.register("epet", "app", "jmd_address_list", AddressListActivity.class, false);
        handler.register("epet", "app", "jmd_address_edit", AddressEditActivity.class, false);
        // The path "blind_box_order_success" opens PayResult3Activity, so the path and the class
        // name differ.
        handler.register("epet", "app","blind_box_order_success", PayResult3Activity.class, false);
        //宠物说明书道具
        handler.register("epet", "app","pet_book", PetInstructionsPropActivity.class, false);

    }
}
