/*
 * Turns a target action into a popup. It reads the string values prop_id, id and pid from the
 * target's JSON parameters and passes them to a new explain dialog. Nothing happens when the
 * target has no parameters, and any missing key is passed on as null.
 */
package com.sytera.gallery.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.widget.dialog.GalleryExplainDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationAlbumDetailDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean target) {
        JSONObject params = target.getParam();
        if(params != null){
            String prop_id = params.getString("prop_id");
            String id = params.getString("id");
            String pid = params.getString("pid");
            new GalleryExplainDialog(context).initData(prop_id,id,pid);
        }
    }
}
