/*
 * Tangram cell that turns its JSON into a ShopDynamic103Bean in parseWith and hands it to
 * FollowDynamicTemplateView103 in bindView, which also wires two click paths. A tap on the view's
 * advisory control posts TYPE_CLICK_PUBLISH_SERVICE_ASK, and a tap on a reply view inside the item
 * list posts TYPE_CLICK_REPLY_SERVICE_ASK with that item's ask_id; both go out through the
 * BusSupport service taken from serviceManager. parseWith must run before bindView, since bindView
 * passes templateBean straight to the view.
 */
package com.allavio.bone.shop.dynamic.bean.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic103Bean;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic103ItemBean;
import com.allavio.bone.shop.dynamic.event.ShopDynamicBusSupport;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView103;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopDynamic103Cell extends BaseCell<FollowDynamicTemplateView103> {

    FollowDynamicTemplateView103 templateView;
    /**
     * Set by parseWith; both click handlers return early while it is still null.
     */
    ShopDynamic103Bean templateBean;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateBean = new ShopDynamic103Bean(data);
    }

    @Override
    public void bindView(@NonNull FollowDynamicTemplateView103 view) {
        super.bindView(view);
        templateView = view;
        templateView.setData(templateBean);
        // Listeners are set on each bind, so a recycled view reports its clicks to the cell now
        // bound to it.
        templateView.setNeedAdvisoryOnClickListener(this::needAdvisoryClick);
        templateView.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Posts a publish-ask event. It does nothing without a service manager or a parsed bean.
     */
    private void needAdvisoryClick(View view){
        if(null == serviceManager){
            return;
        }
        if(null == templateBean){
            return;
        }
        BusSupport busSupport = serviceManager.getService(BusSupport.class);
        Event event = new Event();
        event.type = ShopDynamicBusSupport.TYPE_CLICK_PUBLISH_SERVICE_ASK;
        busSupport.post(event);
    }


    /**
     * Only clicks on the reply view count. The adapter position picks the item whose ask_id goes
     * into the event; the adapter also holds the rows added by load more.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.replyView){
            if(null == serviceManager){
                return;
            }
            // The size check keeps getItem from reading past the list, e.g. position 5 with 5 rows
            // returns here.
            if(null == templateBean || position >= adapter.getData().size()){
                return;
            }
            BusSupport busSupport = serviceManager.getService(BusSupport.class);
            Event event = new Event();
            event.type = ShopDynamicBusSupport.TYPE_CLICK_REPLY_SERVICE_ASK;
            // The cast holds only if the adapter's rows are ShopDynamic103ItemBean instances.
            event.appendArg(ShopDynamicBusSupport.ASK_ID, ((ShopDynamic103ItemBean) adapter.getItem(position)).getAsk_id());
            busSupport.post(event);
        }
    }
}
