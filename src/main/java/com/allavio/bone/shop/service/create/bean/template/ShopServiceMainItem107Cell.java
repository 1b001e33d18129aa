/*
 * Drives a pet list card. parseWith keeps the raw card JSON, builds a ShopServiceMainItem107Bean
 * from its "data" object with serviceManager, and then stores the card's "id" on it. bindView
 * wires row taps, an add button, child-view taps and a single-file upload callback before setBean.
 * Row and child taps index getPetList with the adapter position and post bus events carrying the
 * bean's request_api. Upload results come back through onSingleSucceed, and setImageUrl lets other
 * code write an image path into one pet entry and refresh the list.
 */
package com.allavio.bone.shop.service.create.bean.template;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem107Bean;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem107ItemPetBean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView107;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

import java.util.List;

public class ShopServiceMainItem107Cell extends BaseCell<ShopServiceMainItemTemplateView107> {
    ShopServiceMainItem107Bean templateBean;
    ShopServiceMainItemTemplateView107 templateView;
    String data;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-0---"+data.toString());
        this.data=data.toString();
        templateBean=new ShopServiceMainItem107Bean(data.optJSONObject("data"),serviceManager);
        templateBean.setId(data.optString("id"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView107 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setOnItemClickListener(this::sendClickItemBus);
        templateView.setOnAddClickListener(this::sendClickAddBus);
        templateView.setOnItemChildClickListener(this::sendChildClickAddBus);
        templateView.setOnSingleFileUploadListener(this::onSingleSucceed);
        templateView.setBean(templateBean);
    }
    /**
     * position arrives as a string and goes through Integer.parseInt, so non-numeric text throws
     * NumberFormatException. An index at or past the pet list size skips the update, but the list
     * is still refreshed. For example, "2" with three pets sets the third pet's dog paper path.
     */
    public void setImageUrl(String path,String position){
        int pos=Integer.parseInt(position);
        if(pos<templateBean.getPetList().size()){
            ShopServiceMainItem107ItemPetBean  petBean=templateBean.getPetList().get(pos);
            petBean.getDogPaper().setNewPath(path);
        }
        templateView.notifyListDataSetChanged();
    }
    /**
     * Returns the pid of the first pet whose dog paper URL equals url. It returns an empty string
     * when url is empty or no pet matches.
     */
    private  String getIdForUrl(String url){
        List<ShopServiceMainItem107ItemPetBean>  list=templateBean.getPetList();
        for(ShopServiceMainItem107ItemPetBean item : list){
            if(!TextUtils.isEmpty(url) && url.equals(item.getDogPaper().getUrl())){
                return item.getPid();
            }
        }
        return "";
    }
    private void sendClickItemBus(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getPetList().size()){
                ShopServiceMainItem107ItemPetBean petBean=templateBean.getPetList().get(position);
                // Only item type 0 posts; a row tap on any other item type is ignored.
                if(petBean.getItemType()==0){
                    BusSupport busSupport=serviceManager.getService(BusSupport.class);
                    Event event=new Event();
                    event.type="clickOperateApi";
                    event.appendArg("request_param",petBean.getRequest_param());
                    event.appendArg("request_api", templateBean.getRequestApi());
                    busSupport.post(event);
                }
            }
        }
    }

    /**
     * Besides the pet id and request data, it sends the cell's group position, the tapped row and
     * the card id so receivers can locate the entry.
     */
    private void sendChildClickAddBus(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getPetList().size()){
                ShopServiceMainItem107ItemPetBean petBean=templateBean.getPetList().get(position);
                BusSupport busSupport=serviceManager.getService(BusSupport.class);
                Event event=new Event();
                event.type=getEventTypeForViewId(view);
                event.appendArg("pid",petBean.getPid());
                event.appendArg("type_group",this.position+"");
                event.appendArg("type_position",position+"");
                event.appendArg("id",templateBean.getId());
                event.appendArg("request_param",petBean.getRequest_param());
                event.appendArg("request_api", templateBean.getRequestApi());
                busSupport.post(event);
            }
        }
    }
    /**
     * addPhotoView gets the add-photo event; every other child view id maps to the delete event.
     */
    private String getEventTypeForViewId(View view){
        if(view.getId()== R.id.addPhotoView){
            return "click_107_ADD_photo";
        }
        else {
            return "click_107_delete";
        }
    }
    /**
     * Posts "click_103_ADD", the same type the 103 cell uses, with the group position and the raw
     * card JSON but no pet data.
     */
    private void sendClickAddBus(View view){
        if(null!=serviceManager){
            BusSupport busSupport=serviceManager.getService(BusSupport.class);
            Event event=new Event();
            event.type="click_103_ADD";
            event.appendArg("type_group",this.position+"");
            event.appendArg("data",data);
            busSupport.post(event);
        }
    }
    /**
     * The view calls this after one file upload succeeds. The pid comes from getIdForUrl, so a url
     * matching no pet is sent with an empty pid.
     */
    private void onSingleSucceed(String url){
        if(null!=serviceManager){
            BusSupport busSupport=serviceManager.getService(BusSupport.class);
            Event event=new Event();
            event.type="click_107_upload_succeed";
            event.appendArg("image_url",url);
            event.appendArg("pid",getIdForUrl(url));
            busSupport.post(event);
        }
    }
    /**
     * Callback the view invokes for each successful upload; bindView supplies onSingleSucceed as
     * its implementation.
     */
    public interface OnSingleFileUploadListener{
        void onSingleSucceed(String path);
    }
}
