/*
 * Tangram event bus that, after the base class has handled an event, routes click events from the
 * service-creation cards to ShopServiceMainView. dispatch picks a private handler by event.type.
 * Each handler drops the event when its args map is null or empty or when no view was given;
 * otherwise it reads string args under the key constants below and calls exactly one view method.
 * Event types with no case, such as click_109_ADD, get only the base handling.
 */
package com.allavio.bone.shop.service.create.event;

import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem104Bean;
import com.allavio.bone.shop.service.create.mvp.view.ShopServiceMainView;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;

import java.util.HashMap;
import java.util.Map;

public class ShopServiceBusSupport extends BusSupport {

    /**
     * Receiver of every routed click; when it is null, each handler returns before reading any
     * args.
     */
    private ShopServiceMainView shopServiceMainView;

    public ShopServiceBusSupport(ShopServiceMainView shopServiceMainView){
        this.shopServiceMainView = shopServiceMainView;
    }

    /**
     * Arg key read by canCreate; only the value "1" turns order creation on.
     */
    public static  final String CAN = "can";

    public final static String TYPE_CLICK_102 = "click_102";
    /**
     * Arg key, not an event type: it carries which kind of dialog alert102 asks the view to show.
     */
    public final static String TYPE_CLICK_102_ALERT_TYPE = "click_102_alert_type";//显示哪种类型弹框

    public static final String TYPE_CLICK_103_ADD = "click_103_ADD";//103服务添加点击
    public static final String TYPE_CLICK_103_ITEM = "click_103_item";//103服务某个条目点击

    public static final String TYPE_CLICK_104_ADD = "click_104_ADD";//104联系写入点击
    public static final String TYPE_CLICK_104_DELETE = "click_104_delete";//104联系删除点击

    public static final String TYPE_CLICK_107_ADD = "click_107_ADD";//107添加狗狗
    public static final String TYPE_CLICK_107_DELETE = "click_107_delete";//107删除狗狗
    public static final String TYPE_CLICK_107_UPLOAD_SUCCEED = "click_107_upload_succeed";//107上传图片成功
    public static final String TYPE_CLICK_107_ADD_PHOTO = "click_107_ADD_photo";//107添加图片

    public static final String TYPE_CLICK_109_ADD = "click_109_ADD";//109添加狗狗
    public static final String TYPE_CLICK_109_DELETE = "click_109_delete";//109删除狗狗
    public static final String TYPE_CLICK_109_UPLOAD_SUCCEED = "click_109_upload_succeed";//109上传图片成功
    public static final String TYPE_CLICK_109_ADD_PHOTO = "click_109_ADD_photo";//109添加图片

    public static final String TYPE_CLICK_OPERATE_API = "clickOperateApi";//通用点击操作事件

    public final static String TYPE_CLICK_CAN_CREATE = "click_can_create";//调用时判定条件修改是否可以下单


    /**
     * Arg keys shared by the handlers; a card must put its values under these exact strings,
     * because a missing key just yields null, which is passed on to the view.
     */
    public final static String TYPE_GROUP = "type_group";
    public final static String TYPE_POSITION = "type_position";
    public final static String SERVICE_ID = "service_id";
    public final static String IMAGE_URL = "image_url";
    public final static String CONTACT_ID = "contact_id";
    public final static String TYPE_REQUEST_API = "request_api";
    public final static String TYPE_REQUEST_PARAM = "request_param";
    public final static String PID = "pid";
    public final static String REQUEST_DATA = "data";

    private HashMap<String, String> otherParam;

    /**
     * Synchronized, so events posted from different threads are routed one at a time. The base
     * dispatch runs first, and the view call happens only after it returns.
     */
    @Override
    public synchronized void dispatch(Event event) {
        super.dispatch(event);
        switch (event.type) {
            case TYPE_CLICK_102:
                alert102(event);
                break;
            case TYPE_CLICK_103_ADD:
                click103Add(event);
                break;
            case TYPE_CLICK_103_ITEM:
                click103Item(event);
                break;
            case TYPE_CLICK_104_ADD:
                click104Add(event);
                break;
            case TYPE_CLICK_104_DELETE:
                click104Delete(event);
                break;
            case TYPE_CLICK_107_ADD:
                click107Add(event);
                break;
            case TYPE_CLICK_107_DELETE:
            // Both delete types share one handler, so a 109 deletion reaches the view through
            // click107Delete with the same pid, api and param keys.
            case TYPE_CLICK_109_DELETE:
                click107Delete(event);
                break;
            case TYPE_CLICK_107_UPLOAD_SUCCEED:
                click107UploadSucceed(event);
                break;
            case TYPE_CLICK_107_ADD_PHOTO:
                click107AddPhoto(event);
                break;
            case TYPE_CLICK_OPERATE_API:
                clickOperateApi(event);
                break;
            case TYPE_CLICK_CAN_CREATE:
                canCreate(event);
                break;
            default:
        }
    }

