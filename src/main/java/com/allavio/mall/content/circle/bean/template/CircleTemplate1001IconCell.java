/*
 * Tangram cell that turns its JSON data into a CircleTemplate1001Icon and binds it to the icon row
 * view. On tap it posts a "click_icon_menu" bus event carrying the template id and the parsed
 * skill name. parseWith must run before bindView, because bindView skips both the binding and the
 * click listener while no template has been parsed.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Icon;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Icon;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1001IconCell extends BaseCell<CircleTemplateView1001Icon> {
    private String templateId;
    private CircleTemplate1001Icon template1001Icon;
    @Override
    public void parseWith(@Nullable JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateId = data.optString("id");
        // A new bean is built on every parse, so values from an earlier parse never carry over.
        template1001Icon=new CircleTemplate1001Icon();
        template1001Icon.parse(data);

    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Icon view) {
        super.bindView(view);
        if(null != template1001Icon){
            view.setBean(template1001Icon);
            view.setOnClickListener(v -> sendClickIconBusEvent(v));
        }
    }

    private void sendClickIconBusEvent(final View view) {
        // No event is posted until the cell has both a service manager and parsed data. The skill
        // name is sent under the "type" argument.
        if(null != serviceManager && null != template1001Icon){
            BusSupport busSupport = serviceManager.getService(BusSupport.class);
            Event event = new Event();
            event.type = "click_icon_menu";
            event.appendArg("templateId", templateId);//模板id
            event.appendArg("type", template1001Icon.getSkillName());
            busSupport.post(event);//发送click_icon_menu的消息
        }
    }

}