    /**
     * Forwards the api path and its JSON param string as they are; the view is left to act on
     * them.
     */
    private void clickOperateApi(Event event){
        Map<String, String> args = event.args;
        if(args == null || args.isEmpty()) return;
        if(shopServiceMainView == null) return;
        String param = event.args.get(TYPE_REQUEST_PARAM);
        String api = event.args.get(TYPE_REQUEST_API);
        shopServiceMainView.clickOperateApi(api, param);
    }

    private void alert102(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        String type_group = event.args.get(TYPE_GROUP);
        String type_position = event.args.get(TYPE_POSITION);
        String type = event.args.get(TYPE_CLICK_102_ALERT_TYPE);
        // The date arg is read under a literal key rather than one of the constants.
        String date = event.args.get("date");
        shopServiceMainView.alert102(type, type_group, date, type_position);
    }

    private void click103Add(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        String type_group = event.args.get(TYPE_GROUP);
        String data = event.args.get(REQUEST_DATA);

        shopServiceMainView.click103Add(type_group, data);
    }

    /**
     * A 103 item click is handled exactly like a generic operate-api click: the same two keys go
     * to the same view method as in clickOperateApi.
     */
    private void click103Item(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        String param = event.args.get(TYPE_REQUEST_PARAM);
        String api = event.args.get(TYPE_REQUEST_API);
        shopServiceMainView.clickOperateApi(api, param);
    }

    private void click104Add(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        // The contact type key comes from ShopServiceMainItem104Bean, so the card and this router
        // read the same string.
        String contact_type = event.args.get(ShopServiceMainItem104Bean.CONTACT_TYPE);
        String service_id = event.args.get(SERVICE_ID);
        String data = event.args.get(REQUEST_DATA);
        shopServiceMainView.click104Add(service_id, contact_type, data);
    }

    private void click104Delete(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        String contact_type = event.args.get(ShopServiceMainItem104Bean.CONTACT_TYPE);
        String type_position = event.args.get(TYPE_POSITION);
        String contact_id = event.args.get(CONTACT_ID);
        String param = event.args.get(TYPE_REQUEST_PARAM);
        String api = event.args.get(TYPE_REQUEST_API);
        shopServiceMainView.click104Delete(contact_id, api, param);
    }

    private void click107Add(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        String type_group = event.args.get(TYPE_GROUP);
        shopServiceMainView.click107Add(type_group);
    }

    private void click107Delete(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        String type_group = event.args.get(TYPE_GROUP);
        String type_position = event.args.get(TYPE_POSITION);
        String pid = event.args.get(PID);
        String param = event.args.get(TYPE_REQUEST_PARAM);
        String api = event.args.get(TYPE_REQUEST_API);
        // The pet id is passed together with the api and param supplied by the card.
        shopServiceMainView.click107Delete(pid, api, param);
    }

    private void click107AddPhoto(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        // The photo slot id is read under a literal key; the view receives pid, id and position in
        // that order.
        String id = event.args.get("id");
        String type_position = event.args.get(TYPE_POSITION);
        String pid = event.args.get(PID);
        shopServiceMainView.click107AddPhoto(pid,id, type_position);
    }

    /**
     * Reports a finished image upload to the view as the pet id pid plus the resulting image_url.
     */
    private void click107UploadSucceed(Event event) {
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        String image_url = event.args.get(IMAGE_URL);
        String pid = event.args.get(PID);
        shopServiceMainView.uploadPetImageSucceed(pid,image_url);
    }


    private void canCreate(Event event) { //抽离通用事件
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceMainView == null) return;

        String can = event.args.get(CAN);
        // Exact match on "1": can="1" gives true, while "0", "true" or a missing value all give
        // false.
        shopServiceMainView.changeCanCreate("1".equals(can));
    }
}
